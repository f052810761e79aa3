/*
 * Holds one string, qrkfull, read and written through getValue and setValue.
 */
package ixsator.freelitevplay.videodown.mm_main;

public class ModelQrkfull{
    private String qrkfull;

    public String getValue() {
        return qrkfull;
    }

    public void setValue(String qrkfull) {
        this.qrkfull = qrkfull;
    }
}
