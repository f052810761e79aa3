/*
 * Holds a config store, a name, a listener and an enabled flag, all fixed at construction; the
 * three-argument constructor sets enabled to false.
 */
package app.sdk.tasks;

public class ClientSettings {
  public final com.anchorfree.sdk.k0_2 config;
  public final String name;
  public final com.anchorfree.sdk.a0_2 listener;
  public final boolean enabled;

  public ClientSettings(com.anchorfree.sdk.k0_2 config, String name, com.anchorfree.sdk.a0_2 listener) {
    this.config = config;
    this.name = name;
    this.listener = listener;
    this.enabled = false;
  }

  public ClientSettings(com.anchorfree.sdk.k0_2 config, String name, com.anchorfree.sdk.a0_2 listener, boolean enabled) {
    this.config = config;
    this.name = name;
    this.listener = listener;
    this.enabled = enabled;
  }
}
