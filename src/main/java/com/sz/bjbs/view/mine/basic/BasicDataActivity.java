/*
 * Shows BasicDataFragment under the tag fragment_basic. When the user comes back from another
 * screen, it makes the fragment refresh.
 */
package com.sz.bjbs.view.mine.basic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sz.bjbs.R;

/**
 * The basic-data profile screen: holds BasicDataFragment, and the editors that it opens over itself.
 */
public class BasicDataActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_data);
        // After recreation the fragment manager restores the fragment itself. Adding it again
        // would stack a second copy over the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_basic_data, BasicDataFragment.newInstance(), "fragment_basic").commit();
        }
    }

    /** Back from a screen that the fragment started: it refreshes what that screen may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Looks the fragment up by the tag given in onCreate. Both strings must match, or the
        // refresh never runs.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment_basic");
        if (fragment != null && !fragment.isHidden()) {
            // Calls the fragment's hidden-change hook directly, so it takes the same refresh path
            // it uses when it is shown again.
            fragment.onHiddenChanged(false);
        }
    }
}
