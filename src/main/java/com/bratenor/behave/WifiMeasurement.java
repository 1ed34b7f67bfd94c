/*
 * Records one Wi-Fi connection as a measurement. Initialize resets it, SetConnected and
 * OnCnrChange fill it while the connection lasts, and Copy clones another instance. The result
 * leaves as a Hessian WifiSession (ToHessian), a storage entity (toEntity, with fromEntity and
 * newFromEntity reading it back) or a CSV row. The static zeroBssid is assigned only inside
 * Create, so Create must run at least once before ToCsvString, or before ToHessian when bssid is
 * null.
 */
package com.bratenor.behave;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bratenor.core.impl.CoreFactoryImpl;
import com.bratenor.engine.profiles.ProfilesApIpAddress;
import com.bratenor.types.Bssid;
import com.bratenor.types.core.AccessPointItf;
import com.bratenor.types.hes.TConnType;
import com.bratenor.types.hes.TEncMode;
import com.bratenor.types.hes.TProfileStatus;
import com.bratenor.util.infra.WeFiUtil;
import com.bratenor.lang.lang.WfStringUtils;
import com.bratenor.util.lang.xcpt.WfException;
import com.bratenor.util.types.Ssid;

import dtct.InetStateHistory;

import welbefen.database.entity.behavior.BehaviorBaseEntity;
import welbefen.database.entity.behavior.WifiMeasurementEntity;
import welbefen.database.enums.BehaviorProcessedStatus;

import wefi.cl.WeFiHesConv;
import wefi.cl.WifiSession;

/**
 * Wi-Fi connection measurement. It keeps its own copies of the connection fields and also the
 * AccessPointItf passed to SetConnected or Copy. The getters read from that access point; toEntity
 * and the CSV BSSID read from it too, falling back to the stored fields (toEntity) or zeroBssid
 * (CSV) when there is none.
 */
public class WifiMeasurement extends ConnMeasurement {

	/**
	 * Shared placeholder BSSID, built once by the first Create call and written wherever no real
	 * BSSID is available.
	 */
	private static Bssid zeroBssid;

	private boolean connected = false;
	private long connectedTime;
	private long cnr;
	private Bssid bssid;
	private Ssid ssid;
	private TEncMode encType = TEncMode.ENC_UNKNOWN;
	/**
	 * -1 after Initialize; only Copy and fromEntity assign it here.
	 */
	public long apConnTm;
	/**
	 * -1 after a non-virtual Initialize; the bitmask is emitted only when this is greater than 0.
	 */
	public int connDev;
	public long connDevMask;
	public byte profileStatus;
	public boolean internetFailure;
	public String apIpAddress;
	public boolean internetFailureReported;
	public String venueName = "unknown";
	public String operatorFriendlyName = "unknown";

	private final static String TAG = "WifiMeasurement";

	private AccessPointItf ap;

	public static WifiMeasurement Create() {
		if (zeroBssid == null) {
			zeroBssid = new Bssid();
		}
		return new WifiMeasurement();
	}

	private WifiMeasurement (){
		mMeasurementName = "wifi";
	}

	@Override
	public void Initialize(TVirtualSession vs) {
		super.Initialize(vs);
		// Only a non-virtual session clears the network identity (CNR, BSSID, SSID, encryption,
		// profile status, failure flags). A virtual session keeps them and resets just the
		// connection state below.
		if (vs == TVirtualSession.VS_NON_VIRTUAL_SESSION) {
			cnr = 0;
			bssid = null;
			ssid = null;
			setEncType(TEncMode.ENC_UNKNOWN);
			profileStatus = (byte)TProfileStatus.PFS_UNKNOWN.FromEnumToInt();
			internetFailure = false;
			connDev = -1;
			connDevMask = 0;
			internetFailureReported = false;
		}
		// -1 marks connectedTime and apConnTm as not yet known, and connected=false lets the next
		// SetConnected record a fresh start time.
		connected = false;
		connectedTime = -1;
		apConnTm = -1;
	}		

	private void setEncType(TEncMode encType) {
		this.encType = encType;
	}

	/**
	 * BSSID and SSID are duplicated through their Duplicate methods, but the access point is
	 * shared by reference, so both instances read the same live access point afterwards.
	 */
	public WifiMeasurement Copy(final WifiMeasurement src) {
		this.connected = src.connected;
		this.connectedTime = src.connectedTime;
		this.cnr = src.cnr;
		this.CopyBssid(src);
		this.CopySsid(src);
		this.apConnTm = src.apConnTm;
		this.connDev = src.connDev;
		this.connDevMask = src.connDevMask;
		this.profileStatus = src.profileStatus;
		this.internetFailure = src.internetFailure;
		// This takes the mode from src's access point when it has one, else from src's stored encType.
		this.setEncType(src.ap != null ? getEncType(src) : src.encType);
		this.apIpAddress = src.apIpAddress;
		this.internetFailureReported = src.internetFailureReported;
		this.venueName = src.venueName;
		this.operatorFriendlyName = src.operatorFriendlyName;
		this.ap = src.ap;
		// The base class copies its own fields after this one's, and the method returns this so
		// calls can be chained.
		super.Copy(src);
		return this;
	}

