/*
 * A DialogFragment that shows either a notification (a message plus an optional progress view) or
 * an alert (a title, a message and two buttons). The Builder fills in a Params. build() writes the
 * style, texts and flags into the fragment arguments, and passes the button texts and listeners
 * straight to the fragment's own fields, since listeners cannot go in a Bundle. onCreateDialog
 * rebuilds Params from the arguments, picks a layout by style and sizes the window. Buttons set
 * after that are applied to the live Button views at once.
 */
package com.soltenor.android.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.soltenor.android.R;
import com.soltenor.android.viewer.utils.ViewHelper;

public class SmokeDialog extends DialogFragment {
	public enum Style {
		NOTIFICATION,
		ALERT
	}

	/**
	 * Each setter overwrites its earlier value and returns this for chaining; only the style is
	 * required.
	 */
	public static class Builder {
		private Params params = new Params();

		public Builder(Style style) {
			params.style = style;
		}

		/**
		 * Each call makes a new dialog from the same Params, so dialogs built from one Builder
		 * share the same button listeners.
		 */
		public SmokeDialog build() {
			SmokeDialog dialog = new SmokeDialog();
			params.apply(dialog);
			return dialog;
		}

		public Builder dimBackground(boolean dim) {
			params.dimBackground = dim;
			return this;
		}

		public Builder hasProgress(boolean hasProgress) {
			params.hasProgress = hasProgress;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			params.cancelable = cancelable;
			return this;
		}

		public Builder setMessage(String message) {
			params.message = message;
			return this;
		}

		public Builder setNegativeButton(String text, View.OnClickListener onClickListener) {
			params.negativeButtonInfo = new ButtonInfo(text, onClickListener);
			return this;
		}

		public Builder setPositiveButton(String text, View.OnClickListener onClickListener) {
			params.positiveButtonInfo = new ButtonInfo(text, onClickListener);
			return this;
		}

		public Builder setTitle(String title) {
			params.title = title;
			return this;
		}

	}

	/**
	 * The field defaults below also serve as the fallbacks in create(), so a missing Bundle key
	 * behaves like an untouched Builder setting.
	 */
	private static class Params {
		private static final String ARG_CANCELABLE = "cancelable";
		private static final String ARG_DIM_BACKGROUND = "dim_background";
		private static final String ARG_HAS_PROGRESS = "has_progress";
		private static final String ARG_MESSAGE = "message";
		private static final String ARG_STYLE = "style";
		private static final String ARG_TITLE = "title";

		Style style = Style.NOTIFICATION;
		String title = "";
		String message = "";
		boolean hasProgress = false;
		boolean cancelable = true;
		boolean dimBackground = false;

		/**
		 * Never written to the Bundle; apply() hands them to the dialog separately.
		 */
		ButtonInfo positiveButtonInfo;
		ButtonInfo negativeButtonInfo;

		/**
		 * The Bundle must be non-null. A style name that is not a Style constant makes valueOf
		 * throw IllegalArgumentException.
		 */
		public static Params create(Bundle b) {
			Params params = new Params();
			params.style = Style.valueOf(b.getString(ARG_STYLE, params.style.name()));
			params.hasProgress = b.getBoolean(ARG_HAS_PROGRESS, params.hasProgress);
			params.title = b.getString(ARG_TITLE, params.title);
			params.message = b.getString(ARG_MESSAGE, params.message);
			params.dimBackground = b.getBoolean(ARG_DIM_BACKGROUND, params.dimBackground);
			params.cancelable = b.getBoolean(ARG_CANCELABLE, params.cancelable);
			return params;
		}

		/**
		 * At this point the dialog's Button views do not exist yet, so the setters below only
		 * store the info until setAlertContent applies it.
		 */
		public void apply(SmokeDialog dialog) {
			dialog.setArguments(toBundle());

			if (positiveButtonInfo != null) {
				dialog.setPositiveButton(positiveButtonInfo.text, positiveButtonInfo.onClickListener);
			}
			if (negativeButtonInfo != null) {
				dialog.setNegativeButton(negativeButtonInfo.text, negativeButtonInfo.onClickListener);
			}
		}

