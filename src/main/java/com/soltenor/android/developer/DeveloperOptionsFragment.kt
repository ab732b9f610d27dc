/*
 * Shows a developer options screen with app activity statistics from an injected tracker and a row
 * that starts Lumberjack. onCreateView inflates the layout, and onViewCreated runs the rest.
 * There, the fragment injects itself through the application component before anything reads the
 * tracker. Every view lookup uses non-null assertions, so a missing id throws rather than being
 * skipped.
 */
package com.soltenor.android.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.soltenor.android.R
import com.soltenor.android.application.ViewerApplication
import com.soltenor.android.lumberjack.Lumberjack
import com.soltenor.android.usage.AppActivityTracker
import javax.inject.Inject

class DeveloperOptionsFragment : Fragment() {
    companion object {
        fun newInstance(): DeveloperOptionsFragment {
            return DeveloperOptionsFragment()
        }

        const val TAG = "DeveloperOptionsFragment"
    }

    @Inject
    lateinit var activityTracker: AppActivityTracker

    private fun setupActivityStatistics() {
        // Total active time is passed as seconds / 60, meaning minutes. The other counters go to
        // their strings unconverted.
        view!!.findViewById<TextView>(R.id.allTime)!!.text = getString(R.string.app_activity_all_time, activityTracker.activityRecord.accumulatedActiveTimeSeconds / 60)
        view!!.findViewById<TextView>(R.id.numberOfSessions)!!.text = getString(R.string.app_activity_number_of_session, activityTracker.activityRecord.numberOfSessions)
        view!!.findViewById<TextView>(R.id.longestSession)!!.text = getString(R.string.app_activity_longest_session, activityTracker.activityRecord.maximumActiveTimeSeconds)
        view!!.findViewById<TextView>(R.id.currentSession)!!.text = getString(R.string.app_activity_current_session, (activityTracker.activityRecord.currentSession).activeTimeSeconds)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragmment_developer_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity!!.application as ViewerApplication).component.inject(this)

        // This must follow the inject call above, since activityTracker is lateinit and reading it
        // before injection throws.
        setupActivityStatistics()

        // The debugger row holds its own title TextView, so the title is found inside the row and
        // not in the whole layout.
        view!!.findViewById<View>(R.id.debugger)!!.findViewById<TextView>(R.id.title)!!.text = getString(R.string.show_debugger)

        view!!.findViewById<View>(R.id.debugger)!!.setOnClickListener {
            // activity!! throws if the click arrives after the fragment has left its activity.
            Lumberjack.startLumberjack(activity!!)
        }
    }
}
