/*
 * Launcher activity that waits two seconds after creation, then registers the UC client with
 * SdkHelper and asks it to initialise the SDK with fixed ids. It hands over an intent for
 * GameActivity, which the client starts once initialisation succeeds.
 */
package com.melverio.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import sdk.platform.JsonParamUtil;
import sdk.platform.SdkClientUCImpl;
import sdk.platform.SdkHelper;

public class GameLoader extends GameBaseLoader {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created on the main thread, this Handler binds to the main looper, so initSDK runs on
		// the UI thread after 2000 ms.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				initSDK();
			}
		}, 2000);

	}
	
    private void initSDK() {
        SdkHelper.init(this, new SdkClientUCImpl());

        String param = JsonParamUtil.create("cpId", 38535,
                "gameId", 556714,
                "serverId", 0, "isDebug", false);
        
        Intent intent = new Intent(this, GameActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing GameActivity and clears any activities
        // stacked above it, instead of opening a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SdkHelper.initSdk(param, intent);
    }

}
