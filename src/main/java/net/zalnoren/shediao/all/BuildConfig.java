package net.zalnoren.shediao.all;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
