/*
 * Auto-hide task: hides the controls only if a view is bound, in fullscreen, and the controls are
 * currently visible, so a late run does nothing otherwise.
 */
package com.soltenor.android.viewer.canvas;

class ActionPresenterForLivePresentation$1 implements Runnable {

    final ActionPresenterForLivePresentation presenter;
    ActionPresenterForLivePresentation$1(ActionPresenterForLivePresentation presenter) {
            this.presenter = presenter;
            }

    @Override
    public void run() {
        if(presenter.isViewBound() && presenter.getView().isInFullScreenMode() && presenter.isActionsVisible) {
            presenter.hideActionControls();
        }

            }
}
