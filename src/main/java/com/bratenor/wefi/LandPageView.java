/*
 * Drives the landing screen: each connection, scan and server-state callback becomes a redraw of
 * the status text, access-point details, counts, Wi-Fi toggle, auto-connect button and a bottom
 * area that shows either a frame animation or a mapping layout. Callbacks store the new state with
 * setState or setSrvrState and then call drawState, which runs every update step in a fixed order.
 * Two timers drive animations: one starts the chosen movie shortly after its background is set,
 * and the other cycles the Wi-Fi-off button frames while Wi-Fi is off, posting each frame to the
 * UI handler. The static m_view points at the live instance from postCreate until the activity
 * finishes, and lets dialog callbacks and isVisible reach it. The find-Wi-Fi dialog starts a
 * location search whose result comes back through m_locationHandler, which opens the results
 * screen and removes the dialog.
 */
package com.bratenor.wefi;

import analytics.AnalyticsManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenor.cross.factories.time.WeFiUtilTimer;
import com.bratenor.sdk.common.WeFiAPInfo;
import com.bratenor.sdk.common.WeFiAPLocation;
import com.bratenor.sdk.common.WeFiAddress;
import com.bratenor.sdk.common.WeFiApCategories;
import com.bratenor.sdk.common.WeFiConnectionState;
import com.bratenor.sdk.common.WeFiExtendedApInfo;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiMapType;
import com.bratenor.sdk.common.WeFiSignalStrength;
import com.bratenor.sdk.util.TextUtil;
import com.bratenor.types.Bssid;

import java.util.EnumMap;
import java.util.HashMap;

import location.FindWiFiMan;
import location.LocationCoordinates;
import location.LocationHandler;

import logic.Engine;
import logic.EnginePrefs;
import logic.LoggerWrapper;
import logic.ServerState;

import sdk.Client2Engine;

import util.LogSection;
import util.WeFiRunnable;
import util.WeFiTimerTask;

public class LandPageView extends WeFiActivity implements IWiFiGUIHandler{

	//Variables
	public static final String MAPPING_ACTION = "mappingAction";
	public static final String MAPPING_CATEGORY = "mappingCategory";
	/**
	 * Request code given to startActivityForResult by the ActivityStarter that both mapping
	 * layouts use to open their screens.
	 */
	private static final int USER_MAPPING_REQUEST = 55112233;
	private static final String BROWSER_BUTTON_URL = "http://www.google.com";
	/**
	 * Period in milliseconds of the Wi-Fi-off frame timer; the task advances frames 1 through 5
	 * and then wraps, so one cycle takes five ticks, 1250 ms.
	 */
	private static final long WIFI_OFF_BUTTON_INTERVAL = 250;

	// static values
	public static final int MAPPING_IDLE = 0;
	/**
	 * Codes returned by determineMappingStatus and switched on in displayBottomFrame: IDLE when
	 * there is no usable active AP, WAIT while the server is still early in its flow, NEW for an
	 * AP without an editable mapping, EDIT when its location carries one of the two editable map
	 * types.
	 */
	public static final int MAPPING_WAIT = 1;
	public static final int MAPPING_NEW = 2;
	public static final int MAPPING_EDIT = 3;
	
	/**
	 * Three looks of the auto-connect button, chosen by updateAutoConButton from auto mode and
	 * whether Wi-Fi is off.
	 */
	private enum AutoConButton {
		OFF, ON_GREEN, ON_GREY
	}

	/**
	 * Resource id of the movie currently set on the movie view, or 0 after stopAnimation; setMovie
	 * compares against it so a redraw with the same movie does not restart the animation.
	 */
	private int m_currMovRes;

	/**
	 * Bottom-area animations; each holds the drawable that setMovie installs as the movie view's
	 * background and PlayMovieTask later starts as an AnimationDrawable.
	 */
	public static enum MovieType {
		WALKING(R.drawable.movie_walk), 
		SLEEPING(R.drawable.movie_sleep),
		CONNECT_WAIT(R.drawable.movie_connect_wait), 
		HAPPY_CONNECTED(R.drawable.movie_idle);

		private int resourceId;

		MovieType(int rsc) {
			resourceId = rsc;
		}
	}
		
