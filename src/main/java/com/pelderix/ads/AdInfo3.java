/*
 * Holds one ad's attributes in mutable fields: source, ids, texts, media and store links, tracker
 * URL lists, display flags, rating, show count and expiry. Each accessor stores or returns its
 * field and also steps two shared static counters, then branches on a counter's parity. Every new
 * counter value is the other counter plus an odd constant, modulo 128. Since the counters start at
 * 0 and 1, flowIndex always stays even and flowPrevIndex always stays odd, so each switch takes
 * the arm without a throwing statement. toString renders all fields as one single-quoted,
 * JSON-like text.
 */
package com.pelderix.ads;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Fields keep their Java defaults (null, 0, 0.0, false) until a setter runs. No setter checks its
 * argument, so a getter returns whatever value or reference was last stored.
 */
public class AdInfo3 {

    // Counters stepped on every access; some parities take branches that throw on purpose.
    private static int flowIndex;
    /**
     * Starts odd and is only ever assigned flowIndex plus an odd constant, so it stays odd.
     * Because both counters are static, every instance and thread steps the same pair. A racing
     * write still stores a value of the right parity, since each write derives from a value that
     * already had it.
     */
    private static int flowPrevIndex;

    private String adSource;
    /**
     * Printed bare as 'expire_at' by toString; nothing here interprets or compares it.
     */
    private long expireAt;
    private String adType;

    private String campaignId;
    private String googlePlayId;
    private String packageName;
    private String apkUrl;
    private String cid;
    private String adId;
    private String title;
    private String description;
    private String adUrl;
    private String playUrl;
    private String iconUrl;
    private String mainimgUrl;
    private String videoUrl;

    /**
     * toString prints this int inside quotes under the key 'sc', unlike the other numbers.
     */
    private int showCount;
    private boolean cacheVideo;
    private boolean isWebview;
    private String resourceMd5;
    private double rating;
    /**
     * The setter stores the caller's list reference and the getter hands that same list back, so
     * changes made through either reference show up in this object and in toString.
     */
    private ArrayList<String> resources;

    private int actionType;
    /**
     * Shares the same by-reference handling as resources and is printed by toString as
     * 'imptrackers'.
     */
    private ArrayList<String> impTrackers;
    private ArrayList<String> clickTrackers;

    static {
        // These starting values fix the parities everything else depends on: 0 is even and 1 is
        // odd. An even start for flowPrevIndex would flip every switch into its throwing arm.
        AdInfo3.flowIndex = 0;
        AdInfo3.flowPrevIndex = 1;
    }

