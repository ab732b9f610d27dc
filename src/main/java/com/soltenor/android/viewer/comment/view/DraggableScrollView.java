/*
 * A ScrollView that, while at its top and with dragging enabled, reports vertical finger travel to
 * an OnDragStartedListener so an owner can move the surrounding panel. Both onInterceptTouchEvent
 * and onTouchEvent pass events to the same down, move and up handlers. The down handler records
 * the raw Y and the time, moves report the offset from that point, and the up handler reports the
 * offset and the elapsed milliseconds. hadDownEvent gates move and up, so only gestures whose down
 * was seen are reported.
 */
package com.soltenor.android.viewer.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class DraggableScrollView extends ScrollView {

	private int downY;
	private long downTime;
	private boolean hadDownEvent;
	@SuppressWarnings("FieldCanBeLocal")
	private boolean startedAsIntercept;
	private OnDragStartedListener onDragStartedListener;
	private boolean isDragEnabled;

	public DraggableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DraggableScrollView(Context context) {
		super(context);
		init();
	}

	public DraggableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Resets the gesture state and scroll position. The view is made non-clickable and
	 * non-focusable so touches pass through to its content.
	 */
	public void init() {
		setClickable(false);
		setFocusable(false);
		setScrollX(0);
		setScrollY(0);
		downY = 0;
		downTime = 0;
		hadDownEvent = false;
		startedAsIntercept = false;
	}

	private boolean canScroll() {
		View child = getChildAt(0);
		if (child != null) {
			int childHeight = child.getHeight();
			// Content scrolls only when the child plus padding is taller than the view. For
			// example, a height of 800 with a 700 child and 50 + 50 padding gives 800 < 800, which
			// is false.
			return getHeight() < childHeight + getPaddingTop()
					+ getPaddingBottom();
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startedAsIntercept = true;
		}

		if (!canScroll() || startedAsIntercept) {
			// When the view is scrolled away from the top or dragging is off, events get ordinary
			// ScrollView handling and nothing is reported.
			if (getScrollY() > 0 || !isDragEnabled) {
				return super.onInterceptTouchEvent(ev);
			} else {

				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					handleDownEvent(ev);
					startedAsIntercept = true;
				}

				if (hadDownEvent) {
					if (ev.getAction() == MotionEvent.ACTION_MOVE) {
						handleMoveEvent(ev);
					} else if (ev.getAction() == MotionEvent.ACTION_UP) {
						handleUpEvent(ev);
					}
				}
			}
		}
		// Drag reporting here is only a side effect: interception is always left to ScrollView.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret;
		if (getScrollY() > 0 || !isDragEnabled) {
			ret = super.onTouchEvent(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			handleDownEvent(ev);
			// A down that reaches onTouchEvent was not seen first by onInterceptTouchEvent,
			// because no child took it.
			startedAsIntercept = false;
			ret = super.onTouchEvent(ev);
		} else {
			if (hadDownEvent) {
				if (ev.getAction() == MotionEvent.ACTION_MOVE) {
					// A move reaches ScrollView only when handleMoveEvent returns true. Otherwise
					// it is reported as a drag and the content does not scroll.
					ret = handleMoveEvent(ev) && super.onTouchEvent(ev);
				} else if (ev.getAction() == MotionEvent.ACTION_UP) {
					handleUpEvent(ev);
					ret = super.onTouchEvent(ev);
				} else {
					ret = false;
				}
			} else {
				ret = super.onTouchEvent(ev);
			}
		}
		return ret;
	}

	private void handleUpEvent(MotionEvent ev) {
		// Raw coordinates are relative to the screen, so moving the panel during a drag does not
		// shift the baseline. For example, a down at 400 and an up at 650 after 200 ms calls
		// onUp(250, 200).
		int deltaX = (int) (ev.getRawY() - downY);
		int dt = (int) (System.currentTimeMillis() - downTime);
		if (onDragStartedListener != null) {
			onDragStartedListener.onUp(deltaX, dt);
		}
		hadDownEvent = false;
	}

	private boolean handleMoveEvent(MotionEvent ev) {
		int delta = (int) (ev.getRawY() - downY);
		if (onDragStartedListener != null) {
			// Upward moves (negative delta) are left to scrolling only when the listener enables
			// this. Without a listener, moves return false and are consumed.
			if (!onDragStartedListener.isDownDragEnabled() || delta >= 0) {
				onDragStartedListener.onMove(delta);
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	private void handleDownEvent(MotionEvent ev) {
		hadDownEvent = true;
		downY = (int) ev.getRawY();
		downTime = System.currentTimeMillis();
		if (onDragStartedListener != null) {
			onDragStartedListener.onDown();
		}
	}

	public void setOnDragStartedListener(
			OnDragStartedListener onDragStartedListener) {
		this.onDragStartedListener = onDragStartedListener;
	}

	public void setDragEnabled(boolean isDragEnabled) {
		this.isDragEnabled = isDragEnabled;
	}

	@SuppressWarnings("UnusedDeclaration")
	public interface OnDragStartedListener {
		/**
		 * delta is the raw vertical offset from the down point, and it is positive when the finger
		 * has moved down.
		 */
		void onMove(int delta);

		void onUp(int delta, int dt);

		void onDown();

		/**
		 * When this returns true, upward finger movement scrolls the content instead of being
		 * reported through onMove.
		 */
		boolean isDownDragEnabled();
	}

}
