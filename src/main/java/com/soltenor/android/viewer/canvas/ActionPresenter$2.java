/*
 * Delayed task that hides the action controls; ActionPresenter.onResume posts it 3000 ms after
 * resuming.
 */
package com.soltenor.android.viewer.canvas;

class ActionPresenter$2 implements Runnable {


    final ActionPresenter presenter;
    ActionPresenter$2(ActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.hideControls();
    }
}
