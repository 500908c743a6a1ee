// Stand-in for the parkingwang plate keyboard (not served): told of each change of the typed plate
// number.
package com.parkingwang.keyboard;

public interface OnInputChangedListener {

    /** The number after a key; isCompleted once it has a whole plate's length (7 or more). */
    void onChanged(String number, boolean isCompleted);

    /** A whole plate: by the confirm key, or automatically when the last place is filled. */
    void onCompleted(String number, boolean isAutoCompleted);
}
