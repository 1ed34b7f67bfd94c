package com.bratenor.engine;

import android.text.TextUtils;

import com.bratenor.engine.logic.SingleServiceContext;
import com.bratenor.infra.AnalyticsManager;
import com.bratenor.infra.PoolExecutor;
import com.bratenor.infra.WeFiRunnable;
import com.bratenor.infra.WeFiThreadPool;
import com.bratenor.infra.WeFiTimerTask;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.location.WeFiLocationDetector;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.Logger;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.infra.os.factories.OsObjects;
import com.bratenor.infra.os.factories.WiFiCommands;
import com.bratenor.sdk.common.UgmDialogType;
import com.bratenor.sdk.common.UgmSourceType;
import com.bratenor.sdk.common.WeANDSFApCategories;
import com.bratenor.sdk.common.WeANDSFUgmCategory;
import com.bratenor.sdk.common.WeFiAPInfo;
import com.bratenor.sdk.common.WeFiApAffinity;
import com.bratenor.sdk.common.WeFiLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one UGM update for the active AP to the server's UGM path, with up to three attempts while
 * Wi-Fi stays on the same SSID.
 */
public class UgmVenueWebUpdate extends WeFiRunnable {
	private static LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.UGM);
	private static final String SERVER_UGM_PATH = "/ctlClient/index.php";	
	private static final String UGM_SERVICE_ID = "98";
	private static final int NOT_IN_PROGRESS = -1;
	private WeFiApAffinity m_affinity;
	private UgmDialogType m_ugmType;
	private WeANDSFUgmCategory m_venue;
	private UgmObserverItf m_ugmObserver;
	private WeFiAPInfo m_activeAp;
	
	private int m_progressCounter;
	private boolean m_httpTimeout;
	private volatile int m_attemptId;
	private boolean m_isSuccess;
	private String m_cnc;
	private String m_cnu;
	
	/****************************************************************/
	public UgmVenueWebUpdate(
			UgmObserverItf observer, 
			WeFiAPInfo activeAp, 
			WeFiApAffinity affinity, 
			UgmDialogType ugmType, 
			WeANDSFUgmCategory venue,
			String cnc,
			String cnu) {
		super(PoolExecutor.GLOBAL_TASKS,  "UgmVenueWebUpdate");
		m_affinity = affinity;
		m_ugmType = ugmType;
		m_venue = venue;
		m_ugmObserver = observer;
		m_activeAp = activeAp;
		m_httpTimeout = false;
		m_isSuccess = false;
		m_cnc = cnc;
		m_cnu = cnu; 
	}
	@Override
	public void onRun() throws Exception {
		LOG.d("UgmVenueWebUpdate.onRun");

		// Zero marks the run as in progress for getIsInProgress; it then holds the current attempt
		// number and returns to NOT_IN_PROGRESS when the run ends.
		m_progressCounter = 0;

		/*
		 * no active AP: report and stop
		 */
		if (m_activeAp == null) {
			// No active AP: reported as a developer error and the run ends without posting.
			ErrorReportsMngr.developerForcedError(new Exception("active AP is null"), 
					"m_affinity=",m_affinity,
					"m_ugmType=",m_ugmType,
					"m_venue=",m_venue,
					"m_httpTimeout=",m_httpTimeout,
					"\nm_activeAp=",m_activeAp);
			m_progressCounter = NOT_IN_PROGRESS;
			return;
		}
		/*
		 * "local" affinity is not sent to the server.
		 */
		if (m_affinity.equals(WeFiApAffinity.APA_OTHER_LOCAL)) {
			m_ugmObserver.onUGMUpdateFinished(true, m_activeAp, WeANDSFApCategories.NONE, m_affinity);
			setSucceded();
			m_progressCounter = NOT_IN_PROGRESS;
			return;
		}

		String ssid = m_activeAp.getSSID();
		String bssid = m_activeAp.getBSSIDAsString();
		String lat = null, lng = null;
		WeFiLocation curLocation = WeFiLocationDetector.getLastLocation();
		if (curLocation != null) {
			lat = String.valueOf(curLocation.getLatitude());
			lng = String.valueOf(curLocation.getLongitude());
		}
		String cnr = String.valueOf(m_activeAp.getWeFiApId());

		String domain = getDomain(m_affinity, m_venue);

		String ugmType = String.valueOf(m_ugmType.getValue());

		/* foursquare id */
		String foursquareCat = "";
		/* WeFi venue  */
		String wefiVenue = "";
		if (m_venue != null) {
			UgmSourceType src= m_venue.getSrcType();
			if (src.equals(UgmSourceType.FOURSQUARE_VENUE)){
				/* foursquare id */
				foursquareCat = m_venue.getCategory();
			} else 	if (src.equals(UgmSourceType.WEFI_VENUE)){
				/* WeFi venue  */
				String category = m_venue.getCategory();
				if (!TextUtils.isEmpty(category)){
					// Builds a one-field JSON object, e.g. category "cafe" gives
					// {"category":"cafe"}; an empty category leaves wefiVenue as "".
					wefiVenue = "{\"category\":\"" + category +"\"}";
					LOG.d("wefiVenue:", wefiVenue);				
				}
			}
		}
		// Only a FOURSQUARE_VENUE with a null category gets here; the empty string keeps the
		// encoding of foursquare_venue from failing on null.
		if (foursquareCat == null){
			LOG.w("UGM venue undefined, set as unknown");
			foursquareCat = "";
		}
		
		// sending UGM to Server , before sending it , check if radio is available 
		WiFiCommands wifiCmds = OsObjects.factory().wifiCmds();		
		// up to 3 attempts to send the info to server , do not send 
		// if there is no active wifi network
		for (int i = 1; i <= 3; i++) {			
			// Checked before every attempt, so an update for one AP is never posted once Wi-Fi is
			// down or joined to a different SSID; either case ends the loop with no further tries.
			if (!wifiCmds.isConnected() || !TextUtils.equals(wifiCmds.getConnectedSSID().toString(), ssid)){
				/*
				 * connectivity already changed to a different AP, so do not send it to the server.
				 */
				m_progressCounter = NOT_IN_PROGRESS;
				break;
			}
			m_progressCounter = i;
			// postData catches everything, so the loop learns the outcome only through
			// m_isSuccess.
			postData(ssid, bssid, lat, lng, cnr, m_cnc, m_cnu, domain, ugmType, foursquareCat, i, wefiVenue);
			if (m_isSuccess){
				// UGM sent to server successfully
				m_progressCounter = NOT_IN_PROGRESS;
				break;
			}
			/* we reached max tries */
			if (i == 3){
				m_progressCounter = NOT_IN_PROGRESS;
			}
		}
	}

	/**
	 * Maps the affinity to the domain field: home or friend 1, workplace 2, APA_NONE with a
	 * clear-tag venue 3, mobile hotspot 4, anything unsupported -1.
	 */
	private String getDomain(WeFiApAffinity affinity,WeANDSFUgmCategory venue){
		int domainVal=0;
		switch(affinity){
		case APA_HOME_OR_FRIEND: 
			domainVal = 1;
			break;
		case APA_WORKPLACE: 
			domainVal = 2;
			break;	
		case APA_MOBILE_HOTSPOT: 
			domainVal = 4;
			break;
		// APA_NONE gives -1 with no venue, 3 for a CLEAR_TAG_VENUE, and stays 0 for any other
		// venue.
		case APA_NONE: 
			/*
			 * NONE can be also clear tag
			 */
			if (venue != null){
				UgmSourceType src= venue.getSrcType();
				if (src.equals(UgmSourceType.CLEAR_TAG_VENUE)){
					domainVal=3;
				}
			} else {
				domainVal = -1;
			}
			break;
		default: 
			LOG.e("getDomain - unsupported affinity - domainVal = -1");
			domainVal = -1;
			break;
		}
		String domain = String.valueOf(domainVal);
		return domain;
	}
	
	/***********************************************************************************************
	 *  Posts the UGM update to the server.
	 *  
	 *  post fields: id, bssid, lat, lng, cnr, cnc, cnu, domain, ugm_type, foursquare_venue, wefi_venue

		expected "Status" header on success :
				{"0":"success"}
	*/

	public void postData(String ssid, String bssid, String lat, String lng, String cnr, String cnc, String cnu, 
			String domain, String ugmType, String venueId, int countTry, String wefiVenue) {
		LOG.i("Sending UGM web update for " , countTry , " time: ssid=" , ssid  , ", bssid=" , bssid 
				, ", lat=" , lat  , ", lng", lng, ", cnr=" , cnr , ", cnc=" , cnc , ", cnu=" 
				, cnu , ", ugm-domain=" , domain, ", ugm-type=" , ugmType , ", venue=" , venueId 
				,",wefiVenue=", wefiVenue);
		String url = getUgmServerPath();
		LOG.i("url=",url);

		String status = "Unknown";
		HttpResponse response = null;
		DefaultHttpClient httpclient = null;
		try {
			HttpPost httppost = new HttpPost(url);
			status = "Unknown";
	
			List<NameValuePair> params = new ArrayList<NameValuePair>(16);
	
			status = "Unknown";
			addField(params, "id", UGM_SERVICE_ID, false);
			addField(params, "bssid", bssid, false);
			addField(params, "lat", lat, false);
			addField(params, "lng", lng, false);
			addField(params, "cnr", cnr, false);
			addField(params, "cnc", cnc, false);
			addField(params, "cnu", cnu, false);
			addField(params, "domain", domain, false);
			addField(params, "ugm_type", ugmType, false);
			// Only these two values are encoded here, and UrlEncodedFormEntity form-encodes every
			// value as well, so these two reach the body encoded twice. URLEncoder rejects null,
			// so both must be non-null.
			addField(params, "foursquare_venue", venueId, true);
			addField(params, "wefi_venue", wefiVenue, true);
	
			httppost.setEntity(new UrlEncodedFormEntity(params));
	
			// Connect and read limits of 15 s each; the 30 s watchdog below reports an execute
			// that runs longer than that.
			int timeoutConnection = 15000;
			int timeoutSocket = 15000;
	
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
	
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
	
			httpclient = new DefaultHttpClient(httpParameters);
	
			status = "Unknown";
			// Cleared for each attempt and set by onHttpExcecuteFinished, after success, by the
			// watchdog or when the attempt ends; once set, neither the catch below nor the watchdog
			// reports again.
			m_httpTimeout = false;
			m_attemptId++;
			status = "Unknown";
			int CHECK_HTTP_EXECUTE_TIMEOUT = 30000;
			startTimer(CHECK_HTTP_EXECUTE_TIMEOUT, url, status);
	
			LOG.d("UgmVenueWebUpdate http post:", httppost.getURI(),",fields=",params);
			response = httpclient.execute(httppost);
	
			status = getStatus(response);
			LOG.d("UgmVenueWebUpdate.postData for " , countTry , " time: Server status = " , status);
			// Only this exact Status value counts as success; any other value leaves m_isSuccess
			// false and the loop retries.
			if (status.equals("{\"0\":\"success\"}")){
				handleUgmSuccess(countTry, response);
			}
		} catch (Throwable th) {
			// Failures are reported only on the third attempt and only while the flag is clear;
			// earlier attempts fail silently and the loop retries.
			if (!m_httpTimeout && countTry==3){
				ErrorReportsMngr.developerForcedError(th, "HttpPost.url=", url
					, ", status = " , status, ", response= ", response);
			}
		} finally {
			// The attempt is over, so its watchdog stays silent.
			onHttpExcecuteFinished(null, null);
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
	}
	/**
	 * handleUgmSuccess 
	 * mark success and resolve the category of the updated venue
	 */
	private boolean handleUgmSuccess(int countTry, HttpResponse response){
		try{	
			WeANDSFApCategories category;
			// if server response 'success' , then we do not need to try to send the venue to this ssid again
			setSucceded();
			int contentLength = getContentLength(response);
			/*
			 * venue may be null
			 */
			category = WeANDSFApCategories.NONE;		
			// Only APA_NONE with a venue gets a category; every other case stays NONE. Foursquare
			// categories come from the response body, WeFi ones from the venue itself.
			if (m_affinity.equals(WeFiApAffinity.APA_NONE) && m_venue!=null){
				UgmSourceType src= m_venue.getSrcType();
				if (src.equals(UgmSourceType.CLEAR_TAG_VENUE)){
					category = WeANDSFApCategories.NONE;
				} else if (src.equals(UgmSourceType.FOURSQUARE_VENUE)){
					category = getNewCategory(response.getEntity().getContent() , contentLength);
				} else {		
					// this is wefi venue , just in case the category is empty
					String wefiCat = m_venue.getCategory();
					if (wefiCat == null || wefiCat.equals("")){
						/*
						 * no category, pick a dummy category
						 */
						category = WeANDSFApCategories.COFFEESHOP;
					} else {
						category = WeANDSFApCategories.fromString(wefiCat);
					}
				}
			} 

			LOG.d("UgmVenueWebUpdate.handleUgmSuccess for " , countTry , " time: category = " , category
					, " affinity=",m_affinity, ", ap=",m_activeAp);
			onHttpExcecuteFinished(category,m_affinity);
			return true;
		}catch(Throwable e){
			ErrorReportsMngr.errorReport(e);
			return false;
		}
		
	}
	/**
	 * startTimer
	 */
	private void startTimer(long timeoutMillis,final String url, final String status){
		// One-shot task run after timeoutMillis; it acts only while its attempt is current and
		// m_httpTimeout is still clear.
		final int attempt = m_attemptId;
		WeFiTimerTask timerTask = new WeFiTimerTask("UGMThread") {
			@Override
			public void onTimerRun() {
				if (!m_httpTimeout && attempt == m_attemptId){	// the http execute has not finished yet
					TimeoutException timeoutException = new TimeoutException("UgmVenueWebUpdate.postData: httpclient.execute taking too long");
					// Below level 5 the timeout goes to error reports, otherwise only to
					// analytics.
					if (Logger.getMinLogLevel() < 5) {
						ErrorReportsMngr.developerForcedError(timeoutException, "HttpPost.url=",url, ", status = " , status);						
					} else {
						// send to analytics so we'll know it happened
						AnalyticsManager am = AnalyticsManager.getInstance();
						am.trackException(timeoutException);
					}
					// Sets the flag so a later failure of the same post is not reported a second
					// time.
					onHttpExcecuteFinished(null,null);
				}
			};
		};
		WeFiThreadPool.scheduleOneTimeTask(timerTask , timeoutMillis);

	}
	
	/**
	 * onHttpExcecuteFinished
	 */
	private void onHttpExcecuteFinished(WeANDSFApCategories category, WeFiApAffinity ugmAffinity){
		// Sets the flag read by the watchdog and by the catch in postData.
		m_httpTimeout = true;
	}
	/**
	 * getStatus
	 */
	private String getStatus(HttpResponse response) throws Exception{
		String status = getHeader(response, "Status");		
		return status;
	}
	/**
	* getContentLength
	*/	
	private int getContentLength(HttpResponse response) throws Exception{
		String str = getHeader(response, "Content-Length");
		return Integer.parseInt(str);
	}
	
	/**
	* getHeader
	*/
	private String getHeader(
			HttpResponse response, 
			String name) throws Exception{
		Header[] headers = response.getHeaders(name);
		// Exactly one header is required; none or several throws, which postData treats as a
		// failed attempt and handleUgmSuccess reports as an error.
		if(headers.length == 0){
			throw new Exception(name + "header is missing");
		}
		if(headers.length > 1){
			throw new Exception(name + "header appears more than once");
		}
		return headers[0].getValue();
	}
	/*********************************************************************************
	 * 	private WeANDSFApCategories getNewCategory(InputStream in, int contentLength)
	 * 
	 * 	parse the "publicCategory" value from the response body, e.g.
	{"0": "success", "publicCategory":4}
	*/	
	private WeANDSFApCategories getNewCategory(InputStream in, int contentLength) throws IOException, JSONException{
		WeANDSFApCategories category = WeANDSFApCategories.NONE;
		JSONObject json_ap;             //I will use it as a parser
		String resJson = "";          //I am going to deploy here the Response from json. 
		
		BufferedReader bin = null;
		try {
			//The InputStream from 'in' is being piped into 'bin' so I can read the stuff.

			InputStreamReader isr = new InputStreamReader( in );
			bin = new BufferedReader( isr );

			StringBuilder body = new StringBuilder();
			char[] buffer = new char[1024];
			int remaining = contentLength;
			int bytesRead = 0;
			// Reads at most contentLength chars in chunks of up to 1024, e.g. 2500 is read as
			// 1024, 1024 and 452; an early end of stream stops the loop with what was read so far.
			while (remaining > 0) {
				int n = bin.read(buffer, 0, Math.min(buffer.length, remaining));
				if (n < 0) {
					break;
				}
				body.append(buffer, 0, n);
				remaining -= n;
				bytesRead += n;
			}
			// Zero chars read, from a length of 0 or an empty stream, counts as a missing body.
			if (bytesRead > 0) {
			    resJson = body.toString();
	
			    //parse the "publicCategory" value from the response by the server 
				json_ap = new JSONObject(resJson);
				int res = json_ap.getInt("publicCategory");
				category = WeANDSFApCategories.fromInt(res);
			} else {
				// Not caught in this method: it reaches handleUgmSuccess, which reports it and
				// returns false, while the success flag stays set.
				throw new InvalidParameterException("UGM response: Body is missing or illegal. contentLength=" + contentLength);
			}
		} catch (JSONException err){
			LOG.w("getNewCategory: Couldn't convert the String to int. err = " + err.toString());
			LOG.d("JSON object String body used = ", resJson);
			category = WeANDSFApCategories.OTHER;
		} finally {
			if (bin != null){
				try{
					bin.close();
				} catch (IOException e) {
					ErrorReportsMngr.developerForcedError(e, "UgmVenueWebUpdate.getNewCategory: br not close, leak");
				}
			}
		}			
		return category;
	}

	private String getUgmServerPath(){
		return SingleServiceContext.getInstance().cmds().getSettingChanger().getSocialServerUrl() + SERVER_UGM_PATH;	
	}

	/*****************************************************************
	 * addField
	 * 
	 * @param params
	 * @param key
	 * @param value
	 * @param isEncode
	 *            - true for fields whose value is URL encoded (UTF-8) before being added.
	 * @throws UnsupportedEncodingException
	 */
	private static void addField(List<NameValuePair> params, String key, String value, boolean isEncode) throws UnsupportedEncodingException {
		String encodedVal = value;
		if (isEncode) {
			encodedVal = encode(value);
		}
		params.add(new BasicNameValuePair(key, encodedVal));
	}

	private static String encode(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value,"UTF-8");
	}
	/**
	 * whether the update is still in progress
	 */
	protected boolean getIsInProgress(){
		// True from the start of onRun until the run ends (early returns included).
		return ( m_progressCounter != NOT_IN_PROGRESS );
	}
	/**
	 * isSuccess
	 */
	protected boolean isSuccess(){
		return m_isSuccess;
	}
	/**
	 * setSucceded
	 */
	protected void setSucceded(){
		m_isSuccess = true;
	}
	

	/**
	 * getter to the Active ap
	 * @return the m_activeAp
	 */
	public WeFiAPInfo getActiveAp() {
		return m_activeAp;
	}
	/**
	 * getVenue
	 */
	public WeANDSFUgmCategory getVenue(){
		return m_venue;
	}
	/**
	 * getAffinity
	 */
	public WeFiApAffinity getAffinity(){
		return m_affinity;
	}
	
}
