package history;

import java.io.File;

/**
 * Told which saved file of a list was tapped.
 */
public interface FileClickListener {
    void onItemClick(int position, File file);
}
