// Stand-in for the kotlin-android-extensions synthetic accessors of layout dialog_set_privacy (kotlinx.android.synthetic.main.dialog_set_privacy.*): the compiler plugin can't run here, so each view the code uses is a findViewById of its id. Not an outside library; kept in stubs/java for that reason.
package kotlinx.android.synthetic.main.dialog_set_privacy

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.soltenor.android.R
import com.soltenor.android.ui.SoltenorViewFlipper

val Fragment.contentFlipper: SoltenorViewFlipper get() = requireView().findViewById<SoltenorViewFlipper>(R.id.contentFlipper)!!
val Fragment.privacyRadioGroup: RadioGroup get() = requireView().findViewById<RadioGroup>(R.id.privacyRadioGroup)!!
val Fragment.publicOption: RadioButton get() = requireView().findViewById<RadioButton>(R.id.publicOption)!!
val Fragment.privateOption: RadioButton get() = requireView().findViewById<RadioButton>(R.id.privateOption)!!
val Fragment.privacyWarningText: View get() = requireView().findViewById<View>(R.id.privacyWarningText)!!
val Fragment.okButton: TextView get() = requireView().findViewById<TextView>(R.id.okButton)!!
val Fragment.cancelButton: View get() = requireView().findViewById<View>(R.id.cancelButton)!!
