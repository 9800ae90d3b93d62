/* Stand-in for the platform SDK (sign-in and billing), which no registry serves: only what the game calls.
 * Each call logs one line under the tag "UCGameSDK". Billing answers unpaid. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

public class UCGameSDK {

    private static final String TAG = "UCGameSDK";
    private static final UCGameSDK SDK = new UCGameSDK();

    private boolean initialised;
    private String sid;
    private UCCallbackListener<String> floatButtonListener;
    private boolean paid;

    public static UCGameSDK defaultSDK() {
        return SDK;
    }

    public void setOrientation(UCOrientation orientation) {
        Log.i(TAG, "setOrientation " + orientation);
    }

    public void setLoginUISwitch(UCLoginFaceType faceType) {
        Log.i(TAG, "setLoginUISwitch " + faceType);
    }

    public void initSDK(Activity activity, UCLogLevel logLevel, boolean debug, GameParamInfo info,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        checkListener(listener);
        // Start-up succeeds only when both ids are positive, and nothing is checked with the
        // platform's servers, whereas the real SDK contacts them.
        initialised = info.getCpId() > 0 && info.getGameId() > 0;
        Log.i(TAG, "initSDK cpId=" + info.getCpId() + " gameId=" + info.getGameId() + " initialised=" + initialised);
        listener.callback(initialised ? 0 : -100, initialised ? "init success" : "init failed");
    }

    public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        checkListener(listener);
        // Signs in at once with a random session id and shows no sign-in screen, whereas the real
        // SDK shows its own login UI before the callback comes.
        sid = initialised ? UUID.randomUUID().toString() : null;
        Log.i(TAG, "login sid=" + sid);
        listener.callback(sid != null ? 0 : -10, sid != null ? "login success" : "not initialised");
    }

    public String getSid() {
        return sid;
    }

    public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
        Log.i(TAG, "exitSDK");
        listener.callback(-702, "exit");
    }

    public void pay(Activity activity, PaymentInfo payInfo, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        checkListener(listener);
        Log.i(TAG, "pay customInfo=" + payInfo.getCustomInfo() + " amount=" + payInfo.getAmount() + " paid=" + paid);
        if (paid) {
            listener.callback(0, new OrderInfo(payInfo.getAmount()));
        } else {
            listener.callback(-500, null);
        }
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        checkListener(listener);
        Log.i(TAG, "createFloatButton sid=" + sid);
        if (sid == null) {
            throw new UCFloatButtonCreateException();
        }
        floatButtonListener = listener;
    }

    public void showFloatButton(Activity activity, double x, double y, boolean visible)
            throws UCCallbackListenerNullException {
        Log.i(TAG, "showFloatButton x=" + x + " y=" + y + " visible=" + visible);
        if (floatButtonListener == null) {
            throw new UCCallbackListenerNullException();
        }
    }

    public void destoryFloatButton(Activity activity) {
        Log.i(TAG, "destoryFloatButton");
        floatButtonListener = null;
    }

    public void submitExtendData(String type, JSONObject data) {
        Log.i(TAG, "submitExtendData " + type + " " + data);
    }

    private static void checkListener(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
    }
}
