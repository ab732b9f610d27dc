/*
 * MVP contract: the presenter decides the route and the view performs the screen navigation.
 */
package com.soltenor.android.splash

import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView

class SplashContract {
    interface View : BaseView<Presenter> {
        fun goToListScreen()
        fun goToLoginScreen()
    }

    interface Presenter : BasePresenter<View> {
        fun routToNextScreen()
    }
}
