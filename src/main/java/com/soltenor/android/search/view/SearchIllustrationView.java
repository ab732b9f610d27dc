/*
 * Fills a scrollable illustration panel with an image, an optional message and an optional action
 * button, then makes the panel visible. All three public show methods funnel into setState. The
 * first two pass 0 for the text or button label and false for the button, so those parts end up
 * hidden.
 */
package com.soltenor.android.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.viewer.session.ProductType;

public class SearchIllustrationView extends ScrollView {
	@BindView(R.id.ill_image)
	AppCompatImageView imageView;
	@BindView(R.id.ill_text)
	TextView textView;
	@BindView(R.id.ill_button)
	Button button;

	public SearchIllustrationView(Context context) {
		super(context);
		init();
	}

	public SearchIllustrationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SearchIllustrationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_illustration, this);
		ButterKnife.bind(this, view);
	}

	/**
	 * Always ends by making the whole panel visible, so any show method reveals it even if it was
	 * hidden before.
	 */
	private void setState(
		@DrawableRes int imageRes,
		@StringRes int textRes,
		boolean showButton,
		ProductType productType,
		@StringRes int buttonLabel,
		OnClickListener listener)
	{
		imageView.setImageResource(imageRes);

		// Zero means no text: showOnlyIllustration passes 0, so the text view is removed from the
		// layout rather than left empty.
		if(textRes > 0)
		{
			textView.setVisibility(View.VISIBLE);
			textView.setText(textRes);
		}
		else
		{
			textView.setVisibility(View.GONE);
		}

		if(showButton)
		{
			button.setVisibility(View.VISIBLE);
			button.setText(buttonLabel);
			button.setOnClickListener(listener);

			// NEXT gets its own button background and every other product type gets the standard
			// one; productType must not be null on this path, or the switch throws.
			switch (productType)
			{
				case NEXT:
					button.setBackgroundResource(R.drawable.soltenor_next_button_background);
					break;
				default:
					button.setBackgroundResource(R.drawable.soltenor_button_background);
					break;
			}
		}
		else
		{
			// A hidden button keeps its previous label and listener, since those are set only on
			// the visible path.
			button.setVisibility(View.GONE);
		}

		setVisibility(View.VISIBLE);
	}

	public void showIllustrationWithText(@DrawableRes int imageRes, @StringRes int textRes)
	{
		setState(imageRes, textRes, false, ProductType.NONE, 0, null);
	}

	public void showOnlyIllustration(@DrawableRes int imageRes)
	{
		setState(imageRes, 0, false, ProductType.NONE, 0, null);
	}

	public void showWithButton(
		@DrawableRes int imageRes,
		@StringRes int textRes,
		boolean showButton,
		ProductType productType,
		@StringRes int buttonLabel,
		OnClickListener listener)
	{
		setState(imageRes, textRes, showButton, productType, buttonLabel, listener);
	}
}
