/*
 * Declares an activity-scoped Dagger subcomponent that injects four folder screens: list, single
 * folder, create and move-to-folders. It draws its bindings from the list module and the folders
 * module, and its builder accepts an instance of each module before build().
 */
package com.soltenor.android.folders.di;

import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.folders.create.SoltenorFoldersCreateActivity;
import com.soltenor.android.folders.folder.SoltenorFolderActivity;
import com.soltenor.android.folders.list.SoltenorFolderListActivity;
import com.soltenor.android.folders.move.SoltenorMoveToFoldersActivity;
import com.soltenor.android.viewer.list.di.SoltenorListModule;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {SoltenorListModule.class, SoltenorFoldersModule.class})
public interface SoltenorFoldersComponent {

    void inject(SoltenorFolderListActivity activity);

    void inject(SoltenorFolderActivity activity);

    void inject(SoltenorFoldersCreateActivity activity);

    void inject(SoltenorMoveToFoldersActivity activity);

    // Each setter returns the builder for chaining. build() yields one component whose
    // activity-scoped bindings are shared by all four inject methods on that instance.
    @Subcomponent.Builder
    interface Builder {
        Builder soltenorListModule(SoltenorListModule module);

        Builder soltenorFoldersModule(SoltenorFoldersModule module);

        SoltenorFoldersComponent build();
    }
}
