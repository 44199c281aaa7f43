// Stand-in for Lime's org.haxe.extension.Extension: Lime's game activity sets mainActivity and
// passes its lifecycle on to each extension. Here the methods do nothing.
package org.haxe.extension;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Extension
{
    /**
     * Only mainActivity here; Lime's Extension also has static mainContext, mainView and
     * callbackHandler.
     */
    public static Activity mainActivity;

    public void onCreate(Bundle savedInstanceState) {}
    public void onPause() {}
    public void onResume() {}
    public void onStart() {}
    public void onStop() {}
    public void onRestart() {}
    public void onDestroy() {}
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) { return true; }
}
