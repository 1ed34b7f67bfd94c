package com.bratenor.ui.findwifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalberio.databinding.FragmentCspireBinding;

/**
 * The package-specific tab of the home screen (a proof-of-concept page).
 */
public class WeFiCSpireFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return FragmentCspireBinding.inflate(inflater, container, false).getRoot();
	}
}
