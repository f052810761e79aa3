// Stand-in for the VPN SDK's service that reacts to a j3.e_2 event by d() (app.sdk.tasks.CallbackAdapter
// kind 2 is its event listener). Nothing in the app reaches it.
package v2;

public abstract class d_2 {
    public abstract void d();
}
