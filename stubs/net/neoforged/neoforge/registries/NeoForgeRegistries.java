// NeoForge stand-in.
package net.neoforged.neoforge.registries;
public interface NeoForgeRegistries {
  String ATTACHMENT_TYPES = "attachment_types";
}
