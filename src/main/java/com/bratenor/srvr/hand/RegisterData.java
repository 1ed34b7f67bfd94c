/*
 * Holds registration values set through DataSetterRegisterItf, plus setup flags and OS info, and
 * exposes them all as public fields. Most setters store their argument as given; SetCampaign
 * builds a fresh Cmpgn, SetOsInfo goes through HandlerUtils with the supplier passed to the
 * constructor, and RaiseSetupFlag ORs a bit into a 64-bit mask. Fields never set keep Java
 * defaults: null for objects and zero for numbers and the mask.
 */
package com.bratenor.srvr.hand;

import com.bratenor.srvr.DataSetterRegisterItf;
import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.srvr.TSetupFlag;

import wefi.cl.Cmpgn;
import wefi.cl.OsInfoV10;

/**
 * This class holds the data collected through {@link DataSetterRegisterItf}.
 *
 */
	//===================================================
public class RegisterData implements DataSetterRegisterItf {
		/**
		 * The supplier is read only by SetOsInfo, where CreateOsInfo asks it for the OS code, so
		 * it must be non-null by then.
		 */
		public RegisterData(ServerTalkerDataSupplierItf dataSupplier)
		{
            mDataSupplier = dataSupplier;
		}

        /* (non-Javadoc)
         * @see com.bratenor.srvr.DataSetterRegisterAndConnectItf#RaiseSetupFlag(com.bratenor.srvr.TSetupFlag)
         */
        public void RaiseSetupFlag(TSetupFlag flag) {
            // Bits only accumulate: raising flag 2 then flag 5 gives 0b100100 (36), and nothing
            // here clears a bit.
            mFlags |= (1L << flag.FromEnumToInt());
        }
        /* (non-Javadoc)
         * @see com.bratenor.srvr.DataSetterRegisterItf#SetCampaign(int, int, int, int, java.lang.String, int, long, java.lang.String)
         */
        @Override
        public void SetCampaign(int channel, int id, int keyword, int creative, String referringUrl, int landPage,
                                long downloadDate, String cookie) {
            // Each call replaces the whole previous campaign rather than updating fields of it.
            mCampaign = new Cmpgn();
            mCampaign.setChannel(channel);
            mCampaign.setId(id);
            mCampaign.setKeyword(keyword);
            mCampaign.setCreative(creative);
            mCampaign.setReferringUrl(referringUrl);
            mCampaign.setLandPage(landPage);
            mCampaign.setDownloadDate(downloadDate);
            mCampaign.setCookie(cookie);

        }

        /* (non-Javadoc)
         * @see com.bratenor.srvr.DataSetterRegisterItf#SetManufacturer(java.lang.String)
         */
        @Override
        public void SetManufacturer(String manuf) {
            mManuf = manuf;
        }

        /* (non-Javadoc)
         * @see com.bratenor.srvr.DataSetterRegisterItf#SetModel(java.lang.String)
         */
        @Override
        public void SetModel(String model) {
            mModel = model;
        }

        /* (non-Javadoc)
         * @see com.bratenor.srvr.DataSetterRegisterAndConnectItf#SetOsInfo(int, int, short, int, int, java.lang.String, int)
         */
        @Override
        public void SetOsInfo(int osMajor, int osMinor, short osServicePack, int osBuild, int osRevision, 
                                String osEdition, int osUILanguage) {
            // Null when the OS code is unsupported or the adjusted major version is not positive.
            mOsInfo = HandlerUtils.CreateOsInfo(mDataSupplier, osMajor, osMinor, osServicePack, osBuild, osRevision,
                                                osEdition, osUILanguage);
        }

        /* (non-Javadoc)
         * @see com.bratenor.srvr.DataSetterRegisterItf#SetScreenResolution(int, int)
         */
        @Override
        public void SetScreenResolution(int cx, int cy) {
            // Stored as given, with no check on sign or on which side is larger.
            mResX = cx;
            mResY = cy;
        }

        /* (non-Javadoc)
         * @see com.bratenor.srvr.DataSetterRegisterItf#SetSecondsSinceInstallation(int)
         */
        @Override
        public void SetSecondsSinceInstallation(int secSinceInst) {
            mSecSinceInst = secSinceInst;
        }

        /* (non-Javadoc)
         * @see com.bratenor.srvr.DataSetterRegisterItf#SetAdvertisingId(java.lang.String)
         */
        @Override
        public void SetAdvertisingId(String advertisingId) {
            mAdvertisingId = advertisingId;
        }

        @Override
        public void SetUniqueId(String idStr) {
            // Kept apart from the equipment, persistent and UUID identifiers, each of which has
            // its own setter and field.
            mUniqIdStr = idStr;
        }

        /* (non-Javadoc)
         * @see com.bratenor.srvr.DataSetterRegisterItf#SetMobileEquipmentId(java.lang.String)
         */
        @Override
        public void SetMobileEquipmentId(String imei) {
            mMobileEquipmentId = imei;
        }

        /* (non-Javadoc)
         * @see com.bratenor.srvr.DataSetterRegisterItf#SetPersistentDeviceId(java.lang.String)
         */
        @Override
        public void SetPersistentDeviceId(String persistentDeviceId) {
            mPersistentDeviceId = persistentDeviceId;
        }

        /* (non-Javadoc)
         * @see com.bratenor.srvr.DataSetterRegisterItf#SetUuid(java.lang.String)
         */
        @Override
        public void SetUuid(String uuid) {
            mUuid = uuid;
        }
		
        /**
         * Bit n is set once a flag whose integer is n has been raised.
         */
        public long mFlags;
        /**
         * Null until SetCampaign is called.
         */
        public Cmpgn mCampaign;
        
        public String mManuf;
        public String mModel;
        /**
         * Null until SetOsInfo runs, and still null after it when the OS is unsupported.
         */
        public OsInfoV10 mOsInfo;
        public int mResX;
        public int mResY;
        public int mSecSinceInst;
        public String mAdvertisingId;
        public String mUniqIdStr;
        public String mMobileEquipmentId;
        public String mPersistentDeviceId;
        public String mUuid;
        
        /**
         * Private and used only by SetOsInfo.
         */
        private ServerTalkerDataSupplierItf mDataSupplier;

	}
//=====================================================
