/*
 * Drives each fragment through a fixed order. onCreateView inflates and binds the layout and
 * creates the HUD, onViewCreated calls onInitView then onEvent, and the first onResume calls
 * lazyFetchData. The HUD and the binding exist only between onCreateView and onDestroyView.
 * startFragmentTag places another fragment over the same container and records a back-stack entry.
 */
package com.sz.bjbs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sz.bjbs.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import mvp.IView;

/**
 * Base of the ButterKnife fragments: inflates and binds the layout, then runs onInitView and
 * onEvent; lazyFetchData runs on the first resume. Editors opened with startFragment are added over
 * this fragment and hide it until back removes them.
 */
public abstract class BaseFragment extends Fragment {

    protected Unbinder unbinder;
    protected ProgressHud svProgressHUD;
    /**
     * Set on the first resume and never cleared, so lazyFetchData runs once per fragment instance,
     * even when the view is destroyed and created again from the back stack.
     */
    private boolean fetched;

    public abstract int getLayoutId();

    public abstract void onInitView(Bundle savedInstanceState);

    public abstract void onEvent();

    public abstract IView getViewImp();

    public abstract void lazyFetchData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new HUD is made for each view, so dismissLoadingDialog and onDestroyView work only
        // after this line has run.
        svProgressHUD = new ProgressHud(requireActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView(savedInstanceState);
        onEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!fetched) {
            fetched = true;
            lazyFetchData();
        }
    }

    protected void initGoBack() {
        // Finds the back view in this fragment's layout. If the layout lacks it or the view does
        // not exist yet, nothing is set, so call this from onInitView or later.
        View back = getView() == null ? null : getView().findViewById(R.id.iv_toolbar_back);
        if (back != null) {
            back.setOnClickListener(v -> requireActivity().onBackPressed());
        }
    }

    protected void initHeader(String title) {
        TextView header = getView() == null ? null : getView().findViewById(R.id.tv_toolbar_title);
        if (header != null) {
            header.setText(title);
        }
    }

    public void startFragment(FragmentActivity activity, Fragment fragment) {
        startFragmentTag(activity, fragment, null);
    }

    public void startFragmentTag(FragmentActivity activity, Fragment fragment, String tag) {
        // Uses this fragment's container id, so the new fragment is added to the same container
        // while this one is hidden; popping the back stack undoes both. commitAllowingStateLoss
        // lets the change run after state is saved, but the change is lost if the activity is
        // later restored.
        activity.getSupportFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void dismissLoadingDialog() {
        svProgressHUD.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes so the dialog does not stay on screen after its
        // fragment's view is gone.
        svProgressHUD.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
