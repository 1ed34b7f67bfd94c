/*
 * Session kinds; Measurement stores their ordinal, so order fixes values.
 */
package com.bratenor.behave;

public enum TSessType {
    EWeFiUserAutomatic,
    EWeFiUserManual,
    EWeFiBackground,    
    EExternalWiFi
};
