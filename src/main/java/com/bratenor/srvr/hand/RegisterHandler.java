/*
 * Builds the registration request for the server talker and checks the server's reply.
 * AllocateSpecificRequest must run before InitSpecificRequest, because the latter writes into
 * mRequest. InitSpecificRequest gathers device data through the data supplier, app entries through
 * the package supplier and hash values through the behavior manager. While it builds the request
 * it caches the uuid, unique id and mobile equipment id in fields. HandleResponse passes those
 * cached ids to the client only after a reply with status 0 and a nonzero CNC, so it must follow
 * InitSpecificRequest.
 */
package com.bratenor.srvr.hand;

import com.bratenor.behave.BehaviorMgrItf;
import com.bratenor.core.CoreFactory;
import com.bratenor.core.WfVolatileParamsItf;
import com.bratenor.hessian.WfHesLog;
import com.bratenor.hessian.WfPacketFieldHash;
import com.bratenor.lang.lang.WfStringUtils;
import com.bratenor.logger.WfLog;
import com.bratenor.srvr.DataSetterRegisterAndConnectItf;
import com.bratenor.srvr.DataSetterRegisterItf;
import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.srvr.TServerTalkerProgress;
import com.bratenor.types.WfVersion;
import com.bratenor.types.hes.TFeature;
import com.bratenor.types.pkg.WfPackageItf;
import com.bratenor.types.pkg.WfPackageSupplierItf;
import com.bratenor.util.WfBox;
import com.bratenor.util.lang.xcpt.WfException;

import java.util.ArrayList;

import wefi.cl.AppInfo;
import wefi.cl.ReqRegisterV10;
import wefi.cl.ResRegisterV10;
import wefi.cl.WeFiHesConv;

///////////////////////////////////////////////////////////
// * class RegisterHandler (declaration)
public class RegisterHandler extends RegisterAndConnect
{
	//---------------------------------------------------------;
	private static final String mModule = "ServerTalker";

	/**
	 * Sent as the apps-order value of every request; being a non-final static, any change to it
	 * reaches all instances.
	 */
	private static int CURRENT_IS_FIRST = 1;

	// Here we keep temporary values, that must be copied into the client on success
	private String                         mUniqueId;
	/**
	 * Set by GetMobileEquipmentId from the stored mobile register key, or to the placeholder
	 * string when no key is stored; it is never hashed from fresh data.
	 */
	private String                         mMobileEquipmentId;
	private String                         mUuid;
	private ServerTalkerDataSupplierItf	   mDataSupplier;
	private WfPackageSupplierItf           mPackageSupplier;
	private RegisterHandlerClientItf	   mClient;
	private BehaviorMgrItf				   mBehaviorMgr;
	/**
	 * Null until AllocateSpecificRequest runs; GetGenericRequest hands out this same object.
	 */
	private ReqRegisterV10                 mRequest;
	/**
	 * Null until HandleResponse; it is stored before the status checks, so a rejected reply is
	 * still returned by GetGenericResponse.
	 */
	private ResRegisterV10                 mResponse;

	/**
	 * Runs the constructor and then the empty Construct step, so the handler's state comes
	 * entirely from the four arguments.
	 */
	public static RegisterHandler Create(ServerTalkerDataSupplierItf mDataSupplier, WfPackageSupplierItf m_packageSupplier, RegisterHandlerClientItf client, BehaviorMgrItf behaviorMgr)
	{
		RegisterHandler self = new RegisterHandler(mDataSupplier, m_packageSupplier, client, behaviorMgr);
		self.Construct();
		return self;
	}

	//------------------ ctor ---------------------------------------;
	private RegisterHandler(ServerTalkerDataSupplierItf mDataSupplier, WfPackageSupplierItf m_packageSupplier, RegisterHandlerClientItf client, BehaviorMgrItf behaviorMgr)
	{
		this.mDataSupplier = mDataSupplier;
		this.mPackageSupplier = m_packageSupplier;
		this.mClient = client;
		this.mBehaviorMgr = behaviorMgr;
		this.mRequest  = null;
		this.mResponse = null;
	}
	private void Construct() { }
	//----------------------------------------------------------------
	//----------------- overriden methods (from base) ----------------
	//----------------------------------------------------------------
	//----- overridden: allocate specific request ----------------------
	public void AllocateSpecificRequest()
	{
		this.mRequest = new ReqRegisterV10();
	}

