// Minecraft stand-in.
package net.minecraft;
/**
 * Only four of Minecraft's formatting codes exist here.
 */
public enum ChatFormatting { AQUA, BOLD, DARK_RED, WHITE }
