/*
 * Wires EndScreenFragment's annotated fields and click handlers to the views of an inflated
 * layout. bind looks up each id in source through the finder, casts the view into the matching
 * field and attaches a DebouncingOnClickListener that forwards clicks to the fragment's handler.
 * unbind later clears the five view fields.
 */
package com.soltenor.android.viewer.canvas.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;

public class EndScreenFragment$$ViewBinder<T extends EndScreenFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Title and subtitle are looked up as optional, so either field stays null when the layout
		// has no such id. The fragment checks title for null before using them.
		view = finder.findOptionalView(source, R.id.soltenor_title, null);
		target.title = finder.castView(view, R.id.soltenor_title, "field 'title'");
		view = finder.findOptionalView(source, R.id.soltenor_subtitle, null);
		target.subTitle = finder.castView(view, R.id.soltenor_subtitle, "field 'subTitle'");
		// Required lookups make ButterKnife throw when the id is missing, and this text names the
		// field and method in the error message.
		view = finder.findRequiredView(source, R.id.action_share, "field 'actionShare' and method 'shareButtonClicked'");
		target.actionShare = finder.castView(view, R.id.action_share, "field 'actionShare'");
		// Debouncing drops a quick repeat click, so one burst of taps doesn't run the handler
		// twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.shareButtonClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.end_screen, "field 'endScreen'");
		target.endScreen = finder.castView(view, R.id.end_screen, "field 'endScreen'");
		view = finder.findRequiredView(source, R.id.switcher_login_soltenor_list, "field 'switcher'");
		target.switcher = finder.castView(view, R.id.switcher_login_soltenor_list, "field 'switcher'");
		view = finder.findRequiredView(source, R.id.action_restart, "method 'restartButtonClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.restartButtonClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.action_login, "method 'loginButtonClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.loginButtonClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.action_explore, "method 'exploreButtonClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.exploreButtonClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.action_soltenor_list, "method 'soltenorListButtonClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.soltenorListButtonClicked();
			}
		});
	}

	@Override public void unbind(T target) {
		target.title = null;
		target.subTitle = null;
		target.actionShare = null;
		target.endScreen = null;
		target.switcher = null;
	}
}
