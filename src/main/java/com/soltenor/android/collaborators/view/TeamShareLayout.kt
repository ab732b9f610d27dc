/*
 * Shows an organization share row made of a switch that turns team sharing on or off, a permission
 * spinner, and a ViewSwitcher that flips between the not-shared and shared layouts. setPermission
 * fills the row from server data, while user toggles and user spinner picks are forwarded to
 * listener. setAccessible dims the controls and raises a click-capture view that shows an info
 * snackbar unless one with the same tag is already visible. setLoading spins the avatar and blocks
 * input while loading. The switch only reacts after setAccessible(true) has attached its listener.
 */
package com.soltenor.android.collaborators.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import com.soltenor.android.R
import com.soltenor.android.collaborators.CollaboratorLogger
import com.soltenor.android.collaborators.adapter.PermissionSpinnerAdapter
import com.soltenor.android.network.collaborators.OrganizationPermission
import com.soltenor.android.network.collaborators.PermissionType
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager
import com.soltenor.android.widget.SoltenorPopUp

class TeamShareLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  companion object {
    /**
     * These values are child indexes in teamViewSwitcher and are passed straight to
     * displayedChild.
     */
    const val NOT_SHARED_WITH_TEAM_VIEW: Int = 0
    const val SHARED_WITH_TEAM_VIEW: Int = 1
    const val SNACK_BAR_TAG = "team-share-snack-bar"
  }

  /**
   * Gets notified on share option toggle and on user-initiated permission change.
   * Not notified on programmatic changes (see [setPermission]).
   */
  interface OnTeamPermissionSelectedListener {
    fun onTeamPermissionChanged(permission: PermissionType)
    fun onTeamShareTurnedOff() {}
    fun onTeamPermissionHintShouldShow() = Unit
  }

  var listener: OnTeamPermissionSelectedListener? = null
  var adapter: PermissionSpinnerAdapter
  /**
   * This is null until the first setAccessible call, and while it is null setLoading leaves the
   * capture view unchanged after loading ends.
   */
  private var teamShareAccessible: Boolean? = null
  private val popup: SoltenorPopUp

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_team_share, this)

    // The adapter reports spinner picks through this wrapper, which logs each change and then
    // forwards it to whatever listener is set at that moment.
    adapter = PermissionSpinnerAdapter(context, object : OnTeamPermissionSelectedListener {
      override fun onTeamPermissionChanged(permission: PermissionType) {
        CollaboratorLogger.logCollaboratorTeamPermissionChanged()
        listener?.onTeamPermissionChanged(permission)
      }
    })

    val spinner = findViewById<AppCompatSpinner>(R.id.teamShareSpinner)
    adapter.bindSpinner(spinner)

    // click view for snack bar
    findViewById<View>(R.id.clickCaptureView).setOnClickListener {
      // Only an explicit false triggers the snackbar, so a row that is accessible or not yet
      // configured shows nothing.
      if (teamShareAccessible == false && !SoltenorSnackbarManager.isSnackbarVisible(SNACK_BAR_TAG))
        SoltenorSnackbarManager.show(
            SoltenorSnackbarManager.getInfoSnackbar(this, R.string.team_share_disabled, 0)
                .tag(SNACK_BAR_TAG)
        )
    }

    // Popup
    popup = SoltenorPopUp(this)
  }

  private fun setCaptureClickEnabled(enabled: Boolean) {
    findViewById<View>(R.id.clickCaptureView).run {
      isClickable = enabled
      isFocusable = enabled
    }
  }

  private fun showView(viewId: Int) {
    if (findViewById<ViewSwitcher>(R.id.teamViewSwitcher).displayedChild != viewId)
      findViewById<ViewSwitcher>(R.id.teamViewSwitcher).displayedChild = viewId
  }

  fun setAccessible(accessible: Boolean) {
    // The early return keeps repeated calls from re-fading the views or reattaching the switch
    // listener.
    if (teamShareAccessible == accessible) return
    teamShareAccessible = accessible

    // Inaccessible controls are drawn at 25% opacity.
    val fade = if (accessible) 1f else .25f
    findViewById<SwitchCompat>(R.id.teamShareSwitch).alpha = fade
    findViewById<AppCompatSpinner>(R.id.teamShareSpinner).alpha = fade

    setCaptureClickEnabled(!accessible)
    adapter.enabled = accessible

    if (accessible) {
      // The isPressed check drops programmatic isChecked changes such as those from setPermission,
      // so only touches get through. Once attached, this listener stays in place, and input is
      // blocked by the capture view rather than by removing it.
      findViewById<SwitchCompat>(R.id.teamShareSwitch).setOnCheckedChangeListener { switch, turnedOn ->
        if (!switch.isPressed) return@setOnCheckedChangeListener
        when {
          turnedOn -> {
            CollaboratorLogger.logCollaboratorTeamShareTurnedOn()
            // Turning sharing on defaults the spinner to VIEWER and reports that choice directly,
            // since selecting it programmatically here does not count as a user pick.
            adapter.select(PermissionType.VIEWER)
            listener?.onTeamPermissionChanged(PermissionType.VIEWER)
            listener?.onTeamPermissionHintShouldShow()
            showView(SHARED_WITH_TEAM_VIEW)
          }
          else -> {
            listener?.onTeamShareTurnedOff()
            showView(NOT_SHARED_WITH_TEAM_VIEW)
          }
        }
      }
    }
  }

  fun setLoading(loading: Boolean) {
    findViewById<ProgressImageView>(R.id.teamShareAvatar).setProgress(loading)
    // While loading, the capture view blocks input. Afterwards it follows accessibility again, or
    // stays as it is if setAccessible was never called.
    if (loading) setCaptureClickEnabled(true)
    else teamShareAccessible?.let { setCaptureClickEnabled(!it) }
  }

  fun setPermission(permission: OrganizationPermission) {
    findViewById<SwitchCompat>(R.id.teamShareSwitch).isChecked = permission.isSharedWithOrganization
    // This skips the thumb animation, so the switch jumps straight to the loaded state.
    findViewById<SwitchCompat>(R.id.teamShareSwitch).jumpDrawablesToCurrentState()
    // The member count both selects the plural form and fills the formatted argument.
    findViewById<TextView>(R.id.teamShareMembers).text = resources
        .getQuantityString(R.plurals.collaborators_team_members, permission.organizationMemberCount, permission.organizationMemberCount)
    findViewById<TextView>(R.id.teamShareTitle).text = resources.getString(R.string.team_share_title_when_on, permission.organizationName)

    if (permission.isSharedWithOrganization) {
      adapter.select(permission.getHighestPermissionType())
      showView(SHARED_WITH_TEAM_VIEW)
    } else {
      showView(NOT_SHARED_WITH_TEAM_VIEW)
    }

    // The fade animations are set after the first showView call, so the first switch to the loaded
    // state happens without a fade and later changes fade.
    findViewById<ViewSwitcher>(R.id.teamViewSwitcher).setInAnimation(context, R.anim.fast_fade_in)
    findViewById<ViewSwitcher>(R.id.teamViewSwitcher).setOutAnimation(context, R.anim.fast_fade_out)
  }

  fun showTeamShareOptionsTutorial() {
    // The arrow is looked up inside the spinner's current views, and if it is not found no
    // tutorial is shown.
    val view = findViewById<AppCompatSpinner>(R.id.teamShareSpinner).findViewById<View>(R.id.dropdownArrow)
    view?.let { popup.showAsTutorial(it, context.getString(R.string.collaborators_team_share_update_permissions)) }
  }
}
