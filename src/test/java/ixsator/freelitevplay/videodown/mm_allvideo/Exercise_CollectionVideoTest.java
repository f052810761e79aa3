package ixsator.freelitevplay.videodown.mm_allvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import ixsator.freelitevplay.videodown.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class Exercise_CollectionVideoTest {

    @Test
    public void listsOpensPlaysSharesAndDeletesASavedVideo() throws Exception {
        // The folder and file names must be the ones the collection scans. saved() also points
        // external storage at the parent of Downloads and clears the FileProvider's cached roots,
        // so the share URI later in this test resolves under this test's storage.
        File video = SavedFiles.saved("videcolltnine", "video240502.mp4");
        // setup() runs create, start and resume, so the adapter is filled from the folder before
        // its count is read.
        Exercise_CollectionVideo collection = Robolectric.buildActivity(Exercise_CollectionVideo.class).setup().get();
        RecyclerView list = collection.findViewById(R.id.rv_Status);
        // Only one file was written, so exactly one row is expected.
        assertEquals(1, list.getAdapter().getItemCount());

        // row() measures and lays the list out at 1080x1920 first. Without a layout pass no view
        // holder is bound, and findViewHolderForAdapterPosition would return null.
        SavedFiles.row(list, 0).performClick();
        Intent open = shadowOf(collection).getNextStartedActivity();
        assertEquals(Exercise_CreationVideoView.class.getName(), open.getComponent().getClassName());
        // Opening the viewer also finishes the collection.
        assertTrue(collection.isFinishing());

        // The viewer is built from the captured intent, so it receives exactly the extras the
        // collection sent.
        Exercise_CreationVideoView viewer = Robolectric.buildActivity(Exercise_CreationVideoView.class, open).setup().get();
        viewer.findViewById(R.id.imageView_play).performClick();
        VideoView videoView = viewer.findViewById(R.id.videoView);
        ShadowVideoView shadowVideo = shadowOf(videoView);
        // Pressing play hands the video view the file's absolute path.
        assertEquals(video.getAbsolutePath(), shadowVideo.getVideoPath());
        // Robolectric never prepares media itself, so the prepared listener is called by hand;
        // that callback is what moves the view into the started state.
        shadowVideo.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());

        viewer.findViewById(R.id.share_imageShow).performClick();
        // The started activity is a chooser; the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority must match the app's provider. The path suffix shows the file was mapped
        // through the external-path root that useDeviceStorage set up.
        assertEquals("ixsator.freelitevplay.videodown.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/videcolltnine/video240502.mp4"));

        viewer.findViewById(R.id.imageView_Delete_imageShow).performClick();
        // One delete tap removes the file from disk, shows the toast and finishes the viewer.
        assertFalse(video.exists());
        assertEquals("delete successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void anEmptyFolderShowsTheNoResultText() {
        Exercise_CollectionVideo collection = Robolectric.buildActivity(Exercise_CollectionVideo.class).setup().get();
        // Nothing was saved in this test, so the no-result text is shown.
        assertEquals(View.VISIBLE, collection.findViewById(R.id.tv_NoResult).getVisibility());
    }

    @Test
    public void aPhotoIsSharedAsAnImageAndBackReopensTheCollection() throws Exception {
        SavedFiles.saved("videcolltnine", "photo.jpg");
        Exercise_CollectionVideo collection = Robolectric.buildActivity(Exercise_CollectionVideo.class).setup().get();
        // The collection is set up before the viewer, the same order in which a user reaches it.
        // The viewer is then given only a position extra instead of a tapped row's intent.
        Exercise_CreationVideoView viewer = Robolectric.buildActivity(Exercise_CreationVideoView.class,
                new Intent().putExtra("position", 0)).setup().get();
        // For a .jpg the play control is hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.imageView_play).getVisibility());
        viewer.findViewById(R.id.share_imageShow).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // Back starts the collection as a new activity, which the shadow records as the next
        // started intent.
        viewer.onBackPressed();
        assertEquals(Exercise_CollectionVideo.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGifIsSharedAsAnImage() throws Exception {
        SavedFiles.saved("videcolltnine", "clip.gif");
        // As in the photo case, the collection is set up before the viewer even though its result
        // is not used.
        Robolectric.buildActivity(Exercise_CollectionVideo.class).setup();
        Exercise_CreationVideoView viewer = Robolectric.buildActivity(Exercise_CreationVideoView.class,
                new Intent().putExtra("position", 0)).setup().get();
        viewer.findViewById(R.id.share_imageShow).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
    }
}
