package com.bratenor.srvr;

import com.bratenor.types.hes.TConnType;
import com.bratenor.types.hes.TOsCode;

/**
 * What the platform tells the server conversation: the current connection type, the OS, and the
 * data of the register and connect requests (given through their setter interfaces).
 */
public interface ServerTalkerDataSupplierItf {
    TConnType GetConnectionType();

    TOsCode GetOsCode();

    void GetRegisterData(DataSetterRegisterItf data);

    void GetConnectData(DataSetterConnectItf data);
}
