// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_soltenor_rename (kotlinx.android.synthetic.main.activity_soltenor_rename.*): the compiler plugin can't run here, so each view the code uses is a findViewById of its id. Not an outside library; kept in stubs/java for that reason.
package kotlinx.android.synthetic.main.activity_soltenor_rename

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.soltenor.android.R
import com.soltenor.android.ui.SoltenorViewFlipper

val Activity.activityContainer: View get() = findViewById<View>(R.id.activityContainer)!!
val Activity.renameContentFlipper: SoltenorViewFlipper get() = findViewById<SoltenorViewFlipper>(R.id.renameContentFlipper)!!
val Activity.renamePresentationTitleText: EditText get() = findViewById<EditText>(R.id.renamePresentationTitleText)!!
val Activity.renamePrimaryButton: TextView get() = findViewById<TextView>(R.id.renamePrimaryButton)!!
val Activity.renameSecondaryButton: TextView get() = findViewById<TextView>(R.id.renameSecondaryButton)!!
val Activity.renameSoltenorTitle: TextView get() = findViewById<TextView>(R.id.renameSoltenorTitle)!!
