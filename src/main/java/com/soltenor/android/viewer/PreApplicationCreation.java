package com.soltenor.android.viewer;

import com.soltenor.android.viewer.utils.CrashReporterFacade;

/**
 * Startup hook whose only work is starting crash reporting through CrashReporterFacade.
 */
public class PreApplicationCreation {

    public static void execute() {
        CrashReporterFacade.start();
    }

}
