/*
 * Dagger subcomponent for the details screen, living in ActivityScope and built from four modules.
 * Its inject methods fill the details activity, the rename and collaborators activities, the
 * action, info and collaborators views, the copy, privacy and delete dialogs, and the collaborator
 * logger. The Builder lets the parent set three of the modules before build(). CollaboratorsModule
 * has no setter, so Dagger has to create that one itself.
 */
package com.soltenor.android.details.di

import com.soltenor.android.canvas.comment.di.CommentsModule
import com.soltenor.android.collaborators.CollaboratorLogger
import com.soltenor.android.collaborators.CollaboratorsActivity
import com.soltenor.android.collaborators.CollaboratorsView
import com.soltenor.android.collaborators.di.CollaboratorsModule
import com.soltenor.android.details.SoltenorDetailsActivity
import com.soltenor.android.details.action.SoltenorActionsView
import com.soltenor.android.details.copy.SoltenorCopyDialogFragment
import com.soltenor.android.details.delete.SoltenorDeleteDialogFragment
import com.soltenor.android.details.info.DetailsInfoView
import com.soltenor.android.details.privacy.SoltenorPrivacyDialogFragment
import com.soltenor.android.details.rename.SoltenorRenameActivity
import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.viewer.list.di.SoltenorListModule
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = arrayOf(
        SoltenorDetailsActivityModule::class,
        SoltenorListModule::class,
        CommentsModule::class,
        CollaboratorsModule::class
))
interface SoltenorDetailsActivityComponent {
    fun inject(target: SoltenorDetailsActivity)
    fun inject(target: SoltenorActionsView)
    fun inject(target: SoltenorRenameActivity)
    fun inject(target: SoltenorCopyDialogFragment)
    fun inject(target: SoltenorPrivacyDialogFragment)
    fun inject(target: SoltenorDeleteDialogFragment)
    fun inject(target: CollaboratorLogger)
    fun inject(target: DetailsInfoView)
    fun inject(target: CollaboratorsView)
    fun inject(target: CollaboratorsActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build() : SoltenorDetailsActivityComponent

        // Supplies the SoltenorDetailsActivityModule instance, whatever the setter's name says.
        fun soltenorOptionsActivityModule(module: SoltenorDetailsActivityModule) : Builder

        fun soltenorListModule(module: SoltenorListModule) : Builder

        fun commentsModule(module: CommentsModule) : Builder

    }
}
