// Stand-in for the settings of the native-ads grid wrapper library (see nativeads.NativeAdLoader):
// the layout mode, how many rows before the first ad (limit), the rows between ads (interval) and
// the most ads shown (maxCount).
package nativeads;

public class AdConfig {
    public int mode;
    public int limit;
    public int interval;
    public int maxCount;
}
