// Stand-in for the VPN SDK's credentials source interface (a class named in a TransportConfig).
package w3;

public interface g_2 {
}
