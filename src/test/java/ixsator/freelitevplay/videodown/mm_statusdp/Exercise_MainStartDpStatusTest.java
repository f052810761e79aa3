package ixsator.freelitevplay.videodown.mm_statusdp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.statusui.StatusImageFragment;
import dp.DpFragment;
import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils.Exercise_MainListStatus;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.Exercise_StatusListDp;
import ixsator.freelitevplay.videodown.mm_statusdp.fragcls.Exercise_MainCreationDp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Exercise_MainStartDpStatusTest {
    Exercise_MainStartDpStatus hub;

    @Before
    public void start() {
        server.StubServer.start();
        app.download.FavoriteDbHelper.database = null;
        hub = Robolectric.buildActivity(Exercise_MainStartDpStatus.class).setup().get();
    }

    Exercise_MainStartDpStatus.TabPagerAdapter tabs() {
        return (Exercise_MainStartDpStatus.TabPagerAdapter) ((ViewPager) hub.findViewById(R.id.viewpager)).getAdapter();
    }

    @Test
    public void statusCategoriesLoadWithTheLanguagesAndOpenTheirList() {
        StatusImageFragment status = (StatusImageFragment) tabs().fragments.get(1);
        Wait.until(() -> status.recyclerView.getAdapter() != null && !MainYourApp.getInstance().langItemsList.isEmpty());
        assertEquals("All", MainYourApp.getInstance().langItemsList.get(0).getName());
        Wait.row(status.recyclerView, 1).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(Exercise_MainListStatus.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("CategoryId", 0));
        assertEquals("Friendship", next.getStringExtra("CategoryName"));
    }

    @Test
    public void dpCategoriesOpenTheirGrid() {
        DpFragment dp = (DpFragment) tabs().fragments.get(0);
        Wait.until(() -> dp.adapter.getItemCount() > 0);
        Wait.row(dp.recyclerView, 0).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(Exercise_StatusListDp.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("CategoryId", 0));
    }

    @Test
    public void downOpensTheDownloads() {
        hub.findViewById(R.id.down).performClick();
        assertEquals(Exercise_MainCreationDp.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
