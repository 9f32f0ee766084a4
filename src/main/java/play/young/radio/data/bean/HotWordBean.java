/*
 * Mirrors a hot-search-word response: an int status, a msg string and a data list whose entries
 * each hold a word and a language string. The nested DataBean shadows the package's top-level
 * DataBean, so outside this class it is named HotWordBean.DataBean.
 */
package play.young.radio.data.bean;

import java.io.Serializable;
import java.util.List;

public class HotWordBean implements Serializable {


    /**
     * status : 0
     * msg : 获取热搜词成功
     * data : [{"word":"陀螺","language":"0"},{"word":"浴室甲级","language":"0"},{"word":"六胞胎","language":"0"},{"word":"万豪","language":"0"},{"word":"特斯拉","language":"0"},{"word":"装修","language":"0"},{"word":"塔皮黑","language":"0"},{"word":"一年","language":"0"},{"word":"大三要","language":"0"},{"word":"与谁同坐","language":"0"}]
     */

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * word : 陀螺
         * language : 0
         */

        public String word;
        public String language;
    }
}
