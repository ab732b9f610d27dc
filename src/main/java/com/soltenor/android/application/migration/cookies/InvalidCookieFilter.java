/*
 * Migration that runs on every migration pass, since isPending always returns true. When there is
 * no auth cookie, or it is a guest cookie, all base-URL cookies are passed to
 * OkHttpHeaderCheck.tryBuildCookieHeader. If that throws, the exception goes to the crash reporter
 * and removeCookies is called. A non-guest auth cookie skips the check entirely.
 */
package com.soltenor.android.application.migration.cookies;

import com.soltenor.android.application.migration.MigrationTask;
import com.soltenor.android.network.CookieManager;
import com.soltenor.android.service.Service;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import okhttp3.Cookie;

public class InvalidCookieFilter implements MigrationTask {

    private final CookieManager cookieManager;

    public InvalidCookieFilter(CookieManager manager) {
        cookieManager = manager;
    }

    @Override
    public void execute() {
        Service baseUrl = Service.BASE;
        final Cookie soltenor = cookieManager.getCookie(baseUrl.getUrl(), "soltenor-auth");
        if (soltenor == null || cookieManager.isGuestAuthCookie(soltenor)) {
            try {
                OkHttpHeaderCheck.tryBuildCookieHeader(cookieManager.getCookies(baseUrl.getUrl()));
            } catch (Exception ex) {
                CrashReporterFacade.logException(ex);
                cookieManager.removeCookies();
            }
        }
    }

    @Override
    public boolean isPending() {
        return true;
    }
}
