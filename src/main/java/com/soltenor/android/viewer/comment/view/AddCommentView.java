/*
 * A comment entry box made of a text field with error display, a submit button and a progress
 * indicator. The box inflates its layout into itself and binds the child views. The button hands
 * the current text to an OnSubmitListener, and showProgress, hideProgress, showError and reset let
 * the owner show the state of a submission. The text colours are captured at setup because
 * showProgress overwrites them and hideProgress needs them back.
 */
package com.soltenor.android.viewer.comment.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.soltenor.android.R;

public class AddCommentView extends RelativeLayout {

	@Bind(R.id.add_comment_text_layout) TextInputLayout addCommentLayout;
	@Bind(R.id.add_comment_text) EditText addCommentText;
	@Bind(R.id.add_comment_button) Button addCommentButton;
	@Bind(R.id.add_comment_progress) View addCommentProgress;

	private ColorStateList textColors;

	private OnSubmitListener listener;

	public AddCommentView(Context context) {
		super(context);
		initialize(context);
	}

	public AddCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public AddCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context);
	}

	public void initialize(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_add_comment, this);
		// Inflating with this as root returns this view, so the binding fills the fields declared
		// here.
		ButterKnife.bind(view);

		// The full colour state list is saved before showProgress replaces it with a single hint
		// colour, so hideProgress can restore the pressed and disabled variants as well.
		textColors = addCommentText.getTextColors();
		addCommentText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// This asks the parent and every ancestor not to steal the gesture, so a drag that
				// starts on the text field is not taken by an enclosing scroll container.
				// Returning false still lets the field handle the touch itself.
				view.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
	}


	public void setOnSubmitListener(OnSubmitListener listener) {
		this.listener = listener;
	}

	@OnClick(R.id.add_comment_button)
	public void onAddCommentButtonClicked() {
		// Without a listener a click does nothing, and the text is left as it is.
		if (listener != null) {
			listener.onSubmit(addCommentText.getText().toString());
		}
	}

	@OnTextChanged(R.id.add_comment_text)
	public void setAddCommentButtonEnabledState() {
		// For example, typing "a" enables the button, and deleting it disables the button again.
		// The button keeps its layout state until the first edit.
		addCommentButton.setEnabled(addCommentText.getText().length() > 0);
	}

	public void reset(boolean clearFocus) {
		// hideProgress runs first so that the text colour and cursor are restored before the field
		// is cleared.
		hideProgress();

		addCommentLayout.setError(null);
		addCommentLayout.setErrorEnabled(false);
		// Clearing triggers the text watcher, which disables the button.
		addCommentText.getText().clear();

		if (clearFocus) {
			addCommentText.clearFocus();
		}
	}

	/**
	 * The error stays visible until reset turns it off.
	 */
	public void showError(@StringRes int messageRes) {
		addCommentLayout.setError(getResources().getText(messageRes));
		addCommentLayout.setErrorEnabled(true);
	}

	public void showProgress() {
		// The guard makes repeated calls no-ops and keeps the button and text state in step with
		// the indicator's visibility.
		if (addCommentProgress.getVisibility() != View.VISIBLE) {
			addCommentProgress.setVisibility(View.VISIBLE);
			addCommentButton.setVisibility(View.INVISIBLE);
			// The text is shown in the hint's default colour and the cursor is hidden, which dims
			// the field while a submission runs. Editing is not blocked.
			addCommentText.setTextColor(addCommentText.getHintTextColors().getDefaultColor());
			addCommentText.setCursorVisible(false);
		}
	}

	public void hideProgress() {
		// Nothing is restored unless showProgress actually showed the indicator.
		if (addCommentProgress.getVisibility() == View.VISIBLE) {
			addCommentProgress.setVisibility(View.GONE);
			addCommentButton.setVisibility(View.VISIBLE);
			addCommentText.setTextColor(textColors);
			addCommentText.setCursorVisible(true);
		}
	}

	@SuppressWarnings("UnusedDeclaration")
	public interface OnSubmitListener {
		void onSubmit(String text);
	}
}
