package sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

/** A platform SDK's client: SdkHelper hands each native call on to the one it was given. */
public abstract class SdkClient {

    private static final String TAG = "SdkClient";

    /** The activity handed to SdkHelper.init. */
    protected Activity _context;

    protected abstract int getPlatformId();

    protected abstract void initSdk(String param, Intent mainActivityIntent);

    protected abstract void callLogin(String param);

    protected abstract void callExit(String param);

    protected abstract void callBuy(String param);

    protected abstract void createToolBar();

    protected abstract void showToolBar();

    protected abstract void hideToolBar();

    protected abstract void destroyToolBar();

    protected abstract void submitExtendData(String param);

    protected void printLog(String msg) {
        Log.d(TAG, msg);
    }

    /** The running game activity, whose GL thread carries results to native code. */
    protected Cocos2dxActivity getCocos2dxContext() {
        return (Cocos2dxActivity) Cocos2dxActivity.getContext();
    }
}
