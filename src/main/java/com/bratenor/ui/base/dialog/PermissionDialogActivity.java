package com.bratenor.ui.base.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalberio.R;
import com.dalberio.databinding.PermissionDialogLayoutBinding;

/**
 * Explains a permission before the system asks for it. Extra "dialog_text_id": the explanation
 * (string resource). Accept returns RESULT_OK, "not now" RESULT_CANCELED.
 */
public class PermissionDialogActivity extends AppCompatActivity
{
	public static final String EXTRA_DIALOG_TEXT_ID = "dialog_text_id";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		PermissionDialogLayoutBinding binding = PermissionDialogLayoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		int textId = getIntent().getIntExtra(EXTRA_DIALOG_TEXT_ID, 0);
		binding.ugmDialogTitleTextView.setText(R.string.permissionDialogTitle);
		if (textId != 0)
			binding.textView6.setText(textId);
		binding.btnAccept.setText(R.string.permissionAccept);
		binding.btnNotNow.setText(R.string.permissionNotNow);
		binding.btnAccept.setOnClickListener(v -> {
			setResult(RESULT_OK);
			finish();
		});
		binding.btnNotNow.setOnClickListener(v -> {
			setResult(RESULT_CANCELED);
			finish();
		});
		binding.ugmCloseButton.setOnClickListener(v -> {
			setResult(RESULT_CANCELED);
			finish();
		});
	}
}
