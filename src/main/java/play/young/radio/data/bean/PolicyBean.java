/*
 * Holds one statement string in a Serializable object.
 */
package play.young.radio.data.bean;

import java.io.Serializable;

public class PolicyBean implements Serializable {

    public String statement;
}
