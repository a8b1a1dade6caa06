package com.bradedex.levelmu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
