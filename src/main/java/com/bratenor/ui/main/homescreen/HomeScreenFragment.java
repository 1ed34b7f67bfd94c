/*
 * Base class for the home screen's fragments. On attach it keeps the host cast to
 * HomeScreenActivity. Subclasses get view lookup, bulk visibility changes and a modal loader
 * dialog, and must implement the init and update hooks that take an extended state.
 */
package com.bratenor.ui.main.homescreen;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.ui.base.dialog.LoaderDialog;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

public abstract class HomeScreenFragment extends Fragment{

	protected static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);
	protected View m_fragmentView;
	protected HomeScreenActivity m_homeScreenActivity;
	/**
	 * Set only while a loader is up; dismissWaitingDialog nulls it, so a second dismiss does
	 * nothing.
	 */
	private Dialog m_waitingDialog;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the host is another activity type, the cast fails, only the stack trace is
			// printed, and the field keeps its earlier value.
			m_homeScreenActivity = (HomeScreenActivity) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	/**
	 * finds a view by id and finishes the activity if it is missing
	 */
	protected View findViewCheckNoNull(int id) {
		// m_fragmentView must be set by the subclass before any lookup, because it is read
		// directly.
		View view = m_fragmentView.findViewById(id);
		if (view == null) {
			// finish() does not end this method, so callers still receive null and must not use
			// the view.
			getActivity().finish();
		}
		return view;
	}

	/**
	 * visible takes a View visibility constant such as View.GONE, and every view passed must be
	 * non-null.
	 */
	protected void setVisible(int visible, View... views) {
		for (View view : views) {
			view.setVisibility(visible);
		}
	}

	abstract void initFragment(final WeFiExtendedState wefiExtendedState);

	abstract void updateFragment(WeFiExtendedState wefiExtendedState);

	protected void checkFragment() {
		if (!isAdded()) {
			return;
		}
	}

	protected void showWaitingDialog() {
		m_waitingDialog = new LoaderDialog(m_homeScreenActivity);
		// With outside touches ignored, the loader stays up until dismissWaitingDialog is called.
		m_waitingDialog.setCanceledOnTouchOutside(false);
		m_waitingDialog.show();
	}

	protected void dismissWaitingDialog() {
		if (m_waitingDialog != null) {
			m_waitingDialog.dismiss();
			m_waitingDialog = null;
		}
	}
}
