package com.albera.ability.veinroid;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
