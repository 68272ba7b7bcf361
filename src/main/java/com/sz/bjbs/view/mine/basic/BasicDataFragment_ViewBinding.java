/*
 * Binds a profile fragment's 32 views in one pass. The constructor finds each id inside the given
 * root and writes the typed view straight into the fragment's fields, and unbind sets all of them
 * back to null. No listeners are attached, so the binding keeps no view references of its own and
 * holds only the fragment. Every lookup is required, so a layout that lacks any of these ids, or
 * declares one with another class, makes construction throw before the later fields are set.
 * unbind may run only once.
 */
package com.sz.bjbs.view.mine.basic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sz.bjbs.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Takes the root from the caller, with no single-argument constructor, so the root must contain
 * every id below.
 */
public class BasicDataFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and uses it to reject a second call.
   */
  private BasicDataFragment fragment;

  @UiThread
  public BasicDataFragment_ViewBinding(BasicDataFragment fragment, View source) {
    this.fragment = fragment;

    // Both user images are Fresco SimpleDraweeView instances. The quoted description appears only
    // in the IllegalStateException thrown when the id is missing or the view has another type.
    fragment.ivDataUserPic = Utils.findRequiredViewAsType(source, R.id.iv_data_user_pic, "field 'ivDataUserPic'", SimpleDraweeView.class);
    fragment.ivDataUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_data_user_photo, "field 'ivDataUserPhoto'", SimpleDraweeView.class);
    fragment.tvBasicsName = Utils.findRequiredViewAsType(source, R.id.tv_basics_name, "field 'tvBasicsName'", TextView.class);
    fragment.tvStandardStart = Utils.findRequiredViewAsType(source, R.id.tv_standard_start, "field 'tvStandardStart'", TextView.class);
    fragment.tvDataStart = Utils.findRequiredViewAsType(source, R.id.tv_data_start, "field 'tvDataStart'", TextView.class);
    fragment.tvIntroduceValue = Utils.findRequiredViewAsType(source, R.id.tv_introduce_value, "field 'tvIntroduceValue'", TextView.class);
    fragment.tvGreetingValue = Utils.findRequiredViewAsType(source, R.id.tv_greeting_value, "field 'tvGreetingValue'", TextView.class);
    fragment.tvUseridValue = Utils.findRequiredViewAsType(source, R.id.tv_userid_value, "field 'tvUseridValue'", TextView.class);
    // findRequiredViewAsType returns the requested type, so the two fields must be declared as
    // TagFlowLayout or a supertype for these assignments to compile.
    fragment.flDataLabel = Utils.findRequiredViewAsType(source, R.id.fl_data_label, "field 'flDataLabel'", TagFlowLayout.class);
    fragment.flStandardLabel = Utils.findRequiredViewAsType(source, R.id.fl_standard_label, "field 'flStandardLabel'", TagFlowLayout.class);
    // A run of seven ImageView lookups. Each R.id constant must exist in the resources, so
    // renaming an id in the layout breaks compilation here rather than at runtime.
    fragment.ivAdvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_adv_photo, "field 'ivAdvPhoto'", ImageView.class);
    fragment.ivAdvIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_adv_introduce, "field 'ivAdvIntroduce'", ImageView.class);
    fragment.ivAdvLove = Utils.findRequiredViewAsType(source, R.id.iv_adv_love, "field 'ivAdvLove'", ImageView.class);
    fragment.ivAdvGreeting = Utils.findRequiredViewAsType(source, R.id.iv_adv_greeting, "field 'ivAdvGreeting'", ImageView.class);
    fragment.ivAdvLabel = Utils.findRequiredViewAsType(source, R.id.iv_adv_label, "field 'ivAdvLabel'", ImageView.class);
    fragment.ivAdvCircle = Utils.findRequiredViewAsType(source, R.id.iv_adv_circle, "field 'ivAdvCircle'", ImageView.class);
    fragment.ivAdvBasics = Utils.findRequiredViewAsType(source, R.id.iv_adv_basics, "field 'ivAdvBasics'", ImageView.class);
    fragment.ivNameEdit = Utils.findRequiredViewAsType(source, R.id.iv_name_edit, "field 'ivNameEdit'", ImageView.class);
    // The row containers are cast to RelativeLayout. If a row's root tag in the layout is changed
    // to another class, the cast fails at runtime with IllegalStateException.
    fragment.rlLabelStart = Utils.findRequiredViewAsType(source, R.id.rl_user_label_start, "field 'rlLabelStart'", RelativeLayout.class);
    fragment.rlCircleStart = Utils.findRequiredViewAsType(source, R.id.rl_user_circle_start, "field 'rlCircleStart'", RelativeLayout.class);
    fragment.rlPhotoStart = Utils.findRequiredViewAsType(source, R.id.rl_photo_start, "field 'rlPhotoStart'", RelativeLayout.class);
    fragment.rlIntroduceStart = Utils.findRequiredViewAsType(source, R.id.rl_introduce_start, "field 'rlIntroduceStart'", RelativeLayout.class);
    fragment.rlBasicsInfo = Utils.findRequiredViewAsType(source, R.id.rl_basics_info, "field 'rlBasicsInfo'", RelativeLayout.class);
    fragment.rlLoveInfo = Utils.findRequiredViewAsType(source, R.id.rl_love_info, "field 'rlLoveInfo'", RelativeLayout.class);
    fragment.rlGreetingStart = Utils.findRequiredViewAsType(source, R.id.rl_greeting_start, "field 'rlGreetingStart'", RelativeLayout.class);
    // Seven LottieAnimationView fields are looked up and stored here; nothing in this binding
    // starts or configures an animation.
    fragment.lottieLove = Utils.findRequiredViewAsType(source, R.id.lottie_love, "field 'lottieLove'", LottieAnimationView.class);
    fragment.lottieBasics = Utils.findRequiredViewAsType(source, R.id.lottie_basics, "field 'lottieBasics'", LottieAnimationView.class);
    fragment.lottieGreeting = Utils.findRequiredViewAsType(source, R.id.lottie_greeting, "field 'lottieGreeting'", LottieAnimationView.class);
    fragment.lottieIntroduce = Utils.findRequiredViewAsType(source, R.id.lottie_introduce, "field 'lottieIntroduce'", LottieAnimationView.class);
    fragment.lottiePhoto = Utils.findRequiredViewAsType(source, R.id.lottie_photo, "field 'lottiePhoto'", LottieAnimationView.class);
    fragment.lottieLabel = Utils.findRequiredViewAsType(source, R.id.lottie_label, "field 'lottieLabel'", LottieAnimationView.class);
    fragment.lottieCircle = Utils.findRequiredViewAsType(source, R.id.lottie_circle, "field 'lottieCircle'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicDataFragment fragment = this.fragment;
    // Guards against a double unbind: the second call throws instead of repeating the clears.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    // Nulling these fields lets the fragment instance drop its view references when the view is
    // torn down, since the fragment itself can outlive its view.
    fragment.ivDataUserPic = null;
    fragment.ivDataUserPhoto = null;
    fragment.tvBasicsName = null;
    fragment.tvStandardStart = null;
    fragment.tvDataStart = null;
    fragment.tvIntroduceValue = null;
    fragment.tvGreetingValue = null;
    fragment.tvUseridValue = null;
    fragment.flDataLabel = null;
    fragment.flStandardLabel = null;
    fragment.ivAdvPhoto = null;
    fragment.ivAdvIntroduce = null;
    fragment.ivAdvLove = null;
    fragment.ivAdvGreeting = null;
    fragment.ivAdvLabel = null;
    fragment.ivAdvCircle = null;
    fragment.ivAdvBasics = null;
    fragment.ivNameEdit = null;
    fragment.rlLabelStart = null;
    fragment.rlCircleStart = null;
    fragment.rlPhotoStart = null;
    fragment.rlIntroduceStart = null;
    fragment.rlBasicsInfo = null;
    fragment.rlLoveInfo = null;
    fragment.rlGreetingStart = null;
    fragment.lottieLove = null;
    fragment.lottieBasics = null;
    fragment.lottieGreeting = null;
    fragment.lottieIntroduce = null;
    fragment.lottiePhoto = null;
    fragment.lottieLabel = null;
    fragment.lottieCircle = null;
  }
}
