// Stand-in for the parkingwang plate keyboard (not served): one state of the keyboard, the keys it
// offers for the next place of the plate number.
package com.parkingwang.keyboard.engine;

import java.util.List;

public final class KeyboardEntry {

    /** The number typed so far. */
    public final String number;
    /** The character keys for the next place (empty once the plate is full). */
    public final List<String> keys;
    public final boolean hideOKKey;

    public KeyboardEntry(String number, List<String> keys, boolean hideOKKey) {
        this.number = number;
        this.keys = keys;
        this.hideOKKey = hideOKKey;
    }
}
