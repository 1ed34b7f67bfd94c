/*
 * Lists the connection modes: automatic, manual and background.
 */
package com.bratenor.behave.notif;

public enum TWeFiConnMode {
    EAutomatic,
    EManual,
    EBackground
};
