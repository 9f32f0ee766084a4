/*
 * Links each page number to a title string and a fragment class, so that a page can be passed
 * between screens as a plain int. getPageByValue turns the number back into the page by scanning
 * values().
 */
package play.young.radio.ui.activity;

import play.young.radio.R;
import play.young.radio.ui.fragment.AboutFragment;
import play.young.radio.ui.fragment.FaqFragment;
import play.young.radio.ui.fragment.FeedbackFragment;
import play.young.radio.ui.fragment.PlayListFragment;
import play.young.radio.ui.fragment.PolicyFragment;
import play.young.radio.ui.fragment.SettingFragment;
import play.young.radio.ui.fragment.TagFragment;

/**
 * The pages SimplePageActivity can show. Callers pass getValue() as BUNDLE_KEY_PAGE; the title is
 * used when the arguments carry no BUNDLE_KEY_TITLE.
 */
public enum SimpleBackPage {

    /**
     * Each value must be unique: getPageByValue returns the first page whose value matches.
     */
    TAGDETAIL(1, R.string.app_name_bold, TagFragment.class),
    POLICY(2, R.string.app_name_bold, PolicyFragment.class),
    SETTING(3, R.string.action_settings, SettingFragment.class),
    PLAYLIST(4, R.string.app_name_bold, PlayListFragment.class),
    ABOUT(5, R.string.screens_page_about, AboutFragment.class),
    FAQ(6, R.string.screens_page_faq, FaqFragment.class),
    FEEDBACK(7, R.string.screens_page_feedback, FeedbackFragment.class);

    private final int value;
    /**
     * A string resource id, not the text itself.
     */
    private final int title;
    /**
     * The fragment class that the host activity instantiates by its name.
     */
    private final Class<?> clz;

    SimpleBackPage(int value, int title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    public int getValue() {
        return value;
    }

    public int getTitle() {
        return title;
    }

    public Class<?> getClz() {
        return clz;
    }

    /**
     * The page with this value; null for an unknown one.
     */
    public static SimpleBackPage getPageByValue(int value) {
        // Example: getPageByValue(5) returns ABOUT. A value of 0 or 8 matches nothing and returns
        // null, so a caller that defaults to 0 gets null.
        for (SimpleBackPage page : values()) {
            if (page.value == value) {
                return page;
            }
        }
        return null;
    }
}
