package com.bratenor.ui.base;

/**
 * A screen that can start and quit the whole app.
 */
public interface AppController
{
	void startApp();

	void quitApp();
}
