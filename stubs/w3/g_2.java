// Stand-in for the VPN SDK's credentials source interface (a class named in a TransportConfig).
package w3;

public interface g_2 {
    // Loads the credentials for a location ahead of a start.
    void preloadCredentials(String location, android.os.Bundle extras);

    // Loads the credentials for a location; the answer goes to the callback.
    void load(String location, int attemptId, android.os.Bundle extras, g3.Callback<l2.Credentials> callback);
}
