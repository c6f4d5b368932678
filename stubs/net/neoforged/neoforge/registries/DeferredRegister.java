// NeoForge stand-in (holders fail until put on a bus).
package net.neoforged.neoforge.registries;
import java.util.function.Supplier;
public class DeferredRegister<T> {
  boolean registered;
  public static <T> DeferredRegister<T> create(Object registry, String namespace) { return new DeferredRegister<>(); }
  public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
    // Runs the supplier at once, while NeoForge defers it to registration.
    I value = supplier.get();
    return () -> {
      if (!registered) throw new IllegalStateException("Registry object not present: " + name);
      return value;
    };
  }
  public void register(net.neoforged.bus.api.IEventBus bus) { registered = true; }
}
