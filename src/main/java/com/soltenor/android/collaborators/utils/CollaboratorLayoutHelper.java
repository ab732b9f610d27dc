/*
 * Computes pixel widths, counts and horizontal offsets for a row of collaborator avatars, using
 * dimension resources and an available width. That width is the details_content_width dimension
 * when it is positive, otherwise the screen width. The expanded layout spaces avatars one maximum
 * avatar size apart. The collapsed layout squeezes them to fit and pins the create view, and
 * optionally a more view, to the right edge. isCollapsed chooses the mode by comparing the
 * collaborator count with how many full-size avatars fit, and callers pass that flag to the other
 * methods.
 */
package com.soltenor.android.collaborators.utils;

import android.content.res.Resources;

import com.soltenor.android.R;

public class CollaboratorLayoutHelper {
    /**
     * Expanded spacing is one maximum avatar size per step, so with a 40px size index 3 lands at
     * 120px.
     */
    private static int calculateAvatarTranslationX(Resources resources, int i) {
        int maxAvatarSizePx = resources.getDimensionPixelSize(R.dimen.collaborator_avatar_max_size);
        return i * maxAvatarSizePx;
    }

    public static int calculateCreateViewTranslationX(Resources resources, int i, boolean collapsed) {
        if (!collapsed) {
            return calculateAvatarTranslationX(resources, i);
        }
        // Collapsed, the create view is right-aligned: its left edge is the available width minus
        // its own size, for example 400 - 48 = 352.
        int maxMembersWidth = getViewWidth(resources);
        int createViewSizePx = resources.getDimensionPixelSize(R.dimen.collaborator_avatar_create_view_size);
        return maxMembersWidth - createViewSizePx;
    }

    /**
     * Collapsed capacity reserves one maximum-size slot plus the margin and fills the rest with
     * minimum-size avatars: with width 400, max 40, margin 8 and min 20, (400 - 40 - 8) / 20 = 17.
     */
    public static int calculateMaxAvatarCount(Resources resources, boolean collapsed) {
        if (!collapsed) {
            return calculateMaxFullAvatarCount(resources);
        }
        int margin = resources.getDimensionPixelSize(R.dimen.collaborator_avatar_margin);
        int maxAvatarSizePx = resources.getDimensionPixelSize(R.dimen.collaborator_avatar_max_size);
        int minAvatarSizePx = resources.getDimensionPixelSize(R.dimen.collaborator_avatar_min_size);
        int maxMembersWidth = getViewWidth(resources);
        int availableWidth = maxMembersWidth - maxAvatarSizePx - margin;
        return availableWidth / minAvatarSizePx;
    }

    private static int calculateMaxFullAvatarCount(Resources resources) {
        int margin = resources.getDimensionPixelSize(R.dimen.collaborator_avatar_margin);
        int maxAvatarSizePx = resources.getDimensionPixelSize(R.dimen.collaborator_avatar_max_size);
        // With width 400, max 40 and margin 8, integer division gives (400 - 40 - 8) / 40 = 8 full
        // avatars.
        int maxMembersWidth = getViewWidth(resources);
        int availableWidth = maxMembersWidth - maxAvatarSizePx - margin;
        int maxFullAvatarCount = availableWidth / maxAvatarSizePx;
        return maxFullAvatarCount;
    }


    public static int calculateMoreViewTranslation(Resources resources, int i, boolean collapsed) {
        if (!collapsed) {
            return calculateAvatarTranslationX(resources, i);
        }
        // Collapsed, the more view sits immediately left of the right-aligned create view, one
        // avatar_view_size further in.
        int maxMembersWidth = getViewWidth(resources);
        int createViewSizePx = resources.getDimensionPixelSize(R.dimen.collaborator_avatar_create_view_size);
        int avatarSizePx = resources.getDimensionPixelSize(R.dimen.collaborator_avatar_view_size);
        return maxMembersWidth - createViewSizePx - avatarSizePx;
    }

    /**
     * In collapsed mode the space left after the create view and one maximum-size avatar is split
     * evenly across the shown avatars. Without a more view the last item is left out of the
     * divisor.
     */
    public static int getTranslationX(Resources resources, int totalSize, int index, boolean collapsed, boolean hasMoreView) {
        int shownAvatarCount = collapsed && !hasMoreView ? totalSize - 1 : totalSize;
        if (collapsed) {
            int addCorrection = hasMoreView ? 1 : 0;
            int availableSpace = getViewWidth(resources)
                    - resources.getDimensionPixelSize(R.dimen.collaborator_avatar_create_view_size)
                    - resources.getDimensionPixelSize(R.dimen.collaborator_avatar_max_size);
            // The division happens before the correction is added, so the step is (space / count)
            // + 1. With space 312 and 4 shown avatars the step is 78, or 79 with a more view, and
            // index 2 maps to 156 or 158.
            int xPos = availableSpace / shownAvatarCount + addCorrection;
            return xPos * index;
        }
        return index * (resources.getDimensionPixelSize(R.dimen.collaborator_avatar_max_size));
    }

    private static int getViewWidth(Resources resources) {
        // A non-positive dimension means no fixed content width is configured, so the code falls
        // back to the full display width.
        int currentWidth = resources.getDimensionPixelSize(R.dimen.details_content_width);
        if (currentWidth > 0) {
            return currentWidth;
        }
        return resources.getDisplayMetrics().widthPixels;
    }

    public static boolean isCollapsed(Resources resources, int totalSize) {
        // True only when the count strictly exceeds the full-size capacity: 8 avatars fit
        // expanded, 9 collapse.
        int maxFullAvatarCount = calculateMaxFullAvatarCount(resources);
        if (totalSize > maxFullAvatarCount) {
            return true;
        }
        return false;
    }

}
