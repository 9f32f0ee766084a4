/*
 * Holds the app's custom permission name as a string constant.
 */
package play.young.radio;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "play.young.radio.permission.JPUSH_MESSAGE";
    }
}
