// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_login (kotlinx.android.synthetic.main.activity_login.*): the compiler plugin can't run here, so each view the code uses is a findViewById of its id. Not an outside library; kept in stubs/java for that reason.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import com.soltenor.android.R
import com.soltenor.android.viewer.login.view.SoltenorLogoLoadingView

val Activity.loginButton: View get() = findViewById<View>(R.id.loginButton)!!
val Activity.loginButtonProgress: View get() = findViewById<View>(R.id.loginButtonProgress)!!
val Activity.loginButtonContainer: View get() = findViewById<View>(R.id.loginButtonContainer)!!
val Activity.loginMessageContainer: View get() = findViewById<View>(R.id.loginMessageContainer)!!
val Activity.loginScreenLayout: View get() = findViewById<View>(R.id.loginScreenLayout)!!
val Activity.loadingView: SoltenorLogoLoadingView get() = findViewById<SoltenorLogoLoadingView>(R.id.loadingView)!!
