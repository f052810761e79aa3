// Stand-in for the VPN SDK's event that a j3.a_2 listener receives.
package j3;

public class e_2 {
}
