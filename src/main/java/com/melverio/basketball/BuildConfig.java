package com.melverio.basketball;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
