/*
 * Static entry point to the native viewer. registerTypes resets the shared native type registry
 * and then fills it from two type lists. Open is a native call that reports back through an
 * OnOpenSoltenorListener with an int result, and the OPEN_RESULT_ and LOADING_STATUS_ constants
 * name integer codes. The accessors turn native handles into Java wrappers; a zero follow-guide
 * handle becomes null.
 */
package com.soltenor.android.viewer.bindings;

import androidx.annotation.Nullable;

import com.soltenor.android.core.observer.NativeObservable;
import com.soltenor.android.core.observer.Observable;

import java.util.HashMap;

public class SoltenorViewer {
	public interface OnOpenSoltenorListener {
		void onOpenSoltenor(int result);
	}

	public static final int OPEN_RESULT_SUCCESS = 0;
	public static final int OPEN_RESULT_FAILED_TO_OPEN_FILE = 1;
	public static final int OPEN_RESULT_FAILED_TO_PARSE_XML = 2;
	public static final int OPEN_RESULT_FAILED_WITH_UNKNOWN_ELEMENTS = 3;

	public static final int LOADING_STATUS_NONE = 0;
	public static final int LOADING_STATUS_DOWNLOADING_ASSETS = 1;
	public static final int LOADING_STATUS_LOADING_ASSETS = 2;
	public static final int LOADING_STATUS_PROCESSING_ASSETS = 3;
	public static final int LOADING_STATUS_LOADED = 4;

	/**
	 * Clearing first means repeated calls don't accumulate entries. The viewer's own list is
	 * registered before the follow package's list.
	 */
	public static void registerTypes() {
		com.soltenor.android.core.NativeTypes.clear();
		com.soltenor.android.core.NativeTypes.registerTypes(NativeTypes.TYPE_LIST);
		com.soltenor.android.core.NativeTypes.registerTypes(com.soltenor.android.follow.NativeTypes.TYPE_LIST);
	}

	public static native void Open(String soltenorXml, String soltenorDir, HashMap<String, String> options, OnOpenSoltenorListener listener);

	/**
	 * Each call wraps the native signal handle in a new observable instead of caching one.
	 */
	public static NativeObservable<Integer> getLoadingStatusSignal() {
		return Observable.create(GetLoadingStatusSignal(), Integer.class);
	}

	/**
	 * Each call builds a new SoltenorNavigator, which creates its own signal observables.
	 */
	public static SoltenorNavigator getNavigator() {
		return new SoltenorNavigator(GetNavigator(), GetAsyncNavigator());
	}

	@Nullable
	public static FollowGuide getFollowGuide() {
		// A handle of 0 means there is no follow guide, so the method returns null and callers
		// must check the result.
		final long followGuidePtr = GetFollowGuide();
		return followGuidePtr != 0 ? new FollowGuide(followGuidePtr) : null;
	}

	public static native boolean hasUnknownElements();


	private static native long GetLoadingStatusSignal();

	private static native long GetNavigator();

	private static native long GetAsyncNavigator();

	private static native long GetFollowGuide();
}
