/*
 * What started a logged action; every constant returns the same logging key, trigger.
 */
package com.soltenor.android.logging;

public enum Trigger {
	BUTTON,
	DEVICE_BUTTON,
	DOUBLE_TAP,
	FOLDER_MENU,
	KEYBOARD,
	LINK,
	MACHINE,
	NOTIFICATION,
	PULL,
	SEEKBAR,
	SWIPE,
	TAP,
	TOUCH,
	USER,
	ENGINE,
	EMAIL_VERIFICATION_LINK,
	DETAIL_VIEW;

	public String getKey()
	{
		return "trigger";
	}
}
