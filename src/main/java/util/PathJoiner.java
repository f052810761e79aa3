package util;

/**
 * Appends two parts to a path that is being built and returns the whole text.
 */
public final class PathJoiner {
    public static String join(StringBuilder path, String first, String second) {
        return path.append(first).append(second).toString();
    }
}
