package app.sdk.tasks;

/**
 * The end of a VPN connection as the service reports it: b holds why it ended (b.b the error, null
 * when it was stopped on purpose).
 */
public class v2_2 {
    public final Cause b;

    public v2_2(i3.n_2 error) {
        this.b = new Cause(error);
    }

    public static class Cause {
        public final i3.n_2 b;

        public Cause(i3.n_2 error) {
            this.b = error;
        }
    }
}
