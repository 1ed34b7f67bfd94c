package com.bratenor.infra;

import android.content.ComponentName;

public class ForegroundAppApiImpl implements ForegroundAppItf{
	@Override
	public String getForegroundApplication() {
		// Null when the app reports no top activity; otherwise the package of that activity.
		ComponentName topActivity = SingleWeFiApp.getInstance().getTopActivity();
		String packageName = null;
		if (topActivity != null)
			packageName = topActivity.getPackageName();
		return packageName;
	}

}
