package app.download.favorites;

/**
 * Gives dialog listeners access to the fragment's list, database and views.
 */
public class StatusAdapterListener implements StatusAdapter.AdapterListener {
    public final StatusFavoriteFragment fragment;

    public StatusAdapterListener(StatusFavoriteFragment fragment) {
        this.fragment = fragment;
    }
}
