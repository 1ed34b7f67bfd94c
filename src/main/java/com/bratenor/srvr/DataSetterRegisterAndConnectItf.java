package com.bratenor.srvr;

/**
 * Setters common to the register and the connect request, filled by the platform.
 */
public interface DataSetterRegisterAndConnectItf {
    void SetOsInfo(int osMajor, int osMinor, short osServicePack, int osBuild, int osRevision,
                   String osEdition, int osUILanguage);

    void RaiseSetupFlag(TSetupFlag flag);
}
