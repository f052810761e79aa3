package app.download;

/**
 * One tag of the status list's tag bar (a language): whether it is the tag shown, its id (0 for
 * "All", no filter) and its name. Fields keep the defaults false, 0 and null until set.
 */
public class StatusResult {

    public boolean selected;

    public int id;

    public String name;
}
