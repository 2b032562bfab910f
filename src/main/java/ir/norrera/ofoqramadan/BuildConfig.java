package ir.norrera.ofoqramadan;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
