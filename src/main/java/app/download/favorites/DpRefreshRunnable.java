package app.download.favorites;

public class DpRefreshRunnable implements Runnable {
    public final DpFavoriteFragment fragment;

    public DpRefreshRunnable(DpFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Closes the loading dialog, then runs the fragment's ad-then-open flow.
        fragment.loadingDialog.dismissLoading();
        fragment.showAdThenOpen();
    }
}
