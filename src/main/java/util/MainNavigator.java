package util;

import android.app.Activity;
import android.content.Intent;

import com.sz.bjbs.view.main.MainActivity;

/**
 * Opens the main screen after a login or from the splash screen.
 */
public class MainNavigator {

    public static void toMain(Activity activity, int pushType, boolean isFirst) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("push_type", pushType);
        intent.putExtra("is_first", isFirst);
        activity.startActivity(intent);
        activity.finish();
    }
}
