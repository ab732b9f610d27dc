// Stand-in for the kotlin-android-extensions synthetic accessors of layout fragment_collaborator_create (kotlinx.android.synthetic.main.fragment_collaborator_create.*): the compiler plugin can't run here, so each view the code uses is a findViewById of its id. Not an outside library; kept in stubs/java for that reason.
package kotlinx.android.synthetic.main.fragment_collaborator_create

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.soltenor.android.R
import com.soltenor.android.collaborators.view.CollaboratorPermissionsLayout

val Fragment.addButton: View get() = requireView().findViewById<View>(R.id.addButton)!!
val Fragment.emailEditTextView: AutoCompleteTextView get() = requireView().findViewById<AutoCompleteTextView>(R.id.emailEditTextView)!!
val Fragment.emailTextInputLayout: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.emailTextInputLayout)!!
val Fragment.permissionOptionsLayout: CollaboratorPermissionsLayout get() = requireView().findViewById<CollaboratorPermissionsLayout>(R.id.permissionOptionsLayout)!!
