/*
 * Record type codes, stored by ordinal() (as Measurement does), so constant order fixes the stored
 * values; the first placeholder makes real types start at 1.
 */
package com.bratenor.behave;

public enum TRecType {
    ENeverUseThisOne_OnlyNeededBecauseJavaWantsEnumsToStartWithZero, 
    EWiFiSessionMeasurement_old, 
    EWeFiStart, 
    EWeFiShutdown, 
    EFileLimitExceeded, 
    EFileLimitRecover, 
    EWeFiVersionUpdate, 
    EWiFiSessionMeasurement, 
    ECellSessionMeasurement, 
    EPremiumLoginFailure, 
    EPremiumLoginSuccess, 
    ECellularModemInsert, 
    ECellularModemEject, 
    EEnterHibernate, 
    EReturnFromHibernate, 
    EWeFiCrash, 
    EDeviceShutdown,
    EAssociationFailure,
    EObtainingIpFailure,
    EInternetVerificationFailure,
    EWiFiEnabled,
    EWiFiDisabled,
};
