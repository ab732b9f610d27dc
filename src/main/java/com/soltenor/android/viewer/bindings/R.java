package com.soltenor.android.viewer.bindings;

public final class R {

    private R() {
    }

    ;

    public static final class id {
        private id() {
        }

        ;

        public static final int core_engine_surface = 0x7f0b00e7;
    }

}
