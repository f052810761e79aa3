package app.download.favorites;

public class DpRefreshRunnable implements Runnable {
    public final DpFavoriteFragment fragment;

    public DpRefreshRunnable(DpFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Calls adsHelper.dismissLoading(), then the fragment's ad-then-open flow.
        fragment.adsHelper.dismissLoading();
        fragment.showAdThenOpen();
    }
}
