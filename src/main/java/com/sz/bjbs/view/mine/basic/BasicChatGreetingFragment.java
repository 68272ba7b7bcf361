/*
 * Creates the greeting editor through a factory that takes no arguments.
 */
package com.sz.bjbs.view.mine.basic;

import androidx.fragment.app.Fragment;

/**
 * The greeting editor.
 */
public class BasicChatGreetingFragment extends Fragment {

    public static BasicChatGreetingFragment newInstance() {
        return new BasicChatGreetingFragment();
    }
}
