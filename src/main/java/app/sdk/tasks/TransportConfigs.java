/*
 * Builds a transport configuration under a fixed name from the transport factory class and the
 * credentials source class, each passed through c_2.of.
 */
package app.sdk.tasks;

import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.vpnsdk.transporthydra.HydraTransportFactory;

import v3.c_2;

public class TransportConfigs {
  public static TransportConfig createHydraConfig() {
    return new TransportConfig(
        "hydra",
        c_2.of(HydraTransportFactory.class),
        c_2.of(HydraCredentialsSource.class));
  }
}
