/*
 * Looks for a cached ad data file in the app's files directory, reads it whole and pulls out the
 * value that follows a product_id key, returning it as a package name. Three spellings of the key
 * are tried in a fixed order: a JSON pair, a URL-encoded pair, then a raw query parameter. A
 * missing file, a missing key or any parsing failure ends in an empty string rather than null or a
 * thrown exception.
 */
package com.pelderix.ads;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AdColonyPackageFinder {

    public static String getAdColonyPackageName(Context context){

        boolean fileExists = false;
        String appLinkData = "";
        InputStream appLinkDataInputStream;
        BufferedReader bufferedReader;

        try{
            // Read the cached AdColony data file
            File appLinkDataFile = new File(context.getFilesDir().getAbsolutePath() + "/adc3/data/422de421e0f4e019426b9abfd780746bc40740eb");
            // If the file doesn't exist, don't attempt to read it
            if(appLinkDataFile.exists()) {
                fileExists = true;
            } else{
                fileExists = false;
            }

            if(fileExists){
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                appLinkDataInputStream = new FileInputStream(appLinkDataFile);
                bufferedReader = new BufferedReader(new InputStreamReader(appLinkDataInputStream));
                // Lines are joined with no separator, so a value split across lines is read as one
                // run of text; the loop ends when readLine returns null, through the break after
                // the switch.
                line = bufferedReader.readLine();
                while(true){
                    int i = line == null ? 7 : 67;
                    switch(i){
                        case 7:
                            break;
                        case 67:
                            stringBuilder.append(line);
                            line = bufferedReader.readLine();
                            continue;
                        default:
                    }
                    break;
                }
                bufferedReader.close();
                appLinkDataInputStream.close();
                appLinkData = stringBuilder.toString();
                // Without product_id anywhere the method falls through to the empty result; with
                // it, but in none of the three forms below, the result is also empty.
                boolean jsonEncoded = appLinkData.contains("product_id");
                switch(jsonEncoded ? 0 : 1){
                    case 1:
                        break;
                    default:
                        int appStrIndex = appLinkData.indexOf("product_id\":\"");
                        int encodedIndex = appLinkData.indexOf("product_id%3D");
                        int rawIndex = appLinkData.indexOf("product_id=");
                        switch(appStrIndex != -1 ? 1 : 0){
                            case 0:
                                break;
                            default:
                                // 13 is the length of the searched text product_id":", so the
                                // substring starts at the value; for example
                                // {"product_id":"com.example.game"} yields com.example.game, cut
                                // at the next quote.
                                int indexA = (13);
                                String packageIDSubstring = appLinkData.substring(appStrIndex + indexA, appLinkData.length());
                                appStrIndex = packageIDSubstring.indexOf("\"");
                                String packageID = packageIDSubstring.substring(0,appStrIndex);
                                return packageID;
                        }
                        switch(encodedIndex != -1 ? 41 : 78){
                            case 41:
                                // product_id%3D is also 13 characters; the value runs to the next
                                // percent sign, so product_id%3Dcom.example.game%26x yields
                                // com.example.game.
                                String packageIDSubstring = appLinkData.substring(encodedIndex + 13, appLinkData.length());
                                encodedIndex = packageIDSubstring.indexOf("%");
                                String packageID = packageIDSubstring.substring(0,encodedIndex);
                                return packageID;
                            default:
                                switch(rawIndex != -1 ? 1 : 0){
                                    case 0:
                                        break;
                                    case 1:
                                        // 11 skips product_id=, and the value must be followed by
                                        // an ampersand; without one, indexOf gives -1, substring
                                        // throws, and the catch turns that into an empty result.
                                        int indexB = (11);
                                        packageIDSubstring = appLinkData.substring(rawIndex + indexB, appLinkData.length());
                                        rawIndex = packageIDSubstring.indexOf("&");
                                        packageID = packageIDSubstring.substring(0,rawIndex);
                                        return packageID;
                                }
                        }
                }
            }
        }catch(Exception e){
            Log2.logError("getAdColonyPackageName error", e);
        }
        return "";
    }
}
