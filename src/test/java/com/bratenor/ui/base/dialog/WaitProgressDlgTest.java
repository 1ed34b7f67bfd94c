package com.bratenor.ui.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.dalberio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The "please wait" popup: one at a time, closed on request, and closed by its timer (telling the
 * caller) when nobody closed it in time.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitProgressDlgTest
{
	private final Activity m_activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final WaitProgressDlg m_dlg = new WaitProgressDlg(m_activity, new Handler(Looper.getMainLooper()));

	@Test
	public void showsOnePopupAndClosesItOnRequest()
	{
		m_dlg.showPopup(R.string.turningWiFiOn);
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first instanceof ProgressDialog);
		assertTrue(first.isShowing());

		m_dlg.showPopup(R.string.turningWiFiOff);
		assertFalse("a new popup replaces the open one", first.isShowing());

		assertTrue(m_dlg.dismissPopup());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse("nothing left to close", m_dlg.dismissPopup());
	}

	@Test
	public void timerClosesAForgottenPopupAndTellsTheCaller() throws Exception
	{
		final AtomicInteger timeouts = new AtomicInteger();
		m_dlg.showPopup(R.string.turningWiFiOn, 50, new WaitProgressDlg.OnWaitDialogTimoutReached()
		{
			@Override
			public void onTimoutReached()
			{
				timeouts.incrementAndGet();
			}
		});
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());

		// the timer runs on its own thread and posts the closing to the handler
		for (int i = 0; i < 100 && timeouts.get() == 0; i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, timeouts.get());
		assertFalse(popup.isShowing());
	}
}
