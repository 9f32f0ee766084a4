/*
 * Groups a name with a list of DownVideoBean entries; the list reference is stored and returned
 * exactly as given, with no copy and no null check.
 */
package play.young.radio.data.bean;

import java.util.List;

public class DVideoParentBean {

    private String name;
    private List<DownVideoBean> dvBean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DownVideoBean> getDvBean() {
        return dvBean;
    }

    public void setDvBean(List<DownVideoBean> dvBean) {
        this.dvBean = dvBean;
    }
}
