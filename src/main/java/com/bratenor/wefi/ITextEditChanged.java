/*
 * Callback fired when a text box's contents change.
 */
package com.bratenor.wefi;

public interface ITextEditChanged
{
	public void textBoxChanged(); // the callback
}
