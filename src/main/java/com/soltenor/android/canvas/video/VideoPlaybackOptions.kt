/*
 * Playback settings that default to showing controls and playing with sound.
 */
package com.soltenor.android.canvas.video

data class VideoPlaybackOptions(
        val enableControls: Boolean = true,
        val playVideosMuted: Boolean = false
)