    public String getSource() {
        // On a fresh class this gives (1 + 27) % 128 = 28. That is even, so case 0 returns the
        // field. Operands never exceed 127 + 127, so the sum cannot overflow and the result stays
        // in 0..127.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 27) % 128;
        String adSource;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                adSource = this.adSource;
                break;
            }
            default: {
                adSource = this.adSource;
                // Integer division by zero raises ArithmeticException. This arm needs an odd
                // flowIndex, which the parity rule never produces.
                final int quotient = 82 / 0;
                break;
            }
        }
        return adSource;
    }

    public void setSource(final String adSource) {
        // From a fresh start, (0 + 123) % 128 = 123. That is odd, so the default arm assigns the
        // field without throwing.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 123) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                this.adSource = adSource;
                final int quotient = 56 / 0;
                break;
            }
            default: {
                this.adSource = adSource;
                break;
            }
        }
    }


    public String getCampaignId() {
        // This first write is overwritten two lines later before anything reads it. Only the
        // second value decides the branch.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 49) % 128;
        final String campaignId = this.campaignId;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 107) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                // Reading length through a null array reference raises NullPointerException. This
                // arm needs an even flowPrevIndex, which never occurs.
                final int length = ((Object[]) null).length;
                break;
            }
            default: {
                break;
            }
        }
        return campaignId;
    }

    public void setCampaignId(final String campaignId) {
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 7) % 128;
        // The field is assigned before the switch runs, so the store is complete whichever arm is
        // taken.
        this.campaignId = campaignId;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 5) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            // The call below goes through a null reference and raises NullPointerException before
            // superHashCode's body runs. This arm is reached only if flowPrevIndex is even.
            case 0: {
                ((AdInfo3) null).superHashCode();
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setAdId(final String adId) {
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 81) % 128;
        this.adId = adId;
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 15) % 128;
        // Both writes in this method start from flowPrevIndex (odd) plus an odd constant, so
        // flowIndex is even and case 0 is taken.
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                break;
            }
            default: {
                ((AdInfo3) null).superHashCode();
                break;
            }
        }
    }

    public String getTitle() {
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 13) % 128;
        // The field is copied to a local before the counters move, so the branch cannot alter the
        // returned value.
        final String title = this.title;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 105) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                ((AdInfo3) null).superHashCode();
                break;
            }
            default: {
                break;
            }
        }
        return title;
    }

    public void setTitle(final String title) {
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 27) % 128;
        this.title = title;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 23) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                ((AdInfo3) null).superHashCode();
                break;
            }
            default: {
                break;
            }
        }
    }

    public String getDescription() {
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 27) % 128;
        final String description = this.description;
        // Here flowPrevIndex is set first and flowIndex is then derived from it. The chain keeps
        // the parity rule: even + 27 is odd, and odd + 27 is even.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 27) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                break;
            }
            default: {
                ((AdInfo3) null).superHashCode();
                break;
            }
        }
        return description;
    }

    public void setDescription(final String description) {
        // No branch follows in this method. The first flowIndex write is replaced by the second,
        // and both are even.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 43) % 128;
        this.description = description;
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 3) % 128;
    }

    public String getAdUrl() {
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 85) % 128;
        final String adUrl = this.adUrl;
        // For example, flowIndex 0 gives (0 + 117) % 128 = 117. That is odd, so the default arm
        // returns adUrl.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 117) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                ((AdInfo3) null).superHashCode();
                break;
            }
            default: {
                break;
            }
        }
        return adUrl;
    }

    public void setAdUrl(final String adUrl) {
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 5) % 128;
        this.adUrl = adUrl;
        // If flowPrevIndex is 1, (1 + 1) % 128 = 2, which is even, so case 0 is taken and the
        // null-array read is skipped.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 1) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                break;
            }
            default: {
                final int length = ((Object[]) null).length;
                break;
            }
        }
    }

    /**
     * Both arms assign cacheVideo before any throwing statement. The field is therefore set even
     * in the arm that would throw.
     */
    public void setCacheVideo(final boolean cacheVideo) {
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 31) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                this.cacheVideo = cacheVideo;
                ((AdInfo3) null).superHashCode();
                break;
            }
            default: {
                this.cacheVideo = cacheVideo;
                break;
            }
        }
        // This is a second, independent parity check on the freshly written flowIndex, which is
        // again even, so case 0 applies.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 95) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                break;
            }
            default: {
                ((AdInfo3) null).superHashCode();
                break;
            }
        }
    }

    public String getIconUrl() {
        // Wrap-around example: flowPrevIndex 127 gives (127 + 113) % 128 = 112. That is even, so
        // case 0 returns the icon URL.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 113) % 128;
        String iconUrl;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                iconUrl = this.iconUrl;
                break;
            }
            default: {
                iconUrl = this.iconUrl;
                final int quotient = 28 / 0;
                break;
            }
        }
        return iconUrl;
    }

    public void setIconUrl(final String iconUrl) {
        // Odd flowPrevIndex plus 25 is even, so case 0 stores iconUrl and the division in the
        // default arm is not reached.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 25) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                this.iconUrl = iconUrl;
                break;
            }
            default: {
                this.iconUrl = iconUrl;
                final int quotient = 45 / 0;
                break;
            }
        }
    }

    public void setPlayUrl(final String playUrl) {
        // The switch reads flowIndex right after this write. The later write at the end of the
        // method changes the counter only for the next accessor.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 69) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                this.playUrl = playUrl;
                break;
            }
            default: {
                this.playUrl = playUrl;
                final int length = ((Object[]) null).length;
                break;
            }
        }
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 65) % 128;
    }

    public void setCid(final String cid) {
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 3) % 128;
        // cid has no getter among these accessors; toString reads it directly.
        this.cid = cid;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 23) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                final int length = ((Object[]) null).length;
                break;
            }
            default: {
                break;
            }
        }
    }

    public String getMainimgUrl() {
        // The first switch chooses the arm that copies the field, and the second switch runs on a
        // newly derived flowPrevIndex. Both values are odd, so both take their default arms.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 67) % 128;
        String mainimgUrl;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                mainimgUrl = this.mainimgUrl;
                final int length = ((Object[]) null).length;
                break;
            }
            default: {
                mainimgUrl = this.mainimgUrl;
                break;
            }
        }
        // For example, flowIndex 40 gives (40 + 15) % 128 = 55. That is odd, so the division in
        // case 0 is skipped.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 15) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                final int quotient = 69 / 0;
                break;
            }
            default: {
                break;
            }
        }
        return mainimgUrl;
    }

    public void setMainimgUrl(final String mainimgUrl) {
        // As in the other setters, both arms write the same field. Only the statement after the
        // write differs between them.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 23) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                this.mainimgUrl = mainimgUrl;
                break;
            }
            default: {
                this.mainimgUrl = mainimgUrl;
                final int quotient = 19 / 0;
                break;
            }
        }
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 59) % 128;
    }

    public void setResourceMd5(final String resourceMd5) {
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 81) % 128;
        // resourceMd5 is stored as given; nothing here computes or checks a digest.
        this.resourceMd5 = resourceMd5;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 105) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                ((AdInfo3) null).superHashCode();
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setRating(final double rating) {
        // rating is a double, and toString prints it bare. The default value 0.0 appears as 0.0.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 69) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                this.rating = rating;
                break;
            }
            default: {
                this.rating = rating;
                final int quotient = 91 / 0;
                break;
            }
        }
    }

    public void setAdType(final String adType) {
        // adType has no branch. Both counter writes derive from flowIndex, so flowPrevIndex stays
        // odd.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 1) % 128;
        this.adType = adType;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 13) % 128;
    }

    public void setResources(final ArrayList<String> resources) {
        // For example, flowIndex 0 gives 69, which is odd, so the default arm stores the list
        // without dividing by zero.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 69) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                this.resources = resources;
                final int quotient = 20 / 0;
                break;
            }
            default: {
                this.resources = resources;
                break;
            }
        }
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 15) % 128;
    }

    public ArrayList<String> getResources() {
        // The returned list is the stored reference itself, and it is null if setResources has
        // never run.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 95) % 128;
        ArrayList<String> list;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                list = this.resources;
                break;
            }
            default: {
                list = this.resources;
                final int quotient = 25 / 0;
                break;
            }
        }
        return list;
    }

    public ArrayList<String> getImpTrackers() {
        // The list is picked in the default arm. The trailing counter write changes nothing about
        // the returned value.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 49) % 128;
        ArrayList<String> list;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                list = this.impTrackers;
                final int quotient = 4 / 0;
                break;
            }
            default: {
                list = this.impTrackers;
                break;
            }
        }
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 59) % 128;
        return list;
    }

    public void setImpTrackers(final ArrayList<String> impTrackers) {
        // Two switches follow, each on a new flowIndex computed from the unchanged flowPrevIndex.
        // Both values are even, so neither null-array read runs.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 1) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                this.impTrackers = impTrackers;
                break;
            }
            default: {
                this.impTrackers = impTrackers;
                final int length = ((Object[]) null).length;
                break;
            }
        }
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 27) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                break;
            }
            default: {
                final int length = ((Object[]) null).length;
                break;
            }
        }
    }

    public void setClickTrackers(final ArrayList<String> clickTrackers) {
        // clickTrackers is stored by reference, like the other two lists, and toString prints it
        // as 'clktrackers'.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 87) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                this.clickTrackers = clickTrackers;
                break;
            }
            default: {
                this.clickTrackers = clickTrackers;
                ((AdInfo3) null).superHashCode();
                break;
            }
        }
    }

    public void setActionType(final int actionType) {
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 77) % 128;
        // actionType is a plain int with no range check, and toString prints it under the key
        // 'action'.
        this.actionType = actionType;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 17) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                ((AdInfo3) null).superHashCode();
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setGooglePlayId(final String googlePlayId) {
        // Only the second flowIndex write survives. No branch depends on either value.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 87) % 128;
        this.googlePlayId = googlePlayId;
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 3) % 128;
    }

    public String getVideoUrl() {
        // Two successive writes to flowIndex both start from the same odd flowPrevIndex. Only the
        // second decides the branch.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 39) % 128;
        final String videoUrl = this.videoUrl;
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 43) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                break;
            }
            default: {
                ((AdInfo3) null).superHashCode();
                break;
            }
        }
        return videoUrl;
    }

    public void setVideoUrl(final String videoUrl) {
        // The field is stored before the parity check, and the check on odd flowPrevIndex falls to
        // the default arm.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 11) % 128;
        this.videoUrl = videoUrl;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 101) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                final int length = ((Object[]) null).length;
                break;
            }
            default: {
                break;
            }
        }
    }

    public String getPackageName() {
        // No branch follows, so this getter cannot throw. It still advances both counters, which
        // shifts the values later accessors compute.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 13) % 128;
        final String packageName = this.packageName;
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 41) % 128;
        return packageName;
    }

    public void setPackageName(final String packageName) {
        // Odd + 83 is even, so case 0 stores the package name. The other arm would also store it
        // and then throw.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 83) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                this.packageName = packageName;
                break;
            }
            default: {
                this.packageName = packageName;
                final int length = ((Object[]) null).length;
                break;
            }
        }
    }

    public void setApkUrl(final String apkUrl) {
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 43) % 128;
        // The field is written between the two flowPrevIndex updates. Only the second update
        // drives the switch.
        this.apkUrl = apkUrl;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 19) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                final int length = ((Object[]) null).length;
                break;
            }
            default: {
                break;
            }
        }
    }

    public boolean isWebview() {
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 113) % 128;
        // The boolean is copied before the check, and the default arm returns it unchanged.
        final boolean isWebview = this.isWebview;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 23) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                final int length = ((Object[]) null).length;
                break;
            }
            default: {
                break;
            }
        }
        return isWebview;
    }

    /**
     * The setter is named setWebview while the field and getter use isWebview. Only toString
     * prints it, under 'is_webview'.
     */
    public void setWebview(final boolean isWebview) {
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 63) % 128;
        this.isWebview = isWebview;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 85) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                ((AdInfo3) null).superHashCode();
                break;
            }
            default: {
                break;
            }
        }
    }

    public long getExpireAt() {
        // The long is read into a local between two writes to flowIndex. The second write alone
        // picks case 0.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 59) % 128;
        final long expireAt = this.expireAt;
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 69) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                break;
            }
            default: {
                ((AdInfo3) null).superHashCode();
                break;
            }
        }
        return expireAt;
    }

    public void setExpireAt(final long expireAt) {
        // Both arms set expireAt, and a second parity check follows on a new flowPrevIndex. Both
        // checks see odd values and take their default arms.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 89) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                this.expireAt = expireAt;
                final int quotient = 85 / 0;
                break;
            }
            default: {
                this.expireAt = expireAt;
                break;
            }
        }
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 53) % 128;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                final int length = ((Object[]) null).length;
                break;
            }
            default: {
                break;
            }
        }
    }

    public int getShowCount() {
        // The switch uses flowPrevIndex, which is odd, so the default arm returns showCount
        // without touching a null array.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 59) % 128;
        int showCount;
        switch (AdInfo3.flowPrevIndex % 2) {
            case 0: {
                showCount = this.showCount;
                final int length = ((Object[]) null).length;
                break;
            }
            default: {
                showCount = this.showCount;
                break;
            }
        }
        return showCount;
    }

    public void setShowCount(final int showCount) {
        // showCount is stored with no lower bound, so negatives are kept as given.
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 63) % 128;
        this.showCount = showCount;
        AdInfo3.flowPrevIndex = (AdInfo3.flowIndex + 125) % 128;
    }

    @Override
    public String toString() {
        // String fields are concatenated inside single quotes without escaping, and null fields
        // appear as the text null. Booleans, rating, action, expire_at and the three lists
        // (rendered through org.json's JSONArray) appear unquoted. The text is built before the
        // counters move, so the branch below cannot alter it.
        final String s = "{'campaignId':'" + this.campaignId + "', 'adId':'" + this.adId + "', 'title':'" + this.title + "', 'description':'" + this.description + "', 'adUrl':'" + this.adUrl + "', 'play_url':'" + this.playUrl + "', 'videoUrl':'" + this.videoUrl + "', 'cacheVideo':" + this.cacheVideo + ", 'is_webview':" + this.isWebview + ", 'iconUrl':'" + this.iconUrl + "', 'cid':'" + this.cid + "', 'sc':'" + this.showCount + "', 'mainimgUrl':'" + this.mainimgUrl + "', 'resourceMd5':'" + this.resourceMd5 + "', 'googlePlayId':'" + this.googlePlayId + "', 'rating':" + this.rating + ", 'package_name':'" + this.packageName + "', 'apk_url':'" + this.apkUrl + "', 'adType':'" + this.adType + "', 'resources':" + new JSONArray(this.resources).toString() + ", 'imptrackers':" + new JSONArray(this.impTrackers).toString() + ", 'clktrackers':" + new JSONArray(this.clickTrackers).toString() + ", 'action':" + this.actionType + ", 'expire_at':" + this.expireAt + "}";
        // Odd flowPrevIndex + 93 is even, so case 0 returns the built text and the division in the
        // default arm is skipped.
        AdInfo3.flowIndex = (AdInfo3.flowPrevIndex + 93) % 128;
        switch (AdInfo3.flowIndex % 2) {
            case 0: {
                break;
            }
            default: {
                final int quotient = 21 / 0;
                break;
            }
        }
        return s;
    }

    /**
     * Returns Object's identity hash. Within these accessors it is invoked only through a null
     * reference in the arms the parity rule never selects.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
