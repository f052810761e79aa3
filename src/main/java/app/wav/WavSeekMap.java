package app.wav;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

public final class WavSeekMap implements SeekMap {

    public final WavFormat format;
    public final int blockSize;
    public final long dataStart;
    public final long blockCount;
    public final long durationUs;

    /**
     * Creates a new WAV seek map.
     *
     * @param format    The WAV format.
     * @param blockSize The number of frames in each block.
     * @param dataStart The start position of the sample data, in bytes.
     * @param dataEnd   The end position of the sample data, in bytes.
     */
    public WavSeekMap(
            WavFormat format, int blockSize, long dataStart, long dataEnd) {
        this.format = format;
        this.blockSize = blockSize;
        this.dataStart = dataStart;
        // Divides by the format's block size in bytes. The field blockSize counts frames. E.g.
        // 4000 data bytes with 4-byte blocks give 1000 blocks.
        blockCount = (dataEnd - dataStart) / format.blockSize;
        durationUs = blockIndexToTimeUs(blockCount);
    }

    /**
     * Returns the duration in microseconds of {@code blockCount} blocks.
     */
    public final long blockIndexToTimeUs(long blockCount) {
        // Frames are blocks times frames per block, scaled to microseconds. E.g. 1000 blocks of 1
        // frame at 1000 Hz give 1,000,000 us.
        return Util.scaleLargeTimestamp(blockCount * blockSize, C.MICROS_PER_SECOND, format.frameRateHz);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // Index of the block holding timeUs, clamped to the last block.
        long blockIndex =
                Util.constrainValue(format.frameRateHz * timeUs / (blockSize * C.MICROS_PER_SECOND), 0L, blockCount - 1);
        long seekPosition = dataStart + blockIndex * format.blockSize;
        long seekTimeUs = blockIndexToTimeUs(blockIndex);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        // A second point is added only when the chosen block starts before timeUs and a later
        // block exists. E.g. at 1000 Hz with 1 frame per block, timeUs 2500 gives blocks 2 and 3.
        if (seekTimeUs >= timeUs || blockIndex == blockCount - 1) {
            return new SeekPoints(seekPoint);
        } else {
            long secondBlockIndex = blockIndex + 1;
            long secondSeekPosition = dataStart + secondBlockIndex * format.blockSize;
            long secondSeekTimeUs = blockIndexToTimeUs(secondBlockIndex);
            SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
            return new SeekPoints(seekPoint, secondSeekPoint);
        }
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
