/*
 * A static bridge between the native game and a single SdkClient. init stores the activity in the
 * client and keeps the client, and each later static call passes its parameter text unchanged to
 * the client's method of the same name. Results go back the other way through the two native
 * methods, along with a platform id.
 */
package sdk.platform;

import android.app.Activity;
import android.content.Intent;

/** The entry points that the native game calls by JNI, and the results it is called back with. */
public class SdkHelper {

    /**
     * Stays null until init runs, so every forwarding call made before init throws
     * NullPointerException.
     */
    private static SdkClient sClient;

    /**
     * The context is set before the client is published, so a forwarded call never finds the
     * client without its activity.
     */
    public static void init(Activity activity, SdkClient client) {
        client._context = activity;
        sClient = client;
    }

    public static void initSdk(String param, Intent mainActivityIntent) {
        sClient.initSdk(param, mainActivityIntent);
    }

    public static void callLogin(String param) {
        sClient.callLogin(param);
    }

    public static void callBuy(String param) {
        sClient.callBuy(param);
    }

    public static void callExit(String param) {
        sClient.callExit(param);
    }

    public static void submitExtendData(String param) {
        sClient.submitExtendData(param);
    }

    public static void createToolBar() {
        sClient.createToolBar();
    }

    public static void showToolBar() {
        sClient.showToolBar();
    }

    public static void hideToolBar() {
        sClient.hideToolBar();
    }

    public static void destroyToolBar() {
        sClient.destroyToolBar();
    }

    /**
     * Implemented by the native game; under Robolectric a shadow logs these calls instead.
     */
    public static native void nativeOnLoginResult(int platformId, String result);

    public static native void nativeOnBuyResult(int platformId, String result);
}
