/*
 * Drives Exercise_DetailStatusMain with one status passed in its launch intent, then checks the
 * shown text and view count, the related list, the WhatsApp share and the favourite toggle. The
 * setup starts server.StubServer and resets FavoriteDbHelper.database before it builds the
 * activity. The related-list test waits through Wait.until, which idles the main looper until the
 * adapter is set.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.Wait;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Exercise_DetailStatusMainTest {
    Exercise_DetailStatusMain detail;

    @Before
    public void start() {
        server.StubServer.start();
        // Clears the static database field before a new helper is built for the current
        // Robolectric application.
        app.download.FavoriteDbHelper.database = null;
        new app.download.FavoriteDbHelper(org.robolectric.RuntimeEnvironment.getApplication());
        Status_Dp_items item = new Status_Dp_items();
        item.setId(1);
        item.setText("You are my today and all of my tomorrows (1)");
        item.setDownloadCounter(58);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Exercise_DetailStatusMain.class)
                .putExtra("CategoryId", 1).putExtra("CategoryName", "Love").putExtra("StatusListData", item);
        // setup() runs the activity through create, start and resume, so the views are filled from
        // the intent's extras before the asserts read them.
        detail = Robolectric.buildActivity(Exercise_DetailStatusMain.class, intent).setup().get();
    }

    @Test
    public void showsTheStatusAndItsRelatedList() {
        assertEquals("You are my today and all of my tomorrows (1)", ((TextView) detail.findViewById(R.id.txt_data_detail)).getText().toString());
        // The download counter of 58 is shown with the suffix " Views".
        assertEquals("58 Views", ((TextView) detail.findViewById(R.id.txtDownloadCount)).getText().toString());
        // The related list arrives later, so the test waits for the adapter before reading items.
        Wait.until(() -> detail.adapter != null);
        assertTrue(detail.items.size() > 0);
        // The related statuses must leave out the status being shown, whose id is 1.
        for (Status_Dp_items related : detail.items) {
            assertTrue(related.getId() != 1);
        }
    }

    @Test
    public void sharesToWhatsAppOnlyWhenItIsInstalled() {
        detail.findViewById(R.id.status_detail_iv_whatsapp).performClick();
        // With no WhatsApp package installed, the click only shows this toast and starts nothing.
        assertEquals("Install WhatsApp first", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once a package named com.whatsapp exists in the shadow package manager, the same click
        // starts an intent aimed at that package that carries the status text.
        shadowOf(detail.getPackageManager()).installPackage(whatsapp);
        detail.findViewById(R.id.status_detail_iv_whatsapp).performClick();
        Intent shared = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.whatsapp", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("You are my today"));
    }

    @Test
    public void favouriteTogglesItsRow() {
        detail.findViewById(R.id.status_detail_iv_fav).performClick();
        assertTrue(detail.favoriteDb.hasRecord("1", "Favorite_Status", "status_id"));
        assertEquals("Added To Favorite !!", ShadowToast.getTextOfLatestToast());
        // A second click on the same button removes the favourite row, as the removal toast shows.
        detail.findViewById(R.id.status_detail_iv_fav).performClick();
        assertEquals("Removed From Favorite !!", ShadowToast.getTextOfLatestToast());
    }
}
