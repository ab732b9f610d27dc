package com.soltenor.android.start;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Set;

/**
 * The host's resolver for Firebase's servers: the https requests that the Firebase SDK makes to its
 * installations and remote config hosts go, same path and query, to the replacement server on
 * loopback, whose stand-in answers them (stubs/server FirebaseServices). Every other URL keeps the
 * JVM's own handler. Installed once a JVM as its URL stream handler factory; the target is a system
 * property, so each test class's server gets them.
 */
public final class FirebaseHosts {
    private static final Set<String> HOSTS =
            Set.of("firebaseinstallations.googleapis.com", "firebaseremoteconfig.googleapis.com");
    private static final String TARGET = "stubs.firebase.url";

    private FirebaseHosts() {
    }

    public static synchronized void pointAt(String serverUrl) {
        if (System.getProperty(TARGET) == null) {
            URL jvm = jvmHttps();
            try {
                URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Handler(jvm) : null);
            } catch (Error alreadySet) {
                // a copy of this class from another test sandbox installed it: it reads the same property
            }
        }
        System.setProperty(TARGET, serverUrl);
    }

    private static URL jvmHttps() {
        try {
            return new URL("https://localhost/");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Handler extends URLStreamHandler {
        /** Made before the factory is asked, so it holds the JVM's https handler; URLs built on it share it. */
        private final URL jvm;

        Handler(URL jvm) {
            this.jvm = jvm;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            return openConnection(url, null);
        }

        @Override
        protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
            if (HOSTS.contains(url.getHost())) {
                return new URL(new URL(System.getProperty(TARGET)), url.getFile()).openConnection(Proxy.NO_PROXY);
            }
            URL same = new URL(jvm, url.toExternalForm());
            return proxy == null ? same.openConnection() : same.openConnection(proxy);
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }
    }
}
