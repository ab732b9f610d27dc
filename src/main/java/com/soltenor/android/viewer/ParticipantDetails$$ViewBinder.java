/*
 * Binds the four subviews of ParticipantDetails from its inflated layout into the target's
 * package-visible fields, and clears them again in unbind. Each lookup uses findRequiredView, so a
 * missing view id fails at bind time, and the string names the field in that failure.
 */
package com.soltenor.android.viewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class ParticipantDetails$$ViewBinder<T extends ParticipantDetails> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line first finds the required view by id and then casts it to the field's widget
        // type, naming the field for error reporting.
        target.nameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.participant_name, "field 'nameText'"), R.id.participant_name, "field 'nameText'");
        target.infoText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.participant_text, "field 'infoText'"), R.id.participant_text, "field 'infoText'");
        target.avatarImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.participant_avatar, "field 'avatarImage'"), R.id.participant_avatar, "field 'avatarImage'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.participant_avatar_progress, "field 'progressBar'"), R.id.participant_avatar_progress, "field 'progressBar'");
    }

    /**
     * Drops the view references so the target no longer holds the inflated subviews.
     */
    @Override public void unbind(T target) {
        target.nameText = null;
        target.infoText = null;
        target.avatarImage = null;
        target.progressBar = null;
    }
}
