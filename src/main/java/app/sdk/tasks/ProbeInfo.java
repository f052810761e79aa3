package app.sdk.tasks;

import java.util.Map;

/**
 * What a network probe of a running session is about: the country, the transport, the server IP
 * ("" when none is known), the carrier and extra values (e.g. "user").
 */
public class ProbeInfo {
  public final String country;
  public final String transport;
  public final String ip;
  public final String carrierId;
  public final Map<String, String> extra;

  public ProbeInfo(String country, String transport, String ip, String carrierId, Map<String, String> extra) {
    this.country = country;
    this.transport = transport;
    this.ip = ip;
    this.carrierId = carrierId;
    this.extra = extra;
  }
}
