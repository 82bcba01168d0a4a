/*
 * Drives RemoteActivity under Robolectric as a user would: every remote is opened through
 * StartActivity's start key, keys are pressed by id, and the checks read the temperature text,
 * mode label and icon, the beep players, the vibrator, and whether the remote left for the start
 * screen. openRemote registers the beep's media and records every player's shadow in players, so a
 * press's beeps are counted by how much that list grows. press idles the main looper so posted ad
 * callbacks run, while the interstitial test clicks directly to see the state before and after
 * that idle.
 */
package com.aldenex.smarthyundaiacremotecontrol;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {
    /**
     * Holds players in creation order, so the list's size just before a press is the index of that
     * press's player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Replaced by tests that need a fresh remote once the first one is finishing.
     */
    private RemoteActivity remote;

    @Before
    public void openRemote() {
        // The host's part: the beep's media, and a record of every player the app makes.
        Context app = RuntimeEnvironment.getApplication();
        // Gives the beep's resource URI a 100 ms duration and no preparation delay, so a started
        // beep plays out well within the 200 ms that assertOneBeep idles.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // Holds shadows rather than players, so the checks read states such as STARTED and END
        // directly.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        remote = openFromStart();
    }

    /** The remote as the start key opens it. */
    private RemoteActivity openFromStart() {
        // setupActivity takes StartActivity through create, start and resume, so start_btn exists
        // and can be clicked.
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.start_btn).performClick();
        // The click only records the intent, so the remote is built from exactly the intent that
        // the start key sends.
        Intent open = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(RemoteActivity.class, open).setup().get();
    }

    /** Presses a key and lets the ad callbacks that it posted run. */
    private void press(int key) {
        remote.findViewById(key).performClick();
        // Posted work runs here only when the looper is idled, as the interstitial test shows when
        // it still reads 16 before idling.
        shadowOf(getMainLooper()).idle();
    }

    private ShadowVibrator vibrator() {
        // The shadow keeps the length of the last vibration and whether it is still running.
        return shadowOf((android.os.Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE));
    }

    /** Checks that exactly one beep started and a 40 ms buzz began since `before` players, then that both end and the player is released. */
    private void assertOneBeep(int before) {
        // Exactly one new player means the press beeped once, and players.get(before) is that
        // player.
        assertEquals(before + 1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(before).getState());
        assertTrue(vibrator().isVibrating());
        // 40 ms is the buzz length the remote asks for with each beep.
        assertEquals(40, vibrator().getMilliseconds());
        // 200 ms covers both the 40 ms buzz and the 100 ms beep, and END shows that the player was
        // released once it completed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(vibrator().isVibrating());
        assertEquals(ShadowMediaPlayer.State.END, players.get(before).getState());
    }

    private void pressExpectingBeep(int key) {
        int before = players.size();
        press(key);
        assertOneBeep(before);
    }

    private String temp() {
        return ((TextView) remote.findViewById(R.id.display_temp)).getText().toString();
    }

    private void assertMode(String name, int image) {
        assertEquals(name, ((TextView) remote.findViewById(R.id.display_mode_tv)).getText().toString());
        ImageView iv = remote.findViewById(R.id.display_mode_iv);
        // getCreatedFromResId only matches when the icon was set from a drawable resource id.
        assertEquals(image, shadowOf(iv.getDrawable()).getCreatedFromResId());
    }

    private void assertLeftForStart(RemoteActivity left) {
        Intent next = shadowOf(left).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // Leaving takes both the StartActivity intent and finishing the remote.
        assertTrue(left.isFinishing());
    }

    @Test
    public void opensShowing16AutoAndTheBanner() {
        // A fresh remote starts at the 16 floor in Auto mode.
        assertEquals("16", temp());
        assertMode("Auto", R.drawable.auto);
        LinearLayout banner = remote.findViewById(R.id.banner_container);
        // Exactly one child, so the remote adds a single banner when it is created.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void upRaisesTheTemperatureToACapOf30() {
        // Going from 16 to 30 takes 14 presses, each beeping and adding 1; the 15th press still
        // beeps but leaves 30.
        for (int t = 17; t <= 30; t++) {
            pressExpectingBeep(R.id.acup);
            assertEquals(String.valueOf(t), temp());
        }
        pressExpectingBeep(R.id.acup);
        assertEquals("30", temp());
        // The field is checked as well as the text, so the cap holds in state and not only on
        // screen.
        assertEquals(30, remote.counterTemp);
    }

    @Test
    public void downLowersTheTemperatureToAFloorOf16() {
        // Two ups reach 18 and one down gives 17; two more downs reach 16 and then stay there, and
        // an up from the floor gives 17, which proves counterTemp never went below 16.
        press(R.id.acup);
        press(R.id.acup);
        pressExpectingBeep(R.id.ac_down);
        assertEquals("17", temp());
        press(R.id.ac_down);
        press(R.id.ac_down);
        assertEquals("16", temp());
        press(R.id.acup);
        assertEquals("17", temp());
    }

    @Test
    public void modeStepsUpTheTableAndWrapsToAuto() {
        // Mode steps Auto, Fan, Dry, Heat, Cool, and then back to Auto.
        pressExpectingBeep(R.id.ac_mode);
        assertMode("Fan", R.drawable.fan);
        press(R.id.ac_mode);
        assertMode("Dry", R.drawable.dry);
        press(R.id.ac_mode);
        assertMode("Heat", R.drawable.heat);
        press(R.id.ac_mode);
        assertMode("Cool", R.drawable.cool);
        press(R.id.ac_mode);
        assertMode("Auto", R.drawable.auto);
    }

    @Test
    public void fanStepsDownTheTableAndWrapsToCool() {
        // Two mode presses reach Dry, and fan then steps back through Fan and Auto and wraps to
        // Cool.
        press(R.id.ac_mode);
        press(R.id.ac_mode);
        pressExpectingBeep(R.id.ac_fan);
        assertMode("Fan", R.drawable.fan);
        press(R.id.ac_fan);
        assertMode("Auto", R.drawable.auto);
        press(R.id.ac_fan);
        assertMode("Cool", R.drawable.cool);
    }

    @Test
    public void keysThatOnlyBeepBeepOncePerPress() {
        // Each of these keys beeps but changes neither the temperature nor the mode, and none of
        // them closes the remote.
        int[] keys = {R.id.ac_display, R.id.ac_timer, R.id.ac_swing, R.id.ac_sleep, R.id.ac_menu,
                R.id.power_btn, R.id.ac_setting, R.id.ac_hour, R.id.ac_turbo, R.id.ac_lock};
        for (int key : keys) {
            pressExpectingBeep(key);
        }
        assertEquals("16", temp());
        assertMode("Auto", R.drawable.auto);
        assertFalse(remote.isFinishing());
    }

    @Test
    public void quitBeepsAndLeavesForTheStartScreen() {
        pressExpectingBeep(R.id.ac_quit);
        assertLeftForStart(remote);
    }

    @Test
    public void backKeyAndSystemBackLeaveWithoutABeep() {
        // press is used so that any posted beep would also have run before players is counted.
        press(R.id.back_btn);
        assertLeftForStart(remote);

        // A new remote is opened because the first one is already finishing.
        remote = openFromStart();
        // Both down and up are sent, because Activity only runs its back handling when a tracked
        // back key is released.
        remote.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        remote.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertLeftForStart(remote);

        // players spans both remotes, so zero means neither way of leaving beeped.
        assertEquals(0, players.size());
        assertFalse(vibrator().isVibrating());
    }

    @Test
    public void aReadyInterstitialIsShownFirstAndTheKeyRunsFromTheReload() {
        // One ad is offered before opening, so the remote's first load fills.
        InterstitialAd.offerAdForTest();
        remote = openFromStart();
        // Runs the posted load, so the ad is ready before any key is pressed.
        shadowOf(getMainLooper()).idle();

        int before = players.size();
        // A direct click without idling, so the ad shows and the key's action is held back.
        remote.findViewById(R.id.acup).performClick();
        assertEquals("16", temp());
        // Idling delivers the reload's no-fill result, and only then does the held increment run,
        // giving 17 and one beep.
        shadowOf(getMainLooper()).idle();
        assertEquals("17", temp());
        assertOneBeep(before);

        // The reload found no ad, so the next press runs at once.
        remote.findViewById(R.id.acup).performClick();
        assertEquals("18", temp());
        // before + 1 indexes the second press's player, because the first beep's player sits at
        // before.
        assertOneBeep(before + 1);
    }
}
