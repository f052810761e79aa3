// Stand-in for the VPN SDK's state of a VPN start under way: the credentials it got.
package session;

public class StartState {
    public l2.Credentials credentials;
}
