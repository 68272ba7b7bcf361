package com.sz.bjbs.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the ButterKnife screens: sets the layout, binds it, then runs onInitView and onEvent.
 * unbinder is null once the screen is destroyed, which request callbacks check.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Unbinder unbinder;
    protected ProgressHud svProgressHUD;

    public abstract int getLayoutId();

    public abstract void onInitView(Bundle savedInstanceState);

    public abstract void onEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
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
        svProgressHUD.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
