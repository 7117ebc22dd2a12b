// Small stand-in replacement of the daimajia AndroidSwipeLayout library's Attributes, written for
// this project.
package com.daimajia.swipe.util;

public class Attributes {

    /** Single: opening one row closes the others. Multiple: any number of rows may be open. */
    public enum Mode {
        Single,
        Multiple
    }
}
