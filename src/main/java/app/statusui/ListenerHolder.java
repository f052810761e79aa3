/*
 * fetchStatuses fills this shared holder; CategoryResponseCallback reads its listener.
 */
package app.statusui;

import app.download.CategoryListener;

public class ListenerHolder {
    public CategoryListener listener;
    public String text;
    public static ListenerHolder instance;
}
