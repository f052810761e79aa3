/*
 * Static holder of the current session, whose listener CategoryCallback notifies.
 */
package app.download;

public class DownloadSession {

    public static DownloadSession current;

    public CategoryListener listener;

    public String label;
}
