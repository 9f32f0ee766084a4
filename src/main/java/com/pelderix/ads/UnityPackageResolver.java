/*
 * Takes a JSON string, reads the app store id from its _data object and records it as a package
 * name for the given app key. The value is saved through AdManager under a key made of the MD5 of
 * a local WebView file plus the app key, and is also placed in two static maps keyed by the app
 * key alone. Parse or lookup failures are only logged.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.aiming.mdt.sdk.util.IOUtil;
import com.unity3d.ads.properties.SdkProperties;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import org.json.JSONObject;

public class UnityPackageResolver implements ValueCallback {

    private Context context;
    private String appKey;

    @Override
    public void onReceiveValue(Object o){
        // The received value must be a String or null; null is later skipped as empty.
        resolvePackageName((String)o);
    }

    public UnityPackageResolver(String appKey, Context context){
        this.context = context;
        this.appKey = appKey;
    }

    public void resolvePackageName(String adonisString) {
        try {
            // The literal text "null" is treated the same as an empty string.
            if (!TextUtils.isEmpty(adonisString) && !"null".equals(adonisString)) {
                JSONObject jsonObject = new JSONObject(adonisString);
                // A missing _data object gives null here and the next line throws into the catch;
                // a missing appStoreId gives an empty string, which skips the saving.
                JSONObject adConfig = jsonObject.optJSONObject("_data");
                String packageName = adConfig.optString("appStoreId");
                Logger2.logDebug(String.format("ready packageName : %s", packageName));
                if(TextUtils.isEmpty(packageName) == false) {
                    // When hashing fails the hash is an empty string, so the key becomes just
                    // appKey.
                    String key = getLocalWebViewMd5() + appKey;
                    AdManager.getInstance().save(context, key, packageName);
                    UnityAdsProvider.extras.put(appKey, packageName);
                    UnityInterstitialAdapter.placementTags.put(appKey, packageName);
                }
            }
        } catch (Exception e) {
            Logger2.logError("getUnityPackageName error", e);
        }
    }

    /**
     * 获取本地 WebView 文件的 md5
     */
    public static String getLocalWebViewMd5(){
        File localWebViewFile = new File(SdkProperties.getLocalWebViewFile());
        String fileMd5 = computeFileMd5(localWebViewFile);
        Log2.log("umd5:"+fileMd5);
        return fileMd5;
    }

    /**
     * 计算文件MD5
     */
    private static String computeFileMd5(File f){
        String fileMd5 = "";
        FileInputStream inputStream = null;
        try{
            inputStream = new FileInputStream(f);
            // The whole file is memory-mapped read-only and fed to the digest in one update; a
            // missing or unreadable file leaves the result empty.
            MappedByteBuffer mappedByteBuffer =
                    inputStream.getChannel().map(FileChannel.MapMode.READ_ONLY,0,f.length());
            MessageDigest messageDigest = null;
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(mappedByteBuffer);
            fileMd5 = bytesToHex(messageDigest.digest());
        }catch (Exception e){
            Log.d("error", e.toString());
        }finally {
            IOUtil.close(inputStream);
        }

        return fileMd5;
    }

    /**
     * bytes转换为十六进制字符串
     */
    private static String bytesToHex(byte[] bytes){
        StringBuilder md5natufe = new StringBuilder(bytes.length * 2);
        for(int i = 0, len = bytes.length; i < len; ++i){
            // Masking with 0xFF makes the byte unsigned, so -1 becomes 255 and prints as ff;
            // single digits get a leading zero, for example 10 becomes 0a, giving 32 characters
            // for an MD5 digest.
            int bt = bytes[i]&0xFF;
            String hextStr = Integer.toHexString(bt);
            if(hextStr.length() == 1){
                md5natufe.append("0");
            }
            md5natufe.append(hextStr);
        }
        return md5natufe.toString();
    }
}
