/*
 * Walks the app's screens under Robolectric from the launcher entry. Each activity is built and
 * resumed, and the main looper runs until it starts another activity or a time limit passes. Its
 * visible text is then printed, and the started intent names the next activity. The walk stops at
 * the first screen that starts nothing. Brand and media shadows are set before the first screen is
 * built.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sz.bjbs.view.login.LoginShapeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone's launcher would and prints each screen it reaches: the host's part
 * and no more. Settings come from system properties: bjbs.server (the API server), onekey.mobile
 * (the SIM's number for the one-tap login stand-in) and brand (the phone's maker). See README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String brand = System.getProperty("brand", "");
        // An unset or empty property leaves Robolectric's default maker and brand.
        if (!brand.isEmpty()) {
            ShadowBuild.setManufacturer(brand);
            ShadowBuild.setBrand(brand);
        }
        // The phone plays the start screen's background clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(LoginShapeActivity.class, intent).setup().get();
        while (activity != null) {
            Intent next = settle(activity);
            print(activity);
            if (next == null) {
                return;
            }
            // Only explicit intents work here: an intent without a component makes getComponent
            // return null, and this line then throws.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
        }
    }

    /** Runs the main looper until the screen starts another one or its requests have settled. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // peek leaves the intent queued for the return below. The loop runs at most 100 rounds of
        // 50 ms looper time plus 50 ms real sleep, which lets other threads post back, so a screen
        // that starts nothing is printed after about 5 s.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Takes the started intent off the queue, or gives null when none was started within the
        // limit.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // The latest dialog is tracked across screens, so one left showing by an earlier screen is
        // printed again here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("SCREEN " + activity.getClass().getName() + " " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // Views are visited depth first, in child order. isShown also needs every ancestor
        // visible, and empty texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
