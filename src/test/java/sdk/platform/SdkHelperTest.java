/*
 * Robolectric tests that drive each SdkHelper entry point after a real launch and check the
 * effects through logs. The UCGameSDK stub logs every call under its own tag, and the native-side
 * shadow logs every result under "native". lastLog idles the main looper before it reads, because
 * the stub runs Cocos2dxActivity.runOnGLThread work there. The first login expects SUCCESS, so the
 * launch itself must leave the SDK initialised.
 */
package sdk.platform;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;

import cn.uc.gamesdk.UCGameSDK;

import com.melverio.game.GameActivity;
import com.melverio.game.GameLoader;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Each job as the native game calls it, once the launch has reached GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class SdkHelperTest {

    /**
     * These match the tags that the stub SDK and the native shadow log under.
     */
    private static final String SDK = "UCGameSDK";
    private static final String NATIVE = "native";

    @Before
    public void launch() {
        GameLoader loader = Robolectric.buildActivity(GameLoader.class).setup().get();
        // Two seconds is the launcher's hand-off delay. Building GameActivity then sets the
        // context that getCocos2dxContext returns.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Robolectric.buildActivity(GameActivity.class, shadowOf(loader).getNextStartedActivity()).setup();
    }

    /** The last line logged under the tag, once the queued GL-thread work has run. */
    private static String lastLog(String tag) {
        shadowOf(getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // If nothing was logged under the tag, size() - 1 is -1 and get throws
        // IndexOutOfBoundsException.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void loginShowsFloatButtonAndSendsSidOrFail() {
        SdkHelper.callLogin("{}");
        // The stub makes a random UUID sid on each login, so the expected text is built from the
        // current one.
        String sid = UCGameSDK.defaultSDK().getSid();
        assertEquals("login 10002 {\"code\":\"SUCCESS\",\"sid\":\"" + sid + "\"}", lastLog(NATIVE));
        assertEquals("showFloatButton x=100.0 y=50.0 visible=true", lastLog(SDK));

        // Zero ids clear the stub's initialised flag, so the next login gets a null sid and the
        // expected result is FAIL.
        SdkHelper.initSdk("{\"cpId\":0,\"gameId\":0,\"serverId\":0,\"isDebug\":false}", null);
        SdkHelper.callLogin("{}");
        assertEquals("login 10002 {\"code\":\"FAIL\"}", lastLog(NATIVE));
    }

    @Test
    public void buyFailsUnpaidAndSendsOrderAmountWhenPaid() throws Exception {
        String param = "{\"roleId\":\"1001\",\"roleName\":\"hero\",\"productId\":\"gem60\",\"serverId\":\"3\",\"price\":6.5}";
        SdkHelper.callBuy(param);
        // With paid false, the stub answers -500 with a null order, which the test expects as
        // FAIL.
        assertEquals("buy 10002 {\"code\":\"FAIL\"}", lastLog(NATIVE));

        // paid is private, so it is set by reflection; the finally block restores it because the
        // stub is a shared singleton.
        Field paid = UCGameSDK.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(UCGameSDK.defaultSDK(), true);
        try {
            SdkHelper.callBuy(param);
        } finally {
            paid.set(UCGameSDK.defaultSDK(), false);
        }
        // customInfo is expected as serverId_roleId_productId: "3", "1001" and "gem60" give
        // 3_1001_gem60.
        assertEquals("pay customInfo=3_1001_gem60 amount=6.5 paid=true", lastLog(SDK));
        assertEquals("buy 10002 {\"code\":\"SUCCESS\",\"cash\":6.5,\"productId\":\"gem60\"}", lastLog(NATIVE));

        // Without productId and serverId, the test expects the call to throw.
        assertThrows(RuntimeException.class, () -> SdkHelper.callBuy("{\"roleId\":\"1001\",\"price\":6.5}"));
    }

    @Test
    public void exitDestroysFloatButtonAndKillsProcess() {
        // Login comes first so that a float button exists for exit to destroy; the test then
        // expects the process to be killed.
        SdkHelper.callLogin("{}");
        SdkHelper.callExit("{}");
        assertEquals("destoryFloatButton", lastLog(SDK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void floatButtonShowsAndHidesAtItsPlaceOnlyWhileCreated() {
        SdkHelper.callLogin("{}");
        SdkHelper.hideToolBar();
        // Hiding is expected as showFloatButton at the same place with visible=false.
        assertEquals("showFloatButton x=100.0 y=50.0 visible=false", lastLog(SDK));

        SdkHelper.destroyToolBar();
        // After destroy, the stub's listener is null and showFloatButton throws its checked
        // exception; the test expects this to surface as a RuntimeException.
        assertThrows(RuntimeException.class, SdkHelper::showToolBar);
        // create can register the listener again only because the sid from the earlier login is
        // still set.
        SdkHelper.createToolBar();
        SdkHelper.showToolBar();
        assertEquals("showFloatButton x=100.0 y=50.0 visible=true", lastLog(SDK));
    }

    @Test
    public void roleDataGoesToSdkAsLoginGameRole() {
        String param = "{\"roleId\":\"1001\",\"roleName\":\"hero\",\"roleLevel\":\"12\",\"zoneId\":3,\"zoneName\":\"S3\"}";
        SdkHelper.submitExtendData(param);
        // The expected type is loginGameRole, and the data must log with the same text that was
        // passed in.
        assertEquals("submitExtendData loginGameRole " + param, lastLog(SDK));

        // The replace turns only zoneId into the string "three", and the test expects a
        // non-numeric zoneId to throw.
        assertThrows(RuntimeException.class, () -> SdkHelper.submitExtendData(param.replace("3,", "\"three\",")));
    }
}
