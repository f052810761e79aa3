/*
 * Carries the list activity to StatusItemClickListener, which casts the adapter's item callback to
 * this type to reach it.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

public class MainStatusListener implements StatusAdapter.StatusItemCallback {

    public final Exercise_MainListStatus activity;

    public MainStatusListener(Exercise_MainListStatus activity) {
        this.activity = activity;
    }

}
