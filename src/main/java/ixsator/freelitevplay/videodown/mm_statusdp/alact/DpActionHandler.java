/*
 * Holds the list screen so that item clicks can reach its pending fields and its open methods.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.alact;

public class DpActionHandler implements DpListAdapter.DpActionListener {

    public final Exercise_StatusListDp activity;

    public DpActionHandler(Exercise_StatusListDp activity) {
        this.activity = activity;
    }

}
