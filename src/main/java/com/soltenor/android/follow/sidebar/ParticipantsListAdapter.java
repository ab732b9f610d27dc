/*
 * Supplies the sidebar's participant rows: each row is a ParticipantDropDown with a
 * ParticipantDetails inside, filled from one User. setUsers reorders the list so that following
 * users come first. setPresenting, setOptions and setDropDownListener decide whether rows get
 * action options, and they take effect the next time a row is built.
 */
package com.soltenor.android.follow.sidebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltenor.android.R;
import com.soltenor.android.follow.User;
import com.soltenor.android.viewer.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsListAdapter extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private List<User> users;
    private List<ParticipantDropDown.Option> options;
    private boolean presenting;
    private ParticipantDropDown.DropDownListener listener;

    public ParticipantsListAdapter(Context context,ImageLoader imageLoader) {
        users = new ArrayList<User>();
        options = new ArrayList<ParticipantDropDown.Option>();
        presenting = false;
        this.context = context;
        this.imageLoader = imageLoader;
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
        ParticipantDropDown dropDown;
        // Reuses a recycled row when one is given; options and listener are set in both branches
        // below, so a reused row drops those of its previous user.
        if (convertView == null) {
            dropDown = new ParticipantDropDown(context);
        }
        else {
            dropDown = (ParticipantDropDown) convertView;
        }
        User user = getItem(position);
        ParticipantDetails pd = (ParticipantDetails) dropDown.findViewById(R.id.participant_details);
        pd.setImageLoader(imageLoader);
        // Passes 0 as the follower count, which only appears in the text for a presenting user.
        pd.setParticipantDetails(user, 0);
        dropDown.setState(user.isFollowing());
        if (presenting) {
            dropDown.setListener(listener);
            dropDown.setOptions(options);
            // With automatic expansion off, header clicks only reach the listener, which decides
            // when rows open.
            dropDown.enableAutomaticExpansion(false);
        } else {
            dropDown.setOptions(null);
            dropDown.setListener(null);
        }
        // The row's tag is its User, so listener callbacks that receive the row can read it.
        dropDown.setTag(user);
        return dropDown;
    }

    public void setDropDownListener(ParticipantDropDown.DropDownListener listener) {
        this.listener = listener;
    }

    public void setOptions(List<ParticipantDropDown.Option> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    public void setPresenting(boolean presenting) {
        this.presenting = presenting;
    }

    /**
     * Stable partition: following users come first in their given order, and the others follow.
     * For example, A, B (following), C, D (following) becomes B, D, A, C.
     */
    public void setUsers(List<User> users) {
        this.users.clear();
        int index = 0;
        for (User user : users) {
            if (user.isFollowing()) {
                this.users.add(index, user);
                index++;
            }
            else {
                this.users.add(user);
            }

        }
    }
}