	// ----- overriden(Init specific Request hook) --------------;
	public void InitSpecificRequest() throws WfException
	{
		// The RegisterData is built with the supplier and then filled by that same supplier
		// through its register setter view.
		RegisterData data = new RegisterData(mDataSupplier);
		DataSetterRegisterItf dataItf = data;
		mDataSupplier.GetRegisterData(dataItf);
		// OS info is the one field checked here; without it the method throws before any request
		// field is written.
		if (data.mOsInfo == null)
		{
			WfException exc = new WfException("Register: Os info was not set, or not supported for this platform");
			throw (WfException) WfLog.LogThrowable("RegisterHandler", exc);
		}
		// The same data object is passed under the common register-and-connect interface to
		// AddKnownSetupFlags, before any of its values are copied into the request.
		DataSetterRegisterAndConnectItf commonItf = dataItf;
		AddKnownSetupFlags(commonItf);
		String ueidHash =  GetMobileEquipmentId(data);
		String uuid = GetUuid(data);
		// The request is refused only when both ids are null; an empty or placeholder string
		// counts as present.
		if ((ueidHash == null) && (uuid == null))
			throw (WfException) WfLog.LogThrowable("RegisterHandler", new WfException("ueidHash and uuid are NULL - can't proceed with ServerTalk"));
		//--------------------------;
		mRequest.setCampaign(data.mCampaign);
		mRequest.setFlags(data.mFlags);
		mRequest.setUuid(uuid);
		// The integer hashes come from the behavior manager, not from the string ids computed just
		// above.
		mRequest.setUuidHashInt(mBehaviorMgr.GetUuidHash());
		mRequest.setUniqueIdHash(ueidHash);
		mRequest.setUniqueIdHashInt(mBehaviorMgr.GetUeidHash());
		// GetUniqueId also caches the id in mUniqueId, which HandleResponse later reports to the
		// client.
		mRequest.setSubscriberId(GetUniqueId(data));
		mRequest.setAppsOrder(CURRENT_IS_FIRST); // 1
		mRequest.setApps(GetAppsInfo(data));
		mRequest.setManuf(data.mManuf);
		mRequest.setModel(data.mModel);
		mRequest.setOsInfo(data.mOsInfo);
		mRequest.setResX(data.mResX);
		mRequest.setResY(data.mResY);
		mRequest.setSecSinceInst(data.mSecSinceInst);
		mRequest.setAdvertisingId(data.mAdvertisingId);
		// The persistent device id is never sent raw; only its hash goes into the request.
		mRequest.setPersistentDeviceId(GetHashedPersistentDeviceId(data));
		//--
		WfHesLog.DoLog(mRequest);
	}

	//----- GetAppsInfo ----------------------------;
	private AppInfo[] GetAppsInfo(RegisterData data)
	{
		// A null list from DoGetAppsInfo leads to a null target array, and an empty list to a
		// zero-length one, before WeFiHesConv.FromList converts the list into that array.
		ArrayList<AppInfo> lst = DoGetAppsInfo();
		AppInfo[] arr = AllocArray(lst);
		return WeFiHesConv.FromList(lst, arr);
	}
	private static AppInfo[] AllocArray(ArrayList<AppInfo> lst)
	{
		return (lst == null)? null: new AppInfo[lst.size()];
	}

