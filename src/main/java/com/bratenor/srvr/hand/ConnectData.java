/*
 * Collects connect-time values through setter calls and exposes them as public fields for the code
 * that reads them afterwards. Objects come only from Create, which keeps the data supplier needed
 * to build the OS record. Flag calls OR bits into two masks, and the OS and telephony setters
 * build library records through HandlerUtils, either of which may leave its field null.
 */
package com.bratenor.srvr.hand;

import com.bratenor.srvr.DataSetterConnectItf;
import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.srvr.TDataChannelFlag;
import com.bratenor.srvr.TSetupFlag;

import wefi.cl.OsInfoV10;
import wefi.cl.TelephonyInfo;

/**
 * This class holds the data collected through {@link DataSetterConnectItf}.
 *
 */
	//===================================================
	public class ConnectData implements DataSetterConnectItf {

		/**
		 * The constructor is private, so this factory is the only way in; the supplier must be
		 * non-null before SetOsInfo is called.
		 */
		public static ConnectData Create(ServerTalkerDataSupplierItf dataSupplier) {
			ConnectData self = new ConnectData(dataSupplier);
			return self;
		}

		@Override
		public void RaiseDataChannelFlag(TDataChannelFlag f) {
			// Sets the bit whose position is the flag's integer: a flag of 3 turns on 8, and
			// raising it again changes nothing. Java takes int shift counts modulo 32.
			mDataChannelMask |= (1 << f.FromEnumToInt());
		}

        public void RaiseSetupFlag(TSetupFlag flag) {
            // Uses a long, so flag integers from 0 to 63 map to distinct bits.
            mFlags |= (1L << flag.FromEnumToInt());
        }
        
        public void SetCellOperator(String opt) {
            mCellOperator = opt;
        }
        
        public void SetNetworkOperator(String opt) {
            mNetworkOperator = opt;
        }
        
        public void SetSimOperatorId(String opt) {
            mSimOperatorId = opt;
        }

        public void SetOsInfo(int osMajor, int osMinor, short osServicePack, 
                                int osBuild, int osRevision, String osEdition, int osUILanguage) {
            // Left null when the supplier's OS code is unsupported or the adjusted major version
            // is not positive.
            mOsInfo = HandlerUtils.CreateOsInfo(mDataSupplier, osMajor, osMinor, osServicePack, osBuild, osRevision,
                                                osEdition, osUILanguage);
        }
        
        public void SetTelephonyInfo(String mobileDirectoryNumber, String simSerialNumber, String imei, 
                                    String imsi, String mdnDigitsOnly, String simSerialWithoutSuffix) {
            // Left null when all six arguments are null.
            mTelephonyInfo = HandlerUtils.CreateTelephonyInfo(mobileDirectoryNumber, simSerialNumber, imei, 
                                                    imsi, mdnDigitsOnly, simSerialWithoutSuffix);
        }
        
        public void SetDisplayNameSim1(String displayNameSim1) {
            mDisplayNameSim1 = displayNameSim1;
        }

        public void SetCarrierNameSim1(String carrierNameSim1) {
            mCarrierNameSim1 = carrierNameSim1;
        }

        public void SetDisplayNameSim2(String displayNameSim2) {
            mDisplayNameSim2 = displayNameSim2;
        }

        public void SetCarrierNameSim2(String carrierNameSim2) {
            mCarrierNameSim2 = carrierNameSim2;
        }


		/**
		 * Sets only the supplier, the two masks and three fields; the remaining public fields
		 * start at Java's default of null.
		 */
		private ConnectData(ServerTalkerDataSupplierItf dataSupplier) {
            mDataSupplier = dataSupplier;
            mDataChannelMask = 0;
            mFlags = 0;
            mCellOperator = null;
            mOsInfo = null;
            mTelephonyInfo = null;
		}
        public OsInfoV10 mOsInfo;
        public TelephonyInfo mTelephonyInfo;
        public String mCellOperator;
        public String mNetworkOperator;
        public String mSimOperatorId;
        public long mFlags;
		public int mDataChannelMask; // bit mask of the raised data channel flags
        
        public String mDisplayNameSim1;
        public String mCarrierNameSim1;
        public String mDisplayNameSim2;
        public String mCarrierNameSim2;

		private ServerTalkerDataSupplierItf mDataSupplier; // used for creating the OS info
	}
//=====================================================
