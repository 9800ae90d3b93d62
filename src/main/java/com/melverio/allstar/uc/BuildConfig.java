package com.melverio.allstar.uc;

public final class BuildConfig {
   public final static boolean DEBUG = false;
}
