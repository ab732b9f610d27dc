package com.soltenor.android.start;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric, with each test starting as a new process of the app would: the libraries'
 * process-wide instances (WorkManager, android-job, androidx.startup, FirebaseApp,
 * Remote Config's cached configs) are dropped, and the
 * manifest's content providers are installed before the application is created, as Android
 * installs them (WorkManager's and Firebase's start-up providers among them).
 */
public class ProvidersTestRunner extends RobolectricTestRunner {
    static {
        // The libraries see the VM an app runs on: Retrofit then hands its callbacks to the main
        // looper, as on a device (under the JVM's name it calls them on OkHttp's threads, which may
        // not touch views). Set before any test class loads Retrofit into the shared sandbox.
        System.setProperty("java.vm.name", "Dalvik");
    }

    public ProvidersTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        // What an earlier test's background work (a remote config fetch) posted after that test ended
        // runs now, while that test's FirebaseApp still stands, and not in this test's start-up.
        if (Class.forName("android.os.Looper", true, loader).getMethod("getMainLooper").invoke(null) != null) {
            Class.forName("org.robolectric.shadows.ShadowLooper", true, loader).getMethod("idleMainLooper").invoke(null);
        }
        clearProcessInstances(loader);
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** Drops the libraries' process-wide instances, as a new process of the app starts without them (also the start host's restart). */
    static void clearProcessInstances(ClassLoader loader) throws Exception {
        clear(loader, "androidx.work.impl.WorkManagerImpl", "sDelegatedInstance");
        clear(loader, "androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
        clear(loader, "androidx.startup.AppInitializer", "sInstance");
        clear(loader, "com.evernote.android.job.JobManager", "instance");
        for (String holder : new String[] {"com.google.firebase.FirebaseApp",
                "com.google.firebase.remoteconfig.internal.ConfigCacheClient",
                "com.google.firebase.remoteconfig.internal.ConfigStorageClient"}) {
            Class.forName(holder, true, loader).getMethod("clearInstancesForTest").invoke(null);
        }
    }

    private static void clear(ClassLoader loader, String className, String fieldName) throws Exception {
        Field field = Class.forName(className, true, loader).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }
}
