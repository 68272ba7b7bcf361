/*
 * Creates the love-standard editor and passes it the standard through its arguments.
 */
package com.sz.bjbs.view.mine.basic;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sz.bjbs.model.logic.user.UserLoveNormBean;

/**
 * The love-standard editor; it starts from the standard in its argument "love_standard".
 */
public class BasicLoveEditFragment extends Fragment {

    public static BasicLoveEditFragment newInstance(UserLoveNormBean.DataBean loveStandard) {
        BasicLoveEditFragment fragment = new BasicLoveEditFragment();
        Bundle args = new Bundle();
        // Needs DataBean to be Serializable. The fragment reads it back under this same key.
        args.putSerializable("love_standard", loveStandard);
        fragment.setArguments(args);
        return fragment;
    }
}
