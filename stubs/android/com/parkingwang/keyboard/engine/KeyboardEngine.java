// Stand-in for the parkingwang plate keyboard (not served): KeyboardEngine decides which keys a
// plate place takes: 1st the province abbreviation, 2nd a letter, then letters and digits, up to
// 8 places (new-energy plates); I and O are not used on plates.
package com.parkingwang.keyboard.engine;

import java.util.ArrayList;
import java.util.List;

public class KeyboardEngine {

    private static final int MAX_LENGTH = 8;
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String DIGITS = "0123456789";

    private boolean hideOKKey;

    public void setHideOKKey(boolean hideOKKey) {
        this.hideOKKey = hideOKKey;
    }

    /** The keyboard for the place after number. */
    public KeyboardEntry update(String number) {
        int place = number.length();
        String chars = place == 0 ? PROVINCES : place == 1 ? LETTERS : place < MAX_LENGTH ? DIGITS + LETTERS : "";
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < chars.length(); i++) {
            keys.add(String.valueOf(chars.charAt(i)));
        }
        return new KeyboardEntry(number, keys, hideOKKey);
    }
}
