// Stand-in for the VPN SDK's value callback: a(value) receives one value.
package g3;

public interface c_2<T> {
    void a(T value);
}
