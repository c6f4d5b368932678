// Minecraft stand-in.
package net.minecraft.server.network;
public record Filterable<T>(T raw, java.util.Optional<T> filtered) {}
