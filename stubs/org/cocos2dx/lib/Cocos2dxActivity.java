/* Stand-in for the Cocos2d-x engine's activity, which no registry serves: no renderer and no native
 * library. The GL thread is stood in for by the UI thread. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    private static Cocos2dxActivity sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }

    /** Queues the runnable on the UI thread, in place of the GL thread. */
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
