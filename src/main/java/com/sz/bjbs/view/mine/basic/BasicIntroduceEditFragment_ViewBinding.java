/*
 * Binds an introduction-edit fragment. Four views are stored into the fragment's fields, and two
 * toolbar views, held only by this binding, forward clicks to the fragment's onViewClicked through
 * debouncing listeners. unbind clears the fields, detaches both listeners, and may run only once.
 */
package com.sz.bjbs.view.mine.basic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.sz.bjbs.R;

public class BasicIntroduceEditFragment_ViewBinding implements Unbinder {
  private BasicIntroduceEditFragment fragment;

  /**
   * The toolbar back and next views have no fragment field, so these are the only references
   * unbind can use to remove their listeners.
   */
  private View toolbarBackView;

  private View toolbarNextView;

  @UiThread
  public BasicIntroduceEditFragment_ViewBinding(final BasicIntroduceEditFragment fragment, View source) {
    this.fragment = fragment;

    fragment.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", TextInputEditText.class);
    fragment.tvEditErrContent = Utils.findRequiredViewAsType(source, R.id.tv_edit_err_content, "field 'tvEditErrContent'", TextView.class);
    fragment.tvEditHint = Utils.findRequiredViewAsType(source, R.id.tv_introduce_hint, "field 'tvEditHint'", TextView.class);
    fragment.llEditNameErr = Utils.findRequiredViewAsType(source, R.id.ll_edit_name_err, "field 'llEditNameErr'", LinearLayout.class);
    View view;
    // Method-only binding: the id must exist, but its class does not matter because the view is
    // never cast.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_text_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both toolbar views reach the same handler, which must branch on v's id.
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_next, "method 'onViewClicked'");
    toolbarNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicIntroduceEditFragment fragment = this.fragment;
    // A repeated unbind throws here rather than calling setOnClickListener on view references that
    // are already null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.etIntroduce = null;
    fragment.tvEditErrContent = null;
    fragment.tvEditHint = null;
    fragment.llEditNameErr = null;

    // Removing the listener drops the captured fragment from a view that may outlive it.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarNextView.setOnClickListener(null);
    toolbarNextView = null;
  }
}
