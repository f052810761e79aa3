package app.wav;

/**
 * The format of a WAV file's sample data, as its "fmt " chunk gives it.
 */
public final class WavFormat {

    /** The number of frames per second. */
    public final int frameRateHz;
    /** The size of one block (frame) of sample data, in bytes. */
    public final int blockSize;

    public WavFormat(int frameRateHz, int blockSize) {
        this.frameRateHz = frameRateHz;
        this.blockSize = blockSize;
    }
}
