/*
 * Robolectric tests of the launch path. The launcher must start GameActivity exactly two seconds
 * after it is created, and then finish. With SdkClientUCImpl, an init parameter whose ids are zero
 * must show an exit dialog instead of going on, and a parameter that lacks keys must throw.
 */
package com.melverio.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import sdk.platform.JsonParamUtil;
import sdk.platform.SdkClientUCImpl;
import sdk.platform.SdkHelper;

@RunWith(RobolectricTestRunner.class)
public class GameLoaderTest {

    @Test
    public void launcherHandsOffToGameActivityTwoSecondsAfterStart() {
        // Resolving the launch intent from the manifest means a missing or wrong launcher entry
        // also fails this test.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GameLoader.class.getName(), launch.getComponent().getClassName());
        // Created alone, so that no later step of the start moves the clock past the delay.
        GameLoader loader = Robolectric.buildActivity(GameLoader.class, launch).create().get();
        ShadowActivity shadowLoader = shadowOf(loader);

        // At 1999 ms the clock is one millisecond short of the delay, so nothing may have been
        // started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowLoader.getNextStartedActivity());

        // The last millisecond brings the clock to 2000 ms, when the posted hand-off runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowLoader.getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // Checked for equality, so any extra or missing flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertTrue(loader.isFinishing());
        // GameActivity must also start from the exact intent it was handed.
        Robolectric.buildActivity(GameActivity.class, started).setup();
    }

    @Test
    public void initRefusedShowsExitDialogAndMalformedParamThrows() {
        GameLoader loader = Robolectric.buildActivity(GameLoader.class).setup().get();
        Intent intent = new Intent(loader, GameActivity.class);
        SdkHelper.init(loader, new SdkClientUCImpl());

        // A cpId of 0 makes the stub's initSDK report failure, because it needs both cpId and
        // gameId above zero; the test expects a dialog with the failure message and a negative
        // exit button.
        SdkHelper.initSdk(JsonParamUtil.create("cpId", 0, "gameId", 556714, "serverId", 0, "isDebug", false), intent);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("初始化失败", shadowOf(dialog).getMessage());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // While the dialog is open, the loader must neither finish nor start the game.
        assertFalse(loader.isFinishing());
        assertNull(shadowOf(loader).getNextStartedActivity());

        // This parameter lacks serverId and isDebug, and the test expects that to throw.
        assertThrows(RuntimeException.class, () -> SdkHelper.initSdk("{\"cpId\":38535,\"gameId\":556714}", intent));
    }
}
