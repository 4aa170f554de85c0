package com.garlarex.AmritKirtan;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
