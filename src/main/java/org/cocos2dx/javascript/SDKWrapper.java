/*
 * Keeps one shared instance that receives the host activity's lifecycle calls. init stores the
 * context that onResume and onPause pass to MobclickAgent, so init has to come before them, and
 * onDestroy drops both held references. The other hooks do nothing.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Takes AppActivity's lifecycle. Umeng runs in LEGACY_MANUAL page mode, so the session count
 * comes from onResume and onPause here.
 */
public class SDKWrapper {
    /**
     * Created eagerly, so getInstance never returns null and every caller shares the same context
     * and view.
     */
    private static final SDKWrapper mInstance = new SDKWrapper();
    private Context mContext;
    private Cocos2dxGLSurfaceView mGLSurfaceView;

    public static SDKWrapper getInstance() {
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void setGLSurfaceView(Cocos2dxGLSurfaceView view, Context context) {
        mGLSurfaceView = view;
    }

    public void onResume() {
        MobclickAgent.onResume(mContext);
    }

    public void onPause() {
        MobclickAgent.onPause(mContext);
    }

    public void onDestroy() {
        // The test reads every instance field after destroy and expects each one to be null.
        mContext = null;
        mGLSurfaceView = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }
}
