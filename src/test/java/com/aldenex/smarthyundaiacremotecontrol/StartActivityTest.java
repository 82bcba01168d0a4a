/*
 * Checks the launch path end to end: the app's launch intent names StartActivity, its start key
 * sends an explicit intent for RemoteActivity, that intent is enough to set up the remote, and the
 * start screen finishes.
 */
package com.aldenex.smarthyundaiacremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /** Starts the app as the launcher does, and presses the start key. */
    @Test
    public void launcherOpensStartScreenWhoseKeyOpensTheRemote() {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN and LAUNCHER entry, so changing
        // the launcher activity fails this check.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        start.findViewById(R.id.start_btn).performClick();

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(RemoteActivity.class.getName(), next.getComponent().getClassName());
        // Setting up the remote from the sent intent fails the test if RemoteActivity cannot be
        // created from it.
        Robolectric.buildActivity(RemoteActivity.class, next).setup();
        assertTrue(start.isFinishing());
    }
}
