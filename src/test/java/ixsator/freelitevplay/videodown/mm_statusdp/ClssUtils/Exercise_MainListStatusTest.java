/*
 * Tests the paged status list of Exercise_MainListStatus against pages from server.StubServer. The
 * setup first builds the hub activity and waits for MainYourApp's language list to fill. It then
 * opens category 1 and waits for a first page of 15 rows. The tests cover paging from the last
 * row, re-sorting and language filtering, an empty page, and the row actions recorded in
 * FavoriteDbHelper.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.download.FavoriteDbHelper;
import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.Exercise_MainStartDpStatus;
import ixsator.freelitevplay.videodown.mm_statusdp.Wait;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_list;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Exercise_MainListStatusTest {
    Exercise_MainListStatus list;

    @Before
    public void start() {
        server.StubServer.start();
        app.download.FavoriteDbHelper.database = null;
        new app.download.FavoriteDbHelper(org.robolectric.RuntimeEnvironment.getApplication());
        // The hub loads the languages of the tag bar, as when the list is reached from it.
        Exercise_MainStartDpStatus hub = Robolectric.buildActivity(Exercise_MainStartDpStatus.class).setup().get();
        Wait.until(() -> !MainYourApp.getInstance().langItemsList.isEmpty());
        Intent intent = new Intent(hub, Exercise_MainListStatus.class).putExtra("CategoryId", 1).putExtra("CategoryName", "Love");
        list = Robolectric.buildActivity(Exercise_MainListStatus.class, intent).setup().get();
        // A full first page holds 15 rows, and the paging test relies on this count.
        Wait.until(() -> list.statusItems.size() == 15);
    }

    @Test
    public void theLastRowLoadsTheNextPageUntilAShortOne() {
        // Binding row 14, the last of page one, asks for the next page. That page adds 3 rows, so
        // 15 + 3 = 18, and because it is shorter than 15 it marks the end.
        Wait.row(list.statusList, 14);
        Wait.until(() -> list.statusItems.size() == 18);
        assertTrue(list.reachedEnd);
        // Binding the new last row, 17, after the end has been reached loads nothing more, so
        // pageNumber stays 2.
        Wait.row(list.statusList, 17);
        assertEquals(2, list.pageNumber);
    }

    @Test
    public void sortAndLanguageTagReload() {
        // Gives the list a real size so that the scroll below actually moves it.
        list.statusList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.statusList.layout(0, 0, 1080, 800);
        list.findViewById(R.id.btnPopular).performClick();
        // the list is scrolled before the new sort's page comes
        list.statusList.scrollBy(0, 3000);
        // The new sort replaces the 15 rows rather than appending to them. The loop below checks
        // each pair to confirm that download counters never rise.
        Wait.until(() -> list.statusItems.size() == 15 && "popular".equals(list.sortType));
        for (int i = 1; i < list.statusItems.size(); i++) {
            assertTrue(list.statusItems.get(i - 1).getDownloadCounter() >= list.statusItems.get(i).getDownloadCounter());
        }
        assertEquals("English", list.tagItems.get(2).name);
        // Clicking the third tag reloads the list with that language. The list then holds 6 rows,
        // tag becomes "2", and that chip is selected instead of the first.
        Wait.row(list.tagList, 2).performClick();
        Wait.until(() -> list.statusItems.size() == 6);
        assertEquals("2", list.tag);
        assertTrue(list.tagItems.get(2).selected);
        assertFalse(list.tagItems.get(0).selected);
    }

    @Test
    public void aPageWithoutDataEndsPagingAndSaysSo() {
        // An empty Status_Dp_list given to showStatusList while no rows are held ends paging and
        // puts the empty message in messageText.
        list.statusItems.clear();
        list.showStatusList(new Status_Dp_list());
        assertTrue(list.reachedEnd);
        assertEquals("No Status Found !!", list.messageText.getText().toString());
    }

    @Test
    public void rowCopiesLikesMarksAndOpensTheDetail() {
        Status_Dp_items first = list.statusItems.get(0);
        String id = String.valueOf(first.getId());
        // The same row view is reused for every click below, and Wait.row lays out the list so
        // that position 0 has a holder.
        android.view.View row = Wait.row(list.statusList, 0);
        row.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first.getText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        FavoriteDbHelper db = list.favoriteDb;
        // Like writes a Favorite_Status row and mark writes a Favorite_Status_Download row, each
        // keyed by the status id as a string. A second like clears only the Favorite_Status row.
        row.findViewById(R.id.imgLike).performClick();
        row.findViewById(R.id.imgMark).performClick();
        assertTrue(db.hasRecord(id, "Favorite_Status", "status_id"));
        assertTrue(db.hasRecord(id, "Favorite_Status_Download", "status_id"));
        row.findViewById(R.id.imgLike).performClick();
        assertFalse(db.hasRecord(id, "Favorite_Status", "status_id"));

        // Clicking the row itself opens the detail activity, with the row's item as the
        // StatusListData extra.
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Exercise_DetailStatusMain.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getText(), ((Status_Dp_items) next.getSerializableExtra("StatusListData")).getText());
    }
}
