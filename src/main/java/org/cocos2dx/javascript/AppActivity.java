/*
 * Hosts the Cocos2d-x game screen and connects it to the vivo ad SDK, the vivo union SDK exit
 * dialog and Umeng analytics. onCreate stores the running instance in the static mActivity field.
 * The static entry points (showNative, GameVideo, onPrivacy, exit, success_back) depend on it, so
 * they must not be called before onCreate has run. Work that touches ad views is moved onto the UI
 * thread with runOnUiThread, and calls back into JavaScript are moved onto the GL thread with
 * runOnGLThread and evalString. Rewarded video uses a shared isCanPlayVideo flag that the video
 * listener sets and playVideoAd reads. Native ads are gated by noAD and by the YuanshengShow flag.
 * Most lifecycle callbacks are forwarded to SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.xmmy.zkssdr.vivo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    private static String TAG = "zzzzzzzzzzzzzzzzzzzzz";
    /**
     * Assigned only in onCreate, and only when this instance is the task root; every static entry
     * point dereferences it.
     */
    public static AppActivity mActivity;
    /**
     * Built with new rather than by the framework, so getInstance returns an object separate from
     * mActivity, the running activity.
     */
    private static final AppActivity single = new AppActivity();

    private static LinearLayout ll_banner;
    private static RelativeLayout rl_icon;

    public Calendar calendar;
    /**
     * Starts true, so showNative does nothing until onCreate replaces it with the result of
     * GetDate.
     */
    public static boolean noAD = true;

    public static AppActivity getInstance() {
        return single;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is launched on top of an existing task, it skips all SDK setup, ad
        // scheduling and the mActivity assignment. onDestroy repeats the check so SDKWrapper only
        // sees teardown for an instance it initialized.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().init(this);
        AppActivity.mActivity = this;

        // True while the current time is before the fixed cutoff in GetDate; while it stays true,
        // showNative returns immediately.
        noAD = GetDate();


        // Umeng is initialized 20 seconds after creation rather than during it, and page
        // collection is set to manual mode.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UMConfigure.init(AppActivity.mActivity, "YOUR_UMENG_APP_KEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                UMConfigure.setProcessEvent(true);//支持多进程打点
            }
        }, 20000);

        // Applied before any overlay views are added so that they share the fullscreen,
        // cutout-aware window.
        renoResize();
        // The first rewarded video is requested after 5 seconds. Until onAdLoad arrives,
        // isCanPlayVideo is false, so an earlier GameVideo call only shows the failure toast and
        // starts another request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestVideoAd();
            }
        }, 5000);
        // The root layout's container is looked up here. onAdReady later replaces this field with
        // the native overlay's container, so onAdClose clears whichever container was assigned
        // last.
        container = this.findViewById(R.id.fl_container);
        // GetTime yields a zero-padded yyyy-MM-dd string, so plain string equality skips the
        // bottom banner on exactly these two calendar days.
        if (!GetTime().equals("2022-09-05") && !GetTime().equals("2022-09-06")) {
            displayBottomAd();
        }
    }
    public void adPushTimer(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adPushTimer();
            }
        }, 60000);
    }

    /**
     * Compares the current local time with a fixed cutoff, field by field from the year down to
     * the hour, and returns true while the cutoff lies ahead. An earlier year returns at the first
     * test. An earlier month of the cutoff year returns at the second. On the cutoff day, an hour
     * below the cutoff hour returns at the last test, and the cutoff hour itself falls through to
     * false because each test is strict. As a side effect, it stores the Calendar in the public
     * calendar field.
     */
    private boolean GetDate() {
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);    //获取年
        int month = calendar.get(Calendar.MONTH) + 1;   //获取月份，0表示1月份
        int day = calendar.get(Calendar.DAY_OF_MONTH);    //获取当前天数
        int hour = calendar.get(Calendar.HOUR_OF_DAY);//获取当前小时,24小制
        if (year < 2022) return true;
        if (year == 2022 && month < 10) return true;
        if (year == 2022 && month == 10 && day < 26) return true;
        if (year == 2022 && month == 10 && day == 26 && hour < 18) return true;
        return false;
    }


    /**
     * Each call builds a new formatter that uses the device's default time zone. The output, for
     * example four-digit year, then two-digit month, then two-digit day, is what the literal
     * comparisons in onCreate and showNative match against.
     */
    public static String GetTime() {//得到当前系统时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    public void showNativeIcon(){
    }

    //原生
    static boolean YuanshengShow = true;
    /**
     * Passed to AdParams.Builder each time InitNative builds a native request.
     */
    public static String positionId = "YOUR_NATIVE_POSITION_ID";
    /**
     * Called from the game script; str is ignored. It passes three gates: noAD, the same two
     * excluded days used for the banner, and YuanshengShow. The flag is cleared before the load is
     * posted, so repeated calls do nothing until onAdClose or onAdFailed sets it back to true. If
     * the SDK reports neither, no further native ad is requested.
     */
    public static void showNative(String str) {
        if (noAD) return;
        Log.e(TAG, "chapingfun: ");
        if (GetTime().equals("2022-09-05") || GetTime().equals("2022-09-06"))
            return;
        if (YuanshengShow) {
            YuanshengShow = false;
            // Loading, and later the view insertion in onAdReady, happen on the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.InitNative();
                }
            });
        }
    }

    private View nativeOverlay;
    private FrameLayout container;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private VivoNativeExpressView nativeExpressView;
    /**
     * Receives the result of the load started in InitNative. Only onAdReady, onAdClose and
     * onAdFailed change state; the other callbacks are empty.
     */
    private UnifiedVivoNativeExpressAdListener unifiedVivoNativeExpressAdListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView nativeAdView) {
            Log.e(TAG, "原生广告加载成功: " + nativeAdView);
            if (nativeAdView != null) {
                Log.e(TAG, "11111111111: " );
                nativeExpressView = nativeAdView;
                nativeExpressView.setMediaListener(new MediaListener() {

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onVideoStart() {
                        Log.e(TAG, "onVideoStart: ");
                    }

                    @Override
                    public void onVideoPlay() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoCompletion() {
                    }

                    @Override
                    public void onVideoError(VivoAdError error) {
                        Log.e(TAG, "onVideoError: " + error);
                    }
                });
                // The overlay is inflated without a parent, and its fl_container receives the ad
                // view. The overlay is then layered over the GL surface with addContentView,
                // centered at wrap-content size.
                nativeOverlay = LayoutInflater.from(mActivity).inflate(R.layout.activity_native_express, null);
                container = nativeOverlay.findViewById(R.id.fl_container);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                container.addView(nativeAdView);
                mActivity.addContentView(nativeOverlay, params);
            }
        }

        @Override
        public void onAdClose(VivoNativeExpressView nativeAdView) {
            // Removes only the ad view, so the inflated overlay stays attached. Resetting the flag
            // lets the next showNative call load again.
            container.removeAllViews();
            YuanshengShow = true;
        }

        @Override
        public void onAdShow(VivoNativeExpressView nativeAdView) {
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "原生广告加载失败: " + vivoAdError);
            // A failed load reopens the gate, so the next showNative call retries.
            YuanshengShow = true;
        }

        @Override
        public void onAdClick(VivoNativeExpressView nativeAdView) {

        }
    };

    private int videoPolicy = 0;

    /**
     * Builds a 300 by 208 express request with the current videoPolicy, replaces any previous
     * nativeExpressAd, and starts loading. The outcome arrives only through
     * unifiedVivoNativeExpressAdListener.
     */
    public void InitNative() {
        AdParams.Builder builder = new AdParams.Builder(positionId);
        builder.setVideoPolicy(videoPolicy);
        builder.setNativeExpressWidth(300);
        builder.setNativeExpressHegiht(208);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(this, builder.build(), unifiedVivoNativeExpressAdListener);
        nativeExpressAd.loadAd();
    }

    /**
     * Called from the game script; str is ignored. It opens PrivacyPolicyActivity on top of
     * mActivity.
     */
    public static void onPrivacy(String str) {
        Log.e(TAG, "YinSi: ");
        Intent intent = new Intent(mActivity, PrivacyPolicyActivity.class);
        mActivity.startActivity(intent);

    }

    /**
     * Shows the union SDK's exit confirmation. On confirm, it finishes the activity and ends the
     * process with System.exit(0), so static fields such as noAD and YuanshengShow start fresh on
     * the next launch.
     */
    public static void exit() {
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                mActivity.finish();
                System.exit(0);
            }
        });
    }

    public static void MoreGame() {
        Log.e(TAG, "MoreGame: ");
    }

    /**
     * Script entry point for rewarded video; str is ignored. Because playVideoAd may show a toast
     * or an ad, it is run on the UI thread.
     */
    public static void GameVideo(String str) {
        Log.e(TAG, "chapingfun: 2");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.playVideoAd();
            }
        });
    }

    /**
     * Runs the same script call as playVideoSccu. evalString is issued from the GL thread, where
     * the JavaScript engine runs.
     */
    public static void VideoCallBack() {
        Log.e(TAG, "VideoCallBack: ");
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "run:");
                Cocos2dxJavascriptJavaBridge.evalString("adSuccess.success()");
            }
        });
    }

    private boolean showIcon = true;

    private String UnitId = null;

    public static void showAd() {
    }
    public static void onMore(){

    }

    private static void initBanner() {

    }

    private void initDataVideo() {
    }

    private static void initData() {
    }

    public static void loadAd() {
    }

    private static void playVideo() {
    }

    /**
     * Reached from onRewardVerify. It notifies the script through adSuccess.success() on the GL
     * thread.
     */
    public static void playVideoSccu() {
        Log.e(TAG, "playVideoSccu: 视频成功回调");
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("adSuccess.success()");
            }
        });
    }

    /**
     * 权限申请
     */
    private void checkAndRequestPermission() {
        // Runtime permissions exist only from API 23 on, so older devices skip the check. It
        // collects whichever of the two permissions is missing, returns when both are granted, and
        // otherwise requests the rest with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> lackedPermission = new ArrayList<String>();
            if (!(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
            }
            if (!(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (lackedPermission.size() == 0) {// 全部授权
                return;
            }
            // 请求权限，onRequestPermissionsResult可以得到权限是否已经被用户授权
            String requestPermission[] = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermission);
            requestPermissions(requestPermission, 1);
        }
    }

    /**
     * From API 28 on, it hides the status bar, lets the layout extend under it, and lets content
     * draw into short-edge display cutouts. Older versions are left unchanged.
     */
    public void renoResize() {//全面屏适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = this.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        }
    }

    // Video advertising
    private VivoVideoAd mVivoVideoAd;
    private boolean isCanPlayVideo = false;

    /**
     * Each call creates a new VivoVideoAd that replaces the previous one. isCanPlayVideo changes
     * only when mVideoAdListener reports back.
     */
    public void requestVideoAd() {
        VideoAdParams.Builder builder = new VideoAdParams.Builder("YOUR_VIDEO_POSITION_ID");
        mVivoVideoAd = new VivoVideoAd(this, builder.build(), mVideoAdListener);
        mVivoVideoAd.loadAd();
    }

    /**
     * Shows the ad only after onAdLoad has marked it playable. Otherwise it shows a toast, starts
     * a new load and clears the flag.
     */
    public void playVideoAd() {
        if (mVivoVideoAd != null && isCanPlayVideo) {
            Log.e(TAG, "playVideoAd: is not null");
            mVivoVideoAd.showAd(mActivity);
        } else {
            Toast.makeText(this, "广告加载失败", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "playVideoAd: 本地没有广告");
            requestVideoAd();
            isCanPlayVideo = false;
        }
    }

    /**
     * Keeps isCanPlayVideo in step with the current ad. The flag becomes true on onAdLoad and
     * onVideoCompletion, and false on every error, rate-limit and start callback. A failed request
     * is retried at once from onAdFailed.
     */
    private VideoAdListener mVideoAdListener = new VideoAdListener() {
        @Override
        public void onAdLoad() {
            Log.v(TAG, "onAdLoad");
            isCanPlayVideo = true;
        }

        @Override
        public void onAdFailed(String errorMsg) {
            Log.e(TAG, "video onAdFailed: 广告请求失败：" + errorMsg);
            isCanPlayVideo = false;
            requestVideoAd();
        }

        @Override
        public void onVideoCached() {
        }


        @Override
        public void onVideoStart() {
            Log.v(TAG, "onVideoStart");
            // This ad is spent, and the next is requested as soon as it starts, so a fresh ad can
            // be ready by the next GameVideo call.
            isCanPlayVideo = false;
            requestVideoAd();
        }

        @Override
        public void onVideoCompletion() {
            Log.v(TAG, "onVideoCompletion");
            isCanPlayVideo = true;
        }

        @Override
        public void onVideoClose(int currentplayTime) {
            Log.v(TAG, "onVideoClose");
        }

        @Override
        public void onVideoCloseAfterComplete() {
            Log.v(TAG, "onVideoCloseAfterComplete");
        }

        @Override
        public void onVideoError(String reason) {
            Log.v(TAG, "onVideoError");
            isCanPlayVideo = false;
        }

        @Override
        public void onFrequency() {
            Log.v(TAG, "onFrequency 广告请求过于频繁");
            isCanPlayVideo = false;
        }

        @Override
        public void onNetError(String errMsg) {
            Log.v(TAG, "onNetError");
            isCanPlayVideo = false;
        }

        @Override
        public void onRequestLimit() {
            Log.v(TAG, "onRequestLimit");
            isCanPlayVideo = false;
        }

        // Reward verification is the only path that tells the script a reward was earned. Closing
        // the video without it sends nothing back.
        @Override
        public void onRewardVerify() {
            Log.e(TAG, "onRewardVerify: ");
            playVideoSccu();
        }
    };

    public boolean dontShowAD = false;

    public static void loadInterstitialVideoAd() {
        Log.e("loadInterstitialVideoAd", "loadInterstitialVideoAd: ");
    }

    /**
     * Wraps the argument in quotes inside a script call; for example, "110" becomes
     * onGameCallBack("110");. The call is then run on the GL thread.
     */
    public static void success_back(String what) {
        String jsCallStr = String.format("onGameCallBack(\"%s\");", what);
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("SBSBSB", "runOnGLThread: jsCallStr == " + jsCallStr);
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });
    }


    /**
     * Translates message codes into script callbacks: 10 sends "0", 110 sends "110", and any other
     * code is only logged.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("milibuy", "msg.what = " + msg.what);
            switch (msg.what) {
                case 10:
                    success_back("0");
                    break;
                case 110:
                    success_back("110");
                    break;

                default:

                    break;
            }
        }

    };

    private VivoBannerAd mBottomVivoBannerAd;
    private RelativeLayout view;
    private RelativeLayout mRlBannerBottom;


    /**
     * 显示底部banner广告
     */
    private void displayBottomAd() {
        // Inflates the bottom layout and creates the banner with a listener that only logs. The
        // banner view is added only if getAdView returns one, but the layout is attached at the
        // bottom of the screen either way.
        Log.e(TAG, "displayBottomAd: ");
        view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_banner_bottom, null);
        mRlBannerBottom = view.findViewById(R.id.rl_banner_bottom);
        Log.e(TAG, "displayBottomAd: 11");
        mBottomVivoBannerAd = new VivoBannerAd(AppActivity.this, getBuilder().build(), new IAdListener() {
            @Override
            public void onAdReady() {
                Log.e(TAG, "onAdReady: banner");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow: banner");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError error) {
                Log.e(TAG, "onAdFailed: banner code=" + error.getErrorCode() + " msg:" + error.getErrorMsg());
            }

        });

        Log.e(TAG, "displayBottomAd: 22");
        View adView = mBottomVivoBannerAd.getAdView();
        if (adView != null) mRlBannerBottom.addView(adView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        this.addContentView(view, params);
    }

    private BannerAdParams.Builder getBuilder() {
        BannerAdParams.Builder builder = new BannerAdParams.Builder("YOUR_BANNER_POSITION_ID");
        // The SDK is told to rotate the banner's content every 15 seconds.
        builder.setRefreshIntervalSeconds(15);
        return builder;
    }

    //插页
    private VivoInterstitialAd mVivoInterstitialAd;

    public void initLoad() {
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer. The same view is handed to SDKWrapper.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        showIcon = true;
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guard in onCreate, so SDKWrapper is torn down only by the instance that
        // initialized it.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles the back key only on its first down event (repeat count 0), so holding the key
        // does not keep opening exit dialogs. In both branches the event still goes on to the
        // default dispatch.
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    VivoUnionSDK.exit(AppActivity.this, new VivoExitCallback() {
                        @Override
                        public void onExitConfirm() {
                            finish();
                            System.exit(0);
                        }

                        @Override
                        public void onExitCancel() {
                        }
                    });
                }
                return super.dispatchKeyEvent(event);
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Also opens the union SDK exit dialog for the back key. Returning false leaves the event
        // unconsumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                VivoUnionSDK.exit(AppActivity.this, new VivoExitCallback() {
                    @Override
                    public void onExitConfirm() {
                        finish();
                        System.exit(0);
                    }

                    @Override
                    public void onExitCancel() {
                    }
                });
            default:
                break;
        }
        return false;
    }

    /**
     * Shared by both dialog buttons. Only the positive button finishes the activity; the negative
     * one just lets the dialog dismiss.
     */
    DialogInterface.OnClickListener exitConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                AppActivity.this.finish();
            }
        }
    };

    /**
     * Builds the exit prompt from string resources. setButton and setButton2 set the positive and
     * negative buttons. Unlike exit(), confirming here only finishes the activity and does not end
     * the process.
     */
    public void dialog_Exit() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.setTitle(mActivity.getString(R.string.system_prompt));
        dialog.setMessage(mActivity.getString(R.string.system_tip));
        dialog.setButton(mActivity.getString(R.string.system_ok), exitConfirmListener);
        dialog.setButton2(mActivity.getString(R.string.system_cancel), exitConfirmListener);
        dialog.show();
    }

}
