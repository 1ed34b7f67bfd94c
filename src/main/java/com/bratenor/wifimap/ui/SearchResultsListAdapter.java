/*
 * Array adapter that shows search results as rows with a category icon, name, address, distance
 * and a navigation arrow, followed by text-only rows. setSearchResultsList copies the results and
 * appends a "no hotspots" row and/or a "more" row, then recomputes arrow angles on a background
 * thread. getItemViewType treats the last one or two positions as text rows, and getView inflates
 * a layout to match. Each arrow keeps its venue coordinates in view tags, and a click opens a geo:
 * URI. If no app handles the URI, a dialog with a store link is shown instead.
 */
package com.bratenor.wifimap.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenor.custom.ui.SpotImageView;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.sdk.common.WeANDSFApCategories;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiLocation;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.dalberio.R;
import com.bratenor.wifimap.ui.util.WeFiWiFiMapGeneral;
import com.bratenor.wifimap.ui.util.WeFiWiFiMapNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchResultsListAdapter extends
		ArrayAdapter<WeANDSFSearchResponse> {
	
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);

	/**
	 * These view-type codes match the case labels in getView and the count of 2 from
	 * getViewTypeCount.
	 */
	private static final int NETWORK_TYPE = 0;
	private static final int TEXT_TYPE = 1;

	private List<WeANDSFSearchResponse> m_networksList;
	private Context m_context;
	private WeFiLocation m_location;
	/**
	 * Holds one angle in degrees per result position, where -1 means not computed yet. The array
	 * is filled in by setDirections' background thread.
	 */
	private int[] m_directions;
	/**
	 * True when the last list passed to setSearchResultsList was empty; in that case up to two
	 * synthetic text rows follow.
	 */
	private boolean m_noNetworks = false;

	
	
	public SearchResultsListAdapter(Context context, int textViewResourceId,
			List<WeANDSFSearchResponse> networksList, WeFiLocation location) {
		super(context, textViewResourceId, networksList);
		this.m_context = context;
		this.m_networksList = networksList;
		this.m_location = location;
		setDirections(networksList);
	}

	@Override
	public int getCount() {
		// This count includes the synthetic rows that setSearchResultsList appends to
		// m_networksList.
		int actualSize = m_networksList.size();
		return actualSize;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, 3 results plus "more" give size 4, and position 3 is text. An empty result
		// with internet gives size 2, and positions 0 and 1 are both text.
		if (m_noNetworks){
			if (position == m_networksList.size() - 1 || position == m_networksList.size() - 2) {
				return TEXT_TYPE;
			}
		} else if (position == m_networksList.size() - 1) {
			return TEXT_TYPE;
		}

		return NETWORK_TYPE;
	}

	@SuppressWarnings("serial")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View textItem;
		View networkItem;
		// The position indexes m_networksList, so synthetic rows are also WeANDSFSearchResponse
		// objects, and their SSID holds the display text.
		final WeANDSFSearchResponse network = m_networksList.get(position);
		LOG.d("SearchResultsListAdapter.getView - ssid - ", network.getSSID(), ", itemViewType - ", getItemViewType(position));

		switch (getItemViewType(position)) {
		case 0:
			if (convertView == null) {
				convertView = LayoutInflater.from(m_context).inflate(
						R.layout.wifi_map_list_item_layout, null);
			}

			networkItem = convertView;

			((SpotImageView) networkItem.findViewById(R.id.networkIcon))
					.setCategoryImage(
							WeFiWiFiMapNetwork.getSpotCategory(network
									.getCategory()),
							network.getCategory() == WeANDSFApCategories.NONE ? false
									: true);

			((TextView) networkItem.findViewById(R.id.networkNameTextView))
					.setText(network.getSSID());

			((TextView) networkItem
					.findViewById(R.id.networkAddressTextView))
					.setText(WeFiWiFiMapNetwork.getNetworkAddress(network
							.getVenue()));

			((TextView) networkItem
					.findViewById(R.id.networkDistanceTextView))
					.setText(WeFiWiFiMapGeneral.getDistanceString(network
							.getDistance()));

			final ImageView navigationButton = (ImageView) networkItem
					.findViewById(R.id.navigationButton);

			// These tags are read back as Double by m_navigationButtonOnClickListener.
			navigationButton.setTag(R.id.latitudeId, network.getVenue()
					.getLatitude());
			navigationButton.setTag(R.id.longitudeId, network.getVenue()
					.getLongitude());

			navigationButton
					.setOnClickListener(m_navigationButtonOnClickListener);

			// Use the precomputed direction when available, otherwise compute it now
			if (m_location != null) {
				// The image level is the angle truncated to whole degrees. The length check is
				// needed because m_directions is sized to the results, which may have fewer
				// entries than the rows.
				navigationButton
						.setImageLevel((m_directions == null
								|| m_directions.length <= position || m_directions[position] == -1) ? (int) getDirectionAngle(
								network.getVenue().getLatitude(), network
										.getVenue().getLongitude())
								: m_directions[position]);
			}

			break;

		case 1:
			// Android recycles views per view type, so a non-null convertView here is always a
			// text row.
			if (convertView == null) {
				convertView = getTextItem();
			}

			textItem = convertView;

			((TextView) textItem).setText(network.getSSID());
			break;

		default:
			break;
		}

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Rows cannot be selected; the only interaction is the navigation button.
		return false;
	}

	public void setSearchResultsList(
			List<WeANDSFSearchResponse> searchResultsList) {
		// This is computed from the caller's list before any synthetic rows are added.
		m_noNetworks = (searchResultsList.size() == 0);
		// Copying keeps the appended rows out of the caller's list.
		this.m_networksList = new ArrayList<WeANDSFSearchResponse>(
				searchResultsList);

		// Non-empty results get only "more". Empty results get "no hotspots" and "more" when the
		// app has internet, and no rows at all without it.
		if (!m_noNetworks || !GuiSingleWefiApp.getInstance().isNoInternet()) {
			if (m_noNetworks) {
				m_networksList.add(new WeANDSFSearchResponse() {
					{
						setSSID(m_context.getString(R.string.wifiMapListNoHotspotsAroundYou));
					}
				});
			}
			
			m_networksList.add(new WeANDSFSearchResponse() {
				{
					setSSID(m_context.getString(R.string.wifiMapListTagMore));
				}
			});
		}

		notifyDataSetChanged();
		// Angles are computed from the original results, so their indices match result positions
		// and skip the synthetic rows.
		setDirections(searchResultsList);
	}

	public void setLocation(WeFiLocation location) {
		// A null location is ignored, so the previous reference point stays in use.
		if (location != null) {
			LOG.d("WeFiwifiMapListFragment.setLocation: " , location);
			this.m_location = location;
		}
	}

	/**
	 * The new array is published filled with -1, so getView computes angles itself until the
	 * thread fills each slot. The thread writes through its local reference, so a later call never
	 * sees an older thread's writes. Any exception, such as one from a missing m_location in
	 * getDirectionAngle, is reported and leaves the remaining slots at -1.
	 */
	private void setDirections(final List<WeANDSFSearchResponse> networks) {
		final int networksNum = networks.size();
		final int[] directions = new int[networksNum];
		m_directions = directions;

		for (int i = 0; i < networksNum; i++) {
			m_directions[i] = -1;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					LOG.d("WeFiwifiMapListFragment.setDirections - set networks directions thread");
					for (int i = 0; i < networksNum; i++) {
						directions[i] = (int) getDirectionAngle(networks
								.get(i).getVenue().getLatitude(), networks
								.get(i).getVenue().getLongitude());
					}
				}catch(Throwable e){
					ErrorReportsMngr.errorReport(e);
				}
			}
		}).start();
	}

	/**
	 * atan2 of the latitude and longitude differences gives degrees counterclockwise from east.
	 * Negating it and adding 360 when negative gives 0 up to 360 degrees clockwise from east. For
	 * example, a target due north gives 90, then -90, then 270, and a target due south gives 90.
	 * Coordinates are treated as a flat plane.
	 */
	private double getDirectionAngle(double latitude, double longitude) {
		double currentLatitude = this.m_location.getLatitude();
		double currentLongitude = this.m_location.getLongitude();
		double angle = Math.atan2(latitude - currentLatitude, longitude
				- currentLongitude)
				* (180 / Math.PI);
		angle = -angle;
		if (angle < 0) {
			angle = 360 + angle;
		}

		return angle;
	}

	
	
	/**
	 * Builds the plain view for synthetic rows, with secondary colour, medium text and vertical
	 * padding.
	 */
	private TextView getTextItem(){
		TextView textItem = new TextView(m_context);
		textItem.setTextColor(m_context.getResources().getColor(
				R.color.weFiSecondaryColor));
		textItem.setTextAppearance(m_context, android.R.style.TextAppearance_Medium);
		textItem.setPadding(
				0,
				m_context.getResources().getDimensionPixelSize(R.dimen.activityVerticalSpace), 
				0,
				m_context.getResources().getDimensionPixelSize(R.dimen.activityVerticalSpace));
		
		return textItem;		
	}
	
	
	
	

	/**
	 * Locale.US keeps the decimal separator a dot. For example, 40.5 and -3.25 give
	 * "geo:40.500000,-3.250000?z=18", where z=18 is the map zoom.
	 */
	private View.OnClickListener m_navigationButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			double latitude = (Double) v
					.getTag(R.id.latitudeId);
			double longitude = (Double) v
					.getTag(R.id.longitudeId);

			String strUri = String.format(Locale.US,
					"geo:%f,%f?z=18", latitude, longitude);

			try {
				m_context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(strUri)));
			} catch (ActivityNotFoundException e) {
				LOG.w("WeFiwifiMapListFragment.SearchResultsListAdapter.m_navigationButtonOnClickListener - no navigation application");
				openNoNavigationApplicatioDialog();
			}

			LOG.d("WeFiwifiMapListFragment.SearchResultsListAdapter.m_navigationButtonOnClickListener - onClick, lat = ",
					latitude, "lng = ", longitude);
		}
	};

	/**
	 * The store link tries the market: scheme first and falls back to the web store URL when no
	 * app handles it. The dialog cannot be dismissed by touching outside it, only with OK.
	 */
	private void openNoNavigationApplicatioDialog() {
		View v = LayoutInflater.from(m_context).inflate(
				R.layout.wifi_map_no_navigation_application_dialog_layout,
				null);
		AlertDialog.Builder builder = new AlertDialog.Builder(m_context)
				.setView(v).setPositiveButton(R.string.dialogOK,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

		v.findViewById(R.id.androidPlayStoreLintTextView).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							m_context.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://apps/collection/topselling_free")));
						} catch (ActivityNotFoundException e) {
							m_context.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/collection/topselling_free")));
						}
					}
				});

		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
