/*
 * Setters for the device, identifier, screen and campaign details gathered for registration, on
 * top of those shared with connecting; RegisterData implements it, building a campaign record from
 * the SetCampaign arguments.
 */
package com.bratenor.srvr;

//===================================================
public interface DataSetterRegisterItf extends DataSetterRegisterAndConnectItf {
    void SetManufacturer(String manufacturer);

    void SetModel(String model);

    void SetScreenResolution(int cx, int cy);

    void SetAdvertisingId(String advertisingId);

    void SetUniqueId(String idStr);

    void SetMobileEquipmentId(String imei);

    void SetPersistentDeviceId(String persistentDeviceId);

    void SetUuid(String uuid);

    void SetCampaign(int campaignChannel, int campaignId,
                    int keyword, int creative, String referringUrl,
                    int landPage, long downloadDate, String cookie);

    void SetSecondsSinceInstallation(int secSinceInst);
}
