/*
 * Tests the AdMob mediator that AGMediation.initialize builds, driven by the stub ad classes.
 * setUp clears the static mediator, makes a fresh activity and mediator, and names the callbacks
 * onRewarded, onInterstitial and onBanner. Stub ads answer only when the main looper runs, so
 * tests call idle() before reading results, and assertCalls compares the ordered entries of
 * function name, event code, id and extras. Codes seen: 1 loaded and 7 failed for every kind, 2
 * opened and 3 closed for interstitials, and 2 opened, 3 started, 5 rewarded, 4 closed for
 * rewarded ads.
 */
package telvovex.haxe.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.haxe.extension.Extension;
import org.haxe.lime.HaxeObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telvovex.mediation.AdMobMediator;

@RunWith(RobolectricTestRunner.class)
public class AGMediationTest
{
    Activity activity;
    ViewGroup content;
    HaxeObject haxe = new HaxeObject();
    AdMobMediator mediator;

    /** AGMediation keeps its mediator in a static field that outlives one test. */
    static void clearMediator() throws Exception
    {
        // setAccessible lets the test write the field whatever its access; null makes the next
        // initialize build a new mediator.
        Field instance = AGMediation.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception
    {
        clearMediator();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        Extension.mainActivity = activity;
        mediator = (AdMobMediator) AGMediation.initialize(haxe, "app-id", false, "onRewarded", "onInterstitial", "onBanner");
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<Object> call(Object... values)
    {
        return Arrays.asList(values);
    }

    void assertCalls(List<?>... expected)
    {
        // The whole list in order, so a missing, extra or reordered callback fails.
        assertEquals(Arrays.asList(expected), haxe.calls);
    }

    /** The banner's layout, laid over the content by the first show; null before. */
    RelativeLayout bannerLayout()
    {
        // With no children the index is -1, and ViewGroup.getChildAt gives null for it.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof RelativeLayout ? (RelativeLayout) last : null;
    }

    @Test
    public void initializeJoinsTheListenersAndReturnsTheSameMediatorAfter()
    {
        // Queued before idle, so results arrive in post order: banner, interstitial, rewarded.
        mediator.loadBanner("unit-b", 0);
        mediator.loadInterstitial("unit-i");
        mediator.loadRewarded("key");
        idle();
        assertCalls(call("onBanner", 1, "unit-b"), call("onInterstitial", 1, "unit-i"), call("onRewarded", 1, "key"));
        // Different arguments still give the first mediator while _instance is set.
        assertSame(mediator, AGMediation.initialize(new HaxeObject(), "other", true, "a", "b", "c"));
    }

    @Test
    public void bannerLoadsShowsAtTopHidesAndIsDestroyed()
    {
        mediator.loadBanner("unit-b", 0);
        idle();
        // 1 gives top gravity; 7 gives bottom, as bannerShownDuringLoadAppearsWhereAskedWhenLoaded
        // shows.
        mediator.showBanner(1);
        idle();
        assertCalls(call("onBanner", 1, "unit-b"));
        RelativeLayout layout = bannerLayout();
        View bar = layout.getChildAt(0);
        assertTrue(bar instanceof AdView);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, layout.getGravity());

        mediator.hideBanner();
        idle();
        // INVISIBLE, not GONE, so the bar keeps its place in the layout.
        assertEquals(View.INVISIBLE, bar.getVisibility());

        mediator.destroyBanner();
        idle();
        // Destroying takes the layout off the content and the bar out of the layout.
        assertNull(layout.getParent());
        assertNull(bar.getParent());
    }

    @Test
    public void interstitialLoadsAndShows()
    {
        mediator.loadInterstitial("unit-i");
        idle();
        mediator.showInterstitial("unit-i");
        idle();
        // 1 loaded, then show gives 2 opened and 3 closed, in the stub's onAdOpened, onAdClosed
        // order.
        assertCalls(call("onInterstitial", 1, "unit-i"), call("onInterstitial", 2, "unit-i"), call("onInterstitial", 3, "unit-i"));
    }

    @Test
    public void rewardedLoadsShowsAndRewards()
    {
        // Set before show because the stub reads the reward only when show's result runs.
        RewardedVideoAd.setReward("coins", 25);
        mediator.loadRewarded("level_end");
        idle();
        mediator.showRewarded("level_end");
        idle();
        // The stub reports opened, started, rewarded, closed, hence 2, 3, 5, 4; the reward entry
        // adds amount then type.
        assertCalls(call("onRewarded", 1, "level_end"), call("onRewarded", 2, "level_end"), call("onRewarded", 3, "level_end"),
                call("onRewarded", 5, "level_end", 25, "coins"), call("onRewarded", 4, "level_end"));
    }

    @Test
    public void failedLoadReportsTheErrorAndFreesTheId()
    {
        // Two rounds: if a failed id stayed taken, the second round would report nothing.
        for (int i = 0; i < 2; i++)
        {
            mediator.loadInterstitial("");
            mediator.loadRewarded("");
            mediator.loadBanner("", 0);
            idle();
        }
        // 7 is a failed load and the trailing 1 the stub's ERROR_CODE_INVALID_REQUEST.
        List<Object> interstitial = call("onInterstitial", 7, "", 1), rewarded = call("onRewarded", 7, "", 1), banner = call("onBanner", 7, "", 1);
        assertCalls(interstitial, rewarded, banner, interstitial, rewarded, banner);
    }

    @Test
    public void secondLoadOfAnIdDoesNothingUntilItCloses()
    {
        mediator.loadInterstitial("unit-i");
        // A load of an id already loading adds nothing; only one result per id arrives.
        mediator.loadInterstitial("unit-i");
        mediator.loadRewarded("key");
        mediator.loadRewarded("key");
        mediator.loadBanner("unit-b", 0);
        mediator.loadBanner("unit-b", 0);
        idle();
        // Still nothing: a loaded id that has not been shown stays taken.
        mediator.loadInterstitial("unit-i");
        mediator.loadRewarded("key");
        mediator.loadBanner("unit-b", 0);
        idle();
        assertCalls(call("onInterstitial", 1, "unit-i"), call("onRewarded", 1, "key"), call("onBanner", 1, "unit-b"));

        haxe.calls.clear();
        mediator.showInterstitial("unit-i");
        mediator.showRewarded("key");
        idle();
        haxe.calls.clear();
        // Once shown and closed, the id is free and loads again.
        mediator.loadInterstitial("unit-i");
        mediator.loadRewarded("key");
        idle();
        assertCalls(call("onInterstitial", 1, "unit-i"), call("onRewarded", 1, "key"));
    }

    @Test
    public void showingAnUnknownOrUnloadedIdReportsNothing()
    {
        mediator.showInterstitial("unknown");
        mediator.showRewarded("unknown");
        mediator.loadInterstitial("unit-i");
        mediator.loadRewarded("key");
        // Shown before idle, so the loads have not finished; the expected list has no opened or
        // closed entry for either.
        mediator.showInterstitial("unit-i");
        mediator.showRewarded("key");
        idle();
        assertCalls(call("onInterstitial", 1, "unit-i"), call("onRewarded", 1, "key"));
    }

    @Test
    public void bannerShownDuringLoadAppearsWhereAskedWhenLoaded()
    {
        mediator.loadBanner("unit-b", 0);
        // Shows before the load finishes are kept; the last position, 7, wins and nothing is laid
        // out until idle delivers the load.
        mediator.showBanner(1);
        mediator.showBanner(7);
        assertNull(bannerLayout());
        idle();
        RelativeLayout layout = bannerLayout();
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layout.getGravity());
    }