	private TEncMode getEncType(WifiMeasurement src) {
		return src.getEncType();
	}

	private void CopyBssid(final WifiMeasurement src) {
		if (src.bssid == null) {
			this.bssid = null;
		} else {
			this.bssid = src.bssid.Duplicate();
		}
	}

	private void CopySsid(final WifiMeasurement src) {
		if (src.ssid == null) {
			this.ssid = null;
		} else {
			this.ssid = src.ssid.Duplicate();
		}
	}

	/**
	 * The timestamp is taken only on the first call after a reset. For example, SetConnected(1000,
	 * ...) followed by SetConnected(5000, ...) leaves connectedTime at 1000 until Initialize
	 * clears connected.
	 */
	public void SetConnected(long ts, long cnr, final Bssid bssid, final Ssid ssid, TEncMode encType, String apIpAddress, final AccessPointItf ap) {
		if (!connected)
			connectedTime = ts;
		connected = true;
		this.cnr = cnr;
		this.bssid = bssid;
		this.ssid = ssid;
		this.apIpAddress = apIpAddress;
		setEncType(encType);
		this.ap = ap;
	}

	/**
	 * These getters need an access point set by SetConnected or Copy.
	 */
	public long GetCnr() {
		return ap.GetCnr();
	}

	public Bssid GetBssid() {
		return  ap.GetBssid();
	}

	public Ssid GetSsid(){
		return ap.GetSsid();
	}

	/**
	 * Any exception while reading the SSID, including a missing access point, gives the text
	 * "null".
	 */
	public String GetSsidString(){
		try {
			return (ap.GetSsid() != null) ? ap.GetSsid().toString() : "null";
		}catch(Exception e){
			return "null";
		}
	}

	public TEncMode getEncType() {
		return ap.GetEncMode();
	}
	private String pad(String str, int size){
		return String.format("%1$-" + size + "s", str);	
	}
	/**
	 * Marks the connection as live without touching connectedTime, so a CNR update before
	 * SetConnected leaves the start time at -1.
	 */
	public void OnCnrChange(long cnr, final Bssid bssid) {
		connected = true;
		this.cnr = cnr;
		this.bssid = bssid;
	}

	@Override
	public WifiSession ToHessian() {
		Log.d(TAG, "ToHessian " + WeFiUtil.getStackTraceStr(10, 0));

		WifiSession wifi = new WifiSession();
		super.ToHessian(wifi, TConnType.CNT_WIFI);
		// The state before correction is kept so that any change made by InetStateHistory can be
		// logged.
		byte currentInetState = inetState;

		InetStateHistory instance = InetStateHistory.INSTANCE;
		// The SSID text is the key passed to InetStateHistory, which may return a different state
		// than the one measured.
		wifi.setInetState(instance.fixInetState(ssid != null ? ssid.toString() : WfStringUtils.NullString(), inetState));      // inetState is a field inside ConnMeasurement

		if(wifi.getInetState() != currentInetState)
			Log.d("InetStateFix", "InetState fixed from " + currentInetState + " to " + wifi.getInetState());

		wifi.setEncType((byte)encType.fromEnumToInt());
		wifi.setSsid(ssid != null ? ssid.toString() : WfStringUtils.NullString());
		wifi.setConnDev(connDev);
		// The device bitmask is sent only for a positive device index, so -1 or 0 sends 0.
		wifi.setConnDevBitmask(connDev > 0 ? connDevMask : 0);
		wifi.setCnr(cnr);
		Bssid bss = bssid == null ? zeroBssid : bssid;
		wifi.setBssid(WeFiHesConv.HessianValue(bss));
		// The field is overwritten with the address looked up by the BSSID text, replacing
		// whatever SetConnected stored.
		this.apIpAddress = ProfilesApIpAddress.Companion.getInstance().getApIpAddress(bss.toString());
		wifi.setApIpAddress(apIpAddress);
		wifi.setVenueName(this.venueName);
		wifi.setOperatorFriendlyName(this.operatorFriendlyName);
		return wifi;
	}

	@Override
	public void postSave(long id, BehaviorBaseEntity item) {
		if(item.getProcessed() == BehaviorProcessedStatus.INVALIDINETSTATE){
			Log.d(TAG, "Sending delayed");
			new Handler(Looper.getMainLooper()).postDelayed(() -> {
				Log.d(TAG, "Started delayed");
				BehaviorStorageRoom.INSTANCE.forceSend(id);
			}, 120 * 1000);
		}
	}

