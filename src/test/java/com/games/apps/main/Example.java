/*
 * Runs the preference and resource calls first, which need only the Robolectric context, and then
 * the network calls against the base URL passed in the "server" system property. Nothing is
 * asserted, so the run passes whatever the calls return unless one of them throws.
 */
package com.games.apps.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example caller: does each job of this package once, as the app's other code does, and prints
 * what came back. Run it against the ad server's stand-in (see README):
 * mvn -q test -Dtest=Example -Dserver=http://127.0.0.1:PORT
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // The base URL must have no trailing slash, since every path below is appended with a
        // leading slash.
        String server = System.getProperty("server");
        // This is set before any network call so that every request carries it, and it includes
        // the simulated Android release.
        AppStatic._USER_AGENT = "ExampleApp/1.0 (Android " + Build.VERSION.RELEASE + ")";

        AppStatic.setAppDataToPrefs(context, AppStatic.KEY_APPID, AppStatic._APP_ID);
        System.out.println("ads value: " + AppStatic.getAppDataFromPrefs(context, AppStatic.KEY_APPID));
        AppStatic.deleteAppDataToPrefs(context, AppStatic.KEY_APPID);
        System.out.println("ads value after delete: " + AppStatic.getAppDataFromPrefs(context, AppStatic.KEY_APPID));
        AppStatic.setAppNotificationDataToPrefs(context, AppStatic.NOTIF_IDS, "11,12");
        System.out.println("notification value: " + AppStatic.getAppNotificationDataFromPrefs(context, AppStatic.NOTIF_IDS));
        // String concatenation evaluates left to right, so the delete runs before the read that
        // follows it, and the quoted value shows what is left after deletion.
        System.out.println("notification delete: " + AppStatic.deleteAppNotificationDataFromPrefs(context, AppStatic.NOTIF_IDS)
                + ", then reads \"" + AppStatic.getAppNotificationDataFromPrefs(context, AppStatic.NOTIF_IDS) + "\"");
        int appName = AppStatic.getIdentifier(context, "app_name", "string");
        // If the lookup gave 0, getString throws Resources.NotFoundException and the run stops
        // here, before any network call.
        System.out.println("app_name id: 0x" + Integer.toHexString(appName) + " = " + context.getString(appName));

        Bitmap image = ConnectionHandler.get_AdsImagesFromUrl(server + "/ad.png");
        // A failed download prints "null" instead of a size.
        System.out.println("ad image: " + (image == null ? null : image.getWidth() + "x" + image.getHeight()));
        System.out.println("ad data (getAppDataFrmUrl): " + ConnectionHandler.getAppDataFrmUrl(server + "/ad.txt"));
        System.out.println("ad data (get_DataFrmUrl2): " + ConnectionHandler.get_DataFrmUrl2(server + "/ad.txt"));
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put(AppStatic.PARAM_ID, AppStatic._APP_ID);
        fields.put(AppStatic.PARAM_PKG, context.getPackageName());
        fields.put(AppStatic.PARAM_APP, context.getString(appName));
        fields.put(AppStatic.PARAM_OSVER, Build.VERSION.RELEASE);
        // Against the local server in stubs, the reply is one line: the User-Agent, a space, then
        // the encoded form as sent.
        System.out.println("post reply: " + ConnectionHandler.sendAppPostData(server + "/ads", fields));
    }
}
