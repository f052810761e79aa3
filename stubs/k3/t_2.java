// Stand-in for the VPN SDK's socket protector: a(socket) keeps that socket out of the VPN tunnel.
package k3;

public interface t_2 {
    void a(int socket);
}
