package app.download.favorites;

/**
 * Gives dialog listeners access to the fragment's list, database and views.
 */
public class DpAdapterListener implements DpAdapter.AdapterListener {
    public final DpFavoriteFragment fragment;

    public DpAdapterListener(DpFavoriteFragment fragment) {
        this.fragment = fragment;
    }
}
