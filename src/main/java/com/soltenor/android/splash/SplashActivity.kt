/*
 * Splash screen that injects its dependencies, starts application services, binds itself to the
 * presenter and, on each resume, asks the presenter to route to the list or login screen. Both
 * routes start the next activity and then call finishAffinity, so the splash and any activities
 * below it in the task are finished.
 */
package com.soltenor.android.splash

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.soltenor.android.R
import com.soltenor.android.application.ApplicationServices
import com.soltenor.android.application.ViewerApplication
import com.soltenor.android.splash.di.SplashActivityComponent
import com.soltenor.android.viewer.list.SoltenorListActivity
import com.soltenor.android.viewer.login.LoginSwitcher

import javax.inject.Inject

class SplashActivity : AppCompatActivity(), SplashContract.View {

    /**
     * Lazy, so the application's component is read only when onCreate injects.
     */
    private val component: SplashActivityComponent by lazy { (application as ViewerApplication).splashActivityComponent }

    @Inject
    lateinit var applicationServices: ApplicationServices

    @Inject
    lateinit var presenter: SplashContract.Presenter

    @Inject
    lateinit var loginSwitcher: LoginSwitcher

    override fun bindPresenter(presenter: SplashContract.Presenter?) {
        presenter?.bindView(this)
    }

    override fun goToListScreen() {
        startActivity(Intent(this, SoltenorListActivity::class.java).apply {
            action = Intent.ACTION_MAIN
        })
        finishAffinity()
    }

    override fun goToLoginScreen() {
        startActivity(loginSwitcher.createLoginIntent(this))
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Injection must come before init and bindPresenter, which read the lateinit fields.
        component.inject(this)
        applicationServices.init()

        bindPresenter(presenter)
    }

    override fun onResume() {
        super.onResume()
        presenter.routToNextScreen()
    }

}
