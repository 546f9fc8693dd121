package main.dopewarsevol;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
