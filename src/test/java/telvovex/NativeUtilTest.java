/*
 * Tests NativeUtil's device queries and actions on a Robolectric activity; each test gets a new
 * activity, published as Extension.mainActivity before NativeUtil.initialize, and reads the
 * results back from it.
 */
package telvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import org.haxe.extension.Extension;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilTest
{
    Activity activity;
    NativeUtil util;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Extension.mainActivity = activity;
        util = NativeUtil.initialize();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void deviceInfoGivesRamInMBAndScreenInDp()
    {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        // 4294967296 bytes / (1024 * 1024) = 4096, the MB value expected.
        memInfo.totalMem = 4294967296L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memInfo);
        assertEquals(4096, util.getRamMB());
        // Expected in dp, not pixels: xxhdpi is density 3, so 360 dp would be 1080 px.
        assertEquals(360, util.getScreenWidth());
        assertEquals(640, util.getScreenHeight());
    }

    @Test
    public void keepScreenOnSetsTheWindowFlag()
    {
        util.keepScreenOn();
        // Only this flag bit is checked; other window flags may be set too.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void minimizeAppStartsTheHomeScreenInANewTask()
    {
        util.minimizeApp();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        // Comparing the whole flags means NEW_TASK must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void openURLViewsTheURL()
    {
        util.openURL("https://example.org/");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Only action and data are checked; no category or flag is required.
        assertEquals(Uri.parse("https://example.org/"), started.getData());
    }
}
