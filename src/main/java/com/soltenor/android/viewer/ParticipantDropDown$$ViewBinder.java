/*
 * Binds the arrow, the options list and the outer container into ParticipantDropDown's fields. It
 * also wires a click on the header view to the target's onParticipantHeaderClicked. unbind clears
 * only the three field references; the click listener on the header stays attached.
 */
package com.soltenor.android.viewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;

public class ParticipantDropDown$$ViewBinder<T extends ParticipantDropDown> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.dropDownArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.participant_drop_down_arrow, "field 'dropDownArrow'"), R.id.participant_drop_down_arrow, "field 'dropDownArrow'");
        target.optionListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.participant_options, "field 'optionListView'"), R.id.participant_options, "field 'optionListView'");
        // topmostContainer is used as a plain View, so it is only looked up, not cast.
        target.topmostContainer = (View) finder.findRequiredView(source, R.id.participant_drop_down, "field 'topmostContainer'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.participant_header, "method 'onParticipantHeaderClicked'");
        // The debouncing listener filters rapid repeat clicks before the click is forwarded to the
        // target's header handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onParticipantHeaderClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        target.dropDownArrow = null;
        target.optionListView = null;
        target.topmostContainer = null;
    }
}
