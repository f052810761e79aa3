/*
 * Checks WAV recognition and chunk skipping in WavUtil, and the time-to-byte mapping of
 * WavSeekMap. input builds a 48-byte little-endian stream from a chosen RIFF tag and form tag.
 * isWavFile is expected to accept RIFF or RF64 with WAVE, and nothing else. The seek-map test maps
 * times to frame-aligned byte positions in a data region that starts at byte 44.
 */
package app.wav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WavUtilTest {

    /** RIFF header, a 4-byte "LIST" chunk, then a "data" chunk of 16 bytes. */
    private static ExtractorInput input(String riff, String form) {
        ByteBuffer b = ByteBuffer.allocate(48).order(ByteOrder.LITTLE_ENDIAN);
        // Bytes 0 to 11: the four-byte riff tag, a size of 40 and the four-byte form tag.
        b.put(riff.getBytes()).putInt(40).put(form.getBytes());
        // Bytes 12 to 23: the LIST id, a size of 4 and a four-byte body of zeros.
        b.put("LIST".getBytes()).putInt(4).putInt(0);
        // Bytes 24 to 31: the data id and a size of 16. The last 16 of the 48 bytes stay zero as
        // the data body.
        b.put("data".getBytes()).putInt(16);
        ByteArrayInputStream in = new ByteArrayInputStream(b.array());
        // The reader pulls from the byte stream, starting at position 0 with a length of 48.
        return new DefaultExtractorInput((buf, off, len) -> in.read(buf, off, len), 0, 48);
    }

    @Test
    public void recognisesWaveFilesAndSkipsToAChunk() throws Exception {
        assertTrue(WavUtil.isWavFile(input("RIFF", "WAVE")));
        assertTrue(WavUtil.isWavFile(input("RF64", "WAVE")));
        assertFalse(WavUtil.isWavFile(input("RIFF", "AVI ")));
        assertFalse(WavUtil.isWavFile(input("OggS", "WAVE")));

        ExtractorInput in = input("RIFF", "WAVE");
        // Skips the 12-byte RIFF header, so the next chunk header is LIST at byte 12.
        in.skipFully(12);
        WavUtil.ChunkHeader data = WavUtil.skipToChunk(0x64617461 /* "data" */, in, new ParsableByteArray(8));
        assertEquals(16, data.size);
        // The expected position is 12 + 8 + 4 = 24. LIST's header and body are skipped, and the
        // data header found at 24 is left unread.
        assertEquals(24, in.getPosition());
    }

    @Test
    public void mapsTimesToBlockPositions() {
        // 1000 frames a second, 4-byte frames, one frame a block, 4000 data bytes from byte 44.
        WavSeekMap map = new WavSeekMap(new WavFormat(1000, 4), 1, 44, 4044);
        // 4000 bytes / 4 bytes a frame = 1000 frames, which at 1000 a second is 1,000,000 us.
        assertEquals(1_000_000L, map.getDurationUs());
        // 2000 us is frame 2, at byte 44 + 2 * 4. An exact hit is expected to give the same point
        // twice.
        SeekMap.SeekPoints exact = map.getSeekPoints(2000);
        assertEquals(44 + 2 * 4, exact.first.position);
        assertEquals(exact.first, exact.second);
        // 2500 us lies between frames 2 and 3, so the two points straddle it.
        SeekMap.SeekPoints between = map.getSeekPoints(2500);
        assertEquals(44 + 2 * 4, between.first.position);
        assertEquals(44 + 3 * 4, between.second.position);
        // A time past the end is expected to clamp to the last frame, 999, because the data holds
        // frames 0 to 999.
        assertEquals(44 + 999 * 4, map.getSeekPoints(5_000_000L).first.position);
    }
}
