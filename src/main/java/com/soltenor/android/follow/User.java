/*
 * Immutable snapshot of one participant in a follow session, holding identity, contact and picture
 * fields plus flags for presenter, self, following and waiting. Every field is final and set once
 * by the constructor, with getters only, so a changed participant state needs a new User object.
 */
package com.soltenor.android.follow;

import java.util.ArrayList;

public class User {
    private final String id;
    private final String platform;
    private final String username;
    private final String name;
    private final String email;
    private final String pictureUrl;
    private final int pictureColor;
    /**
     * Nothing here stops several users in one list from having isPresenter or isMe set; the
     * FollowHelper lookups for presenter and self return the first match.
     */
    private final boolean isPresenter;
    private final boolean isMe;
    private final boolean isFollowing;
    private final boolean  waitingForPresentation;

    /**
     * Six strings, an int and four booleans are taken by position, so swapping two arguments of
     * the same type still compiles; callers must follow this exact order.
     */
    public User (final String id,
                 final String platform,
                 final String username,
                 final String name,
                 final String email,
                 final String pictureUrl,
                 final int pictureColor,
                 final boolean isPresenter,
                 final boolean isMe,
                 final boolean isFollowing,
                 final boolean waitingForPresentation) {
        this.id = id;
        this.platform = platform;
        this.username = username;
        this.name = name;
        this.email = email;
        this.pictureUrl = pictureUrl;
        this.pictureColor = pictureColor;
        this.isPresenter = isPresenter;
        this.isMe = isMe;
        this.isFollowing = isFollowing;
        this.waitingForPresentation = waitingForPresentation;
    }

    /**
     * Concrete subclass so the list type can be named by a class literal. SessionImpl passes it to
     * createForList, and NativeTypes names it as "com.soltenor.android.follow.User$UserList", so
     * renaming or moving it means updating that string too.
     */
    public static final class UserList extends ArrayList<User> {
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPictureColor() {
        return pictureColor;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUsername() {
        return username;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isMe() {
        return isMe;
    }

    public boolean isPresenter() {
        return isPresenter;
    }

    public boolean waitingForPresentation() {
        return waitingForPresentation;
    }
}
