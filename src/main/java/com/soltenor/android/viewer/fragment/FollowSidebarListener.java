/*
 * Callback contract between a fragment and its host sidebar.
 */
package com.soltenor.android.viewer.fragment;

public interface FollowSidebarListener {

	boolean toggleMenu();
	
	void startFollowFragment();
}
