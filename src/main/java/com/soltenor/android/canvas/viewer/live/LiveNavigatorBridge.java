/*
 * Adapts the canvas Navigator to the LiveNavigator interface used by live navigation. Each call is
 * forwarded to the navigator. Position, center and size values of the live navigation package are
 * converted into viewer PathPosition and Vector2D values on the way in, and the current position
 * is converted back on the way out. Work handed to executeOnOwnThread runs on the navigator's
 * viewer thread rather than on the caller's thread.
 */
package com.soltenor.android.canvas.viewer.live;

import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.live.navigation.Center;
import com.soltenor.android.live.navigation.LiveNavigator;
import com.soltenor.android.live.navigation.PathPosition;
import com.soltenor.android.live.navigation.Size;
import com.soltenor.android.viewer.Vector2D;

class LiveNavigatorBridge implements LiveNavigator {

    private final Navigator navigator;

    LiveNavigatorBridge(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void executeOnOwnThread(Runnable runnable) {
        navigator.runOnViewerThread(runnable);
    }

    @Override
    public void freeNavigateTo(PathPosition pathPosition, Center center, float zoom, Size frameSize, boolean immediateTransition, boolean zoomslide) {
        // Copies the step and action indexes field by field, since the live and viewer
        // PathPosition types are distinct classes with the same two coordinates.
        com.soltenor.android.viewer.PathPosition position = new com.soltenor.android.viewer.PathPosition(pathPosition.getPathStepIndex(), pathPosition.getPathActionIndex());

        // The center becomes an (x, y) vector and the frame size a (width, height) vector. For
        // example, a 1280 by 720 frame becomes Vector2D(1280, 720). Zoom and both transition flags
        // pass through unchanged.
        navigator.setNavigationStateFree(position, new Vector2D(center.getX(), center.getY()), zoom, new Vector2D(frameSize.getWidth(), frameSize.getHeight()), immediateTransition, zoomslide);
    }

    @Override
    public float getAudioVolume() {
        return navigator.getAudioVolume();
    }

    @Override
    public String getFocusObjectId() {
        return navigator.getFocusObjectId();
    }

    @Override
    public String getFocusObjectIdForPathPosition(PathPosition pathPosition) {
        // Same index-by-index conversion as in freeNavigateTo, so both methods address the same
        // position for the same input.
        com.soltenor.android.viewer.PathPosition position = new com.soltenor.android.viewer.PathPosition(pathPosition.getPathStepIndex(), pathPosition.getPathActionIndex());

        return navigator.getFocusObjectIdForPathPosition(position);
    }

    @Override
    public PathPosition getPathPosition() {
        // Built from the navigator's current step and current action index, mirroring the
        // conversion used by the setters.
        return new PathPosition(navigator.getCurrentStep(), navigator.getCurrentActionIndex());
    }

    @Override
    public void pauseVideo() {
        navigator.pauseVideo();
    }

    @Override
    public void playVideo() {
        navigator.playVideo();
    }

    @Override
    public boolean requireSync() {
        // A constant true; no navigator state is consulted.
        return true;
    }

    @Override
    public void seekVideo(int millis) {
        navigator.seekVideo(millis);
    }

    @Override
    public void setAudioVolume(float volume) {
        navigator.setAudioVolume(volume);
    }

    @Override
    public void setFocusOn(PathPosition pathPosition, String objectId, boolean isModifyExternalCanvasState, int focusType, float zoom) {
        // any focus type other than 0 and 1 maps to 2
        int convertedFocusType;
        switch (focusType) {
            case 0:
                convertedFocusType = 0;
                break;
            case 1:
                convertedFocusType = 1;
                break;
            default:
                convertedFocusType = 2;
                break;
        }
        // The focus type has already been mapped, so for example an input of 7 or -1 reaches the
        // navigator as 2.
        com.soltenor.android.viewer.PathPosition position = new com.soltenor.android.viewer.PathPosition(pathPosition.getPathStepIndex(), pathPosition.getPathActionIndex());
        navigator.setNavigationStateFocused(position, objectId, isModifyExternalCanvasState, convertedFocusType, zoom);
    }
}
