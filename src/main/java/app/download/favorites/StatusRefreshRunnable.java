package app.download.favorites;

public class StatusRefreshRunnable implements Runnable {
    public final StatusFavoriteFragment fragment;

    public StatusRefreshRunnable(StatusFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Calls adsHelper.dismissLoading(), then the fragment's ad-then-open flow.
        fragment.adsHelper.dismissLoading();
        fragment.showAdThenOpen();
    }
}
