/*
 * Holds a named transport setup: a name plus one spec for the VPN transport and one for its
 * credentials source, mapped by Gson to the JSON keys name, transport and credentials. The getters
 * return the stored references, and toString labels the specs vpnTransportClassSpec and
 * credentialsSourceClassSpec rather than by their keys.
 */
package app.sdk.tasks;

public class TransportConfig {
   @com.google.gson.annotations.SerializedName("credentials")
   private final v3.c_2<? extends w3.g_2> credentials;
   @com.google.gson.annotations.SerializedName("name")
   private final String name;
   @com.google.gson.annotations.SerializedName("transport")
   private final v3.c_2<? extends f3.h_2> transport;

   public TransportConfig(String name, v3.c_2<? extends f3.h_2> transport, v3.c_2<? extends w3.g_2> credentials) {
      this.name = name;
      this.transport = transport;
      this.credentials = credentials;
   }

   public v3.c_2<? extends w3.g_2> getCredentials() {
      return this.credentials;
   }

   public String getName() {
      return this.name;
   }

   public v3.c_2<? extends f3.h_2> getTransport() {
      return this.transport;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("TransportConfig{");
      builder.append("name='");
      builder.append(this.name).append('\'').append(", vpnTransportClassSpec=");
      return builder.append(this.transport).append(", credentialsSourceClassSpec=").append(this.credentials).append('}').toString();
   }
}
