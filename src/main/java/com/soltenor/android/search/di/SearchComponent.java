/*
 * Declares an activity-scoped Dagger subcomponent that combines the SearchModule and
 * SoltenorListModule bindings and injects them into the search activity and into
 * CoreOptionsFragment.
 */
package com.soltenor.android.search.di;

import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.search.SearchActivity;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment;
import com.soltenor.android.viewer.list.di.SoltenorListModule;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
        modules = {
                SearchModule.class,
                SoltenorListModule.class
        }
)
public interface SearchComponent {

    void inject(SearchActivity activity);


    void inject(CoreOptionsFragment fragment);

    // Each module instance is handed in through its setter, then build() returns the configured
    // SearchComponent.
    @Subcomponent.Builder
    interface Builder {
        Builder searchModule(SearchModule module);

        Builder soltenorListModule(SoltenorListModule module);

        SearchComponent build();
    }
}
