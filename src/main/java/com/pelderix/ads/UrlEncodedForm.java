/*
 * Builds and parses application/x-www-form-urlencoded strings as an ordered list of name/value
 * pairs. Encoding joins URL-encoded pairs with '&', and parsing splits on '&' and the first '='
 * before URL-decoding each side as UTF-8.
 */
package com.pelderix.ads;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class UrlEncodedForm {

    public static class NameValue {
        public String name;
        public String value;

        public NameValue(String name, Object value) {
            this.name = name;
            // A null value is stored as "", so a parsed name without '=' later re-encodes as
            // "name=".
            this.value = value == null ? "" : value.toString();
        }
    }

    // A '%' that is not followed by two hex digits, so it can be escaped before decoding.
    private static final Pattern STRAY_PERCENT = Pattern.compile("(?i)%(?![\\da-f]{2})");

    private List<NameValue> pairs;

    public UrlEncodedForm() {
        super();
        pairs = new ArrayList<NameValue>();
    }

    public UrlEncodedForm(int capacity) {
        super();
        pairs = new ArrayList<NameValue>(capacity);
    }

    /**
     * Keeps the given list itself, so later add() calls also append to the caller's list.
     */
    public UrlEncodedForm(List<NameValue> p) {
        pairs = p;
    }

    public UrlEncodedForm add(String name, Object value) {
        pairs.add(new NameValue(name, value));
        return this;
    }

    public String encode(String charset) {
        String encoded = encodePairs(pairs, charset);
        return encoded;
    }

    public static String encodePairs(List<NameValue> pairs, String charset) {
        try {
            StringBuilder sb = new StringBuilder();
            Iterator<NameValue> iterator = pairs.iterator();
            while (iterator.hasNext()) {
                NameValue p = iterator.next();
                String name = URLEncoder.encode(p.name, charset);
                String value = URLEncoder.encode(p.value, charset);
                // A separator is written before every pair but the first, giving "a=1&b=2".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(name);
                if (value != null) {
                    sb.append('=').append(value);
                }
            }
            return sb.toString();
        } catch (UnsupportedEncodingException f) {
            throw new RuntimeException(f);
        }
    }

    public String build() {
        String built = encode("UTF-8");
        return built;
    }

    public static UrlEncodedForm parse(String data) {
        UrlEncodedForm form = new UrlEncodedForm(parsePairs(data));
        return form;
    }

    public static List<NameValue> parsePairs(String data) {
        // Escapes a lone '%' so URLDecoder does not throw on it: "100%" becomes "100%25" and
        // decodes to "100%", while "%41" is left alone.
        data = STRAY_PERCENT.matcher(data).replaceAll("%25");
        // The -1 limit keeps trailing empty parts, so "a=1&" yields a second pair with an empty
        // name, and "" yields one such pair.
        String[] pp = data.split("&", -1);
        List<NameValue> pairs = new ArrayList<NameValue>(pp.length);
        int count = pp.length;
        int i = 0;
        while (i < count) {
            String part = pp[i];
            String name;
            String value;
            int x = part.indexOf('=');
            // Only the first '=' splits, so "k=a=b" gives name "k" and value "a=b".
            if (x == -1) {
                value = null;
                name = part;
            } else {
                name = part.substring(0, x);
                value = part.substring(x + 1);
            }
            try {
                name = URLDecoder.decode(name, "UTF-8");
                if (value == null) {
                    value = null;
                } else {
                    value = URLDecoder.decode(value, "UTF-8");
                }
                pairs.add(new NameValue(name, value));
                i++;
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        return pairs;
    }
}
