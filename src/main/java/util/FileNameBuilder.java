package util;

/**
 * Builds a saved file's name from its prefix, stamp and extension, e.g. "video", "240502", ".mp4".
 */
public final class FileNameBuilder {
    public static String buildFileName(String prefix, String stamp, String extension) {
        return prefix + stamp + extension;
    }
}