    @Test
    public void bannerLoadedWithoutShowStaysHidden()
    {
        mediator.loadBanner("unit-b", 0);
        idle();
        assertCalls(call("onBanner", 1, "unit-b"));
        assertNull(bannerLayout());
    }

    @Test
    public void loadingANullBannerRemovesTheCurrentOne()
    {
        mediator.loadBanner("unit-b", 0);
        mediator.showBanner(1);
        idle();
        RelativeLayout layout = bannerLayout();
        // A null unit id removes the shown banner and reports nothing for itself.
        mediator.loadBanner(null, 0);
        idle();
        assertNull(layout.getParent());
        assertNull(bannerLayout());
        assertCalls(call("onBanner", 1, "unit-b"));
    }

    @Test
    public void eventsWithNoCallbackTargetAreDropped() throws Exception
    {
        clearMediator();
        mediator = (AdMobMediator) AGMediation.initialize(null, "app-id", false, "onRewarded", "onInterstitial", "onBanner");
        // Loaded, failed and full rewarded events with a null HaxeObject; the test passes only if
        // none of them throws.
        mediator.loadBanner("unit-b", 0);
        mediator.loadInterstitial("");
        mediator.loadRewarded("key");
        idle();
        mediator.showRewarded("key");
        idle();
    }
}
