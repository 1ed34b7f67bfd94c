/*
 * Access point types with explicit, non-contiguous codes (3–5 unused); FromIntToEnum scans all
 * values and throws WfException for any unmatched code such as 3.
 */
package com.bratenor.cache;

import com.bratenor.util.lang.xcpt.WfException;

public enum TWeFiApType {
    WAT_VERIFIED(0),
    WAT_CAPTIVE(1),
    WAT_AIRPORTS(2),
    WAT_OTHER(6),
    WAT_LAST(7);

    public static TWeFiApType FromIntToEnum(int val) throws WfException { 
        for (TWeFiApType c : TWeFiApType.values()) {
            if (c.mId == val) {
                return c;
            }
        }
        throw new WfException("Illegal TWeFiApType: " + val); 
    }  
    public int FromEnumToInt() {return this.mId;}

    private int mId;

    TWeFiApType(int id) { this.mId = id;}  
}
