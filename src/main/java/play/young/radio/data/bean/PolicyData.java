/*
 * Wraps a list of PolicyBean entries in a Serializable container.
 */
package play.young.radio.data.bean;

import java.io.Serializable;
import java.util.List;

public class PolicyData implements Serializable {

    public List<PolicyBean> data;
}