	//----- GetUniqueId ----------------------------;
	private String GetUniqueId(RegisterData data) throws WfException
	{
		// A register key stored from earlier takes priority over a hash of the freshly gathered
		// id.
		WfVolatileParamsItf volatile_param = CoreFactory.GetVolatileParams();
		mUniqueId = volatile_param.GetServerRegisterKey();
		if ((mUniqueId == null) || (mUniqueId.length() == 0))
			mUniqueId = GetHashedUniqueId(data);
		else
		{
			// The stored key is always the one returned; this comparison only logs a warning. A
			// hashing failure is swallowed, and the placeholder value is then used in the
			// comparison.
			if (WfLog.mLevel >= 2)
			{
				String updatedUniqueId = WfStringUtils.NullString();
				try { updatedUniqueId = GetHashedUniqueId(data); }
				catch (WfException exc2) {}
				if ((updatedUniqueId == null) || (updatedUniqueId.compareTo(mUniqueId) != 0))
				{
					if (WfLog.mLevel >= 2)
						WfLog.Warn("ServerTalker", "Got different registration unique ID than used before. Using old one.");
				}
			}
		}
		return mUniqueId;
	}

	//--- DoGetAppsInfo -----------
	private ArrayList<AppInfo> DoGetAppsInfo()
	{
		// Stays null when there is no current package or no package list, so the request then
		// carries no app array at all.
		ArrayList<AppInfo> lst = null;
		WfPackageItf currentPkg = mPackageSupplier.GetCurrentPackage();
		if (currentPkg != null)
		{
			ArrayList<WfPackageItf> pkgs= mPackageSupplier.GetPackages();
			if (pkgs != null)
			{
				lst = new ArrayList<AppInfo>();
				String currentPkgServerId = currentPkg.ServerId();
				int size = pkgs.size();
				WfPackageItf pkg;
				String pkgServerId;
				for (int i = 0; i < size; i++)
				{
					pkg = pkgs.get(i);
					if (pkg != null)
					{
						pkgServerId = pkg.ServerId();
						// Keeps every package whose server id equals the current package's id,
						// including the current one. For example, with ids A, B, A and current A,
						// two entries result. If the current id is null, nothing matches and the
						// list stays empty.
						if ((pkgServerId != null) && pkgServerId.equals(currentPkgServerId))
						{
							AppInfo appInfo = Package2AppInfo(pkg);
							lst.add(appInfo);
						}
					}
				}
			}
		}
		return lst;
	}

	//--- Package2AppInfo ------------------;
	public static AppInfo Package2AppInfo(WfPackageItf pkg)
	{
		// The three versions and the package are dereferenced without checks, so the package must
		// supply all of them.
		AppInfo appInfo = new AppInfo();
		WfVersion appVer = pkg.ApplicationVersion();
		WfVersion wefiVer = pkg.WeFiEngineVersion();
		WfVersion cpVer = pkg.CrossPlatformVersion();
		ArrayList<WfBox<TFeature>> features = pkg.Features();

		String featuresString = FeatureString(features);
		appInfo.setDomain(pkg.Domain());
		appInfo.setPkg(pkg.Name());
		appInfo.setTag(pkg.InstallationTag());
		appInfo.setAppVer(appVer.GetVersion());
		appInfo.setWefiVer(wefiVer.GetVersion());
		appInfo.setCpVer(cpVer.GetVersion());
		appInfo.setFeatures(featuresString);
		//
		return appInfo;
	}

	//--- FeatureString ---------------;
	private static String FeatureString(ArrayList<WfBox<TFeature>> features)
	{
		// Returns the placeholder for a null list. Otherwise it joins the features' integer codes
		// with commas, for example codes 3 and 7 give "3,7", and an empty list gives "". Every box
		// and its feature must be non-null.
		String s;
		if (features == null)
			s = WfStringUtils.NullString();
		else
		{
			StringBuilder sb = new StringBuilder("");
			TFeature feature;
			WfBox<TFeature> box;
			int size = features.size();
			for (int i = 0; i < size; i++)
			{
				if (i > 0) sb.append(',');
				box = features.get(i);
				feature = box.Get();
				sb.append(feature.FromEnumToInt());
			}
			s = sb.toString();
		}
		//
		return s;
	}

	//----- GetUuid ---------------------------------;
	private String GetUuid(RegisterData data) throws WfException
	{
		// Falls back to the uuid from the gathered data, which is sent as is, unlike the hashed
		// unique id.
		WfVolatileParamsItf volatile_param = CoreFactory.GetVolatileParams();
		mUuid = volatile_param.GetUuid();
		if ((mUuid == null) || (mUuid.length() == 0))
			mUuid = GetUuidVal(data);
		return mUuid;
	}

