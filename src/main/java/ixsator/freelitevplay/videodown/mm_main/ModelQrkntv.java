/*
 * Holds two strings, qrkntv and smallqrkntv, each set by its own setter: setFirstValue and
 * setSecondValue.
 */
package ixsator.freelitevplay.videodown.mm_main;

public class ModelQrkntv{

    private String qrkntv;
    private String smallqrkntv;

    public void setFirstValue(String qrkntv) {
        this.qrkntv = qrkntv;
    }
    public void setSecondValue(String smallqrkntv) {
        this.smallqrkntv = smallqrkntv;
    }
}
