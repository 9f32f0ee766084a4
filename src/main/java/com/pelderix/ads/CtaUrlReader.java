package com.pelderix.ads;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class for reading cta url from vungle.
 */
public class CtaUrlReader {

    /**
     * Reads the advertiser's app package name (the "id" parameter of the first call-to-action url)
     * from the vungle db; returns an empty string if there is none.
     */
    public static String readCtaUrl(Context context) {
        List<String> packageNames = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Opens the app-private "vungle" database, creating an empty one if absent; the query
            // below then fails and the result is empty.
            db = context.openOrCreateDatabase("vungle", Context.MODE_PRIVATE, null);
            if (db != null) {
                cursor = db.query("ad", new String[]{"call_to_action_final_url"}, null, null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String finalUrlString = cursor.getString(cursor.getColumnIndex("call_to_action_final_url"));
                        if (TextUtils.isEmpty(finalUrlString)) {
                            continue;
                        }
                        // Parameters are taken after the last '?', so
                        // 'a?b?id=com.example.game&ref=1' yields com.example.game.
                        int questionMarkPosition = finalUrlString.lastIndexOf("?");
                        if (questionMarkPosition > -1) {
                            String adParams = finalUrlString.substring(questionMarkPosition + 1);
                            Iterator<UrlEncodedForm.NameValue> paramIterator = UrlEncodedForm.parsePairs(adParams).iterator();
                            while (paramIterator.hasNext()) {
                                UrlEncodedForm.NameValue nameValuePair = paramIterator.next();
                                if (nameValuePair != null && TextUtils.equals(nameValuePair.name, "id")) {
                                    // Every id is collected, but only the first one found is
                                    // returned.
                                    packageNames.add(nameValuePair.value);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing ad table, is logged; ids collected before it are
            // still used.
            SdkLog.error("getVunglePackageName error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        String packageName;
        if (packageNames.size() == 0) {
            packageName = "";
        } else {
            packageName = packageNames.get(0);
        }
        return packageName;
    }
}
