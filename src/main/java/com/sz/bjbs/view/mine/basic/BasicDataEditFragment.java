/*
 * Creates the basic information editor through a factory that takes no arguments.
 */
package com.sz.bjbs.view.mine.basic;

import androidx.fragment.app.Fragment;

/**
 * The basic information editor.
 */
public class BasicDataEditFragment extends Fragment {

    public static BasicDataEditFragment newInstance() {
        return new BasicDataEditFragment();
    }
}
