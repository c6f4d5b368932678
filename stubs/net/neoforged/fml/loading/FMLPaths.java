// FML stand-in (the game directory).
package net.neoforged.fml.loading;
import java.nio.file.Path;
public enum FMLPaths {
  GAMEDIR;
  public static Path root = Path.of("run");
  public Path get() { root.toFile().mkdirs(); return root; }
}