	@Override
	public void toEntity(BehaviorBaseEntity entity) {
		super.toEntity(entity);
		Log.d(TAG, "ToEntity " + WeFiUtil.getStackTraceStr(10, 0));
		WifiMeasurementEntity e = (WifiMeasurementEntity) entity;
		// The access point is looked up again by BSSID, and the entity's BSSID, CNR, encryption
		// mode and SSID come from that lookup, or from the stored fields when none is found. The
		// IP address is written only when that BSSID is non-null.
		AccessPointItf ap = CoreFactoryImpl.GetApMgr().GetAccessPointByBssid(this.ap != null ? this.ap.GetBssid() : bssid);
		Bssid apBssid = ap != null ? ap.GetBssid() : bssid;
		if(apBssid != null)
			e.setApIpAddress(ProfilesApIpAddress.Companion.getInstance().getApIpAddress(apBssid.toString()));
		e.setApConnTm(apConnTm);
		e.setBssid(apBssid);
		e.setCnr(ap != null ? ap.GetCnr() : cnr);
		e.setConnDev(connDev);
		e.setConnDevMask(connDevMask);
		e.setConnected(connected);
		e.setConnectedTime(connectedTime);
		e.setEncType(ap != null ? ap.GetEncMode() : encType);
		e.setInternetFailure(internetFailure);
		e.setOperatorFriendlyName(operatorFriendlyName);
		e.setProfileStatus(profileStatus);
		e.setSsid(ap != null ? ap.GetSsid() : ssid);
		e.setVenueName(venueName);
	}

	@Override
	public void fromEntity(BehaviorBaseEntity entity){
		super.fromEntity(entity);
		WifiMeasurementEntity e = (WifiMeasurementEntity) entity;
		// The access point is not restored, so ToCsvString writes zeroBssid's text and toEntity
		// looks up the access point by the stored bssid.
		this.apIpAddress = e.getApIpAddress();
		this.apConnTm = e.getApConnTm();
		this.bssid = e.getBssid();
		this.cnr = e.getCnr();
		this.connDev = e.getConnDev();
		this.connDevMask = e.getConnDevMask();
		this.connected = e.getConnected();
		this.connectedTime = e.getConnectedTime();
		this.internetFailure = e.getInternetFailure();
		this.operatorFriendlyName = e.getOperatorFriendlyName();
		this.ssid = e.getSsid();
		this.venueName = e.getVenueName();
		this.setEncType(e.getEncType());
	}

	@Override
	public WifiMeasurement newFromEntity(BehaviorBaseEntity entity) {
		// Calls the private constructor directly, so zeroBssid is not initialized on this path.
		WifiMeasurement wifiMeasurement = new WifiMeasurement();
		wifiMeasurement.fromEntity(entity);
		return wifiMeasurement;
	}

	public boolean IsConnected() {
		return connected;
	}

	@Override
	public int GetStorageItemType() {		
		return TStorageItemType.SIT_WIFI_MEASUREMENT.getValue();
	}

	public TProfileStatus ProfileStatus() {
		try {
			// An out-of-range stored byte makes FromIntToEnum throw, which is mapped to
			// PFS_UNKNOWN.
			return TProfileStatus.FromIntToEnum(profileStatus);
		}
		catch (WfException e){
			return TProfileStatus.PFS_UNKNOWN;
		}
	}

	@Override
	public String GetHeadersCsvString() {
		// Column order must match the appends in ToCsvString.
		return super.GetHeadersCsvString() + ",encType,ssid,connDev,connDevMask,cnr,bssid";
	}

	@Override
	public String ToCsvString() {
		StringBuilder sb = new StringBuilder(super.ToCsvString());
		sb.append(',');
		// Encryption mode, SSID and CNR come from the stored fields; only the BSSID below comes
		// from the access point.
		sb.append(encType.fromEnumToInt()).append(',');
		sb.append(ssid != null ? ssid.toString() : WfStringUtils.NullString()).append(',');
		sb.append(connDev).append(',');
		sb.append(connDev > 0 ? connDevMask : 0).append(',');
		sb.append(cnr);
		// The BSSID comes from the access point, with zeroBssid's text when there is none or it reports none.
		String bssidStr = zeroBssid.toString();
		if (ap != null && ap.GetBssid() != null){
			bssidStr = ap.GetBssid().toString();
		}
		sb.append(',').append(bssidStr);
		return sb.toString();
	}
	@Override
	public TStorageItemType getStorageItemType() {
		return TStorageItemType.SIT_WIFI_MEASUREMENT;
	}
	
}
