/*
 * Wraps the detail activity as a RelatedStatusAdapter.DetailItemCallback, only storing that
 * activity and adding no behaviour of its own.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

public class DetailStatusCallback implements RelatedStatusAdapter.DetailItemCallback {

    public final Exercise_DetailStatusMain activity;

    public DetailStatusCallback(Exercise_DetailStatusMain activity) {
        this.activity = activity;
    }

}
