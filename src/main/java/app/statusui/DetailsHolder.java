/*
 * Holds the details view that DetailsResponseCallback passes the response to.
 */
package app.statusui;

public class DetailsHolder {
    public StatusDetailsView callback;
    public int count;
    public static DetailsHolder instance;
}
