/*
 * Presents three permission choices as radio buttons in a RadioGroup and maps them to
 * PermissionType values. init inflates the layout and fills options with the VIEWER, COMMENTER and
 * EDITOR buttons. The other methods look buttons up there to hide, check, enable or dim them, and
 * the registered listener turns the checked button id back into a PermissionType.
 */
package com.soltenor.android.collaborators.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.soltenor.android.R;
import com.soltenor.android.network.collaborators.PermissionType;

import java.util.HashMap;
import java.util.Map;

public class CollaboratorPermissionsLayout extends LinearLayout {

    /**
     * Holds only the three types added in init; hideOption and setOptionsEnabled use the looked-up
     * button without a null check, so callers must pass one of those three.
     */
    private Map<PermissionType, RadioButton> options;
    private RadioGroup radioGroup;

    public CollaboratorPermissionsLayout(Context context) {
        super(context);
        init();
    }

    public CollaboratorPermissionsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollaboratorPermissionsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_collaborator_permissions, this);
        radioGroup = (RadioGroup) view.findViewById(R.id.collab_radio_group);
        options = new HashMap<>();
        options.put(PermissionType.VIEWER, (RadioButton) view.findViewById(R.id.can_view_option));
        options.put(PermissionType.COMMENTER, (RadioButton) view.findViewById(R.id.can_comment_option));
        options.put(PermissionType.EDITOR, (RadioButton) view.findViewById(R.id.can_edit_option));
    }

    public void hideOption(PermissionType permissionType) {
        RadioButton button = options.get(permissionType);
        button.setVisibility(GONE);
    }

    public void selectOption(PermissionType permissionType) {

        // Checks the matching button and unchecks the rest; a type with no button leaves all three
        // unchecked.
        for (Map.Entry<PermissionType, RadioButton> option : options.entrySet()) {
            if (option.getKey().equals(permissionType)) {
                option.getValue().setChecked(true);
            } else {
                option.getValue().setChecked(false);
            }

        }
    }

    public void setOnPermissionSelectedListener(final OnPermissionSelectedListener listener) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the comment and edit buttons maps to VIEWER, including the -1
                // that RadioGroup reports when the check is cleared.
                PermissionType permissionType = PermissionType.VIEWER;
                switch (checkedId) {
                    case R.id.can_comment_option:
                        permissionType = PermissionType.COMMENTER;
                        break;
                    case R.id.can_edit_option:
                        permissionType = PermissionType.EDITOR;
                        break;
                }

                listener.onPermissionSelected(permissionType);
            }
        });
    }

    /**
     * Disabled buttons are dimmed to a quarter of full opacity; passing no types does nothing.
     */
    public void setOptionsEnabled(boolean enabled, PermissionType... types) {
        for (PermissionType type : types) {
            RadioButton button = options.get(type);
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1f : 0.25f);
        }
    }

    public interface OnPermissionSelectedListener {
        void onPermissionSelected(PermissionType permissionType);
    }
}
