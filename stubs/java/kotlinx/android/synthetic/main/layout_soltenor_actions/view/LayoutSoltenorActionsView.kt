// Stand-in for the kotlin-android-extensions synthetic accessors of layout layout_soltenor_actions (kotlinx.android.synthetic.main.layout_soltenor_actions.view.*): the compiler plugin can't run here, so each view the code uses is a findViewById of its id. Not an outside library; kept in stubs/java for that reason.
package kotlinx.android.synthetic.main.layout_soltenor_actions.view

import android.view.View
import android.widget.TextView
import com.soltenor.android.R
import com.soltenor.android.search.view.DownloadIconView

val View.share: View get() = findViewById<View>(R.id.share)!!
val View.clicker: View get() = findViewById<View>(R.id.clicker)!!
val View.download: View get() = findViewById<View>(R.id.download)!!
val View.downloadIconView: DownloadIconView get() = findViewById<DownloadIconView>(R.id.downloadIconView)!!
val View.downloadTextView: TextView get() = findViewById<TextView>(R.id.downloadTextView)!!
