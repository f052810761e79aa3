package app.download.favorites;

public class StatusRefreshRunnable implements Runnable {
    public final StatusFavoriteFragment fragment;

    public StatusRefreshRunnable(StatusFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Closes the loading dialog, then runs the fragment's ad-then-open flow.
        fragment.loadingDialog.dismissLoading();
        fragment.showAdThenOpen();
    }
}
