package app.download.favorites;

public class DpInterstitialRunnable implements Runnable {
    public final DpFavoriteFragment fragment;

    public DpInterstitialRunnable(DpFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Closes the loading dialog, then runs the fragment's ad-then-open flow.
        fragment.loadingDialog.g();
        fragment.showAdThenOpen();
    }
}
