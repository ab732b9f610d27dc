/*
 * Shows a soltenor's collaborators as RecyclerView rows, each with an avatar, a title, an optional
 * subtitle and a right-hand permission label. The list, the enabled flag, the organization name
 * and the permission properties are adapter state. Each setter stores its value and asks
 * RecyclerView to rebind, and onBindViewHolder reads all of them to style each row and decide
 * whether its click reaches the listener. A new list is diffed against the previous one unless the
 * adapter was empty.
 */
package com.soltenor.android.collaborators.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.collaborators.MyCollaborationProperties;
import com.soltenor.android.collaborators.view.AvatarView;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.collaborators.PermissionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists collaborators of one soltenor. A row is clickable only while the adapter is enabled,
 * properties are set, and those properties allow updating or deleting that collaborator.
 */
public class CollaboratorsAdapter
        extends RecyclerView.Adapter<CollaboratorsAdapter.CollaboratorViewHolder> {

    private final Context context;
    /**
     * Replaced, never mutated in place, by setCollaborators with a copy of the caller's list.
     */
    private List<Collaborator> collaborators = new ArrayList<>();
    private OnCollaboratorClickedListener listener;
    private MyCollaborationProperties properties;
    private String organizationName;
    private boolean enabled = true;

    public CollaboratorsAdapter(final Context context, final OnCollaboratorClickedListener listener) {
        this.context = context;
        this.listener = listener;
        this.organizationName = "";
    }

    /**
     * Owners get the owner label whatever their permissions; otherwise EDITOR and COMMENTER have
     * their own labels and any other highest permission falls to the present label.
     */
    private @StringRes int getRightStringRes(@NonNull Collaborator collaborator) {
        if (collaborator.isOwner()) {
            return R.string.collaborators_owner;
        }
        PermissionType permissionType = collaborator.getHighestPermissionType();
        switch (permissionType) {
            case EDITOR:
                return R.string.collaborators_can_edit;
            case COMMENTER:
                return R.string.collaborators_can_comment;
            default:
                return R.string.collaborators_can_present;
        }
    }

    /**
     * Organization members and the current user show their email. Anyone else shows an
     * outside-organization note built from organizationName, or an empty string while that name is
     * still empty, which hides the subtitle row.
     */
    private String getSubTitleString(@NonNull Collaborator collaborator) {
        if (!(collaborator.isOrganizationMember() || collaborator.isCurrentUser())) {
            return organizationName.isEmpty() ? "" : context.getString(R.string.collaborators_outside_of_your_organization_text, organizationName);
        } else {
            return collaborator.getEmail();
        }
    }

    private boolean isCollaboratorClickable(Collaborator collaborator){
        return enabled && properties != null && properties.canUpdateAndDelete(collaborator);
    }

    private void setupBackground(View itemView, Collaborator collaborator) {
        if (isCollaboratorClickable(collaborator)) {
            itemView.setBackgroundResource(R.drawable.white_ripple);
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Matches on both email and highest permission type, so the same email with a different
     * permission is not found; with no match the result is 0.
     */
    public int getCollaboratorPosition(Collaborator collaborator) {
        for (int i = 0; i < collaborators.size(); i++) {
            Collaborator c = collaborators.get(i);
            if (c.getEmail().equals(collaborator.getEmail()) && c.getHighestPermissionType().equals(collaborator.getHighestPermissionType())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return collaborators.size();
    }

    public void setCollaborators(List<Collaborator> collaborators) {
        // A non-empty old list is diffed against the new one so rows update individually; from an
        // empty list the whole set is simply refreshed.
        if (!this.collaborators.isEmpty()) {
            ArrayList<Collaborator> oldList = new ArrayList<>(this.collaborators);
            this.collaborators = new ArrayList<>(collaborators);
            ArrayList<Collaborator> newList = new ArrayList<>(collaborators);
            CollaboratorsDiffUtil diffUtil = new CollaboratorsDiffUtil(newList, oldList);
            DiffUtil.calculateDiff(diffUtil).dispatchUpdatesTo(this);
        } else {
            this.collaborators = new ArrayList<>(collaborators);
            notifyDataSetChanged();
        }
    }

    /**
     * This and the two setters below change how every row looks or reacts, so all rows are rebound
     * rather than diffed.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public void setOrganizationName(@NonNull String organizationName) {
        this.organizationName = organizationName;
        notifyDataSetChanged();
    }

    public void setProperties(MyCollaborationProperties properties) {
        this.properties = properties;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CollaboratorViewHolder holder, int position) {
        final Collaborator collaborator = collaborators.get(position);
        holder.monogram.setup(collaborator);
        holder.title.setText(collaborator.getTitle(context.getResources()));
        holder.right.setText(getRightStringRes(collaborator));
        // This local shadows the enabled field: it holds the row's clickability, which also
        // colours the right label blue or gray.
        boolean enabled = isCollaboratorClickable(collaborator);
        holder.right.setTextColor(ContextCompat.getColor(context, enabled ? R.color.soltenor_blue : R.color.gray_1));

        String subTitleString = getSubTitleString(collaborator);
        // With no subtitle the title is centred vertically; with one it is aligned to the bottom
        // of its own view.
        if (subTitleString.isEmpty()) {
            holder.subTitle.setVisibility(View.GONE);
            holder.title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.subTitle.setText(subTitleString);
            holder.title.setGravity(Gravity.BOTTOM);
        }

        setupBackground(holder.itemView, collaborator);
        // The click checks the clickability captured at bind time, so a row reaches the listener
        // only if it was clickable when last bound. A later setEnabled or setProperties takes
        // effect through the rebind it triggers.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enabled) {
                    listener.onCollaboratorClicked(collaborator);
                }
            }
        });
    }

    @Override
    public CollaboratorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new CollaboratorViewHolder(inflater.inflate(R.layout.list_item_collaborator, parent, false));
    }

    /**
     * Field views are filled by ButterKnife.bind in the constructor, so they are ready before the
     * first onBindViewHolder.
     */
    class CollaboratorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.collaborator_avatar)
        AvatarView monogram;

        @BindView(R.id.collaborator_title)
        TextView title;

        @BindView(R.id.collaborator_sub_title)
        TextView subTitle;

        @BindView(R.id.collaborator_right)
        TextView right;

        CollaboratorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCollaboratorClickedListener {
        void onCollaboratorClicked(Collaborator collaborator);
    }
}
