package com.melverio.game;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's activity, which GameLoader starts once the platform SDK is initialised. */
public class GameActivity extends Cocos2dxActivity {
}
