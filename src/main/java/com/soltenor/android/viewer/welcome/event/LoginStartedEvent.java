/*
 * Abstract event recording which kind of login started, one of the two Type codes.
 */
package com.soltenor.android.viewer.welcome.event;

import androidx.annotation.IntDef;

public abstract class LoginStartedEvent {
    @IntDef({SOLTENOR_LOGIN, FACEBOOK_LOGIN})
    public @interface Type {
    }

    public static final int SOLTENOR_LOGIN = 1;
    public static final int FACEBOOK_LOGIN = 2;

    public abstract int getType();

    /**
     * The Type annotation is only checked by lint, so any other int still passes through
     * unchanged.
     */
    public static LoginStartedEvent with(@Type int type) {
        return new AutoValue_LoginStartedEvent(type);
    }
}
