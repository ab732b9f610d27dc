// Stand-in for the kotlin-android-extensions synthetic accessors of layout view_details_info (kotlinx.android.synthetic.main.view_details_info.view.*): the compiler plugin can't run here, so each view the code uses is a findViewById of its id. Not an outside library; kept in stubs/java for that reason.
package kotlinx.android.synthetic.main.view_details_info.view

import android.view.View
import android.widget.TextView
import com.soltenor.android.R
import com.soltenor.android.ui.SoltenorViewFlipper

val View.recentComments: View get() = findViewById<View>(R.id.recentComments)!!
val View.commentsCount: TextView get() = findViewById<TextView>(R.id.commentsCount)!!
val View.commentDetail: TextView get() = findViewById<TextView>(R.id.commentDetail)!!
val View.detailsErrorText: TextView get() = findViewById<TextView>(R.id.detailsErrorText)!!
val View.detailsRetry: View get() = findViewById<View>(R.id.detailsRetry)!!
val View.detailsInfoViewFlipper: SoltenorViewFlipper get() = findViewById<SoltenorViewFlipper>(R.id.detailsInfoViewFlipper)!!
