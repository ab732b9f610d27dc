/*
 * Declares the logging contract the viewer uses for opened hyperlinks and user activity. It pairs
 * an enum of object kinds with int activity codes, and a source-only annotation restricts those
 * codes at compile time.
 */
package com.soltenor.android.viewer;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings({"unused", "RedundantFieldInitialization", "SameParameterValue"})
public interface SoltenorGlassboxLogger {
    enum ObjectType {
        TOPIC, SUBTOPIC, TEXT, CHART, IMAGE, VIDEO, SHAPE, ARROW, SYMBOL, PDF,
        LINE, TEXTSNIPPET, URL, BACKGROUND, ANIMATION, ZOOMAREA, THUMBNAIL, BASELINE,
        TOPICZOOMAREA, PPT, MULTIPLE, BRACKETFRAME, MAP, MEDIA, GROUP, PAGE, PATH,
        ELEMENT, CONNECTOR, ANIMATEDIMAGE, FORMULA
    }

    // Codes run consecutively from 0x00 to 0x0A. A new code must also be added to the UserActivity
    // IntDef list, or annotated call sites will be flagged.
    int USER_ACTIVITY_NONE = 0x00;
    int USER_ACTIVITY_PAN = 0x01;
    int USER_ACTIVITY_ZOOM = 0x02;
    int USER_ACTIVITY_STEP_NEXT_KEYBOARD = 0x03;
    int USER_ACTIVITY_STEP_PREVIOUS_KEYBOARD = 0x04;
    int USER_ACTIVITY_GO_UO_KEYBOARD = 0x05;
    int USER_ACTIVITY_VIDEO_PLAY_EMBEDDED = 0x06;
    int USER_ACTIVITY_VIDEO_PLAY_YOUTUBE = 0x07;
    int USER_ACTIVITY_VIDEO_PLAY_VIMEO = 0x08;
    int USER_ACTIVITY_CLICK_TO_OBJECT = 0x09;
    int USER_ACTIVITY_SNAP_TO_OBJECT = 0x0A;

    void logOpenHyperlink(String url, String view, ObjectType type);

    void logUserActivity(@UserActivity int userActivity);

    // SOURCE retention means only static checks see this annotation; at runtime logUserActivity
    // accepts any int.
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({USER_ACTIVITY_NONE,
            USER_ACTIVITY_PAN,
            USER_ACTIVITY_ZOOM,
            USER_ACTIVITY_STEP_NEXT_KEYBOARD,
            USER_ACTIVITY_STEP_PREVIOUS_KEYBOARD,
            USER_ACTIVITY_GO_UO_KEYBOARD,
            USER_ACTIVITY_VIDEO_PLAY_EMBEDDED,
            USER_ACTIVITY_VIDEO_PLAY_YOUTUBE,
            USER_ACTIVITY_VIDEO_PLAY_VIMEO,
            USER_ACTIVITY_CLICK_TO_OBJECT,
            USER_ACTIVITY_SNAP_TO_OBJECT})
    @interface UserActivity {
    }
}
