/*
 * Builds once, at class load, a read-only list of fully qualified type names: String and the
 * follow types.
 */
package com.soltenor.android.follow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List of follow related types which are native-only.
 */
public class NativeTypes {
    public static final List<String> TYPE_LIST;

    static {
        List<String> mutableTypeList = new ArrayList<>();
        mutableTypeList.add("java.lang.String");
        mutableTypeList.add(User.class.getCanonicalName());
        // Given as a literal binary name with a dollar sign, unlike the getCanonicalName entries,
        // which for this nested class would yield a dotted form.
        mutableTypeList.add("com.soltenor.android.follow.User$UserList");
        mutableTypeList.add(FollowMode.class.getCanonicalName());
        mutableTypeList.add(FollowStatus.class.getCanonicalName());
        mutableTypeList.add(FollowNotification.class.getCanonicalName());

        TYPE_LIST = Collections.unmodifiableList(mutableTypeList);
    }
}
