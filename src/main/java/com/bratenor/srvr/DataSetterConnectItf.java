/*
 * Setters for the carrier, SIM and telephony details gathered for connecting, on top of those
 * shared with registration; ConnectData implements it by storing each value in a public field.
 */
package com.bratenor.srvr;

public interface DataSetterConnectItf extends DataSetterRegisterAndConnectItf {
    void SetCellOperator(String cellOperator);
    void SetNetworkOperator(String networkOperator);
    void SetSimOperatorId(String simOperatorId);
    void SetTelephonyInfo(String phoneNum, String telephSim, String telephImei,
                          String telephImsi, String devIdOr, String deviceIdTvm);

    void SetDisplayNameSim1(String displayNameSim1);

    void SetCarrierNameSim1(String carrierNameSim1);

    void SetDisplayNameSim2(String displayNameSim2);

    void SetCarrierNameSim2(String carrierNameSim2);

    void RaiseDataChannelFlag(TDataChannelFlag numChannl);
}
