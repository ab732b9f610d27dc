/*
 * Forwards each PathPosition to ActionPresenter.setPathStep with its step and action indices;
 * ActionPresenter.onResume passes a new instance to pathStepSignal.
 */
package com.soltenor.android.viewer.canvas;

import com.soltenor.android.viewer.bindings.PathPosition;

import rx.b.b_2;

class ActionPresenter$1 implements b_2<PathPosition> {


    final ActionPresenter presenter;
    ActionPresenter$1(ActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(PathPosition pathPosition) {
        presenter.setPathStep(pathPosition.getPathStepIndex(), pathPosition.getPathActionIndex());
    }
}
