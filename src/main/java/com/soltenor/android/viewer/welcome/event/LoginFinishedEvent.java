/*
 * Abstract event carrying whether a login succeeded, created through the with factory.
 */
package com.soltenor.android.viewer.welcome.event;

public abstract class LoginFinishedEvent {
    public abstract boolean isSuccessful();

    public static LoginFinishedEvent with(boolean successful) {
        return new AutoValue_LoginFinishedEvent(successful);
    }
}
