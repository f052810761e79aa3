package app.remote;

/**
 * The partner API's access-token store (also called n_2 in the tree). The one kind is
 * com.anchorfree.sdk.a_2, which callers cast it to.
 */
public interface TokenStorage {
}
