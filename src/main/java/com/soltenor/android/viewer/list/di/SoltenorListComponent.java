package com.soltenor.android.viewer.list.di;

import com.soltenor.android.ble.BleClickerActivity;
import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.list.view.SoltenorListView;
import com.soltenor.android.viewer.list.your.YourSoltenorListFragment;

import dagger.Subcomponent;

/**
 * Bindings come from SoltenorListModule, which the caller supplies through the Builder, so the
 * module's state is chosen where this component is built.
 */
@ActivityScope
@Subcomponent(modules = SoltenorListModule.class)
public interface SoltenorListComponent {

	void inject(SoltenorListActivity soltenorListActivity);

	void inject(SoltenorListView soltenorListView);

	void inject(BleClickerActivity bleClickerActivity);

	void inject(YourSoltenorListFragment yourSoltenorListFragment);

	void inject(CoreOptionsFragment coreOptionsFragment);

	@Subcomponent.Builder interface Builder {
		Builder soltenorListModule(SoltenorListModule module);

		SoltenorListComponent build();
	}
}
