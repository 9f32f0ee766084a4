package play.young.radio;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "play.young.radio";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "GP";
    public static final int VERSION_CODE = 117;
    public static final String VERSION_NAME = "1.1.7";
}
