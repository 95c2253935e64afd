/*
 * Checks, in Robolectric's simulated app, that AppStatic keeps ad data and notification data in
 * two separate preference stores, and that the two stores read back different defaults for a
 * missing key. It also checks that resource lookup resolves only names and types defined in the
 * app's own package. All three tests go through one application context.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStaticTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void adsDataIsStoredReadAndDeleted() {
        AppStatic.setAppDataToPrefs(context, AppStatic.KEY_APPID, "42");
        AppStatic.setAppDataToPrefs(context, AppStatic.KEY_VB, "1");
        assertEquals("42", AppStatic.getAppDataFromPrefs(context, AppStatic.KEY_APPID));
        assertEquals("1", AppStatic.getAppDataFromPrefs(context, AppStatic.KEY_VB));
        AppStatic.deleteAppDataToPrefs(context, AppStatic.KEY_APPID);
        // Deleting one ad key leaves the others in place, and an ad key that is missing reads back
        // as "NA".
        assertEquals("NA", AppStatic.getAppDataFromPrefs(context, AppStatic.KEY_APPID));
        assertEquals("1", AppStatic.getAppDataFromPrefs(context, AppStatic.KEY_VB));
        // KEY_VB holds "1" in the ad store, yet the notification getter still finds nothing and
        // gives its own default "". So the two getters read different stores.
        assertEquals("", AppStatic.getAppNotificationDataFromPrefs(context, AppStatic.KEY_VB));
    }

    @Test
    public void notificationDataIsStoredReadAndDeleted() {
        AppStatic.setAppNotificationDataToPrefs(context, AppStatic.NOTIF_IDS, "1,2");
        AppStatic.setAppNotificationDataToPrefs(context, AppStatic.NOTIF_IDS_1, "3");
        assertEquals("1,2", AppStatic.getAppNotificationDataFromPrefs(context, AppStatic.NOTIF_IDS));
        assertEquals("3", AppStatic.getAppNotificationDataFromPrefs(context, AppStatic.NOTIF_IDS_1));
        // Deleting from the notification store reports true here, and afterwards the key reads as
        // "" while NOTIF_IDS_1 is untouched.
        assertTrue(AppStatic.deleteAppNotificationDataFromPrefs(context, AppStatic.NOTIF_IDS));
        assertEquals("", AppStatic.getAppNotificationDataFromPrefs(context, AppStatic.NOTIF_IDS));
        assertEquals("3", AppStatic.getAppNotificationDataFromPrefs(context, AppStatic.NOTIF_IDS_1));
        // A key written only through the notification setter is not visible to the ad getter,
        // which falls back to "NA".
        assertEquals("NA", AppStatic.getAppDataFromPrefs(context, AppStatic.NOTIF_IDS_1));
    }

    @Test
    public void identifierIsFoundOnlyForTheAppsOwnResources() {
        // The package name is asserted first because getIdentifier is expected to search this
        // package. A wrong name, or a real name asked for under the wrong type, gives 0.
        assertEquals("com.games.apps.main", context.getPackageName());
        int id = AppStatic.getIdentifier(context, "app_name", "string");
        assertNotEquals(0, id);
        assertEquals("Games Apps", context.getString(id));
        assertEquals(0, AppStatic.getIdentifier(context, "no_such_name", "string"));
        assertEquals(0, AppStatic.getIdentifier(context, "app_name", "layout"));
    }
}
