// Stand-in for the VPN SDK's service that reacts to a j3.e_2 event by d() (app.sdk.tasks.CallbackAdapter
// kind 2 is its event listener); j a class constant. Nothing in the app reaches it.
package v2;

public abstract class d_2 {
    public static int j;

    public abstract void d();
}
