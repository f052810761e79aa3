// Stand-in for the VPN SDK's transport factory interface (a class named in a TransportConfig).
package f3;

public interface h_2 {
}
