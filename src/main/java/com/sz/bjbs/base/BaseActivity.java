/*
 * Supplies BaseNewActivity's root view by inflating getLayoutId and binding ButterKnife fields to
 * it, then releases that binding when the screen is destroyed.
 */
package com.sz.bjbs.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the ButterKnife screens: inflates the layout and binds it before onInitView and onEvent
 * run. unbinder is null once the screen is destroyed, which request callbacks check.
 */
public abstract class BaseActivity extends BaseNewActivity {

    protected Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    public View getLayoutView() {
        // The view is inflated with no parent, so the root's own layout_ attributes are dropped;
        // setContentView then gives it full-size parameters.
        View view = getLayoutInflater().inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            // Unbinding before super.onDestroy clears the bound view fields. Setting the field to
            // null makes a second call do nothing.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
