/*
 * Robolectric tests that launch AppActivity through the manifest's launcher intent and check how
 * it works with the stub ad SDKs, the union SDK and the engine stubs. Those stubs post their
 * callbacks to the main looper, so each test moves the looper forward with idle before it asserts.
 * The 20 s Umeng start and the 5 s first video load are reached the same way. Scripts sent to the
 * game are read back from the log tag that the bridge stub writes to. AppActivity's static fields
 * outlive a single test, so tests that change positionId or noAD set them back.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.ad.video.VideoAdListener;
import com.xmmy.zkssdr.vivo.R;

import org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The exact script expected once a rewarded video pays out. It is compared as a whole string,
     * so any change to the reward call must change it too.
     */
    private static final String REWARD = "adSuccess.success()";
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void setUp() {
        // A static flag would carry over between tests, so it is set before each launch to give
        // every test the same start.
        AppActivity.YuanshengShow = true;
        controller = launch(true);
        activity = controller.get();
    }

    /**
     * Resolves the activity from the manifest, so a test fails if the launcher entry stops naming
     * AppActivity. The task-root flag is set on the shadow before setup because setup runs
     * onCreate, and the last test shows that a non-root activity skips its init there.
     */
    private static ActivityController<AppActivity> launch(boolean taskRoot) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launcher);
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        return controller.setup();
    }

    /**
     * Runs the main-looper tasks due within the given time while moving the clock forward. idle(0)
     * runs only tasks that are already due, such as plain posts.
     */
    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** What the app handed to the game's script, in order. */
    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // The bridge stub logs each script under this tag, so the list order is the order in which
        // the app handed the scripts over.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The native ad overlays added so far, shown or closed. */
    private List<ViewGroup> nativeOverlays() {
        List<ViewGroup> overlays = new ArrayList<>();
        // A closed overlay stays a child of the content with an empty container, so the list keeps
        // it and only grows.
        for (int i = 0; i < content().getChildCount(); i++) {
            if (content().getChildAt(i) instanceof LinearLayout) {
                overlays.add((ViewGroup) content().getChildAt(i));
            }
        }
        return overlays;
    }

    /** The instance state SDKWrapper holds. */
    private static List<Object> sdkWrapperHeld() throws Exception {
        List<Object> held = new ArrayList<>();
        // Reads every non-static field by reflection, so any instance field of SDKWrapper is
        // covered by the null check without changing the test.
        for (Field field : SDKWrapper.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                held.add(field.get(SDKWrapper.getInstance()));
            }
        }
        return held;
    }

    /** Presses the close button of the native ad shown in the overlay. */
    private static void close(ViewGroup overlay) {
        ArrayList<View> close = new ArrayList<>();
        // Finds the stub's close button by its label. get(0) throws if the overlay holds no ad.
        overlay.findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Dialog buttons dismiss the dialog and run their listener through posted work, so the
        // looper runs before the caller asserts.
        idle(0);
    }

    @Test
    public void startShowsEngineViewFullScreenAndStartsUmengAfter20s() {
        // The stub engine activity places its view first, inside a FrameLayout that it sets as the
        // content.
        View engine = ((ViewGroup) content().getChildAt(0)).getChildAt(0);
        assertTrue(engine instanceof Cocos2dxGLSurfaceView);
        assertTrue(engine.hasFocus());
        assertSame(activity, AppActivity.mActivity);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // Umeng starts only once the looper passes the 20 s delay.
        idle(20);
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void bottomBannerHoldsTheBannerAtTheBottom() {
        ViewGroup banner = activity.findViewById(R.id.rl_banner_bottom);
        View overlay = (View) banner.getParent();
        assertSame(content(), overlay.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) overlay.getLayoutParams()).gravity);
        // The one child is the single TextView that the banner stub returns as its ad view.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void nativeAdShowsCentredAndCloses() {
        AppActivity.showNative("");
        idle(0);
        ViewGroup overlay = nativeOverlays().get(0);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) overlay.getLayoutParams()).gravity);
        ViewGroup container = overlay.findViewById(R.id.fl_container);
        float density = activity.getResources().getDisplayMetrics().density;
        // The stub sizes its box as dp times density, so 300x208 dp comes to 600x416 px at density
        // 2.0. The int casts match the stub's own rounding.
        assertEquals((int) (300 * density), container.getChildAt(0).getLayoutParams().width);
        assertEquals((int) (208 * density), container.getChildAt(0).getLayoutParams().height);
        close(overlay);
        // Closing empties the container but leaves the overlay in the content.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdOneAtATimeUntilClosedOrFailedAndOffWithNoAd() {
        AppActivity.showNative("");
        // The second call comes before the first ad is shown and adds no second overlay.
        AppActivity.showNative("");
        idle(0);
        assertEquals(1, nativeOverlays().size());
        close(nativeOverlays().get(0));
        String positionId = AppActivity.positionId;
        // With an empty position id the stub reports a failure, which adds no overlay. The next
        // call still shows an ad, so a failed load does not hold the one-at-a-time slot.
        AppActivity.positionId = "";
        AppActivity.showNative("");
        idle(0);
        AppActivity.positionId = positionId;
        assertEquals(1, nativeOverlays().size());
        AppActivity.showNative("");
        idle(0);
        assertEquals(2, nativeOverlays().size());

        close(nativeOverlays().get(1));
        // noAD stops the ad from showing: the count stays at 2 even after the looper runs.
        AppActivity.noAD = true;
        AppActivity.showNative("");
        AppActivity.noAD = false;
        idle(0);
        assertEquals(2, nativeOverlays().size());
    }

    @Test
    public void rewardedVideoLoadedAfter5sRewardsTheScript() {
        // Moves past the 5 s point at which the first video load starts. The stub reports the ad
        // as loaded in the same run.
        idle(5);
        AppActivity.GameVideo("");
        idle(0);
        assertEquals(List.of(REWARD), scripts());
    }

    @Test
    public void gameVideoWithNoVideoShowsToastAndLoadsOne() {
        AppActivity.GameVideo("");
        // The toast is checked before idling, so GameVideo must show it directly. The looper then
        // runs the load that this call starts, and the second call plays the loaded video.
        assertEquals("广告加载失败", ShadowToast.getTextOfLatestToast());
        idle(0);
        assertEquals(List.of(), scripts());
        AppActivity.GameVideo("");
        idle(0);
        assertEquals(List.of(REWARD), scripts());
    }

    @Test
    public void nextVideoLoadedWhileOneFinishesStaysReadyOnlyOnceLoaded() throws Exception {
        // Takes the listener that AppActivity handed the video SDK, so the test can fire its
        // callbacks by hand.
        Field field = AppActivity.class.getDeclaredField("mVideoAdListener");
        field.setAccessible(true);
        VideoAdListener sdk = (VideoAdListener) field.get(activity);
        idle(5);
        sdk.onVideoStart();
        // Running the looper between start and close lets the next load, started during play,
        // report onAdLoad. The early close at 3 then adds no reward script, and the next GameVideo
        // plays the loaded video without a toast.
        idle(0);
        sdk.onVideoClose(3);
        AppActivity.GameVideo("");
        idle(0);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(List.of(REWARD), scripts());
        sdk.onVideoStart();
        // No idle runs between start and close here, so the next load has not reported yet and
        // GameVideo finds no video.
        sdk.onVideoClose(3);
        AppActivity.GameVideo("");
        assertEquals("广告加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoCallBackReachesTheScriptOnTheGlThread() {
        AppActivity.VideoCallBack();
        // No script has arrived yet, because the engine stub runs GL-thread work through a post on
        // its view.
        assertEquals(List.of(), scripts());
        idle(0);
        assertEquals(List.of(REWARD), scripts());
    }

    @Test
    public void handlerSendsGameCallBackFor10And110Only() {
        AppActivity.handler.sendEmptyMessage(10);
        AppActivity.handler.sendEmptyMessage(110);
        // Message 10 sends the script with "0", 110 sends the script with "110", and 7 sends
        // nothing.
        AppActivity.handler.sendEmptyMessage(7);
        idle(0);
        assertEquals(List.of("onGameCallBack(\"0\");", "onGameCallBack(\"110\");"), scripts());
    }

    @Test
    public void privacyPageShowsThePolicyAndBackReturns() {
        AppActivity.onPrivacy("");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        // The policy layout holds a scroll view whose first child is the text view showing the
        // policy string.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void exitAsksUnionSdkCancelStaysConfirmFinishesAndEndsProcess() {
        AppActivity.exit();
        // This is the union SDK stub's dialog, and cancel must leave the activity running.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        AppActivity.exit();
        SecurityManager previous = System.getSecurityManager();
        // This security manager allows everything except exit, which turns System.exit(0) into an
        // exception carrying the status so the test process survives. The activity is already
        // finishing when the exception arrives, so finish runs before exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
            fail("no System.exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so that later tests see the previous security manager.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksExitOnceAndItsRepeatAndUpNothing() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(down);
        // A repeat of the same press with repeat count 1. Together with the up event, it must not
        // open a second dialog.
        activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, down.getEventTime(), 1));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitDialogShowsItsTextsAndOkFinishes() {
        activity.dialog_Exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Each expected text is read from the same string resource that the dialog uses.
        assertEquals(activity.getString(R.string.system_prompt), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.system_tip), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.system_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.system_cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogCancelOnlyCloses() {
        activity.dialog_Exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Cancel dismisses the dialog and leaves the activity running.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lifecycleRunsThroughSdkWrapperIntoUmeng() throws Exception {
        // Turns on Umeng logging so that the session message can be found under the MobclickAgent
        // tag.
        UMConfigure.setLogEnabled(true);
        idle(20);
        controller.pause().resume();
        boolean session = false;
        // Umeng's log line is not produced by running the looper, so this waits in real time: up
        // to 100 tries of 100 ms, 10 s in all.
        for (int i = 0; i < 100 && !session; i++) {
            Thread.sleep(100);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
                session |= item.msg.contains("会话");
            }
        }
        assertTrue(session);
        // After destroy, every instance field of SDKWrapper must be null.
        controller.pause().stop().destroy();
        for (Object held : sdkWrapperHeld()) {
            assertNull(held);
        }
    }

    @Test
    public void activityThatIsNotTaskRootSkipsInitAndDestroyForward() throws Exception {
        // A second AppActivity that is not task root goes through its whole life. mActivity and
        // SDKWrapper's held context still point at the first activity, so neither its init nor its
        // destroy reached them.
        launch(false).pause().stop().destroy();
        assertSame(activity, AppActivity.mActivity);
        assertTrue(sdkWrapperHeld().contains(activity));
    }
}
