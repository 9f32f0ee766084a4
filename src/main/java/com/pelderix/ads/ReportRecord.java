/*
 * Holds one report's fields and serialises them into a JSON object through toString(). Each string
 * field is passed through JsonUtil.escapeJson, and each numeric field it emits is quoted as a
 * string.
 */
package com.pelderix.ads;

import java.util.ArrayList;

public class ReportRecord {

    // Parity counters for the opaque branch checks; guardSeed stays odd, guardIndex even.
    private static int guardIndex = 0;
    private static int guardSeed = 1;
    private String appId;
    private String clickId;
    private String deviceId;
    private String userAgent;
    private long startTime;
    private int type;
    private int flags = 0;
    private int status;
    private int version;
    private int vpnFlag;
    private String errorInfo;
    /**
     * No method here reassigns this field, so getNavs() always returns this same list object.
     */
    private ArrayList<ReportUrl> navs = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so entries that callers add appear in later toString()
     * output.
     */
    public ArrayList<ReportUrl> getNavs() {
        int guard = guardIndex;
        int i = -117;
        int mix = ((-i | guard) << 1) - (guard ^ -i);
        guardSeed = mix % 128;
        ArrayList<ReportUrl> arrayList = this.navs;
        int mix2 = guardSeed - ~-(-109) - 1;
        guardIndex = mix2 % 128;
        return arrayList;
    }

    /**
     * Stored as given and written out as the isvpn value; any int is accepted.
     */
    public void setVpnFlag(int i) {
        int guard = guardSeed;
        int mix = ((-(-26) | guard) << 1) - (guard ^ -(-26));
        int mix2 = ((-1 | mix) << 1) - (mix ^ -1);
        guardIndex = mix2 % 128;
        switch (mix2 % 2 == 0 ? 0 : 1) {
            case 1: {
                this.vpnFlag = i;
                int length = ((Object[]) null).length;
                break;
            }
            default:
                this.vpnFlag = i;
                break;
        }
    }

    /**
     * The text goes through JsonUtil.escapeJson when it is serialised as errorInfo.
     */
    public void setErrorInfo(String str) {
        int guard = guardSeed;
        int mix = ((guard ^ 0x4f | guard & 0x4f) << 1) - (~guard & 0x4f | guard & ~0x4f);
        guardIndex = mix % 128;
        this.errorInfo = str;
        int guard2 = guardSeed;
        int mix2 = ((guard2 ^ 0x7b | guard2 & 0x7b) << 1) - ~-(~guard2 & 0x7b | guard2 & ~0x7b) - 1;
        guardIndex = mix2 % 128;
        switch (mix2 % 2 != 0 ? 1 : 0) {
            case 0:
                break;
            default: {
                int trap = 1 / 0;
                break;
            }
        }
    }

    @Override
    public String toString() {
        // Numbers are wrapped in quotes; for example, type 2 and status 0 give "type":"2" and
        // "status":"0". navs is appended unquoted through ArrayList.toString. That prints "[]"
        // when the list is empty, and otherwise "[a, b]" built from each ReportUrl's own toString.
        // The flags field is not written.
        String str = "{\"type\":\"" + this.type + "\", \"v\":\"" + this.version + "\", \"isvpn\":\"" + this.vpnFlag + "\", \"app_id\":\"" + JsonUtil.escapeJson(this.appId) + "\", \"ua\":\"" + JsonUtil.escapeJson(this.userAgent) + "\", \"click_id\":\"" + JsonUtil.escapeJson(this.clickId) + "\", \"device_id\":\"" + JsonUtil.escapeJson(this.deviceId) + "\", \"start_time\":\"" + this.startTime + "\", \"status\":\"" + this.status + "\", \"errorInfo\":\"" + JsonUtil.escapeJson(this.errorInfo) + "\", \"navs\":" + this.navs + "}";
        int mix = guardSeed - ~-(-118) - 1 - ~-1 - 1;
        guardIndex = mix % 128;
        switch (mix % 2 != 0 ? 0 : 1) {
            case 0: {
                int length = ((Object[]) null).length;
                break;
            }
            default:
                break;
        }
        return str;
    }
}
