// Stand-in for the VPN SDK's event listener: c(event) receives one event.
package j3;

public interface a_2 {
    void c(e_2 event);
}
