// Stand-in for the VPN SDK's VPN start parameters: `j` the connect timeout (ms), `m` the session
// id of the start.
package w3;

public class d_2 {
    public int j;
    public String m;
}
