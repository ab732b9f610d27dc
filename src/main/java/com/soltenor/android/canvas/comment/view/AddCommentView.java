/*
 * A comment input with a submit button and a progress indicator. It inflates its own layout, binds
 * child views with ButterKnife and passes the typed text to the OnSubmitListener on submit. The
 * owner drives the states: showProgress while a submission runs, showError on failure, then reset
 * or hideProgress. The button stays disabled while the field is empty.
 */
package com.soltenor.android.canvas.comment.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.soltenor.android.R;

public class AddCommentView extends RelativeLayout {

    public interface OnSubmitListener {
        void onSubmit(String commandText);
    }

    @BindView(R.id.add_comment_text_layout) TextInputLayout addCommentLayout;
    @BindView(R.id.add_comment_text) EditText addCommentText;
    @BindView(R.id.add_comment_button) Button addCommentButton;
    @BindView(R.id.add_comment_progress) View addCommentProgress;

    /**
     * Saved in initialize so hideProgress can restore the text colors after showProgress dims the
     * text to the hint color.
     */
    private ColorStateList textColors;

    private OnSubmitListener listener;

    public AddCommentView(final Context context) {
        super(context);
        initialize(context);
    }

    public AddCommentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public AddCommentView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public void hideProgress() {
        // Guarded by visibility, so calling it while no progress is shown changes nothing.
        if (addCommentProgress.getVisibility() == View.VISIBLE) {
            addCommentProgress.setVisibility(View.GONE);
            addCommentButton.setVisibility(View.VISIBLE);
            addCommentText.setTextColor(textColors);
            addCommentText.setCursorVisible(true);
        }
    }

    public void initialize(final Context context) {
        // Inflating with this as root attaches the layout and returns this, so the view itself is
        // the binding target.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_add_comment, this));

        textColors = addCommentText.getTextColors();

        addCommentText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow parent to intercept touch events.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // for cursor placement and scrolling.
                return false;
            }
        });
    }

    @OnClick(R.id.add_comment_button)
    public void onAddCommentButtonClicked() {
        // Without a listener the click is ignored; the text is passed as typed, neither trimmed
        // nor cleared here.
        if (listener != null) {
            listener.onSubmit(addCommentText.getText().toString());
        }
    }

    public void reset(boolean clearFocus) {
        hideProgress();
        addCommentLayout.setError(null);
        addCommentLayout.setErrorEnabled(false);
        // Clearing the text fires the text-changed binding, which disables the button again.
        addCommentText.getText().clear();

        if (clearFocus == true) {
            addCommentText.clearFocus();
        }
    }

    @OnTextChanged(R.id.add_comment_text)
    public void setAddCommentButtonEnabledState() {
        // Any character counts, whitespace included, so a text of only spaces enables submission.
        addCommentButton.setEnabled(addCommentText.getText().length() > 0);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public void showError(@StringRes int errorMessageId) {
        addCommentLayout.setError(getResources().getText(errorMessageId));
        addCommentLayout.setErrorEnabled(true);
    }

    public void showProgress() {
        if (addCommentProgress.getVisibility() != View.VISIBLE) {
            addCommentProgress.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            addCommentButton.setVisibility(View.INVISIBLE);
            addCommentText.setTextColor(addCommentText.getHintTextColors().getDefaultColor());
            addCommentText.setCursorVisible(false);
        }
    }
}
