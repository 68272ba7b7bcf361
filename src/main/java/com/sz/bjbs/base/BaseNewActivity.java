/*
 * Fixes the creation order of its screens: the subclass's root is set as content, then the HUD is
 * made, then onInitView and onEvent run. Both hooks can therefore use views and the HUD, and
 * onDestroy closes the HUD.
 */
package com.sz.bjbs.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the view-binding screens: takes the root view from getLayoutView, then runs onInitView
 * and onEvent.
 */
public abstract class BaseNewActivity extends AppCompatActivity {

    protected ProgressHud svProgressHUD;

    public abstract View getLayoutView();

    public abstract void onInitView(Bundle savedInstanceState);

    public abstract void onEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutView runs before svProgressHUD exists, so it must not touch the HUD.
        setContentView(getLayoutView());
        svProgressHUD = new ProgressHud(this);
        onInitView(savedInstanceState);
        onEvent();
    }

    public void showLoadingDialog() {
        svProgressHUD.showLoading();
    }

    public void dismissLoadingDialog() {
        svProgressHUD.dismiss();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so the HUD is
        // closed first.
        svProgressHUD.dismiss();
        super.onDestroy();
    }
}
