package com.melverio.game;

import android.app.Activity;

/** The launcher's base activity. */
public class GameBaseLoader extends Activity {
}
