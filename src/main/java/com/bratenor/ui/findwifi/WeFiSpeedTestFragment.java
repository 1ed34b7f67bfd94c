package com.bratenor.ui.findwifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratenor.sdk.common.SpeedTestData;
import com.bratenor.ui.WefiSpeedTest;
import com.dalberio.R;

/**
 * "Speed test" tab: shows the engine's speed-test results as they arrive.
 */
public class WeFiSpeedTestFragment extends Fragment implements WefiSpeedTest
{
	private TextView m_resultText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.speed_test_fragment_layout, container, false);
		m_resultText = view.findViewById(R.id.speedTestResultText);
		m_resultText.setText(R.string.speedTestNoResult);
		return view;
	}

	@Override
	public void OnResults(SpeedTestData result)
	{
		if (m_resultText != null && result != null)
			m_resultText.setText(result.toString());
	}
}
