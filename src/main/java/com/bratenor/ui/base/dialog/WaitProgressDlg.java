package com.bratenor.ui.base.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

/**
 * A "please wait" popup for slow actions such as turning Wi-Fi on; it closes itself after 30 s
 * if nobody dismissed it.
 */
public class WaitProgressDlg
{
	private static final long TIMEOUT_MS = 30000;

	private final Activity m_activity;
	private final Handler m_handler;
	private ProgressDialog m_dialog;
	private final Runnable m_timeout = this::dismissPopup;

	public WaitProgressDlg(Activity activity, Handler handler)
	{
		m_activity = activity;
		m_handler = handler;
	}

	public void showPopup(int strId)
	{
		dismissPopup();
		m_dialog = new ProgressDialog(m_activity);
		m_dialog.setMessage(m_activity.getString(strId));
		m_dialog.setCancelable(true);
		m_dialog.show();
		m_handler.postDelayed(m_timeout, TIMEOUT_MS);
	}

	/**
	 * @return whether a popup was showing
	 */
	public boolean dismissPopup()
	{
		m_handler.removeCallbacks(m_timeout);
		boolean wasShowing = m_dialog != null && m_dialog.isShowing();
		if (wasShowing)
			m_dialog.dismiss();
		m_dialog = null;
		return wasShowing;
	}
}
