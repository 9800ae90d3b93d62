/* Stand-in for the game's native (C++) side: a Robolectric shadow that implements SdkHelper's native
 * callbacks by logging, under the tag "native", the platform id and result they receive. */
package nativegame;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import sdk.platform.SdkHelper;

@Implements(SdkHelper.class)
public class ShadowSdkHelper {

    @Implementation
    protected static void nativeOnLoginResult(int platformId, String result) {
        Log.i("native", "login " + platformId + " " + result);
    }

    @Implementation
    protected static void nativeOnBuyResult(int platformId, String result) {
        Log.i("native", "buy " + platformId + " " + result);
    }
}
