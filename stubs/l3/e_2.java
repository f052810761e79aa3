// Stand-in for the VPN SDK's tunnel listener.
package l3;

public interface e_2 {
}
