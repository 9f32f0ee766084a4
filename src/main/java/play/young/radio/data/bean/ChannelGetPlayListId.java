/*
 * Reads the path items, then contentDetails, relatedPlaylists and uploads from a JSON response,
 * ending in one string. Each nested class carries only the next step of that path, and any missing
 * step stays null. A caller must therefore null-check the list, its first item and each level
 * before reading the value.
 */
package play.young.radio.data.bean;

import java.util.List;

public class ChannelGetPlayListId {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private ContentDetailsBean contentDetails;

        public ContentDetailsBean getContentDetails() {
            return contentDetails;
        }

        public void setContentDetails(ContentDetailsBean contentDetails) {
            this.contentDetails = contentDetails;
        }

        public static class ContentDetailsBean {

            private RelatedPlaylistsBean relatedPlaylists;

            public RelatedPlaylistsBean getRelatedPlaylists() {
                return relatedPlaylists;
            }

            public void setRelatedPlaylists(RelatedPlaylistsBean relatedPlaylists) {
                this.relatedPlaylists = relatedPlaylists;
            }

            public static class RelatedPlaylistsBean {

                /**
                 * The one value this response yields; every class above exists only to reach it.
                 */
                private String uploads;

                public String getUploads() {
                    return uploads;
                }

                public void setUploads(String uploads) {
                    this.uploads = uploads;
                }
            }
        }
    }
}
