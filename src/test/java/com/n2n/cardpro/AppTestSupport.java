package com.n2n.cardpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;

/**
 * Starts the API stand-in server for the tests and runs the app from its launcher, waiting for
 * the server's answers on the main looper.
 */
public abstract class AppTestSupport {

    protected static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(Integer.getInteger("stub.port", 8089));
    }

    /**
     * A device creates the manifest's providers when the process starts (the Facebook SDK
     * initialises itself in one); Robolectric creates them when they are first asked for.
     */
    @Before
    public void createProviders() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.n2n.cardpro.FacebookInitProvider").close();
    }

    /** The launcher activity that the manifest names, started as the home screen starts it. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<AppCompatActivity> launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.n2n.cardpro");
        Class<AppCompatActivity> type = (Class<AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Idles the main looper until the condition holds (the server answers on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}
