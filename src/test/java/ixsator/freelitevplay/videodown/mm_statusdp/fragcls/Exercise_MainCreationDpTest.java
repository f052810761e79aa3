/*
 * Covers the downloads screen Exercise_MainCreationDp, whose pager holds a DpFavoriteFragment at
 * index 0 and a StatusFavoriteFragment at index 1. The setup writes two DP rows straight into the
 * Favorite_DP_Download table through the static database, and two statuses through
 * insertStatusDownload. It then builds the activity and waits until both tabs have adapters. The
 * tests open items from each tab, upgrade the schema and recreate the DP tab's view, delete a DP
 * with its file, and share a status.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.fragcls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import app.download.FavoriteDbHelper;
import app.download.ShareHelper;
import app.download.favorites.DpFavoriteFragment;
import app.download.favorites.StatusFavoriteFragment;
import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils.Exercise_DetailStatusMain;
import ixsator.freelitevplay.videodown.mm_statusdp.Wait;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.VideoLastDp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_List.List_items_Dp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Exercise_MainCreationDpTest {
    Exercise_MainCreationDp downloads;
    DpFavoriteFragment dpTab;
    StatusFavoriteFragment statusTab;

    @Before
    public void start() {
        FavoriteDbHelper.database = null;
        new app.download.FavoriteDbHelper(org.robolectric.RuntimeEnvironment.getApplication());
        FavoriteDbHelper db = new FavoriteDbHelper(RuntimeEnvironment.getApplication());
        // The two rounds give ids 101 and 102 for the DPs and 1 and 2 for the statuses. For
        // example, i = 2 yields "DP 2" with image dp_2abcdef.jpg and counter 20.
        for (int i = 1; i <= 2; i++) {
            ContentValues dp = new ContentValues();
            dp.put("dp_id", 100 + i);
            dp.put("name", "DP " + i);
            dp.put("thumb", "http://media.example/dp/thumb/dp_pic_a.jpg");
            dp.put("image", "http://media.example/dp/dp_" + i + "abcdef.jpg");
            dp.put("download_counter", 10 * i);
            // DP rows go directly into the table, while statuses go through the helper's insert
            // method.
            FavoriteDbHelper.database.insert("Favorite_DP_Download", null, dp);
            Status_Dp_items status = new Status_Dp_items();
            status.setId(i);
            status.setText("Status " + i);
            status.setDownloadCounter(i);
            db.insertStatusDownload(status);
        }
        downloads = Robolectric.buildActivity(Exercise_MainCreationDp.class).setup().get();
        Exercise_MainCreationDp.MainPagerAdapter tabs = (Exercise_MainCreationDp.MainPagerAdapter) ((ViewPager) downloads.findViewById(R.id.viewpager)).getAdapter();
        dpTab = (DpFavoriteFragment) tabs.fragments.get(0);
        statusTab = (StatusFavoriteFragment) tabs.fragments.get(1);
        // Both tabs load their rows separately, so the tests read items only after both adapters
        // are set.
        Wait.until(() -> dpTab.adapter != null && statusTab.adapter != null);
    }

    @Test
    public void eachTabListsItsRowsNewestFirstAndOpensTheItem() {
        // Each tab is newest first, so the second row inserted leads it.
        assertEquals("DP 2", dpTab.items.get(0).getName());
        assertEquals("Status 2", statusTab.items.get(0).getText());

        Wait.row(dpTab.recyclerView, 0).performClick();
        Intent open = shadowOf(downloads).getNextStartedActivity();
        assertEquals(VideoLastDp.class.getName(), open.getComponent().getClassName());
        // Row 0 is DP 2, so its image is the dp_2 URL.
        assertEquals("http://media.example/dp/dp_2abcdef.jpg", ((List_items_Dp) open.getSerializableExtra("DpListData")).getImage());

        // Status row 1 is the older entry, Status 1.
        Wait.row(statusTab.recyclerView, 1).performClick();
        open = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Exercise_DetailStatusMain.class.getName(), open.getComponent().getClassName());
        assertEquals("Status 1", ((Status_Dp_items) open.getSerializableExtra("StatusListData")).getText());
    }

    @Test
    public void aSchemaUpgradeKeepsTheRowsAndARecreatedViewListsThem() {
        // An upgrade from version 1 to 2 must leave the two DP rows in place.
        dpTab.databaseHelper.onUpgrade(FavoriteDbHelper.database, 1, 2);
        // Detaching and then attaching destroys and recreates the fragment's view, so the list is
        // rebuilt from the table.
        downloads.getSupportFragmentManager().beginTransaction().detach(dpTab).commitNow();
        downloads.getSupportFragmentManager().beginTransaction().attach(dpTab).commitNow();

        Wait.until(() -> dpTab.recyclerView.getAdapter() != null);
        assertEquals(2, dpTab.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void deleteRemovesTheRowTheEntryAndTheFile() throws Exception {
        // Creates an empty file at the path of the first row, DP 2, so that deletion of the file
        // can be checked.
        File file = ShareHelper.getDpFile(dpTab.items.get(0));
        file.createNewFile();
        Wait.row(dpTab.recyclerView, 0).findViewById(R.id.imgFavDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's positive button before the list is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, dpTab.items.size());
        // Row 102 is DP 2. Its table entry and file are gone, and one item remains.
        assertFalse(dpTab.databaseHelper.hasRecord("102", "Favorite_DP_Download", "dp_id"));
        assertFalse(file.exists());
    }

    @Test
    public void shareStartsTheChooserWithTheText() {
        // Share on the newest status row starts a chooser that wraps a text intent carrying Status
        // 2.
        Wait.row(statusTab.recyclerView, 0).findViewById(R.id.imgFavShare).performClick();
        Intent chooser = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Status 2", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