		public Bundle toBundle() {
			Bundle b = new Bundle();
			b.putString(ARG_TITLE, title);
			b.putString(ARG_MESSAGE, message);
			b.putBoolean(ARG_HAS_PROGRESS, hasProgress);
			b.putBoolean(ARG_CANCELABLE, cancelable);
			b.putBoolean(ARG_DIM_BACKGROUND, dimBackground);
			b.putString(ARG_STYLE, style.name());
			return b;
		}
	}

	/**
	 * Pairs a button's text with its listener, so both can be applied whenever the Button view
	 * exists.
	 */
	private static class ButtonInfo {
		public String text;
		public View.OnClickListener onClickListener;

		public ButtonInfo(String text, View.OnClickListener onClickListener) {
			this.text = text;
			this.onClickListener = onClickListener;
		}

		public void apply(Button button) {
			button.setText(text);
			button.setOnClickListener(onClickListener);
		}
	}

	private ButtonInfo positiveButtonInfo;
	private ButtonInfo negativeButtonInfo;

	/**
	 * These stay null until setAlertContent runs. The public setters check them to decide whether
	 * to update a view now or only store the info.
	 */
	private Button positiveButton;
	private Button negativeButton;

	/**
	 * Reads the buttons from the fragment's fields, not from params, because Params built by
	 * create() never carries buttons. When the title is empty, the title view keeps its layout
	 * text. A button with no info keeps its layout text and has no listener.
	 */
	private void setAlertContent(Dialog dialog, Params params) {
		dialog.setContentView(R.layout.view_smoke_alert_dialog);

		TextView messageView = (TextView) dialog.findViewById(R.id.smoke_alert_dialog_message);
		messageView.setText(params.message);

		if (!params.title.isEmpty()) {
			TextView titleView = (TextView) dialog.findViewById(R.id.smoke_alert_dialog_title);
			titleView.setText(params.title);
		}

		positiveButton = (Button) dialog.findViewById(R.id.smoke_alert_positive_button);
		if (positiveButtonInfo != null) {
			positiveButtonInfo.apply(positiveButton);
		}

		negativeButton = (Button) dialog.findViewById(R.id.smoke_alert_negative_button);
		if (negativeButtonInfo != null) {
			negativeButtonInfo.apply(negativeButton);
		}
	}

	/**
	 * The notification layout has no title or buttons, so the title and any button info are
	 * ignored for this style.
	 */
	private void setNotificationContent(Dialog dialog, Params params) {
		dialog.setContentView(R.layout.view_smoke_dialog);

		TextView messageView = (TextView) dialog.findViewById(R.id.smoke_dialog_message);
		messageView.setText(params.message);

		View progress = dialog.findViewById(R.id.smoke_dialog_progress);
		ViewHelper.INSTANCE.setVisible(progress, params.hasProgress);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The Dialog returned by super is discarded and replaced by one using the SmokeDialog
		// theme.
		super.onCreateDialog(savedInstanceState);

		Params params = Params.create(getArguments());

		Dialog dialog = new Dialog(getActivity(), R.style.SmokeDialog);
		// requestWindowFeature has to come before setContentView, so it runs before either content
		// setter.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (params.style == Style.NOTIFICATION) {
			setNotificationContent(dialog, params);
		} else {
			setAlertContent(dialog, params);
		}

		// dimBackground only changes the window size here: a window that fills the screen instead
		// of one that wraps its content.
		if (params.dimBackground) {
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		} else {
			dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}

		// When the dialog is cancelable, nothing is called and the Dialog defaults stay in place.
		if (!params.cancelable) {
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
		}

		return dialog;
	}

	/**
	 * Works before or after the dialog is created: before, it only stores the info for
	 * setAlertContent; after, it also updates the visible button.
	 */
	public void setNegativeButton(String text, View.OnClickListener onClickListener) {
		negativeButtonInfo = new ButtonInfo(text, onClickListener);
		if (negativeButton != null) {
			negativeButtonInfo.apply(negativeButton);
		}
	}

	public void setPositiveButton(String text, View.OnClickListener onClickListener) {
		positiveButtonInfo = new ButtonInfo(text, onClickListener);
		if (positiveButton != null) {
			positiveButtonInfo.apply(positiveButton);
		}
	}
}
