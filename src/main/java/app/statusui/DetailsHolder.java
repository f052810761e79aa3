package app.statusui;

/**
 * Shared holder reached through instance; DetailsResponseCallback reads its callback on each
 * response.
 */
public class DetailsHolder {
    public DetailStatusCallback callback;
    public int count;
    public static DetailsHolder instance;
}
