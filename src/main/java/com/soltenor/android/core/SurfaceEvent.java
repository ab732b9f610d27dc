/*
 * Carries a surface lifecycle type and its holder, plus width and height for ready and changed
 * events. Width and height stay 0 unless set, and the setters return this so calls can chain.
 */
package com.soltenor.android.core;

import android.view.SurfaceHolder;

class SurfaceEvent {

	public enum Type {
		SURFACE_READY,
		SURFACE_CREATED,
		SURFACE_DESTROYED,
		SURFACE_CHANGED
	}

	private int mHeight;
	private SurfaceHolder mHolder;
	private int mWidth;
	private Type mType;

	SurfaceEvent(Type type, SurfaceHolder holder) {
		mType = type;
		mHolder = holder;
	}

	int getHeight() {
		return mHeight;
	}

	SurfaceHolder getHolder() {
		return mHolder;
	}

	Type getType() {
		return mType;
	}

	int getWidth() {
		return mWidth;
	}

	SurfaceEvent setHeight(int height) {
		mHeight = height;
		return this;
	}

	SurfaceEvent setWidth(int width) {
		mWidth = width;
		return this;
	}

}
