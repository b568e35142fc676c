/*
 * Static helpers for reading text bundled with the app, reading the installed version name and
 * checking connectivity. The reading and version methods catch their own I/O or lookup errors and
 * log them under the BusSchedule tag instead of throwing. A failure therefore shows up only as a
 * fallback return value: partial or empty text, null, or an empty version string.
 */
package com.norvofen;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class Utils {

    public static String readFromAssetFile(String fileName, Context context){
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        InputStreamReader isr = null;
        BufferedReader in = null;
        try {
            // ACCESS_STREAMING tells the asset manager the file will be read once, from start to
            // end.
            json = context.getResources().getAssets().open(fileName, AssetManager.ACCESS_STREAMING);
            isr = new InputStreamReader(json,"utf-8");
            in = new BufferedReader(isr);
            String str;
            // readLine strips line terminators, so the lines are joined with nothing between them;
            // a multi-line JSON file comes back as a single line, which a JSON parser still reads
            // the same.
            while ((str = in.readLine()) != null ) {
                buf.append(str);
            }
        } catch (Exception e) {
            // Any failure, including a missing asset, is only logged; the method then returns
            // whatever was appended so far, possibly an empty string.
            Log.e("BusSchedule", e.toString());
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }

                if (json != null) {
                    json.close();
                }

                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        return buf.toString();
    }

    public static String readRawFile(Context context, int resId)
    {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        String outputString = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Bytes are collected in 1024-byte chunks and decoded once at the end, so a multibyte
            // UTF-8 character split across two chunks still decodes correctly; a 2500-byte
            // resource takes reads of 1024, 1024 and 452.
            final int bufferSize = 1024;
            final byte[] buffer = new byte[bufferSize];

            int available = 0;
            while ((available = inputStream.read(buffer)) > 0)
            {
                byteArrayOutputStream.write(buffer, 0, available);
            }
            outputString = byteArrayOutputStream.toString("UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            Log.e("BusSchedule", e.toString());
        } catch (IOException e) {
            Log.e("BusSchedule", e.toString());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (Exception e) {
                Log.e("BusSchedule", e.toString());
            }
        }
        // The result is null when reading or decoding failed, unlike readFromAssetFile, which
        // returns text even on error.
        return outputString;
    }

    public static String getApplicationVersion(Context context) {
        // The empty string is what callers get when the package lookup fails.
        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("BusSchedule", e.toString());
        }

        return versionName;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // True only when an active network exists and is connected, and either Wi-Fi or mobile
        // reports available.
        // A device without Wi-Fi or without a mobile radio has no info for that type.
        return activeNetwork != null && ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) && activeNetwork.isConnected();
    }
}
