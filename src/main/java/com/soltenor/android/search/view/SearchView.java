/*
 * Provides a search bar whose text field, clear button and back arrow forward events to an
 * optional SearchListener, with a suggestion label kept just after the typed text. init inflates
 * and binds the children, then attaches the text watcher and the editor-action listener. The
 * suggestion's offset survives state saving because the superclass state is wrapped in a Bundle
 * together with it.
 */
package com.soltenor.android.search.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.uielements.utils.TextWatcherAdapter;
import com.soltenor.android.utility.KeyboardHelper;

public class SearchView extends RelativeLayout
{
	private static final String ARG_STATE = "ARG_STATE";
	private static final String ARG_SUGGESTION_TRANSLATION_X = "ARG_SUGGESTION_TRANSLATION_X";

	@BindView(R.id.search_clear)
	AppCompatImageView clearButton;

	@BindView(R.id.search_back)
	AppCompatImageView searchBackButton;

	@BindView(R.id.search_edit_text)
	EditText editText;

	@BindView(R.id.search_suggestion_text)
	TextView suggestionText;

	SearchListener searchListener;

	public SearchView(Context context)
	{
		super(context);
		init();
	}

	public SearchView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public SearchView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	@NonNull
	private TextView.OnEditorActionListener createOnEditorActionListener()
	{
		return new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent)
			{
				// The search key is reported as handled even when no listener is set; other
				// actions return false and fall through to the default handling.
				if(actionID == EditorInfo.IME_ACTION_SEARCH)
				{
					if(searchListener != null)
					{
						searchListener.onSearchButtonClick();
					}

					return true;
				}

				return false;
			}
		};
	}

	@NonNull
	private TextWatcherAdapter createTextWatcher()
	{
		return new TextWatcherAdapter()
		{
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count)
			{
				// Alpha is reset to 1 whenever text is present, so the clear button is fully
				// opaque after any earlier alpha change.
				if(text == null || text.length() == 0)
				{
					clearButton.setVisibility(View.GONE);
				}
				else
				{
					clearButton.setVisibility(View.VISIBLE);
					clearButton.setAlpha(1f);
				}

				// The suggestion moves only when a listener is set, so without one it keeps its
				// last offset.
				if(searchListener != null && text != null)
				{
					// Notify the search listener about the updated query text.
					String queryText = text.toString();
					searchListener.onSearchTextChanged(queryText);

					// Move the suggestion text right after the typed query.
					updateSuggestionTextPosition(queryText);
				}
			}

			private void updateSuggestionTextPosition(String queryText)
			{
				Rect bounds = new Rect();

				// Measures the query's pixel width with the field's own paint; for example, if
				// "ab" measures 40 pixels wide, the suggestion is shifted 40 pixels to the right.
				editText.getPaint().getTextBounds(queryText, 0, queryText.length(), bounds);

				suggestionText.setTranslationX(bounds.width());
			}
		};
	}

	private void init()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.view_search, this);

		ButterKnife.bind(this);

		editText.addTextChangedListener(createTextWatcher());
		editText.setOnEditorActionListener(createOnEditorActionListener());
	}

	public void hideKeyboard()
	{
		KeyboardHelper.hideKeyboard(editText);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		// State that is not a Bundle, unlike what onSaveInstanceState writes, is ignored entirely,
		// including the superclass part.
		if(state != null && state instanceof Bundle)
		{
			Bundle bundle = (Bundle) state;

			super.onRestoreInstanceState(bundle.getParcelable(ARG_STATE));

			suggestionText.setTranslationX(bundle.getInt(ARG_SUGGESTION_TRANSLATION_X));
		}
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		Bundle bundle = new Bundle();

		bundle.putParcelable(ARG_STATE, super.onSaveInstanceState());

		// Stored as an int, so a fractional offset such as 40.7 is saved and restored as 40.
		bundle.putInt(ARG_SUGGESTION_TRANSLATION_X, (int) suggestionText.getTranslationX());

		return bundle;
	}

	@OnClick(R.id.search_back)
	public void onSearchButtonClicked()
	{
		if(searchListener != null)
		{
			// The back button's background is removed only when a listener is there to handle the
			// click.
			searchBackButton.setBackground(null);

			searchListener.onBackArrowClicked();
		}
	}

	@OnClick(R.id.search_clear)
	public void onSearchClearClicked()
	{
		// Clearing runs the text watcher first, so the listener gets onSearchTextChanged with an
		// empty string before onSearchClearClicked.
		editText.setText("");

		if(searchListener != null)
		{
			searchListener.onSearchClearClicked();
		}
	}

	public void setHint(String hint)
	{
		editText.setHint(hint);
	}

	public void setSearchListener(SearchListener searchListener)
	{
		this.searchListener = searchListener;
	}

	public void setSuggestion(String text)
	{
		suggestionText.setText(text);
	}

	public void setText(String text)
	{
		editText.setText(text);
		// Places the cursor after the last character, for example at index 3 for "cat"; text must
		// not be null.
		editText.setSelection(text.length());
	}

	public void showKeyboard()
	{
		KeyboardHelper.showKeyboardForElement(editText);
	}

	public interface SearchListener
	{
		void onBackArrowClicked();
		void onSearchClearClicked();
		void onSearchButtonClick();
		void onSearchTextChanged(String searchQuery);
	}
}
