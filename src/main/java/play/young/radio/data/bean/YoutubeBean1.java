/*
 * Models a response as a tree of beans: content leads to search_results, which holds a list of
 * ContentsBean entries. Each entry keeps item_type and encrypted_id as strings, a thumbnail url,
 * and four text fields (length, short_byline, title, view_count) that are not strings but lists of
 * runs, each run carrying one text. Getters return fields as stored with no null checks, so a
 * missing level makes a chained read such as getContent().getSearch_results().getContents() throw
 * a NullPointerException. YoutubeBean2 has the same entry shape, but its classes are distinct
 * types.
 */
package play.young.radio.data.bean;

import java.util.List;

public class YoutubeBean1 {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * Second level; YoutubeBean2 has continuation_contents in this place instead.
         */
        private SearchResultsBean search_results;

        public SearchResultsBean getSearch_results() {
            return search_results;
        }

        public void setSearch_results(SearchResultsBean search_results) {
            this.search_results = search_results;
        }

        public static class SearchResultsBean {

            /**
             * The entries in list order; this may be null or empty, so check both before indexing.
             */
            private List<ContentsBean> contents;

            public List<ContentsBean> getContents() {
                return contents;
            }

            public void setContents(List<ContentsBean> contents) {
                this.contents = contents;
            }

            public static class ContentsBean {

                /**
                 * Kept as a plain String, not an enum, so any value is accepted as is and nothing
                 * here checks it.
                 */
                private String item_type;
                /**
                 * Only stored and returned; nothing here decodes or validates it.
                 */
                private String encrypted_id;
                /**
                 * A text holder, not a number: any duration arithmetic needs the run texts parsed
                 * first.
                 */
                private LengthBean length;
                private ShortBylineBean short_byline;
                /**
                 * Holds a single url rather than runs, unlike the four text fields.
                 */
                private ThumbnailInfoBean thumbnail_info;
                private TitleBeanXX title;
                private ViewCountBean view_count;

                public String getItem_type() {
                    return item_type;
                }

                public void setItem_type(String item_type) {
                    this.item_type = item_type;
                }

                public String getEncrypted_id() {
                    return encrypted_id;
                }

                public void setEncrypted_id(String encrypted_id) {
                    this.encrypted_id = encrypted_id;
                }

                public LengthBean getLength() {
                    return length;
                }

                public void setLength(LengthBean length) {
                    this.length = length;
                }

                public ShortBylineBean getShort_byline() {
                    return short_byline;
                }

                public void setShort_byline(ShortBylineBean short_byline) {
                    this.short_byline = short_byline;
                }

                public ThumbnailInfoBean getThumbnail_info() {
                    return thumbnail_info;
                }

                public void setThumbnail_info(ThumbnailInfoBean thumbnail_info) {
                    this.thumbnail_info = thumbnail_info;
                }

                public TitleBeanXX getTitle() {
                    return title;
                }

                public void setTitle(TitleBeanXX title) {
                    this.title = title;
                }

                public ViewCountBean getView_count() {
                    return view_count;
                }

                public void setView_count(ViewCountBean view_count) {
                    this.view_count = view_count;
                }

                /**
                 * Each of the four text holders wraps a List of runs; the run classes
                 * RunsBeanXXXXXXXX, RunsBeanXXXXXX, RunsBeanXXXX and RunsBeanXXXXXXX share one
                 * shape, a single text, but are separate types, so a run from one holder cannot be
                 * placed in another holder's list.
                 */
                public static class LengthBean {

                    private List<RunsBeanXXXXXXXX> runs;

                    public List<RunsBeanXXXXXXXX> getRuns() {
                        return runs;
                    }

                    public void setRuns(List<RunsBeanXXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    /**
                     * One piece of the length text; the list may hold several, so reading only the
                     * first run can miss the rest.
                     */
                    public static class RunsBeanXXXXXXXX {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * Same shape as LengthBean, with its own run type.
                 */
                public static class ShortBylineBean {

                    private List<RunsBeanXXXXXX> runs;

                    public List<RunsBeanXXXXXX> getRuns() {
                        return runs;
                    }

                    public void setRuns(List<RunsBeanXXXXXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXXXXXX {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * The only child that is not a list of runs; getUrl() returns the stored string
                 * unchanged, null if absent.
                 */
                public static class ThumbnailInfoBean {

                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                public static class TitleBeanXX {

                    private List<RunsBeanXXXX> runs;

                    public List<RunsBeanXXXX> getRuns() {
                        return runs;
                    }

                    public void setRuns(List<RunsBeanXXXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXXXX {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * view_count also arrives as runs of text, not as a number, so sorting or summing
                 * counts needs parsing.
                 */
                public static class ViewCountBean {

                    private List<RunsBeanXXXXXXX> runs;

                    public List<RunsBeanXXXXXXX> getRuns() {
                        return runs;
                    }

                    public void setRuns(List<RunsBeanXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXXXXXXX {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }
            }
        }
    }
}
