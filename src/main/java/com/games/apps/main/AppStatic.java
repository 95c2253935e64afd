/*
 * Holds process-wide mutable settings and string keys, plus static helpers that read, write and
 * remove string values in two private SharedPreferences files, one named by shared_PrefName and
 * one by notif_shared_PrefName. Each helper opens its file by name on every call, so callers need
 * no setup beyond passing a Context. Writes go through commit, which blocks until the value is
 * saved. The fields are public and not final, so any code can reassign them. ConnectionHandler
 * reads _USER_AGENT when it builds each request, so that field should be set before requests are
 * made.
 */
package com.games.apps.main;

import android.content.Context;
import android.content.SharedPreferences;

public class AppStatic {

    /**
     * Direction and alignment codes are plain ints that overlap: UP and GLEFT are both 1, and
     * GRAVITY, CENTER, AD_ALIGN and DOWN are all 0, so a comparison by value cannot tell those
     * apart.
     */
    public static int UP = 1;
    public static int GRAVITY = 0;
    public static int GLEFT = 1;
    public static int GRIGHT = 2;
    public static int CENTER = 0;
    public static int AD_ALIGN = 0;
    public static int DOWN = 0;

    /**
     * Shared flags with no synchronization, so a write on one thread is not guaranteed to be seen
     * at once on another.
     */
    public static boolean hide = false, appForeground = false;

    public static String startappkey = "startappkey";

    public static boolean isInterstitalLoad = false;
    /**
     * _ADID and _USER_AGENT default to the four-letter text "null", not a null reference, so a
     * null check will not detect that they are unset.
     */
    public static String _APP_ID = "100";
    public static String _ADID = "null";
    public static String _USER_AGENT = "null";
    public static String gp = "1";
    public static String visibility = "1";
    public static String bg = "0";

    /**
     * shared_PrefName names the file that the ad-data helpers below use for their reads, writes
     * and removals.
     */
    public static String shared_PrefName = "AdsDataPrefs", NOTIFICATION_REPEAT = "notificationrepeat", NOTIFICATION_IN_REPEAT = "notificationinrepeat";

    /**
     * Notification data lives in its own file, so removing a key through one set of helpers never
     * touches the other file even when key names match.
     */
    public static String notif_shared_PrefName = "NotificationDataPrefs", _isAppInForground = "isAppInForground";

    public static String NOTIF_IDS = "notidsarray", NOTIF_IDS_1 = "notidsarray1";
    /**
     * Parameter name strings, each used exactly as written wherever a key is needed.
     */
    public static String PARAM_ADID = "adid";
    public static String PARAM_ID = "id";
    public static String PARAM_IMEI = "imei";
    public static String PARAM_AID = "aid";
    public static String PARAM_CS = "cs";
    public static String PARAM_ORIENT = "orientation";
    public static String PARAM_NETWORK = "network";
    public static String PARAM_APPVER = "appver";
    public static String PARAM_OSVER = "osver";
    public static String PARAM_TAB = "istab";
    public static String PARAM_MCC = "mcc";
    public static String PARAM_MNC = "mnc";
    public static String PARAM_MAKE = "make";
    public static String PARAM_MODEL = "model";
    public static String PARAM_UA = "ua";
    public static String PARAM_PKG = "package";
    public static String PARAM_APP = "appname";
    public static String PARAM_CAREER = "carrier";
    public static String PARAM_LANGUAGE = "language";
    public static String PARAM_LANGCODE = "languagecode";
    public static String PARAM_COUNTRY_CODE = "countrycode";
    public static String PARAM_ISD = "isd";
    public static String PARAM_LONGI = "long";
    public static String PARAM_LATI = "lat";
    public static String PARAM_ZIP = "zip";
    public static String PARAM_AGE = "age";
    public static String PARAM_DOB = "dob";
    public static String PARAM_GENDER = "gender";
    public static String PARAM_EMAIL = "email";
    public static String PARAM_MADS = "mads";
    public static String PARAM_NAME = "name";
    public static String PARAM_WIFI = "wifi";
    public static String PARAM_TIMER = "timer";
    public static String PARAM_COUNT = "count";
    public static String PARAM_BG = "bg";
    public static String PARAM_VB = "vb";
    public static String PARAM_GP = "gp";
    public static String KEY_APPID = "AppId";
    public static String KEY_VB = "isVisible";

    /**
     * The only final field here; every other value can be reassigned at run time.
     */
    public static final String PERMISSION = "publish_actions";


    /**
     * commit saves synchronously and returns a success flag, which is ignored here, so a failed
     * removal goes unreported.
     */
    public static void deleteAppDataToPrefs(Context mContext, String param) {
        SharedPreferences mPrefs = mContext.getSharedPreferences(shared_PrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.remove(param);
        ed.commit();
    }

    public static void setAppDataToPrefs(Context mContext, String param, String value) {
        SharedPreferences mPrefs = mContext.getSharedPreferences(shared_PrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(param, value);
        ed.commit();
    }

    public static void setAppNotificationDataToPrefs(Context mContext, String param, String value) {
        SharedPreferences mPrefs = mContext.getSharedPreferences(notif_shared_PrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(param, value);
        ed.commit();
    }

    /**
     * Returns "NA" when the key is absent, so callers must test for "NA" rather than null; a key
     * that was never set yields "NA".
     */
    public static String getAppDataFromPrefs(Context mContext, String param) {
        SharedPreferences mPrefs = mContext.getSharedPreferences(shared_PrefName, Context.MODE_PRIVATE);
        return mPrefs.getString(param, "NA");
    }

    /**
     * Unlike getAppDataFromPrefs, an absent key here yields an empty string.
     */
    public static String getAppNotificationDataFromPrefs(Context mContext, String param) {
        SharedPreferences mPrefs = mContext.getSharedPreferences(notif_shared_PrefName, Context.MODE_PRIVATE);
        return mPrefs.getString(param, "");
    }

    /**
     * The result is true once commit has been reached without an exception, not whether commit
     * succeeded or the key existed; removing a key that was never stored still returns true.
     */
    public static boolean deleteAppNotificationDataFromPrefs(Context mContext, String param) {
        boolean result = false;
        try {
            SharedPreferences mPrefs = mContext.getSharedPreferences(notif_shared_PrefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.remove(param);
            ed.commit();
            result = true;
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Looks the name up in this app's own package; the result is 0 when no resource of that name
     * and type exists, so callers should treat 0 as not found.
     */
    public static int getIdentifier(Context mContext, String key, String type) {
        return mContext.getResources().getIdentifier(key, type, mContext.getPackageName());
    }

}
