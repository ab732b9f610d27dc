// Stand-in for the kotlin-android-extensions synthetic accessors of layout view_collaborators (kotlinx.android.synthetic.main.view_collaborators.view.*): the compiler plugin can't run here, so each view the code uses is a findViewById of its id. Not an outside library; kept in stubs/java for that reason.
package kotlinx.android.synthetic.main.view_collaborators.view

import android.view.View
import com.soltenor.android.R
import com.soltenor.android.collaborators.view.CollaboratorAvatarsLayout
import com.soltenor.android.collaborators.view.TeamShareLayout

val View.teamShareLayout: TeamShareLayout get() = findViewById<TeamShareLayout>(R.id.teamShareLayout)!!
val View.collaboratorAvatarsLayout: CollaboratorAvatarsLayout get() = findViewById<CollaboratorAvatarsLayout>(R.id.collaboratorAvatarsLayout)!!
