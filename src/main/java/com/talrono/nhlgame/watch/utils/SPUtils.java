/*
 * Builds a query-string URL for a WebViewActivity and keeps a JSON map of extra settings in that
 * activity's shared preferences. getUrl appends app, device and preference values to a base URL,
 * then appends every key saved through setting, so stored values appear on later URLs.
 * getAppUpdatedInstallTime supplies the install-time parameter.
 */
package com.talrono.nhlgame.watch.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.game.unity.ads.Utils;
import com.talrono.nhlgame.watch.activity.WebViewActivity;

import java.io.File;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

public class SPUtils {
    /**
     * Preference key under which all settings are stored as one JSON object string.
     */
    private static String DATA_SETTINGS_KEY = "settingskey";

    public static String getUrl(final WebViewActivity context, String baseUrl) {
        // These fallbacks are sent when the lookups below throw. Values read before the throw are
        // kept.
        int version = 0;
        String packageName = "unknow";
        String device = "unknow";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            packageName = context.getPackageName();
            device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            Trace.e(e.getMessage());
        }
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

        // Pairs are appended in order, so an exception skips the rest of this block. Pairs already
        // added stay, and the URL is still built.
        try {
            builder.appendQueryParameter("panel", "true");
            builder.appendQueryParameter("version", version + "");
            builder.appendQueryParameter("package", packageName);
            builder.appendQueryParameter("timezone", TimeZone.getDefault().getID());
            builder.appendQueryParameter("theme", context.getShared().getString("THEME","nba"));
            builder.appendQueryParameter("fullVersion", context.getShared().getString("FULL_VERSION","false"));
            builder.appendQueryParameter("played", context.getPlayed() + "");
        } catch (Exception e) {
            Trace.e("Get timezone error: ", e);
        }

        builder.appendQueryParameter("deviceName", Utils.getDeviceName())
                .appendQueryParameter("osversion", Build.VERSION.SDK_INT + "")
                .appendQueryParameter("brand", Build.BRAND)
                .appendQueryParameter("osdevice", Build.DEVICE)
                .appendQueryParameter("model", Build.MODEL)
                .appendQueryParameter("product", Build.PRODUCT)
                .appendQueryParameter("verRelease", Build.VERSION.RELEASE)
                .appendQueryParameter("manufact", Build.MANUFACTURER)
                .appendQueryParameter("device", device)
                .appendQueryParameter("instime", getAppUpdatedInstallTime(context) + "");
        // Each stored setting becomes one more pair. A key equal to one above, such as theme, adds
        // a second value rather than replacing the first. Unparseable JSON adds no settings.
        try {
            String jsonSetting = context.getShared().getString(DATA_SETTINGS_KEY, "");
            if (jsonSetting != null && !jsonSetting.equals("")) {
                JSONObject json = new JSONObject(jsonSetting);
                Iterator<String> iter = json.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = json.getString(key);
                    builder.appendQueryParameter(key, value);
                }
            }
        } catch (Exception e) {
            Trace.e("Get Setting error: ", e);
        }

        return builder.toString();
    }

    /**
     * Does a read-modify-write of the settings map. The stored JSON is parsed, the key is added or
     * overwritten, and the whole object is saved with commit, which writes synchronously. If the
     * stored JSON can't be parsed, the error is logged and nothing is saved.
     */
    public static void setting(final WebViewActivity context, String key, String value) {
        try {
            String jsonSetting = context.getShared().getString(DATA_SETTINGS_KEY, "");
            JSONObject object;
            if (jsonSetting != null && !jsonSetting.equals("")) {
                object = new JSONObject(jsonSetting);
            } else {
                object = new JSONObject();
            }
            object.put(key, value);
            SharedPreferences.Editor editor = context.getShared().edit();
            editor.putString(DATA_SETTINGS_KEY, object.toString());
            editor.commit();
            Trace.e("Saved " + key + " -- " + value);
        } catch (Exception e) {
            Trace.e("Setting error: ", e);
        }
    }

    @SuppressLint("NewApi")
    public static long getAppUpdatedInstallTime(Context context) {
        long time = 0;
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                time = packageInfo.firstInstallTime > packageInfo.lastUpdateTime ? packageInfo.firstInstallTime : packageInfo.lastUpdateTime;
            } else {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                String appFile = appInfo.sourceDir;
                time = new File(appFile).lastModified();
            }
        } catch (Throwable e) {

        }
        return time;
    }

}
