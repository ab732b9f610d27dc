package com.soltenor.android.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.ReplacementServer;

/**
 * The start command (tools/start.sh): the real Application, the manifest's launcher, the
 * replacement server on loopback and the settings pointing the app at it, then the steps given in
 * the system property start.steps (';'-separated), printing the screen and writing a PNG after each.
 * Without steps it is the test that a fresh install starts on the login screen.
 *
 * Steps: open:URI | tap:id/NAME | tap:TEXT | type:NAME=TEXT | menu:NAME | back | wait:MILLIS
 *        | browser:USERNAME:PASSWORD (submit the login page handed to the browser)
 *        | launch (start the launcher again, as opening the app a second time)
 *        | restart (the app's process ends, as Android kills a background app, and the user opens it
 *          again: a new Application, its files and preferences kept, then the launcher)
 *        | network:off | network:slow | network:on (the phone's connectivity; slow: the server
 *          answers nothing until network:on)
 *        | jobs (the next scheduled job's time comes: the job scheduler runs the due ones)
 *        | notification:TEXT (tap a shown notification by its title or text, or its action by the action's title)
 *        | shortcut:ID (start the app's launcher shortcut, as the launcher does)
 *        | pull:NAME (pull to refresh on the view with that id)
 *        | clicker:OID or clicker:OID:REVISION (the presenting computer connects to the clicker's GATT
 *          server that the app opened and writes that value; it prints each notification it then gets)
 * The screen lists the windows of dialogs and sheets after the activity's, then the notifications shown.
 */
@RunWith(ProvidersTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// WorkManager reads the phone's clock (Robolectric's), which the jobs step moves on as the job scheduler's
@Config(instrumentedPackages = "androidx.work")
public class StartTest {
    static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start();
        Settings.pointAt(server);
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost(server);
        File out = new File(System.getProperty("start.out", "target/start"));
        Activity first = host.launch();
        show(host, out, 0, "launch");
        String steps = System.getProperty("start.steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            run(host, step);
            show(host, out, ++n, step);
        }
        if (steps.trim().isEmpty()) {
            assertEquals("com.soltenor.android.viewer.login.LoginActivity", first.getClass().getName());
        }
    }

    private static void run(AppHost host, String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "open": host.openUri(arg); break;
            case "tap": host.tap(arg.startsWith("id/") ? host.findById(arg.substring(3)) : host.findByText(arg)); break;
            case "type": host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
            case "menu": host.menu(arg); break;
            case "back": host.back(); break;
            case "wait": host.waitMillis(Long.parseLong(arg)); break;
            case "browser": host.browserLogin(arg.substring(0, arg.indexOf(':')), arg.substring(arg.indexOf(':') + 1)); break;
            case "launch": host.launch(); break;
            case "restart": host.restart(); break;
            case "network":
                if ("slow".equals(arg)) {
                    host.slowNetwork();
                } else {
                    host.network("on".equals(arg));
                }
                break;
            case "jobs": host.runDueJobs(); break;
            case "notification": host.tapNotification(arg); break;
            case "shortcut": host.shortcut(arg); break;
            case "pull": host.pull(arg); break;
            case "clicker": PresentingComputer.join(arg); host.pump(); break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private static void show(AppHost host, File out, int n, String step) throws Exception {
        host.settle();
        System.out.println("== step " + n + ": " + step);
        for (android.content.Intent intent : host.externalIntents()) {
            System.out.println("browser: " + intent.getData());
        }
        host.externalIntents().clear();
        System.out.print(host.screen());
        System.out.print(host.notifications());
        if (host.current() != null) {
            File png = new File(out, String.format("step-%02d.png", n));
            host.png(png);
            System.out.println("png: " + png);
        }
    }
}
