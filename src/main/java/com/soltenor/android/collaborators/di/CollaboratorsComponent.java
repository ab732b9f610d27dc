/*
 * Dagger subcomponent in the activity scope that uses CollaboratorsModule to fill the injected
 * members of two collaborators activities and two fragments.
 */
package com.soltenor.android.collaborators.di;

import com.soltenor.android.collaborators.CollaboratorsActivity;
import com.soltenor.android.collaborators.update.CollaboratorCreateFragment;
import com.soltenor.android.collaborators.update.CollaboratorUpdateActivity;
import com.soltenor.android.collaborators.update.CollaboratorUpdateFragment;
import com.soltenor.android.di.scope.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = CollaboratorsModule.class)
public interface CollaboratorsComponent {

    /**
     * Scoped presenters are shared by every target that one component instance injects, so the
     * activity and its fragments see the same presenter objects.
     */
    void inject(CollaboratorsActivity collaboratorsActivity);
    void inject(CollaboratorUpdateActivity collaboratorUpdateActivity);
    void inject(CollaboratorUpdateFragment collaboratorUpdateFragment);
    void inject(CollaboratorCreateFragment collaboratorCreateFragment);

    /**
     * Takes the module instance before build creates the subcomponent.
     */
    @Subcomponent.Builder
    interface Builder {
        Builder collaboratorsModule(CollaboratorsModule module);
        CollaboratorsComponent build();
    }
}
