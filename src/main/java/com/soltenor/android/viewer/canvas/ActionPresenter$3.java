/*
 * Delayed hide after a seek-bar drag: only the task that finds seekBarInteractions at 1 hides, and
 * every task then decrements it.
 */
package com.soltenor.android.viewer.canvas;

class ActionPresenter$3 implements Runnable {


    final ActionPresenter presenter;
    ActionPresenter$3(ActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if(presenter.seekBarInteractions==1) {
            presenter.hideControls();
        }
        --presenter.seekBarInteractions;
    }
}
