/*
 * Reads RIFF chunk headers from an ExtractorInput to recognize WAV files and to move to a given
 * chunk. readHeader peeks an 8-byte header without consuming it. isWavFile checks the container id
 * and then the form type, and skipToChunk skips whole chunks until the wanted id turns up. The
 * scratch buffer given to skipToChunk must hold at least 8 bytes.
 */
package app.wav;

import static com.google.android.exoplayer2.audio.WavUtil.RF64_FOURCC;
import static com.google.android.exoplayer2.audio.WavUtil.RIFF_FOURCC;
import static com.google.android.exoplayer2.audio.WavUtil.WAVE_FOURCC;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class WavUtil {

    public static boolean isWavFile(ExtractorInput input) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(8);
        int fileType = ChunkHeader.readHeader(input, scratch).id;
        // Both RIFF and RF64 containers are accepted; any other id means the input is not WAV.
        if (fileType != RIFF_FOURCC && fileType != RF64_FOURCC) {
            return false;
        }
        // Peeking continues from where the header peek stopped, so these 4 bytes are the form type
        // that follows the 8-byte header.
        input.peekFully(scratch.getData(), /* offset= */ 0, /* length= */ 4);
        scratch.setPosition(0);
        int formType = scratch.readInt();
        return formType == WAVE_FOURCC;
    }

    public static ChunkHeader skipToChunk(int chunkId, ExtractorInput input, ParsableByteArray scratch) throws IOException {

        ChunkHeader header = ChunkHeader.readHeader(input, scratch);
        while (header.id != chunkId) {
            // The skip covers the 8-byte header plus the body, so a chunk of size 100 means
            // skipping 108 bytes. skipFully takes an int, so larger amounts are rejected.
            long bytesToSkip = 8 + header.size;
            if (bytesToSkip > Integer.MAX_VALUE) {
                throw ParserException.createForMalformedContainer(
                        "Chunk is too large (~2GB+) to skip; id: " + header.id, null);
            }
            // skipFully consumes the bytes, so the next readHeader peeks at the following chunk.
            // The header that is finally returned was only peeked, so the input still sits at the
            // start of that chunk.
            input.skipFully((int) bytesToSkip);
            header = ChunkHeader.readHeader(input, scratch);
        }

        return header;
    }

    public static final class ChunkHeader {

        public final int id;
        public final long size;

        public static ChunkHeader readHeader(ExtractorInput input, ParsableByteArray scratch) throws IOException {
            input.peekFully(scratch.getData(), 0, 8);

            scratch.setPosition(0);
            // The id is read big-endian, the same byte order as the FourCC constants it is
            // compared with.
            int id = scratch.readInt();
            // RIFF sizes are little-endian; read unsigned so a size above 2^31 - 1 stays positive.
            long size = scratch.readLittleEndianUnsignedInt();

            return new ChunkHeader(id, size);
        }

        public ChunkHeader(int id, long size) {
            this.id = id;
            this.size = size;
        }

    }
}
