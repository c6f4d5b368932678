// Minecraft stand-in.
package net.minecraft.commands;
/**
 * Empty here; Minecraft's carries registry lookups.
 */
public class CommandBuildContext {}
