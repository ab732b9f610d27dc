/*
 * One-shot observer that unsubscribes on the first change it gets. A non-null value is cached in
 * CollaboratorLogger and passed to the pending function. A null value only unsubscribes, so that
 * function never runs.
 */
package com.soltenor.android.collaborators

import androidx.lifecycle.Observer

internal class MyPropertiesObserver internal constructor(
        private val function: (MyCollaborationProperties) -> Unit)
    : Observer<MyCollaborationProperties> {

    override fun onChanged(properties: MyCollaborationProperties?) {
        CollaboratorLogger.model?.unsubscribeMyPropertiesData(this)
        properties?.also {
            CollaboratorLogger.properties = it
            function(it)
        }
    }
}
