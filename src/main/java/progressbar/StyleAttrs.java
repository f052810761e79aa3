package progressbar;

import ixsator.freelitevplay.videodown.R;

public final class StyleAttrs {

    // The attribute ids of the CircularProgressBar styleable
    public static final int[] attrs = R.styleable.CircularProgressBar;
}
