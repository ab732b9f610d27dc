/*
 * Carries one of four canvas event types with an optional payload. The private constructors choose
 * the field by argument type: the String one fills message and the SoltenorDescription one fills
 * soltenorDescription, leaving the other field null. Readers should check getType() before using
 * either getter.
 */
package com.soltenor.android.canvas.event;

import androidx.annotation.IntDef;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

/**
 * Built only through the static factories. Only SOLTENOR_INITIALIZED sets soltenorDescription; only the
 * other types set message.
 */
public class CanvasEvent {
    /**
     * These values match the IntDef below; type is stored as a plain int, so the annotation only
     * guides lint checks.
     */
    public static final int START = 0;
    public static final int SOLTENOR_INITIALIZED = 1;
    public static final int LOADING_ERROR = 2;
    public static final int SINGLE_TAP = 3;

    @IntDef({START, SOLTENOR_INITIALIZED, LOADING_ERROR, SINGLE_TAP})
    public @interface Type {
    }

    private
    @Type
    int type;
    private String message;
    private SoltenorDescription soltenorDescription;

    private CanvasEvent(@Type int type, String message) {
        this.type = type;
        this.message = message;
    }

    private CanvasEvent(@Type int type, SoltenorDescription soltenorDescription) {
        this.type = type;
        this.soltenorDescription = soltenorDescription;
    }

    /**
     * The message is stored unchanged, so a null argument gives a null getMessage().
     */
    public static CanvasEvent loadingError(String message) {
        return new CanvasEvent(LOADING_ERROR, message);
    }

    public static CanvasEvent soltenorInitialized(SoltenorDescription description) {
        return new CanvasEvent(SOLTENOR_INITIALIZED, description);
    }

    /**
     * SINGLE_TAP and START carry no payload, and getSoltenorDescription() returns null for them.
     */
    public static CanvasEvent singleTap() {
        // The message is an empty string rather than null, so getMessage() is non-null for
        // SINGLE_TAP and START.
        return new CanvasEvent(SINGLE_TAP, "");
    }

    public static CanvasEvent start() {
        return new CanvasEvent(START, "");
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null for every type except SOLTENOR_INITIALIZED.
     */
    public SoltenorDescription getSoltenorDescription() {
        return soltenorDescription;
    }

    public
    @Type
    int getType() {
        return type;
    }
}
