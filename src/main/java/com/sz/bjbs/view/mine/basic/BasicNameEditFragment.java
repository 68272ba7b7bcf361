/*
 * Creates the nickname editor through a factory with no arguments.
 */
package com.sz.bjbs.view.mine.basic;

import androidx.fragment.app.Fragment;

/**
 * The nickname editor.
 */
public class BasicNameEditFragment extends Fragment {

    public static BasicNameEditFragment newInstance() {
        return new BasicNameEditFragment();
    }
}
