/*
 * Replays a script of game calls against NativeUtil and AGMediation under Robolectric and prints
 * what each one causes. Each line is either a setup command (initialize, reward, ram, screen)
 * handled in the switch, or a method name resolved by reflection against the targets array. After
 * every line the main looper is drained, so results the stub ad classes post fire before
 * printChanges reads the state. printChanges keeps the callback count, the keep-screen-on flag and
 * the banner text from the previous line in fields, so it prints only changes.
 */
package telvovex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.haxe.extension.Extension;
import org.haxe.lime.HaxeObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telvovex.haxe.extension.AGMediation;

/**
 * The start of this extension: plays Lime and the Haxe game. It builds the Activity that Lime
 * would, then makes the game's calls read from the file named by -Dcalls, one a line, and prints
 * what each gives back: its return value, the Haxe callbacks and what changed on the screen.
 * Run it with: mvn -q test -Dtest=LimeHostExample -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class LimeHostExample
{
    Activity _activity;
    HaxeObject _haxe = new HaxeObject();
    int _callbacksSeen = 0;
    /**
     * Both start at what a fresh activity shows, so nothing prints until the state changes.
     */
    boolean _keepScreenOn = false;
    String _banner = "none";

    @Test
    public void run() throws Exception
    {
        _activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before either target is created, as Lime's activity does at startup.
        Extension.mainActivity = _activity;
        // NativeUtil is searched first; the mediator slot stays null until an initialize line
        // fills it, so only NativeUtil's methods answer before that.
        Object[] targets = { NativeUtil.initialize(), null };

        // Without -Dcalls the property is null and Paths.get throws NullPointerException.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls"))))
        {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            System.out.println("> " + line);
            // Split on whitespace, so no argument can hold a space; a bare "" token becomes the
            // empty string, e.g. loadInterstitial "" asks for an empty ad unit id.
            String[] words = line.split("\\s+");
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            for (int i = 0; i < args.length; i++)
                if (args[i].equals("\"\"")) args[i] = "";

            switch (words[0]) {
                case "initialize":
                    // Arguments are the app id, a boolean, then the rewarded, interstitial and
                    // banner callback names, as in AGMediationTest; fewer than five throw
                    // ArrayIndexOutOfBoundsException.
                    targets[1] = AGMediation.initialize(_haxe, args[0], Boolean.parseBoolean(args[1]), args[2], args[3], args[4]);
                    break;
                case "reward":
                    // Sets the reward every later rewarded show grants, e.g. reward coins 25.
                    RewardedVideoAd.setReward(args[0], Integer.parseInt(args[1]));
                    break;
                case "ram":
                    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                    // Total RAM in bytes; 4294967296 reads as 4096 MB in NativeUtilTest.
                    memInfo.totalMem = Long.parseLong(args[0]);
                    shadowOf((ActivityManager) _activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memInfo);
                    break;
                case "screen":
                    RuntimeEnvironment.setQualifiers(args[0]);
                    break;
                default:
                    call(targets, words[0], args);
            }
            // Runs what the stub ads posted, so load and show results reach Haxe before the
            // changes are printed.
            shadowOf(Looper.getMainLooper()).idle();
            printChanges();
        }
    }

    /** Finds the method as JNI does, by its name and number of arguments, and calls it. */
    void call(Object[] targets, String name, String[] args) throws Exception
    {
        for (Object target : targets)
        {
            if (target == null)
                continue;
            // getMethods lists public methods, inherited ones included, in no set order, so
            // between two overloads with the same argument count the first listed wins.
            for (Method method : target.getClass().getMethods())
            {
                if (!method.getName().equals(name) || method.getParameterCount() != args.length)
                    continue;
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[args.length];
                // Only int and boolean are converted; other parameter types get the raw string,
                // and invoke throws IllegalArgumentException if they cannot take it.
                for (int i = 0; i < args.length; i++)
                    values[i] = types[i] == int.class ? Integer.valueOf(args[i])
                              : types[i] == boolean.class ? Boolean.valueOf(args[i]) : args[i];
                Object result = method.invoke(target, values);
                if (method.getReturnType() != void.class)
                    System.out.println("  = " + result);
                // The first match ends the search, so a NativeUtil method hides a mediator method
                // with the same name and count.
                return;
            }
        }
        System.out.println("  no method " + name + " with " + args.length + " arguments");
    }

    void printChanges()
    {
        for (List<Object> callback : _haxe.calls.subList(_callbacksSeen, _haxe.calls.size()))
        {
            StringBuilder values = new StringBuilder();
            // Entry 0 is the function name; the rest print as e.g. onRewarded(5, level_end, 25,
            // coins), with an empty string shown as "".
            for (Object value : callback.subList(1, callback.size()))
                values.append(values.length() > 0 ? ", " : "").append("".equals(value) ? "\"\"" : value);
            System.out.println("  " + callback.get(0) + "(" + values + ")");
        }
        _callbacksSeen = _haxe.calls.size();

        Intent started;
        // getNextStartedActivity removes each intent it returns, so every start is printed once.
        while ((started = shadowOf(_activity).getNextStartedActivity()) != null)
            System.out.println("  started activity: " + started.getAction() + " data=" + started.getData()
                    + " categories=" + started.getCategories() + " flags=0x" + Integer.toHexString(started.getFlags()));

        boolean keepScreenOn = (_activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
        // Only the flag turning on is printed; turning off just updates the field.
        if (keepScreenOn && !_keepScreenOn)
            System.out.println("  screen: keep-screen-on set");
        _keepScreenOn = keepScreenOn;

        String banner = bannerState(findBanner(_activity.getWindow().getDecorView()));
        if (!banner.equals(_banner))
            System.out.println("  banner bar: " + banner);
        _banner = banner;
    }

    /**
     * Depth-first in child order; returns the first AdView found, or null when there is none.
     */
    static AdView findBanner(View view)
    {
        if (view instanceof AdView)
            return (AdView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                AdView found = findBanner(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    static String bannerState(AdView banner)
    {
        if (banner == null)
            return "none";
        if (banner.getVisibility() != View.VISIBLE)
            return "hidden";
        // Expects a RelativeLayout parent, else ClassCastException; any vertical gravity but TOP,
        // none included, reads as bottom.
        int gravity = ((RelativeLayout) banner.getParent()).getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        return "shown, " + (gravity == Gravity.TOP ? "top" : "bottom");
    }
}
