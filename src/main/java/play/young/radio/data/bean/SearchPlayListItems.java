/*
 * Holds one page of a playlist's items: a next-page token and a list of items, each with a snippet
 * and content details. The snippet holds the playlist id, title, description, thumbnails and a
 * resource id. A video id is read in two places, snippet.resourceId and contentDetails, which Gson
 * fills independently, so either can be null when that part of the reply is missing. Unlike
 * SearchPlayListBean, none of these types is Serializable.
 */
package play.young.radio.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchPlayListItems {

    /**
     * Null when the reply has no such key.
     */
    private String nextPageToken;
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

    /**
     * No getItemType here, so these items are not rows for a multi-item adapter as
     * SearchPlayListBean's are.
     */
    public static class ItemsBean {

        private SnippetBean snippet;
        /**
         * Filled on its own, so it can be set while snippet is null, or the reverse.
         */
        private ContentDetailsBean contentDetails;

        public SnippetBean getSnippet() {
            return snippet;
        }

        public void setSnippet(SnippetBean snippet) {
            this.snippet = snippet;
        }

        public ContentDetailsBean getContentDetails() {
            return contentDetails;
        }

        public void setContentDetails(ContentDetailsBean contentDetails) {
            this.contentDetails = contentDetails;
        }

        public static class SnippetBean {

            private String playlistId;
            private String title;
            private String description;
            private ThumbnailsBean thumbnails;
            /**
             * Reaching the video id takes getSnippet().getResourceId().getVideoId(), and each step
             * can return null.
             */
            private ResourceIdBean resourceId;

            public String getPlaylistId() {
                return playlistId;
            }

            public void setPlaylistId(String playlistId) {
                this.playlistId = playlistId;
            }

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

            public ResourceIdBean getResourceId() {
                return resourceId;
            }

            public void setResourceId(ResourceIdBean resourceId) {
                this.resourceId = resourceId;
            }

            /**
             * Only the default and medium sizes are mapped; Gson skips any other size key, since
             * it ignores keys with no matching field.
             */
            public static class ThumbnailsBean {

                /**
                 * default is a Java keyword, so the annotation maps the JSON key "default" onto
                 * defaultX; without it Gson would look for a key named defaultX.
                 */
                @SerializedName("default")
                private DefaultXBean defaultX;
                private MediumBean medium;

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
            }

            /**
             * Nested one level deeper than ContentDetailsBean, yet holding the same single videoId
             * field.
             */
            public static class ResourceIdBean {

                private String videoId;

                public String getVideoId() {
                    return videoId;
                }

                public void setVideoId(String videoId) {
                    this.videoId = videoId;
                }
            }
        }

        /**
         * Reaching this copy takes getContentDetails().getVideoId(), and getContentDetails() may
         * return null too.
         */
        public static class ContentDetailsBean {

            private String videoId;

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }
        }
    }
}
