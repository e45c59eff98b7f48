package com.daimajia.swipe.util;

/**
 * Stand-in for daimajia SwipeLayout's options (com.daimajia.swipe.util.Attributes).
 */
public class Attributes {

    /**
     * Single: opening one row closes the row open before; Multiple: rows open independently.
     */
    public enum Mode {
        Single, Multiple
    }
}
