package com.soltenor.android.viewer.fragment.options

import android.util.Log
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.soltenor.android.follow.logging.CollaborationLogger
import com.soltenor.android.logging.Trigger
import com.soltenor.android.network.prezilist.description.SoltenorDescription

/**
 * Immutable description of one row on an options screen: label and icon resources, state flags, an
 * optional switch listener and a badge flag. Being a data class, equality and copy include the
 * listener, so rows differing only by listener instance are unequal.
 */
data class Option(
    @get:StringRes val name: Int,
    @get:DrawableRes val icon: Int,
    val type: OptionType,
    val isEnabled: Boolean,
    val isLicensed: Boolean,
    val isSwitchButtonVisible: Boolean,
    val isSwitchButtonChecked: Boolean,
    val checkedChangeListener: CompoundButton.OnCheckedChangeListener?,
    val isBadgeVisible: Boolean
) {

    /**
     * Share sends a tap analytics event tied to the description; offline save only writes a debug
     * log line.
     */
    fun doUserLogging(description: SoltenorDescription) {
        when (type) {
            OptionType.SHARE ->
                CollaborationLogger.builder(CollaborationLogger.AppObject.OPTIONS_SHARE_BUTTON, Trigger.TAP, CollaborationLogger.Action.SHARE, description).log()
            OptionType.OFFLINE_SAVE ->
                Log.d(Option::class.simpleName, "Offline save on options screen")
        }
    }

    companion object {
        /**
         * Produces an enabled, licensed row with no switch, no listener and no badge; callers
         * needing other states can use copy on the result.
         */
        fun create(type: OptionType, @StringRes name: Int, @DrawableRes icon: Int) =
            Option(name, icon, type, isEnabled = true, isLicensed = true, isSwitchButtonVisible = false, isSwitchButtonChecked = false, checkedChangeListener = null, isBadgeVisible = false)
    }
}
