/*
 * A parsing target whose public fields are read and written directly, with no getters: items holds
 * ItemsBean entries, each with a snippet of title, description and thumbnails at three sizes, each
 * just a url.
 */
package play.young.radio.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YoutubeSearchBean {

    public List<ItemsBean> items;

    public static class ItemsBean implements MultiItemEntity {

        public SnippetBean snippet;

        @Override
        public int getItemType() {
            // Always 0, so a multi-type adapter shows every item with one layout.
            return 0;
        }

        public static class SnippetBean {

            public String title;
            public String description;
            public ThumbnailsBean thumbnails;

            public static class ThumbnailsBean {

                /**
                 * default is a Java keyword and cannot name a field, so SerializedName maps the
                 * JSON key default onto defaultX.
                 */
                @SerializedName("default")
                public DefaultXBean defaultX;
                public MediumBean medium;
                public HighBean high;

                public static class DefaultXBean {

                    public String url;
                }

                public static class MediumBean {

                    public String url;
                }

                public static class HighBean {

                    public String url;
                }
            }
        }
    }
}
