/*
 * Holds one page of channel results parsed from JSON by field name. The page has a token for the
 * following page and a list of items, each with a channel id and a snippet of title, description
 * and thumbnails in three sizes. Items implement MultiItemEntity so a multi-type list adapter can
 * show them directly. Renaming a field breaks the parse unless it gets a SerializedName.
 */
package play.young.radio.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelBean {

    /**
     * Passed on to fetch the following page; it stays null when the JSON carries none.
     */
    private String nextPageToken;
    /**
     * Gson leaves this null when the JSON has no items key, so check it before iterating.
     */
    private List<ItemsBean> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements MultiItemEntity {

        /**
         * The channel id sits one object deeper than the item, under id.channelId.
         */
        private IdBean id;
        private SnippetBean snippet;

        public IdBean getId() {
            return id;
        }

        public void setId(IdBean id) {
            this.id = id;
        }

        public SnippetBean getSnippet() {
            return snippet;
        }

        public void setSnippet(SnippetBean snippet) {
            this.snippet = snippet;
        }

        @Override
        public int getItemType() {
            // Always 0, so the adapter uses one layout type for every channel item.
            return 0;
        }

        public static class IdBean {

            private String channelId;

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }
        }

        public static class SnippetBean {

            private String title;
            private String description;
            private ThumbnailsBean thumbnails;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public ThumbnailsBean getThumbnails() {
                return thumbnails;
            }

            public void setThumbnails(ThumbnailsBean thumbnails) {
                this.thumbnails = thumbnails;
            }

            public static class ThumbnailsBean {

                /**
                 * default is a Java keyword, so the field takes another name and SerializedName
                 * maps the JSON key onto it.
                 */
                @SerializedName("default")
                private DefaultXBean defaultX;
                /**
                 * Any of the three sizes can be null when the JSON lacks it, so a caller picking a
                 * thumbnail must null-check the size object as well as its url.
                 */
                private MediumBean medium;
                private HighBean high;

                public DefaultXBean getDefaultX() {
                    return defaultX;
                }

                public void setDefaultX(DefaultXBean defaultX) {
                    this.defaultX = defaultX;
                }

                public MediumBean getMedium() {
                    return medium;
                }

                public void setMedium(MediumBean medium) {
                    this.medium = medium;
                }

                public HighBean getHigh() {
                    return high;
                }

                public void setHigh(HighBean high) {
                    this.high = high;
                }

                /**
                 * Each size class holds just a url and nothing else; the three are separate types
                 * only to match the nested JSON objects.
                 */
                public static class DefaultXBean {

                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                public static class MediumBean {

                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                public static class HighBean {

                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }
    }
}
