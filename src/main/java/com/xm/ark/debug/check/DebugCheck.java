/*
 * Base class for debug checks, where check returns false, meaning no problem found, unless a
 * subclass overrides it.
 */
package com.xm.ark.debug.check;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

abstract class DebugCheck {

    List<Object> firstList;
    List<Object> secondList;

    DebugCheck(DebugCheck master) {
        // Only the root, built with a null master, gets the lists, and child checks leave them
        // null.
        if (master == null) {
            firstList = new ArrayList<>();
            new ArrayList<>();

            secondList = new ArrayList<>();
        }
    }

    public boolean check(Context context){
        return  false;
    }


}
