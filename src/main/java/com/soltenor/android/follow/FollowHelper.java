package com.soltenor.android.follow;

import android.content.res.Resources;

import com.soltenor.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class that provides some actions on the {@link User} data.
 */
public class FollowHelper {
    private static final String ANDROID = "Android";
    private static final String IOS = "iOS";

    /**
     * Returns {@code true} if platform is mobile platform ({@code platform} equals iOS or Android), {@code false}
     * otherwise.
     */
    public static boolean isMobilePlatform(String platform) {
        // Comparison is exact and case-sensitive. "android", "IOS" or a null platform all give
        // false.
        return ANDROID.equals(platform) || IOS.equals(platform);
    }

    /**
     * Filters the current user from the users list.
     *
     * @param users list of {@link User} entries
     * @return list of {@link User} entries without the "me"
     */
    public static List<User> filterNotMe(List<User> users) {
        // Builds a new list and leaves the input untouched. A null list, or a null element, throws
        // NullPointerException.
        List<User> filtered = new ArrayList<>();
        for (User user : users) {
            if (!user.isMe()) {
                filtered.add(user);
            }
        }
        return filtered;
    }

    /**
     * Filters the presenter from the users list.
     *
     * @param users list of {@link User} entries
     * @return list of {@link User} entries without the presenter
     */
    public static List<User> filterPresenter(List<User> users) {
        // Same contract as filterNotMe: a new list in the original order, and the input is not
        // changed.
        List<User> filtered = new ArrayList<>();
        for (User user : users) {
            if (!user.isPresenter()) {
                filtered.add(user);
            }
        }
        return filtered;
    }

    /**
     * Get a displayable name for a user. If the user's {@code name} is set, this is the value returned. If not, the
     * user's email prefix is returned. If the email has no {@code @}, we simply return "{@code Guest}".
     *
     * @return the displayable name of the user
     */
    public static String getDisplayableName(User user) {
        String name = user.getName();
        // An empty name falls back to the email as well, not only a null one.
        if (name == null || name.isEmpty()) {
            // When the name is null or empty, the email must be non-null, or indexOf throws
            // NullPointerException.
            name = user.getEmail();
            int index = name.indexOf('@');
            if (index != -1) {
                // Keeps everything before the first '@'. An email that starts with '@' gives an
                // empty string, not "Guest".
                return name.substring(0, index);
            } else {
                return "Guest";
            }
        }
        return name;
    }

    /**
     * Returns the {@link User} entry for myself.
     *
     * @param users list of {@link User} entries
     * @return {@link User} entry for me, {@code null} if it is not found or {@code users} is empty.
     */
    public static User getMe(List<User> users) {
        // Returns the first user flagged as me. Any later match is ignored.
        for (User user : users) {
            if (user.isMe()) {
                return user;
            }
        }
        return null;
    }

    /**
     * Returns the number of following participants.
     *
     * @param users list of {@link User} entries
     * @return the number of current follower participants
     */
    public static int getNumberOfFollowers(List<User> users) {
        // Counts only users with isFollowing set; an empty list gives 0. Waiting users are counted
        // separately by getNumberOfWaitingFollowers.
        int number = 0;
        for (User user : users) {
            if (user.isFollowing()) {
                number++;
            }
        }
        return number;
    }

    /**
     * Returns the number of participants waiting for presentation.
     *
     * @param users list of {@link User} entries
     * @return the number of participants waiting for the presentation
     */
    public static int getNumberOfWaitingFollowers(List<User> users) {
        int count = 0;
        for (User user : users) {
            if (user.waitingForPresentation()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the display name of the user, or the localized "you" string if the user is me.
     */
    public static String getParticipantName(User user, Resources resources) {
        if (user.isMe()) {
            return resources.getString(R.string.you);
        }
        return getDisplayableName(user);
    }

    /**
     * Return the {@link User} that is the presenter.
     *
     * @param users list of {@link User} entries
     * @return the current presenter, {@code null} if it is not found or {@code users} is empty
     */
    public static User getPresenter(List<User> users) {
        // Returns the first presenter in list order. If several users carry the flag, the rest are
        // ignored.
        for (User user : users) {
            if (user.isPresenter()) {
                return user;
            }
        }
        return null;
    }

    /**
     * Returns the target presenter name of the user, or the localized "to you" string if the user is me.
     */
    public static String getTargetPresenterName(User user, Resources resources) {
        if (user.isMe()) {
            return resources.getString(R.string.to_you);
        } else {
            return getDisplayableName(user);
        }
    }

    /**
     * Returns {@code true} if current session has presenter, {@code false} otherwise.
     */
    public static boolean hasPresenter(List<User> users) {
        // Scans the whole list on every call. An empty list gives false.
        return getPresenter(users) != null;
    }
}
