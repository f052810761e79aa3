/*
 * Follows the selected page of the full-screen viewer by copying each selected position into the
 * activity's currentPosition, which the delete listener reads. Scroll events are ignored.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_ViewFullSocial;

public class ViewFullPageListener implements ViewPager.OnPageChangeListener {
    public final Exercise_ViewFullSocial activity;

    public ViewFullPageListener(Exercise_ViewFullSocial activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
