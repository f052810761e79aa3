// Stand-in for the VPN SDK's countries request: the connection type asked for ("hydra", "openvpn").
package request;

public class CountriesRequest {
    public final String type;

    public CountriesRequest(String type) {
        this.type = type;
    }
}
