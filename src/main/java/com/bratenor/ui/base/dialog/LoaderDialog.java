package com.bratenor.ui.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dalberio.databinding.LoaderDialogLayoutBinding;

/**
 * The "working" dialog shown while the app waits for the engine.
 */
public class LoaderDialog extends Dialog
{
	private static LoaderDialog s_waitingDialog;

	public LoaderDialog(Context context)
	{
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LoaderDialogLayoutBinding.inflate(getLayoutInflater()).getRoot());
		setCancelable(false);
	}

	/**
	 * One waiting dialog at a time, over the given activity.
	 */
	public static void showWaitingDialog(Activity activity)
	{
		dismissWaitingDialog();
		s_waitingDialog = new LoaderDialog(activity);
		s_waitingDialog.show();
	}

	public static void dismissWaitingDialog()
	{
		if (s_waitingDialog != null && s_waitingDialog.isShowing())
			s_waitingDialog.dismiss();
		s_waitingDialog = null;
	}
}
