package app.sdk.tasks;

import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.vpnsdk.transporthydra.HydraTransportFactory;

import reflect.ClassReference;

public class TransportConfigs {
  /**
   * Builds the "hydra" entry. It pairs HydraTransportFactory with HydraCredentialsSource.
   */
  public static TransportConfig createHydraConfig() {
    return new TransportConfig(
        "hydra",
        ClassReference.of(HydraTransportFactory.class),
        ClassReference.of(HydraCredentialsSource.class));
  }
}
