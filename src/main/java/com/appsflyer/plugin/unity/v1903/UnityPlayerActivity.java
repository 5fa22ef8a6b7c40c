/*
 * Hosts a UnityPlayer as the whole content view of this Activity and forwards Android lifecycle,
 * memory, configuration, focus and input callbacks to it. onCreate builds the player and hands it,
 * together with a UnityEventSender, to the ActivityTracker singleton. Start, resume, pause, stop
 * and destroy are each also reported to that tracker. mUnityPlayer is assigned only in onCreate,
 * so every later callback relies on onCreate having run first.
 */
package com.appsflyer.plugin.unity.v1903;

import strings.StringDecryptor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import app.unity.UnityEventSender;

import com.appsflyer.plugin.ActivityTracker;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    protected UnityPlayer mUnityPlayer;

    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which runs further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The command-line extra is read, passed through the overridable hook, and written back
        // under the same key, so anything reading the intent afterwards sees the hook's result.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(StringDecryptor.decrypt(new byte[]{}, "")));
        getIntent().putExtra(StringDecryptor.decrypt(new byte[]{}, ""), cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Initialize ActivityTracker to track the Activity life cycle
        ActivityTracker.getInstance().init(this, new UnityEventSender(), mUnityPlayer);
        // init runs just above, so the tracker already holds the player and event sender when this
        // first lifecycle event reaches it.
        ActivityTracker.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When the player unloads, the task is sent to the background and the activity is not
        // finished.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
        // Quitting ends the whole process at once, so onDestroy and the tracker's destroyed event
        // are not reached through this path.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent current for later reads.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    // Destroy player
    protected void onDestroy() {
        mUnityPlayer.destroy();
        super.onDestroy();

        // Catch activity destroyed event
        ActivityTracker.getInstance().onActivityDestroyed(this);
    }

    // Pause Unity
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();

        // Catch activity paused event
        ActivityTracker.getInstance().onActivityPaused(this);
    }

    protected void onStart() {
        super.onStart();
        // Catch activity started event
        ActivityTracker.getInstance().onActivityStarted(this);
    }

    protected void onStop() {
        super.onStop();
        // Catch activity stopped event
        ActivityTracker.getInstance().onActivityStopped(this);
    }

    // Resume Unity
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();

        // Catch activity resumed event
        ActivityTracker.getInstance().onActivityResumed(this);
    }

    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical trim level counts as low memory; other levels reach the
        // superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to the player here; down and up events take
        // normal dispatch and arrive through onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key events are never passed to the superclass, so default key handling does not run; the
        // player's result is returned as is.
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Subclasses can override this to rewrite the command line; here it returns the input
     * unchanged, including null when the intent has no such extra.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }
}
