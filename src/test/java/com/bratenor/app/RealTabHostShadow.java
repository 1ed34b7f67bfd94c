package com.bratenor.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and looks the TabWidget up through the
 * activity, so a TabHost made in code (the home screen's FragmentTabHost) has no TabWidget. This
 * shadow (and the one for TabSpec below) implements nothing: the real TabHost code runs.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup
{
	/** Lets the real TabHost.TabSpec code run. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpecShadow
	{
	}
}
