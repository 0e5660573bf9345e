/*
 * Base class for Robolectric tests that need the job server. Before each test it starts a
 * JobServer on the port of the app's job_server address, serving the messages file, and stores
 * user id 7 in the prefs. After each test it drains the main looper, destroys every activity that
 * launch started and stops the server. Subclasses open screens with launch and wait for server
 * replies with until, which keeps the main looper turning so that callbacks posted from network
 * threads can run. Tests that restart the server assign the new one to the field, so stopServer
 * stops whichever server is current.
 */
package com.talvedor.sample;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.talvedor.sample.app.App;
import com.talvedor.sample.app.account.UserManager;
import com.talvedor.sample.app.utils.AppUtils;
import com.talvedor.sample.app.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jobserver.JobServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the job server stand-in on the app's address, with user 7 signed in. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Controllers of the activities started through launch in the current test. The list is static
     * because launch is static, and stopServer empties it so that no activity outlives its test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    protected JobServer server;

    /** Starts an activity as the system does; it is destroyed after the test, so it hears no later events. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setClass makes the given intent explicit for type, so callers may pass just an action or
        // just extras. setup runs create, start, post-create, resume and visible in that order.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        STARTED.add(controller);
        return controller.setup().get();
    }

    @Before
    public void startServer() throws IOException {
        // The path is relative, so it resolves against the working directory and the tests must
        // run from the project root.
        server = startServer(Paths.get("stubs/jobserver/messages.json"));
        PrefsUtils.putString(UserManager.USER_ID, "7");
        // The clock starts again for each test but the last click time stays: no tap here is to count as fast after an earlier test's.
        AppUtils.isFastClick();
    }

    /** Also lets ButterKnife re-enable clicks, which it posts to the main looper after each one. */
    @After
    public void stopServer() {
        // Runs the pending main-looper work while the activities still exist, before they are
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        STARTED.forEach(ActivityController::destroy);
        STARTED.clear();
        server.stop();
    }

    protected static JobServer startServer(Path messages) throws IOException {
        // The port comes from the job_server string resource, so the server listens where the
        // app's client points. A URI with no explicit port gives -1.
        return new JobServer(Uri.parse(App.getInstance().getString(R.string.job_server)).getPort(), messages);
    }

    /** Runs the main looper until the condition holds, while the server answers on other threads. */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms and fails after 1000 false checks, about ten seconds plus idle time.
        // The condition is checked before the first sleep, so a condition that already holds
        // returns at once.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
