package app.remote;

/**
 * Told when the access token changed, so that what was loaded with the old token is dropped. The one
 * kind is the credentials store com.anchorfree.sdk.j_2, which callers cast it to.
 */
public interface TokenListener {
}