	//----- GetMobileEquipmentId -------------------------------------;
	private String GetMobileEquipmentId(RegisterData data) throws WfException
	{
		WfVolatileParamsItf volatile_param = CoreFactory.GetVolatileParams();
		// Unlike GetUniqueId, there is no fallback to a fresh hash here. With no stored key, the
		// placeholder string is used.
		mMobileEquipmentId = volatile_param.GetServerMobileRegisterKey();
		if ((mMobileEquipmentId == null) || (mMobileEquipmentId.length() == 0))
			mMobileEquipmentId = WfStringUtils.NullString();
		else
		{
			if (WfLog.mLevel >= 2)
			{
				//--------;
				String updatedMobileEquipmentId = WfStringUtils.NullString();
				try { updatedMobileEquipmentId = GetHashedMobileEquipmentId(data); }
				catch (WfException exc2) {}
				if ((updatedMobileEquipmentId == null) || (updatedMobileEquipmentId.compareTo(mMobileEquipmentId) != 0))
				{
					if (WfLog.mLevel >= 2)
						WfLog.Warn("ServerTalker", "Got different registration Mobile Equipment Id than used before. Using old one.");
				}
			}
		}
		return mMobileEquipmentId;
	}

	//---- GetHashedUniqueId -------------------------------------;
	private static String GetHashedUniqueId(RegisterData data) throws WfException
	{
		// The unique id and the mobile equipment id go through the same ClientUniqueIdHash
		// function.
		return WfPacketFieldHash.ClientUniqueIdHash(data.mUniqIdStr);
	}

	//---- GetHashedMobileEquipmentId -------------------------------------;
	private static String GetHashedMobileEquipmentId(RegisterData data) throws WfException
	{
		return WfPacketFieldHash.ClientUniqueIdHash(data.mMobileEquipmentId);
	}

	//---- GetUuidVal -------------------------------------;
	private static String GetUuidVal(RegisterData data) throws WfException
	{
		return data.mUuid;
	}	
	//---- GetHashedPersistentDeviceId -------------------------------------;
	private static String GetHashedPersistentDeviceId(RegisterData data) throws WfException
	{
		return WfPacketFieldHash.PersistentDeviceIdHash(data.mPersistentDeviceId);
	}

	//----- HandleResponse ---------------------------;
	public void HandleResponse(Object aResponse) throws WfException
	{
		// A reply of any other type fails here with a ClassCastException.
		mResponse = (ResRegisterV10) aResponse;
		WfHesLog.DoLog(mResponse);
		// Check status
		int status = mResponse.getStatus();
		// On either failure the method throws before the client or the behavior manager is
		// touched, so no cached id is committed.
		if (status != 0)
		{
			WfException exc = new WfException("Registration failed: status = " + status);
			throw (WfException) WfLog.LogThrowable("RegisterHandler", exc);
		}
		int cnc = mResponse.getCnc();
		if (cnc == 0)
		{
			WfException exc = new WfException("Corrupted registration response: CNC is 0");
			throw (WfException) WfLog.LogThrowable("RegisterHandler", exc);
		}
		String serverId = mResponse.getServerId();
		// The client receives the ids cached during InitSpecificRequest before the behavior
		// manager stores the new CNC.
		mClient.RegisterHandler_OnResults(cnc, mUuid, mUniqueId, mMobileEquipmentId, serverId);
		mBehaviorMgr.UpdateCnc(cnc);
		if (WfLog.mLevel >= 3)
			WfLog.Info("ServerTalker", "Register succeeded");
	}

	// ----------------------------------------------------------------- 
	public Object GetGenericRequest()
    {
        return mRequest;
    }
    
	// ----------------------------------------------------------------- 
    public Object GetGenericResponse()
    {
        return mResponse;
    }

	// ---------------------- Progress Report hook ---------------------
	public TServerTalkerProgress ProgressReportCode()
	{
		return TServerTalkerProgress.STP_SEND_REGISTER;
	}

} //-- RegisterHandler --;
