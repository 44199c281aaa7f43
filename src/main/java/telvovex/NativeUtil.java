/*
 * Exposes device queries and actions to Haxe code through one lazily created instance; every
 * method reaches the device through Extension.mainActivity, so that must be set before any call.
 * Memory and screen size are read from system services and display metrics, while the remaining
 * methods add a window flag or start activities.
 */
package telvovex;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import org.haxe.extension.Extension;

public class NativeUtil
{
	// SINGLETON BOILERPLATE
	static NativeUtil _instance = null;

	protected NativeUtil()
	{
	}

	public static NativeUtil initialize()
	{
		if (_instance == null)
		{
			_instance = new NativeUtil();
		}
		return _instance;
	}

	// HAXE API
	public int getRamMB()
	{
		ActivityManager actManager = (ActivityManager) Extension.mainActivity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memInfo);
		// Integer division truncates twice: 3,900,000,000 bytes becomes 3,808,593 KB, then 3719
		// MB.
		long totalMemory = memInfo.totalMem / 1024 / 1024;
		return (int)totalMemory;
	}

	public int getScreenHeight()
	{
		Activity activity = Extension.mainActivity;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Converts pixels to density-independent units, truncating the result; for example, 2400
		// px at density 2.75 gives 872.
		return (int) (metrics.heightPixels/metrics.density);
	}

	public int getScreenWidth()
	{
		Activity activity = Extension.mainActivity;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return (int) (metrics.widthPixels/metrics.density);
	}

	public void keepScreenOn()
	{
		try {
			// Any failure is only logged, so the caller gets no error signal.
			Extension.mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
			Log.e("NativeUtil",e.toString());
		}
	}

	public void minimizeApp()
	{
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Starting the home screen moves this app to the background rather than finishing it.
		Extension.mainActivity.startActivity(startMain);
	}

	public void openURL(String url)
	{
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
			// Any exception, such as no app handling the parsed URI, is logged and swallowed.
			Extension.mainActivity.startActivity(intent);
		} catch (Exception e) {
			Log.e("NativeUtil",e.toString());
		}
	}

}
