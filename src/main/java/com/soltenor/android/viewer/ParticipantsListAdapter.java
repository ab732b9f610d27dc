/*
 * Adapts a list of User into ParticipantDropDown rows. setUsers reorders users so followed ones
 * come first, each group keeping its input order. getView reuses or creates a row, fills its
 * details, and sets its background from the follow state. When presenting, getView gives the row
 * the shared options and listener with automatic expansion off. Otherwise it clears them, which
 * hides the arrow and collapses the row. None of the setters call notifyDataSetChanged.
 */
package com.soltenor.android.viewer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.follow.User;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsListAdapter extends BaseAdapter {
    private final Context context;

    private List<User> users = new ArrayList<>();
    private List<ParticipantDropDown.Option> options = new ArrayList<>();
    private boolean presenting = false;
    private ParticipantDropDown.DropDownListener listener;

    public ParticipantsListAdapter(Context context) {
        this.context = context;
    }

    public void setUsers(List<User> users) {
        this.users.clear();

        // index is the insertion point after the followed users placed so far. For example, [A,
        // B(f), C, D(f)] becomes [B, D, A, C].
        int index = 0;
        for (User user : users) {
            if (user.isFollowing()) {
                this.users.add(index++, user);
            } else {
                this.users.add(user);
            }
        }
    }

    public void setPresenting(boolean presenting) {
        this.presenting = presenting;
    }

    public void setOptions(List<ParticipantDropDown.Option> options) {
        this.options.clear();
        // Copies the caller's list; a null argument would throw here.
        this.options.addAll(options);
    }

    public void setDropDownListener(ParticipantDropDown.DropDownListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public User getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is assumed to be a ParticipantDropDown created by this adapter.
        ParticipantDropDown participantView = (ParticipantDropDown)
                (convertView == null
                        ? new ParticipantDropDown(context)
                        : convertView);

        User user = getItem(position);

        ParticipantDetails participantDetails = ButterKnife.findById(participantView, R.id.participant_details);
        // Rows are always filled with a slide count of 0.
        participantDetails.setParticipantDetails(user, 0);

        participantView.setState(user.isFollowing());

        if (presenting) {
            participantView.setListener(listener);
            participantView.setOptions(options);
            // Automatic expansion is off here, so header and option clicks only reach the listener
            // and the row does not open or close itself.
            participantView.enableAutomaticExpansion(false);
        } else {
            // Clearing options hides the arrow and collapses a recycled row that was left
            // expanded.
            participantView.setOptions(null);
            participantView.setListener(null);
        }

        participantView.setTag(user);

        return participantView;
    }
}
