package com.renmevo.jiemida;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
