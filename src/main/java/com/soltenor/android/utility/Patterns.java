package com.soltenor.android.utility;

import java.util.regex.Pattern;

public final class Patterns {

    /**
     * The same pattern as android.util.Patterns.EMAIL_ADDRESS, kept here so it also works off
     * the device.
     */
    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
                    + "\\@"
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
                    + "("
                    + "\\."
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
                    + ")+");

    private Patterns() {
    }
}
