/*
 * Emptiness check that counts a null list as empty too.
 */
package play.young.radio.util;

import java.util.List;

public class ArrayUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
