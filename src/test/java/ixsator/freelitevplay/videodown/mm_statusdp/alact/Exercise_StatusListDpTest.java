/*
 * Checks the DP grid of Exercise_StatusListDp for category 11. It covers paging from 12 to 15
 * items with a repeated bind of the last row, opening VideoLastDp with the tapped item, and the
 * click-limit path with promo preferences set. Each test starts server.StubServer and resets
 * FavoriteDbHelper.database itself, because the class has no shared setup.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.alact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.download.FavoriteDbHelper;
import ixsator.freelitevplay.videodown.mm_statusdp.Wait;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Exercise_StatusListDpTest {

    @Test
    public void theGridPagesItsCategoryAndOpensADp() {
        server.StubServer.start();
        FavoriteDbHelper.database = null;
        new app.download.FavoriteDbHelper(org.robolectric.RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Exercise_StatusListDp.class)
                .putExtra("CategoryId", 11).putExtra("CategoryName", "Nature");
        Exercise_StatusListDp grid = Robolectric.buildActivity(Exercise_StatusListDp.class, intent).setup().get();
        Wait.until(() -> grid.items.size() == 12);
        // Laying out row 11, the last of the first 12 items, binds it and asks for page 2.
        Wait.row(grid.dpList, 11);
        grid.adapter.onBindViewHolder(grid.dpList.findViewHolderForAdapterPosition(11), 11); // again, before page 2 came
        // 12 + 3 = 15 items, so the second bind added no duplicate page. The short page set
        // isLastPage and left page at 2.
        Wait.until(() -> grid.items.size() == 15);
        assertTrue(grid.isLastPage);
        assertEquals(2, grid.page);

        // Tapping row 3 opens VideoLastDp with that item.
        Wait.row(grid.dpList, 3).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(VideoLastDp.class.getName(), next.getComponent().getClassName());
        // The DpListData extra is matched to the tapped item by name.
        assertEquals(grid.items.get(3).getName(), ((List_items_Dp) next.getSerializableExtra("DpListData")).getName());
    }

    @Test
    public void atTheClickLimitAPromoThatCannotShowStillOpensTheDp() {
        server.StubServer.start();
        FavoriteDbHelper.database = null;
        Context app = RuntimeEnvironment.getApplication();
        // These preferences are committed before the activity is built, so they are already in
        // place when the row is clicked.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("gfs_4", "1").putString("display_ad_type", "0")
                .putString("package_qureka_interstital", "https://promo.example/").putString("afs_2", "soon").commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("qfull", "[{\"qrkfull\":\"https://media.example/promo1.png\"}]").commit();
        Exercise_StatusListDp grid = Robolectric.buildActivity(Exercise_StatusListDp.class, new Intent(app, Exercise_StatusListDp.class).putExtra("CategoryId", 11)).setup().get();
        Wait.until(() -> grid.items.size() == 12);
        Wait.row(grid.dpList, 3).performClick();
        // Even on this path the DP opens at once, with no looper time passed after the click.
        assertEquals(VideoLastDp.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }
}