	//Data Members
	public static LandPageView m_view = null;
	/**
	 * Builder for the help dialog, created on each help-button click and cleared when its close
	 * button is pressed.
	 */
	AlertDialog.Builder m_alertBuilder = null;
	private static LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui); 
	private View m_layoutView;
	private ImageView m_imageViewAutoCon;
	private ImageView m_imageViewSignal;
	private ImageButton m_ButtonSpotHelp;
	private ImageButton m_buttonHelp;
	private TextView m_textViewStatus;
	private TextView m_textServerStatus;
	private TextView m_textViewAP;
	private ImageButton m_buttonFindWiFi;
	private ImageButton m_buttonAction;
	private ImageButton m_buttonToggle;
	private ImageButton m_buttonTechie;

	private SpotImageView m_imageViewSpotIcon;

	private ImageView m_ImageViewMovie;
	private ImageView m_imageViewVer; 
	private ImageView m_imageViewOpen; 
	private ImageView m_imageViewCap; 
	private ImageView m_imageViewLock; 

	private TextView m_textViewVerNum; 
	private TextView m_textViewOpenNum; 
	private TextView m_textViewCapNum; 
	private TextView m_textViewLockNum; 
	
	private TextView m_textViewScanRes;

	/**
	 * Timer for the delayed movie start; startMovieTimer replaces it each time, and onPause
	 * cancels it and sets it to null when the activity finishes.
	 */
	private WeFiUtilTimer m_timerAnim = WeFiUtilTimer.create("MovieAnim");
	/**
	 * Non-null exactly while the Wi-Fi-off animation runs; updateWiFiOffImage and the posted
	 * runnable check it so frames posted after stopWiFiOffAnim are dropped.
	 */
	private WeFiUtilTimer m_timerWiFiOff = null;
	/**
	 * Current Wi-Fi-off frame, advanced by WiFiOffTask on the timer thread and wrapped back to 0
	 * by updateWiFiOffImage.
	 */
	private int m_wifiOffFrame;
	private MappingEditLayout m_mappingEditLayout;
	private MappingNewLayout m_mappingNewLayout;

	/**
	 * Maps each connection state to the string resource shown in the status text; filled in
	 * setControls.
	 */
	private EnumMap<WeFiConnectionState, Integer> m_statusTextMap = new EnumMap<WeFiConnectionState, Integer>(
			WeFiConnectionState.class);
	/**
	 * Maps a key from getMovieString to the movie to play; WIFI_OFF and INTERNET have no entries,
	 * so WIFI_OFF stops the animation and INTERNET is routed to displayBottomFrame instead.
	 */
	private HashMap<String, MovieType> m_movieMap = new HashMap<String, MovieType>();

	/**
	 * Per-stage failure counts shown after "F" in the server status; each is raised when a failure
	 * arrives while that stage was the stored server state, and nothing in this class resets them.
	 */
	private int m_serverRegisteringFailedCounter;
	private int m_serverConnectingFailedCounter;
	private int m_serverTopologyFailedCounter;
	private int m_serverBehaviorFailedCounter;

	/**
	 * Receives the find-Wi-Fi outcome, either from the search started in onPrepareDialog or from
	 * cancelLocationSearch, and removes the progress dialog at the end in every case.
	 */
	private final LocationHandler m_locationHandler = new LocationHandler() {
		@Override
		public void handleMessage(Message msg) {
			LOG.d(DynamicClassName, ".m_locationHandler.handleMessage");
			boolean displayFindWifiResults = true;
			Bundle bundle = msg.getData();
			String urlSuffix = null;
			// 0 - location found, 1/2 - fall back to manual entry, anything else - no results
			switch (getLocationResult(bundle)) {
			case 0: {
				LocationCoordinates loc = extractLocationData(bundle);
				LOG.d("findwifi - Location detected - ", loc);
				urlSuffix = FindWiFiMan.prepFindWifiLocationUrl(loc);
				break;
			}
			case 1:
			case 2:
				urlSuffix = FindWiFiMan.prepFindWifiManualUrl();
				break;
			default:
				displayFindWifiResults = false;
				break;
			}
			// For example, the "enter manually" button sends result 2, which opens the results
			// screen with the manual URL suffix; the cancel button sends 3, which opens nothing
			// and only removes the dialog.
			if (displayFindWifiResults) {
				Intent intent = new Intent(WeFi.App(), FindWifiActivity.class);
				intent.putExtra("urlSuffix", urlSuffix);
				startActivity(intent);
			}
			// removeDialog drops the cached dialog, so the next showDialog builds it again through
			// onCreateDialog.
			removeDialog(DlgIds.DLG_FINDWIFI.getId());
		}
	};

	/**
	 * Runs on the thread of m_handler; re-checks the timer so a frame posted just before
	 * stopWiFiOffAnim does not redraw the toggle, and goes through m_view so nothing is drawn once
	 * the activity has finished.
	 */
	final Runnable m_updateWiFiOffImage = new WeFiRunnable("m_updateWiFiOffImage", false) {
		@Override
		public void onRun() {
			if (m_timerWiFiOff != null && LandPageView.m_view != null) {
				LandPageView.m_view.updateWiFiOffImage();
			}
		}
	};

	protected void postCreate() {
		try {
			LOG.d(DynamicClassName, ".postCreate");
			// The content view must be set before setControls, whose findViewById calls return
			// views from this layout.
			setContentView(R.layout.landpage);
			// Published before setControls because listeners wired there, such as the help and
			// legend dialogs, use m_view as their context.
			m_view = this;
			setControls();
			m_ImageViewMovie.forceLayout();
		} catch (Exception ex) {
			Client2Engine.crashReport(ex);
		}
	}

	@Override
	public void init(WeFiExtendedState wefiState, ServerState serverState) {
		LOG.d(DynamicClassName, ".init");
		// Server state is stored before drawing so that determineMappingStatus in the redraw sees
		// it.
		setSrvrState(serverState);
		setAndDrawState(wefiState);
		dismissPopup();
	}
	
	@Override
	public void connectStateChanged(WeFiExtendedState wefiState) {
		LOG.d(DynamicClassName, ".connectStateChanged");
		setAndDrawState(wefiState);
		dismissPopup();
	}
	
	@Override
	public void scanUpdated(WeFiExtendedState wefiState) {
		LOG.d(DynamicClassName, ".scanUpdated");
		// Unlike connection changes, a scan update leaves any popup open.
		setAndDrawState(wefiState);
	}
	
	/**
	 * Every state callback funnels through here: store first, then redraw, so each update step
	 * reads the new state.
	 */
	protected void setAndDrawState(WeFiExtendedState wefiState) {
		setState(wefiState);
		drawState();
	}
	
	@Override
	protected void drawState() {
		try {
			LOG.d(DynamicClassName, ".drawState: state=", getState());

			// Each step reads the stored state; an exception from any of them is reported through
			// crashReport instead of escaping to the caller, and the later steps are skipped.
			updateWiFiButton();
			updateConnStateText();
			updateApInfoControls();
			updateBottomControl();
			updateAutoConButton();
			updateServerStatus();
			updateApNums();
			
			openCaptiveWebPageIfNeeded();
		} catch (Exception ex) {
			Client2Engine.crashReport(ex);
		}
	}	

	private void updateWiFiButton() {
		// When Wi-Fi is off the toggle starts at the first off frame and the frame timer animates
		// it; any other state shows the on image and stops the timer.
		if (getConnectionState() == WeFiConnectionState.WIFI_OFF) {
			m_buttonToggle.setBackgroundResource(R.drawable.wifioff1);
			startWiFiOffAnim();
		} else {
			m_buttonToggle.setBackgroundResource(R.drawable.wifion);
			stopWiFiOffAnim();
		}
	}

	private void updateBottomControl() {
		LOG.v(DynamicClassName, ".updateMovie");
		// With no state yet there is nothing to show, so the animation stops.
		if (getState() == null)
			stopAnimation();
		else {
			// With Internet the bottom area shows a mapping layout or a connected movie; in every
			// other state both mapping layouts are hidden and the movie comes from m_movieMap,
			// stopping when the key has no entry, as for WIFI_OFF.
			if (getConnectionState() == WeFiConnectionState.INTERNET) {
				displayBottomFrame();
			} else {
				m_mappingNewLayout.setVisibility(View.INVISIBLE);
				m_mappingEditLayout.setVisibility(View.INVISIBLE);
				String key = getMovieString(getConnectionState(), getState().getAutoMode());
				MovieType type = m_movieMap.get(key);
				if (type != null)
					setMovie(type);
				else
					stopAnimation();
			}
		}
	}

	/** sets the autoconnect button according to state */
	private void updateAutoConButton() {
		// TODO unify with the wifi control
		if (getState() != null) {
			// Auto mode off gives OFF; auto mode on gives grey while Wi-Fi is off and green
			// otherwise. With no state the button is left as it is.
			if (!getState().getAutoMode()) {
				setAutoConButton(AutoConButton.OFF);
			} else {

				if (getConnectionState() == WeFiConnectionState.WIFI_OFF)
					setAutoConButton(AutoConButton.ON_GREY);
				else
					setAutoConButton(AutoConButton.ON_GREEN);
			}
		}
	}

	/**
	 * sets the text near signal icons. In case of failure it would set 0s 
	 */
	private void updateApNums() {
		int verNum = 0;
		int openNum = 0;
		int capNum = 0;
		int lockNum = 0;
		
		// Counts are read only when a state exists and Wi-Fi is not off; otherwise all four stay
		// 0.
		if ((getState() != null) && (getConnectionState() != WeFiConnectionState.WIFI_OFF)) {

			verNum = Client2Engine.totalAPWithInet();
			openNum = Client2Engine.totalOpenAP();
			capNum = Client2Engine.totalCpAp();
			lockNum = Client2Engine.totalLockedAP();
		}
		
		// either way numbers aren't empty but just 0
		m_textViewVerNum.setText(String.valueOf(verNum));
		m_textViewOpenNum.setText(String.valueOf(openNum));
		m_textViewCapNum.setText(String.valueOf(capNum));
		m_textViewLockNum.setText(String.valueOf(lockNum));
	}

	/** Updates the string representing the state/connection to the gui **/
	private void updateConnStateText() {
		
		if (getState() != null) {
			// Looks up the string for the current connection state in the map filled by
			// setControls; before any state arrives the text reads Initializing.
			int textId = m_statusTextMap.get(getConnectionState()).intValue();
			LOG.v(DynamicClassName, ".updateConnStateText with: " + getConnectionState());
			m_textViewStatus.setText(textId);
		} else
			m_textViewStatus.setText(R.string.Initializing);
	}

	/** Updates gui with ssid, strength and spot info if such were provided */
	private void updateApInfoControls() {
		LOG.v(DynamicClassName, ".updateApInfoControls");

		updateSsidText();
		updateSignalIcon();
		updateSpotIcon();
	}

	private void updateSsidText() {
		// Three cases: no state shows "please wait", a state without an active AP shows an empty
		// name, and otherwise the cropped SSID is shown.
		if (getState() != null) {
			if (getActiveAp() != null) {
				String text = getActiveAp().getSSID();
				// The SSID is cropped to fit the view's current width at its text size before
				// display.
				String cropText = TextUtil.cropText(text, m_textViewAP.getWidth(), m_textViewAP.getTextSize()) ;
				LOG.v(DynamicClassName, "updatingSsidText with: ", cropText);
				m_textViewAP.setText(cropText);
			} else {
				LOG.v(DynamicClassName, "updatingSsidText with empty string");
				m_textViewAP.setText("");
			}
		} else {
			LOG.v(DynamicClassName, "updatingSsidText with 'Please Wait'");
			m_textViewAP.setText(R.string.PleaseWait);
		}
	}

	private void updateSignalIcon() {
		// The icon is hidden without an active AP; with an AP but no strength it keeps its
		// previous look and only a warning is logged.
		if (getActiveAp() == null)
			m_imageViewSignal.setVisibility(View.INVISIBLE);
		else {
			if (getActiveAp().getSignalStrength() != null) {
				m_imageViewSignal.setVisibility(View.VISIBLE);
				m_imageViewSignal.setImageResource(getSignalImgId(getActiveAp()
						.getSignalStrength()));
			} else
				LOG.w("Signal strength is null in updateSignalIcon");
		}
	}

	private void updateSpotIcon() {
		LOG.v(DynamicClassName, ".updateSpotIcon");
		
		// With no state the spot icon is left unchanged.
		if (getState() != null) {
			if (getActiveAp() != null) {
				int section;
				// Section 0 for a verified AP, 2 for an unverified captive portal, 1 for anything
				// else; verification is checked first, so a verified captive portal still gets 0.
				if (getActiveAp().getVerified())
					section = 0;
				else if (getActiveAp().getWeFiExtendedApInfo() != null
						&& getActiveAp().getWeFiExtendedApInfo().getIsCaptivePortal())
					section = 2;
				else
					section = 1;
				m_imageViewSpotIcon.setNewSpotImage(section, getActiveAp());
				m_imageViewSpotIcon.setVisibility(View.VISIBLE);
				// invalidate forces a redraw with the new section and AP.
				m_imageViewSpotIcon.invalidate();
			} else {
				m_imageViewSpotIcon.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void displayBottomFrame() {
		LOG.v(DynamicClassName, ".displayBottomFrame");
		// For example, an unblocked active AP with server state SRV_SUCCESS and map type
		// MPT_LBS_CLASSIFICATION gives MAPPING_EDIT, which fills and shows the edit layout.
		int mapType = determineMappingStatus();
		LOG.v("Chosen Mapping component is " + mapType + ": 0-IDLE, 1-WAIT, 2-NEW, 3-EDIT");
		AnalyticsManager analytics = AnalyticsManager.getInstance();
		switch (mapType) {
		case MAPPING_IDLE:
			m_mappingNewLayout.setVisibility(View.INVISIBLE);
			m_mappingEditLayout.setVisibility(View.INVISIBLE);
			setMovie(MovieType.HAPPY_CONNECTED);
			break;
		case MAPPING_WAIT:
			m_mappingNewLayout.setVisibility(View.INVISIBLE);
			m_mappingEditLayout.setVisibility(View.INVISIBLE);
			setMovie(MovieType.CONNECT_WAIT);
			break;
		case MAPPING_NEW:
			// The visibility check keeps repeated redraws from tracking the analytics event again;
			// the movie stops because the layout takes over the bottom area.
			if (m_mappingNewLayout.getVisibility() != View.VISIBLE) {
				m_mappingNewLayout.setVisibility(View.VISIBLE);
				m_mappingEditLayout.setVisibility(View.INVISIBLE);
				analytics.trackMappingEvent("Mapping_New_CategoriesDisplayed");
				stopAnimation();
			} else {
				LOG.i("got MAPPING_NEW but view already visible, ignoring");
			}
			break;
		case MAPPING_EDIT:
			if (m_mappingEditLayout.getVisibility() != View.VISIBLE) {
				// Without extended info the edit layout gets a null name and address and the
				// DEFAULT category.
				WeFiExtendedApInfo exInf = getActiveAp().getWeFiExtendedApInfo();
				String publicName = null;
				WeFiApCategories category = WeFiApCategories.DEFAULT;
				WeFiAddress address = null;
				if (exInf != null) {
					publicName = exInf.getPlaceName();
					category = exInf.getCategory();
					address = exInf.getLocation().getAddressDetails();					
				}
				m_mappingEditLayout.setMappingEditData(publicName,category,address);
				m_mappingNewLayout.setVisibility(View.INVISIBLE);
				m_mappingEditLayout.setVisibility(View.VISIBLE);
				analytics.trackMappingEvent("Mapping_Edit_InfoDisplayed");
				stopAnimation();
			} else {
				LOG.i("got MAPPING_EDIT but view already visible, ignoring");
			}
			break;
		default:	
			LOG.w("Unknown component code received");
			stopAnimation();
			break;
		}
	}

	
	private void stopAnimation() {
		// Resetting to 0 makes the next setMovie call install and start its movie even if it is
		// the one that was just stopped.
		m_currMovRes = 0;
		
		m_ImageViewMovie.setVisibility(View.INVISIBLE);
		// The cast expects a background set from a MovieType drawable; a null background is
		// skipped.
		AnimationDrawable frameAnimation = (AnimationDrawable) m_ImageViewMovie.getBackground();
		if (frameAnimation != null)
			frameAnimation.stop();
	}
	
	@Override
	public void onResume() {
		LOG.d(DynamicClassName, ".onResume");
		try {
			// onPause stops the Wi-Fi-off timer, so it is restarted here when the stored state
			// still says Wi-Fi is off.
			if (getState() != null && getState().getWeFiConnectionState() == WeFiConnectionState.WIFI_OFF) {
				startWiFiOffAnim();
			}
		} catch(Exception ex) {
			Client2Engine.crashReport(ex);
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		LOG.d(DynamicClassName, ".onPause");
		// The static reference is cleared and the movie timer released only when finishing; a
		// plain pause keeps both for the return.
		if (isFinishing()) {
			m_view = null;

			if (m_timerAnim != null) {
				m_timerAnim.cancel();
				m_timerAnim = null;
			}
		}
		// The Wi-Fi-off timer is stopped on every pause and restarted in onResume.
		stopWiFiOffAnim();
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dlg) {
		LOG.d(DynamicClassName, ".onPrepareDialog");
		// Runs each time the find-Wi-Fi dialog is shown, so every show starts a fresh location
		// search reporting to m_locationHandler.
		if (id == DlgIds.DLG_FINDWIFI.getId()) {
			dlg.setTitle(R.string.dialogPleaseWait);
			// get location and show the popup
			Client2Engine.findWiFiByLocation(m_locationHandler);

		}
	}

	private void cancelLocationSearch(int locationCancelReason) {
		LOG.d(DynamicClassName, ".cancelLocationSearch");
		// The engine search is cancelled first, then the handler gets a bundle with the given
		// result code, so the dialog is removed through the same path as a real result.
		Client2Engine.cancelFindWiFi();
		// send message directly to the handler
		Message msg = m_locationHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("result", locationCancelReason);
		msg.setData(bundle);
		m_locationHandler.sendMessage(msg);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		LOG.d(DynamicClassName, ".onCreateDialog");
		Dialog result = null;

		DlgIds dlgId = DlgIds.fromId(id);
		switch (dlgId) {
		case DLG_FINDWIFI:
			ProgressDialog locationDlg = new ProgressDialog(this);
			locationDlg.setMessage(getString(R.string.findWiFiTitle));
			// The neutral button sends code 2 (manual entry) and the negative button sends 3 (no
			// results).
			locationDlg.setButton(ProgressDialog.BUTTON_NEUTRAL, 
								  getString(R.string.dialogEnterManually),
								  new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											cancelLocationSearch(2);	
										}
									});
			locationDlg.setButton(ProgressDialog.BUTTON_NEGATIVE,getString(R.string.dialogCancel),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											cancelLocationSearch(3);
										}
									});
			result = locationDlg;
			break;
		case DLG_TURN_WIFI:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);	
			builder.setTitle(R.string.turnWiFiOnDlgTitle)
					.setSingleChoiceItems(R.array.turnWiFiDlgStr, 0,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Choice 0 turns Wi-Fi on and stores the always-turn-on
									// preference, 1 turns it on once, 3 stores the never-turn-on
									// preference, and any other index only closes the dialog.
									switch (which) {
									case 0:
										// The GUI is switched to on, with a popup, before the
										// engine command, through the static m_view.
										m_view.setWiFiOnGUI(true);
										Engine.wifiCmds().turnOn();
										ClientPrefs.getInstance().turnWiFiOnPref(TurnWiFiOnPref.AlwaysTurnOn);
										break;
									case 1:
										m_view.setWiFiOnGUI(true);
										Engine.wifiCmds().turnOn();
										break;
									case 3:
										ClientPrefs.getInstance().turnWiFiOnPref(TurnWiFiOnPref.NeverTurnOn);
										break;
									}
									dialog.dismiss();
								}
							}).setNegativeButton(R.string.cancelBtnStr,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
			result = builder.create();
			break;
		case DLG_CP_ONLY:
			AlertDialog.Builder cpOnlyBuilder = new AlertDialog.Builder(this);

			// The positive button opens the spot list; the negative one only dismisses.
			cpOnlyBuilder.setPositiveButton(R.string.OnlyCPDlgOKBtn,
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(
									getApplicationContext(),
									SpotsListView.class));
						}
					});
			cpOnlyBuilder.setNegativeButton(R.string.OnlyCPDlgCancelBtn,
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			result = setAndReturnOnlyCpDlg(cpOnlyBuilder);
			break;
		default:
			result = super.onCreateDialog(id);
			break;
		}
		return result;
	}

	private void showLegendDlg() {
		LOG.v(DynamicClassName, ".showLegendDlg");
		try {
			// Built on m_view, the instance published in postCreate.
			LegendDlg legendDlg = new LegendDlg(m_view);
			legendDlg.show();
		} catch (Exception ex) {
			Client2Engine.crashReport(ex);
		}
	}

	private void setAutoConButton(AutoConButton status) {
		LOG.d(DynamicClassName, ".setAutoConButton");
		switch (status) {
		case OFF:
			m_imageViewAutoCon.setBackgroundResource(R.drawable.autoconnectoff);
			break;
		case ON_GREEN:
			m_imageViewAutoCon.setBackgroundResource(R.drawable.autoconnecton);
			break;
		case ON_GREY:
			m_imageViewAutoCon.setBackgroundResource(R.drawable.autoconnecton_grey);
			break;
		}
	}

	/**
	 * GUI should be set to off immediately. 
	 * There is several reasons for such call, and only some should give notifications to the user*/
	public void setWiFiOffGUI(boolean showPopup) {
		// Updates the GUI before the engine reports the new state: an optional popup and, in auto
		// mode, the grey auto-connect button; getState is dereferenced, so a state must already be
		// stored.
		LOG.d(DynamicClassName, ".setWiFiOffGUI");
		if (showPopup) {
			showPopup(R.string.TurningWiFiOff);
		}
		if(getState().getAutoMode()) {
			setAutoConButton(AutoConButton.ON_GREY);
		}
	}
	
	/**
	 * Counterpart of setWiFiOffGUI: in auto mode the button turns green straight away.
	 */
	public void setWiFiOnGUI(boolean showPopup) {
		LOG.d(DynamicClassName, ".setWiFiOnGUI");
		if (showPopup) {
			showPopup(R.string.TurningWiFiOn);	
		}
		if(getState().getAutoMode()) {
			setAutoConButton(AutoConButton.ON_GREEN);
		}
	}
	
	@Override
	protected void turnWiFiOn() {
		// After the base-class call the GUI is updated at once, with a popup, ahead of the next
		// state callback.
		super.turnWiFiOn();
		setWiFiOnGUI(true);
	}
	
	@Override
	protected void turnWiFiOff() {
		super.turnWiFiOff();
		setWiFiOffGUI(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		LOG.d(DynamicClassName, ".onOptionsItemSelected");
		// Menu items handled by processMenuSelection are consumed; others go to the default
		// handling.
		return processMenuSelection(item, this) ? true : super
				.onOptionsItemSelected(item);
	}

	/** 
	 * returns whether the view exists and its layout is currently shown
	 */
	public static boolean isVisible() {
		// m_view is null before postCreate and after a finishing pause, so this returns false in
		// those windows.
		return (m_view != null && m_view.m_layoutView.isShown());
	}
	
	private WeFiMapType getConnectedApMapType() {
		LOG.v(DynamicClassName, ".getConnectedApMapType");
		WeFiMapType mapType = null;
		// Returns null when there is no active AP, no extended info or no location;
		// determineMappingStatus treats null as NEW rather than EDIT.
		final WeFiAPInfo apInfo = getState().getActiveAP(); 
		if (apInfo != null) {
			final WeFiExtendedApInfo exInf = apInfo.getWeFiExtendedApInfo();
			final WeFiAPLocation loc = (exInf != null) ? exInf.getLocation() : null;
			if (loc != null) {
				mapType = loc.GetMapType();
			}
		}
		return mapType;
	}
	
	/**
	 * GOOD maps to the medium bars, VERY_GOOD and STRONG to the strong bars, and every other value
	 * to the low bars; updateSignalIcon checks for null before calling, since a switch on null
	 * throws NullPointerException.
	 */
	static int getSignalImgId(WeFiSignalStrength apStrength) {
		int imageId;
		switch (apStrength) {
		case GOOD:
			imageId = R.drawable.signalmedium;
			break;
		case VERY_GOOD:
		case STRONG:
			imageId = R.drawable.signalstrong;
			break;
		default:
			imageId = R.drawable.signallow;
			break;
		}
		return imageId;
	}

	/**
	 * Runs on the timer thread, so it only advances the frame counter and posts the redraw to
	 * m_handler instead of touching views.
	 */
	class WiFiOffTask extends WeFiTimerTask {
		@Override
		public void onRun() {
			m_wifiOffFrame++;
			m_handler.post(m_updateWiFiOffImage);
		}	
	}
	
	private void startWiFiOffAnim() {
		LOG.d(DynamicClassName, ".startWiFiOffAnim");
		// The null check keeps repeated redraws in the off state from starting a second timer; a
		// delay of 0 makes the first tick immediate.
		if (m_timerWiFiOff == null) {
			m_timerWiFiOff = WeFiUtilTimer.create("WiFiOffAnim");
			m_timerWiFiOff.scheduleAtFixedRate(new WiFiOffTask(), 0, LandPageView.WIFI_OFF_BUTTON_INTERVAL );
		}
	}

	private void stopWiFiOffAnim() {
		LOG.v(DynamicClassName, ".stopWiFiOffAnim");
		// The frame resets so the next start begins from the first frame.
		m_wifiOffFrame = 0;
		if (m_timerWiFiOff != null) {
			m_timerWiFiOff.cancel();
			m_timerWiFiOff = null;
		}
	}
		
	private void setMovie(MovieType movieType) {
		// Holds m_bkgrndSyncObj so PlayMovieTask cannot read the background while it is being
		// swapped.
		synchronized (m_bkgrndSyncObj) {
			try {
				if (m_currMovRes != movieType.resourceId) {
					m_currMovRes = movieType.resourceId;

					//synchronize on m_bkgrndSyncObj or the change might occur during the movie animation
					m_ImageViewMovie.setBackgroundResource(0);
					m_ImageViewMovie.setBackgroundResource(movieType.resourceId);
					m_ImageViewMovie.setVisibility(View.VISIBLE);
					startMovieTimer();
				}
			} catch (Throwable th) {
				// A failure is logged, but m_currMovRes may already hold the new id, so the same
				// movie is then skipped until stopAnimation resets it.
				LOG.e(getClass().getName(), ".setBkgrndRes: ", th.toString());
			}
		}
	}

	private void startMovieTimer() {
		LOG.v(DynamicClassName, ".startMovieTimer");
		int delayTime = 100;	//Give some time for the bg change to take place

		//start the new timeout		
		m_timerAnim.cancel();
		m_timerAnim = WeFiUtilTimer.create("MovieAnim");
		m_timerAnim.schedule(new PlayMovieTask(), delayTime);
	}
	
	class PlayMovieTask extends WeFiTimerTask {
		@Override
		public void onRun() {
			LOG.v(DynamicClassName, ".PlayMovieTask.onRun");
			try {
				AnimationDrawable frameAnimation = null;
				//lock backgound and make access/animation
				synchronized (m_bkgrndSyncObj) {
					// Only the read of the background is locked; start runs after the lock is
					// released. A background that is not an AnimationDrawable throws here and is
					// logged.
					frameAnimation = (AnimationDrawable) m_ImageViewMovie.getBackground();
				}
				frameAnimation.start();
			} catch (Exception ex) {
				LOG.e("PlayMovieTask.run - Exception thrown: " + ex.getMessage());
			}
		}
	}

	public void updateWiFiOffImage() {
		try {
			if (m_timerWiFiOff != null) {
				int imageId = 0;
				// Trace: starting at 0, ticks give frames 1 to 5, the second to sixth images; at 5
				// the counter wraps to 0, so the next tick shows frame 1 again, while the first
				// image comes from updateWiFiButton.
				switch (m_wifiOffFrame) {
					case 0: imageId = R.drawable.wifioff1; break;
					case 1: imageId = R.drawable.wifioff2; break;
					case 2: imageId = R.drawable.wifioff3; break;
					case 3: imageId = R.drawable.wifioff4; break;
					case 4: imageId = R.drawable.wifioff5; break;
					case 5: imageId = R.drawable.wifioff6; break;
				}
				
				//Reset
				if (m_wifiOffFrame >= 5) {
					m_wifiOffFrame = 0;
				}
				
				// An unmatched frame leaves imageId at 0, and the button keeps its current image.
				if (imageId != 0) {
					m_buttonToggle.setBackgroundResource(0);
					m_buttonToggle.setBackgroundResource(imageId);
				}
			} //end if(timer)
		} catch (Exception ex) {
			LOG.e("PlayMovieTask.updateWiFiOffImage - Exception thrown: " + ex.getMessage());
		}
	}

	
	/**
	 * in case the server+connection flow should be reflected in gui, it clears the status text,
	 * if not needed would turn the indication off
	 */
	public void updateServerStatus() {
		LOG.v(DynamicClassName, ".updateWiFiOffImage");
		// With the preference on, the text is cleared for serverStateChanged to fill; with it off,
		// the view is hidden.
		if (EnginePrefs.getInstance().getShowSrvrStatusOnGui() == true) {
			m_textServerStatus.setText("");
		} else {
			m_textServerStatus.setVisibility(View.INVISIBLE);
		}
		
	}
	
	@Override
	public void wiFiIsOn(WeFiExtendedState wefiState) {
		LOG.d(DynamicClassName, ".wiFiIsOn");
		// Same path as connectStateChanged: store, redraw, then close any popup.
		setAndDrawState(wefiState);
		dismissPopup();
	}

	@Override
	public void serverStateChanged(ServerState serverState,WeFiExtendedState wefiState) {
		if (serverState != null) { // avoid crash at server state null
			LOG.d("New server status is ", serverState.toString());
			// The failure indication is formatted before the server state is stored, so it reads
			// the stage that failed. The server state is then stored before redrawing so that
			// determineMappingStatus reads the new value, not the previous one.
			String failedIndication = (serverState == ServerState.SRV_FAILED) ? formatServerStatusFailedIndication() : "";
			setSrvrState(serverState);
			setAndDrawState(wefiState);
			m_textServerStatus.setTextColor(Color.BLACK);
			String newStatusString = "";			
			// Each in-progress stage shows one letter; success turns the text green, and connect
			// success also checks whether a mapping notification is due.
			switch(serverState) {
				case SRV_REGISTERING: 		newStatusString = "R";break;
				case SRV_CONNECTING: 		newStatusString = "C";break; 
				case SRV_CONNECT_SUCCESS:	newStatusString = "N"; serverStatusConnectSucceed(); break; 
				case SRV_SENDING_TOPOLOGY:  newStatusString = "T"; break;
				case SRV_SENDING_BEHAVIOR: 	newStatusString = "B";break;
				case SRV_SUCCESS: 			newStatusString = "S"; m_textServerStatus.setTextColor(Color.GREEN); break;
				case SRV_FAILED:
					newStatusString = failedIndication;
					m_textServerStatus.setTextColor(Color.RED);
				break;
				default:
				break;
			}
			// The text is written only when the preference is on; the colour is set either way.
			boolean showStatus = EnginePrefs.getInstance().getShowSrvrStatusOnGui();
			if (showStatus == true) {
				m_textServerStatus.setText(newStatusString);
			}
		}
	}

	private String formatServerStatusFailedIndication() {
		LOG.v(DynamicClassName, ".formatServerStatusFailedIndication");
		int count=0;
		String newStatusString;
		// Reads the stored state, which still holds the stage that was running when the failure
		// arrived. For example, a failure after SRV_CONNECTING that has already failed once gives
		// "C F 2"; a previous SRV_FAILED gives "Many  F 0" and any other stage "ERROR F 0", with
		// no counter raised.
		if (getSrvrState() == null)		
			newStatusString = "None";		
		else {			
			switch (getSrvrState()) {
				case SRV_REGISTERING: 	count = ++m_serverRegisteringFailedCounter; newStatusString = "R"; break;
				case SRV_CONNECTING: 	count = ++m_serverConnectingFailedCounter; newStatusString = "C"; break;					
				case SRV_SENDING_TOPOLOGY: count = ++m_serverTopologyFailedCounter; newStatusString = "T";break;
				case SRV_SENDING_BEHAVIOR: count = ++m_serverBehaviorFailedCounter; newStatusString = "B";break;
				case SRV_FAILED:	 	newStatusString = "Many "; break;
				default: 				newStatusString = "ERROR";break;
			}
			newStatusString = newStatusString + " F " + count ;
		}
		return newStatusString;
	}

	private void serverStatusConnectSucceed() {
		LOG.v(DynamicClassName, ".serverStatusConnectSucceed");
		// Called from serverStateChanged after the new state is stored, so the mapping check sees
		// SRV_CONNECT_SUCCESS and the current AP.
		int mappingStatus = determineMappingStatus();
		if (mappingStatus == MAPPING_NEW) {
			Engine.m_notifMan.showMappingNotificationIcon();
		}
		LOG.v("GUI notified that the server completed connect stage successfully");
	}

	private String getMovieString(WeFiConnectionState connState, boolean isAuto) {
		// The key is the state's string followed by "true" or "false", built the same way in
		// setControls and updateBottomControl so lookups match.
		return connState.toString() + isAuto;
	}

	private int determineMappingStatus() {
		int retVal = MAPPING_NEW;
		
		// A blocked or missing AP gives IDLE; otherwise WAIT while the server state is null,
		// registering, connecting or SRV_UNDER_STATE, and after that EDIT for the two editable map
		// types or NEW for any other, including a null map type.
		if (getActiveAp() != null && !wasApBlocked(getActiveAp())) {
			if (getSrvrState() == null
					|| getSrvrState() == ServerState.SRV_REGISTERING
					|| getSrvrState() == ServerState.SRV_CONNECTING
					|| getSrvrState() == ServerState.SRV_UNDER_STATE) 
				retVal = MAPPING_WAIT;	
			else {
				WeFiMapType mappingType = getConnectedApMapType();
				LOG.v("What is Mapping Type? ",mappingType);
				
				retVal = MAPPING_NEW;	
				if (mappingType == WeFiMapType.MPT_LBS_CLASSIFICATION || mappingType == WeFiMapType.MPT_USE_RSPECIFIED_ADDRESS) {
						retVal = MAPPING_EDIT;
				}
			}
		} else {
			retVal = MAPPING_IDLE;
		}
		LOG.d("determineMappingStatus: returning "+ retVal);
		return retVal;
	}

	private static boolean wasApBlocked(WeFiAPInfo connectedAp) {
		boolean isBlocked = false;
		
		if (connectedAp != null) {
			// The BSSID bytes are wrapped with their full length and checked through ugmIsBlocked.
			byte[] macAddressBytes = connectedAp.getBSSID();
			Bssid bssid = new Bssid(macAddressBytes, macAddressBytes.length);
			boolean isApBlocked = Client2Engine.ugmIsBlocked(bssid);
			if (isApBlocked) {
				isBlocked = true;
			}
		}
		return isBlocked;
	}
	
	private void setControls() {
		LOG.d(DynamicClassName, ".setControls");
		//Set the layout to white
		m_layoutView = findViewById(R.id.LandPageLayout);
		m_layoutView.setBackgroundColor(Color.WHITE);
		
		//WiFi and others
		m_imageViewAutoCon = (ImageView) findViewById(R.id.ImageViewAutoCon);
		m_imageViewSignal = (ImageView) findViewById(R.id.ImageViewSignal);
		m_imageViewSignal.setVisibility(View.INVISIBLE);
		m_textViewStatus = (TextView) findViewById(R.id.TextViewStatus);
		m_textServerStatus = (TextView) findViewById(R.id.ServerStatus);
		m_textViewAP = (TextView) findViewById(R.id.TextViewAP);
		m_buttonFindWiFi = (ImageButton) findViewById(R.id.ButtonFindWiFi);
		m_buttonAction = (ImageButton) findViewById(R.id.ButtonAction);
		m_buttonToggle = (ImageButton) findViewById(R.id.ButtonToggle);
		m_buttonTechie = (ImageButton) findViewById(R.id.ButtonSpotsView);
		m_buttonHelp = (ImageButton) findViewById(R.id.ButtonHelp);
		m_ImageViewMovie = (ImageView) findViewById(R.id.ImageViewMovie);
		m_imageViewVer = (ImageView) findViewById(R.id.ImageViewVer); 
		m_imageViewOpen = (ImageView) findViewById(R.id.ImageViewOpen); 
		m_imageViewCap = (ImageView) findViewById(R.id.ImageViewCap); 
		m_imageViewLock = (ImageView) findViewById(R.id.ImageViewLock); 
		
		m_ButtonSpotHelp = (ImageButton) findViewById(R.id.ButtonSpotHelp);
		m_textViewVerNum = (TextView) findViewById(R.id.TextViewVer); 
		m_textViewVerNum.setTextColor(Color.BLACK);
		m_textViewOpenNum = (TextView) findViewById(R.id.TextViewGray);
		m_textViewOpenNum.setTextColor(Color.BLACK);
		m_textViewCapNum = (TextView)  findViewById(R.id.TextViewCap);
		m_textViewCapNum.setTextColor(Color.BLACK);
		m_textViewLockNum = (TextView) findViewById(R.id.TextViewLock);
		m_textViewLockNum.setTextColor(Color.BLACK);
		
		m_textViewScanRes = (TextView) findViewById(R.id.TextViewScanRes);
		// launch hidden settings
		m_textViewStatus.setOnClickListener(m_txtVwStatusLstnr);
		
		
		m_imageViewSpotIcon = (SpotImageView) findViewById(R.id.ImageSpotIcon);
		updateSpotIcon();
		
		// Both mapping layouts start their screens through this starter, so results come back with
		// USER_MAPPING_REQUEST.
		ActivityStarter activityStarter = new ActivityStarter() {
			@Override
			public void startActivity(Intent intent) {
				startActivityForResult(intent, USER_MAPPING_REQUEST );
			}
		};
		
		m_mappingEditLayout = (MappingEditLayout) findViewById(R.id.UserMappingEdit);
		m_mappingEditLayout.setActivityStarter(activityStarter);
		m_mappingNewLayout = (MappingNewLayout) findViewById(R.id.UserMappingNew);
		m_mappingNewLayout.setActivityStarter(activityStarter);
		
		
		//Set defaults
		m_textViewStatus.setTextColor(Color.BLACK);
		m_textViewAP.setTextColor(Color.BLUE);
		m_textViewStatus.setText("");
		m_textViewAP.setText("");
		// Hides the server-status view up front when the preference is off.
		updateServerStatus();
		
		//set the status text array
		m_statusTextMap.put(WeFiConnectionState.WIFI_OFF, new Integer(R.string.wifiOff));
		// Entries for the connection states that updateConnStateText looks up.
		m_statusTextMap.put(WeFiConnectionState.IDLE, new Integer(R.string.AutoConOff));
		m_statusTextMap.put(WeFiConnectionState.SEARCHING, new Integer(R.string.searching));
		m_statusTextMap.put(WeFiConnectionState.ASSOCIATING, new Integer(R.string.tryingToConnect));
		m_statusTextMap.put(WeFiConnectionState.DHCP_PHASE, new Integer(R.string.gettingIP));	
		m_statusTextMap.put(WeFiConnectionState.CHECKING_INTERNET, new Integer(R.string.checkingInternet));
		m_statusTextMap.put(WeFiConnectionState.INTERNET, new Integer(R.string.connectedTo));
		m_statusTextMap.put(WeFiConnectionState.NO_INTERNET, new Integer(R.string.connectedNoInternet));
	
		// text map array for: <state, autoConnect>
		m_movieMap.put(getMovieString(WeFiConnectionState.IDLE, true), MovieType.SLEEPING);
		// IDLE sleeps and SEARCHING walks in either mode; ASSOCIATING, DHCP_PHASE and
		// CHECKING_INTERNET walk only in auto mode and sleep otherwise; NO_INTERNET plays the
		// connected movie in both.
		m_movieMap.put(getMovieString(WeFiConnectionState.IDLE, false), MovieType.SLEEPING);
	     	
		m_movieMap.put(getMovieString(WeFiConnectionState.SEARCHING, true), MovieType.WALKING);
		m_movieMap.put(getMovieString(WeFiConnectionState.SEARCHING, false), MovieType.WALKING);

		m_movieMap.put(getMovieString(WeFiConnectionState.ASSOCIATING, true), MovieType.WALKING);
		m_movieMap.put(getMovieString(WeFiConnectionState.ASSOCIATING, false), MovieType.SLEEPING);

		m_movieMap.put(getMovieString(WeFiConnectionState.DHCP_PHASE, true), MovieType.WALKING);
		m_movieMap.put(getMovieString(WeFiConnectionState.DHCP_PHASE, false), MovieType.SLEEPING);
		
		m_movieMap.put(getMovieString(WeFiConnectionState.CHECKING_INTERNET, true), MovieType.WALKING);
		m_movieMap.put(getMovieString(WeFiConnectionState.CHECKING_INTERNET, false), MovieType.SLEEPING);
		
		m_movieMap.put(getMovieString(WeFiConnectionState.NO_INTERNET, true), MovieType.HAPPY_CONNECTED);
		m_movieMap.put(getMovieString(WeFiConnectionState.NO_INTERNET, false), MovieType.HAPPY_CONNECTED);
	
		//Setting up the events to consume
		m_textViewVerNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLegendDlg();
			}
		});
		m_textViewOpenNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLegendDlg();
			}
		});
		m_textViewCapNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLegendDlg();
			}
		});
		m_textViewLockNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLegendDlg();
			}
		});
		m_imageViewVer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLegendDlg();
			}
		});
		m_imageViewOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLegendDlg();
			}
		});
		m_imageViewCap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLegendDlg();
			}
		});
		m_imageViewLock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLegendDlg();
			}
		});
		m_ButtonSpotHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLegendDlg();
			}
		});

		m_buttonToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// The toggle acts on the stored state: anything but WIFI_OFF turns Wi-Fi off.
					if (getState().getWeFiConnectionState() != WeFiConnectionState.WIFI_OFF) {
						turnWiFiOff();
					} else {
						turnWiFiOn();
					}	
				} catch(Exception ex) {
					Client2Engine.crashReport(ex);
				}
			}
		});

		m_imageViewAutoCon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {	
					LOG.d("m_imageViewAutoCon.setOnClickListener called");
					// A wait popup covers the switch; if auto mode is being enabled while Wi-Fi is
					// off, the user is also asked to turn Wi-Fi on.
					showPopup(R.string.PleaseWait, 20000);

					if (!getState().getAutoMode()) {
						AnalyticsManager.getInstance().trackEventAutoButton();
						Client2Engine.autoConnect();
						if(getState().getWeFiConnectionState() == WeFiConnectionState.WIFI_OFF) {
							showTurnWiFiOnAlert();
						}
					} else {
						AnalyticsManager.getInstance().trackEventManualButton();
						Client2Engine.setManualMode();
					}
				} catch(Exception ex) {
					Client2Engine.crashReport(ex);
				}
			}
		});

		m_buttonHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					
					m_alertBuilder = new AlertDialog.Builder(m_view);
					m_alertBuilder.setTitle(R.string.whatIsWeFiTitle);
					m_alertBuilder.setPositiveButton(R.string.dialogClose,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								m_alertBuilder = null;
							}
						});
					m_alertBuilder.setCancelable(true);
					m_alertBuilder.setIcon(android.R.drawable.ic_dialog_info);
					m_alertBuilder.setMessage(R.string.whatIsWeFiText);
					AlertDialog alertDlg = m_alertBuilder.create();
					// Blurs the screen behind the help dialog.
					alertDlg.getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
							WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
					alertDlg.show();
					
				} catch(Exception ex) {
					Client2Engine.crashReport(ex);
				}
			}
		});

		m_buttonFindWiFi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					if ( Client2Engine.canLaunchFindWiFi() ) {	//Only launch the find wifi feature if location detector exists
						showDialog(DlgIds.DLG_FINDWIFI.getId());
					}
				} catch(Exception ex) {
					Client2Engine.crashReport(ex);
				}
			}
		});
		
		m_buttonAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Opens the fixed URL in whatever app handles ACTION_VIEW; if none does, the
					// exception is reported through crashReport.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BROWSER_BUTTON_URL)));
				} catch(Exception ex) {
					Client2Engine.crashReport(ex);
				}
			}
		});

		m_buttonTechie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Intent intent = new Intent();
					intent.setClass(WeFi.App(), SpotsListView.class);
					startActivity(intent);
				} catch(Exception ex) {
					Client2Engine.crashReport(ex);
				}
			}
		});
		
	}

	private final View.OnCreateContextMenuListener m_hiddenContext = new View.OnCreateContextMenuListener() {
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
				ContextMenu.ContextMenuInfo menuInfo) {
			// Opens hidden settings only if the context menu is requested within 1500 ms of the
			// last status-text click, measured on the uptime clock.
			if (SystemClock.uptimeMillis() - m_hiddenSettingsActTime <= 1500) {
				// open hidden settings
				Intent intent = new Intent();
				intent.setClass(v.getContext(), HiddenSettings.class);
				startActivity(intent);
			}
		}
	};


	private long m_hiddenSettingsActTime;
	
	private final View.OnClickListener m_txtVwStatusLstnr = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Clicking the status text arms the hidden-settings gesture: it attaches the
			// context-menu listener to the scan-results view and records the click time that the
			// listener checks.
			m_textViewScanRes.setOnCreateContextMenuListener(m_hiddenContext);
			m_hiddenSettingsActTime = SystemClock.uptimeMillis();
		}
	};

	
}
