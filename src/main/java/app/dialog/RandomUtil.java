/*
 * Returns a value from 0 up to but not including from - to + offset, so from 10, to 3 and offset 1
 * give 0 to 7.
 */
package app.dialog;

import java.util.Random;

public final class RandomUtil {
    public static int randomInRange(int from, int to, int offset, Random random) {
        return random.nextInt((from - to) + offset);
    }
}
