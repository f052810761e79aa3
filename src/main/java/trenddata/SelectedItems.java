package trenddata;

import java.util.ArrayList;
import java.util.List;

/**
 * The list the last tapped trend row belonged to.
 */
public class SelectedItems {
    public static List items = new ArrayList();
}
