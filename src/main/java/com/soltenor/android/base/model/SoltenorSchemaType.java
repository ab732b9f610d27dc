/*
 * Maps a schema version number to one of the int constants CORE, JS or PITCH, with UNKNOWN for
 * anything else, and checks a description's schema version against them.
 */
package com.soltenor.android.base.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SoltenorSchemaType {
    public static final int UNKNOWN = -1;
    public static final int CORE = 0;
    public static final int JS = 1;
    public static final int PITCH = 2;

    /**
     * Source-only marker for ints that hold one of these constants; it is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SchemaType{}

    @SchemaType
    public static int typeOf(int schemaVersion) {
        switch (schemaVersion) {
            case CORE: return CORE;
            case JS: return JS;
            case PITCH: return PITCH;
        }
        return UNKNOWN;
    }

    public static boolean isCoreSoltenor(SoltenorDescription soltenor) {
        return typeOf(soltenor.getSchemaVersion()) == CORE;
    }

    public static boolean isPitchSoltenor(SoltenorDescription soltenor) {
        return typeOf(soltenor.getSchemaVersion()) == PITCH;
    }
}
