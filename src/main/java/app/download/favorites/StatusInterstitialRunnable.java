package app.download.favorites;

public class StatusInterstitialRunnable implements Runnable {
    public final StatusFavoriteFragment fragment;

    public StatusInterstitialRunnable(StatusFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Closes the loading dialog, then runs the fragment's ad-then-open flow.
        fragment.loadingDialog.g();
        fragment.showAdThenOpen();
    }
}
