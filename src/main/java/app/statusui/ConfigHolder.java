package app.statusui;

/**
 * Shared holder reached through instance; StatusListResponseCallback reads its callback on each response.
 */
public class ConfigHolder {
    public String title;
    public String value;
    public int index;
    public String label;
    public int count;
    public StatusListCallback callback;
    public static ConfigHolder instance;
}
