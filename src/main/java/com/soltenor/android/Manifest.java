/*
 * Declares a single permission-name constant, exposed through a nested permission class.
 */
package com.soltenor.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.soltenor.android.permission.C2D_MESSAGE";
    }
}
