/*
 * Robolectric test that builds the about screen through its full start-up and checks the version
 * line it shows.
 */
package ixsator.freelitevplay.videodown.allact_main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import ixsator.freelitevplay.videodown.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Exercise_AppAboutTest {

    @Test
    public void showsTheInstalledVersion() {
        // setup() drives the activity through create, start and resume, so the layout and any text
        // set in those steps exist before the lookup.
        Exercise_AppAbout about = Robolectric.buildActivity(Exercise_AppAbout.class).setup().get();
        assertEquals("Version : 1.0", ((TextView) about.findViewById(R.id.txtversion)).getText().toString());
    }
}
