/*
 * Builds a typed holder for the views of the fragment_mine layout, so callers reach each view
 * through a final field instead of searching by ID. Both inflate methods turn the layout resource
 * into a view tree and pass its root to bind. bind looks up every required child by ID in a fixed
 * order, stops at the first one it cannot find, and throws with that ID's resource name. When all
 * lookups succeed, it passes the root, cast to ConstraintLayout, and every found child to the
 * private constructor. The fields are then set once and never change.
 */
package com.sz.bjbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sz.bjbs.R;

/**
 * The constructor is private, so the only way to get an instance is through bind, directly or via
 * inflate. Each instance holds references to all of the layout's required views for as long as the
 * instance is kept.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * This field holds the view that was passed to bind, cast to ConstraintLayout. getRoot returns
   * it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserInfoStart;

  @NonNull
  public final ImageView ivMineMemberBg;

  @NonNull
  public final ImageView ivMinePicHint;

  @NonNull
  public final ImageView ivMineSrrzTag;

  @NonNull
  public final ImageView ivMineUserPic;

  @NonNull
  public final ImageView ivMineVipTag;

  /**
   * The field is typed as the Lottie library's animation view, so Lottie's animation methods can
   * be called on it without a cast.
   */
  @NonNull
  public final LottieAnimationView laMineMemberStatus;

  @NonNull
  public final LinearLayout llMineEdit;

  @NonNull
  public final LinearLayout llMinePhoto;

  @NonNull
  public final LinearLayout llMineSrrz;

  @NonNull
  public final LinearLayout llMineTask;

  @NonNull
  public final RelativeLayout rlMineAuth;

  @NonNull
  public final RelativeLayout rlMineCircle;

  @NonNull
  public final RelativeLayout rlMineHelper;

  /**
   * The declared type is ConstraintLayout, as with rlMineLookMe and rlMineMyLike. The other rl
   * fields are RelativeLayout, so code that uses these fields must go by the type declared here.
   */
  @NonNull
  public final ConstraintLayout rlMineLikeMe;

  @NonNull
  public final ConstraintLayout rlMineLookMe;

  @NonNull
  public final RelativeLayout rlMineLoveTask;

  @NonNull
  public final ConstraintLayout rlMineMyLike;

  @NonNull
  public final RelativeLayout rlMinePackage;

  @NonNull
  public final RelativeLayout rlMinePicBg;

  @NonNull
  public final RelativeLayout rlMineSetting;

  @NonNull
  public final RelativeLayout rlMineShop;

  /**
   * The field is typed as the SmartRefreshLayout from the refresh library, so its refresh methods
   * can be called directly.
   */
  @NonNull
  public final SmartRefreshLayout srlMine;

  @NonNull
  public final TextView tvLikeMeNum;

  @NonNull
  public final TextView tvLookMeNum;

  @NonNull
  public final TextView tvMineCoinValue;

  @NonNull
  public final TextView tvMineCompleteNum;

  @NonNull
  public final TextView tvMineLikeMe;

  @NonNull
  public final TextView tvMineLookMe;

  @NonNull
  public final TextView tvMineLoveTaskStart;

  @NonNull
  public final TextView tvMineMyLike;

  @NonNull
  public final TextView tvMineNickname;

  @NonNull
  public final TextView tvMinePhotoUpload;

  @NonNull
  public final TextView tvMineSrrzText;

  @NonNull
  public final TextView tvMineTaskBtn;

  @NonNull
  public final TextView tvMineTaskCoinValue;

  @NonNull
  public final TextView tvMineTaskTitle;

  @NonNull
  public final TextView tvMyLikeNum;

  @NonNull
  public final TextView tvUserInfoComplete;

  /**
   * The field is typed only as View, so it offers only View methods unless the caller casts it.
   * bind fails on it only when the ID is absent, never because of the view's class.
   */
  @NonNull
  public final View viewAuthTag;

  @NonNull
  public final View viewCompleteRed;

  /**
   * Many neighbouring parameters share a type, such as the run of TextViews. Swapping two of them
   * here or in bind's constructor call would still compile but would store the wrong view in a
   * field, so the order must match that call exactly.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserInfoStart, @NonNull ImageView ivMineMemberBg,
      @NonNull ImageView ivMinePicHint, @NonNull ImageView ivMineSrrzTag,
      @NonNull ImageView ivMineUserPic, @NonNull ImageView ivMineVipTag,
      @NonNull LottieAnimationView laMineMemberStatus, @NonNull LinearLayout llMineEdit,
      @NonNull LinearLayout llMinePhoto, @NonNull LinearLayout llMineSrrz,
      @NonNull LinearLayout llMineTask, @NonNull RelativeLayout rlMineAuth,
      @NonNull RelativeLayout rlMineCircle, @NonNull RelativeLayout rlMineHelper,
      @NonNull ConstraintLayout rlMineLikeMe, @NonNull ConstraintLayout rlMineLookMe,
      @NonNull RelativeLayout rlMineLoveTask, @NonNull ConstraintLayout rlMineMyLike,
      @NonNull RelativeLayout rlMinePackage, @NonNull RelativeLayout rlMinePicBg,
      @NonNull RelativeLayout rlMineSetting, @NonNull RelativeLayout rlMineShop,
      @NonNull SmartRefreshLayout srlMine, @NonNull TextView tvLikeMeNum,
      @NonNull TextView tvLookMeNum, @NonNull TextView tvMineCoinValue,
      @NonNull TextView tvMineCompleteNum, @NonNull TextView tvMineLikeMe,
      @NonNull TextView tvMineLookMe, @NonNull TextView tvMineLoveTaskStart,
      @NonNull TextView tvMineMyLike, @NonNull TextView tvMineNickname,
      @NonNull TextView tvMinePhotoUpload, @NonNull TextView tvMineSrrzText,
      @NonNull TextView tvMineTaskBtn, @NonNull TextView tvMineTaskCoinValue,
      @NonNull TextView tvMineTaskTitle, @NonNull TextView tvMyLikeNum,
      @NonNull TextView tvUserInfoComplete, @NonNull View viewAuthTag,
      @NonNull View viewCompleteRed) {
    // The arguments are stored without any null checks. The constructor relies on bind having
    // already rejected every missing view.
    this.rootView = rootView;
    this.clUserInfoStart = clUserInfoStart;
    this.ivMineMemberBg = ivMineMemberBg;
    this.ivMinePicHint = ivMinePicHint;
    this.ivMineSrrzTag = ivMineSrrzTag;
    this.ivMineUserPic = ivMineUserPic;
    this.ivMineVipTag = ivMineVipTag;
    this.laMineMemberStatus = laMineMemberStatus;
    this.llMineEdit = llMineEdit;
    this.llMinePhoto = llMinePhoto;
    this.llMineSrrz = llMineSrrz;
    this.llMineTask = llMineTask;
    this.rlMineAuth = rlMineAuth;
    this.rlMineCircle = rlMineCircle;
    this.rlMineHelper = rlMineHelper;
    this.rlMineLikeMe = rlMineLikeMe;
    this.rlMineLookMe = rlMineLookMe;
    this.rlMineLoveTask = rlMineLoveTask;
    this.rlMineMyLike = rlMineMyLike;
    this.rlMinePackage = rlMinePackage;
    this.rlMinePicBg = rlMinePicBg;
    this.rlMineSetting = rlMineSetting;
    this.rlMineShop = rlMineShop;
    this.srlMine = srlMine;
    this.tvLikeMeNum = tvLikeMeNum;
    this.tvLookMeNum = tvLookMeNum;
    this.tvMineCoinValue = tvMineCoinValue;
    this.tvMineCompleteNum = tvMineCompleteNum;
    this.tvMineLikeMe = tvMineLikeMe;
    this.tvMineLookMe = tvMineLookMe;
    this.tvMineLoveTaskStart = tvMineLoveTaskStart;
    this.tvMineMyLike = tvMineMyLike;
    this.tvMineNickname = tvMineNickname;
    this.tvMinePhotoUpload = tvMinePhotoUpload;
    this.tvMineSrrzText = tvMineSrrzText;
    this.tvMineTaskBtn = tvMineTaskBtn;
    this.tvMineTaskCoinValue = tvMineTaskCoinValue;
    this.tvMineTaskTitle = tvMineTaskTitle;
    this.tvMyLikeNum = tvMyLikeNum;
    this.tvUserInfoComplete = tvUserInfoComplete;
    this.viewAuthTag = viewAuthTag;
    this.viewCompleteRed = viewCompleteRed;
  }

  /**
   * This method fulfils the ViewBinding contract and returns the same root instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and no attach. With no parent, LayoutInflater cannot build
   * LayoutParams for the root, so any layout_ attributes on the root element of fragment_mine are
   * not applied.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is then called on
   * it and would throw a NullPointerException.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to LayoutInflater even though the false flag means it is never attached
    // there. Passing it lets the inflater build the root's LayoutParams from the parent, and
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding works on the fresh root the same way whether or not it was attached. Any missing
    // view therefore surfaces here, as the exception from bind.
    return bind(root);
  }

  /**
   * The method accepts any view whose own subtree contains all the IDs below, because findViewById
   * searches the view itself and its descendants. The view must also be a ConstraintLayout, or the
   * cast at the end fails.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break leaves this labelled block and skips the return, reaching the lookup of the
    // resource name below while id still holds the ID that failed. For example, if
    // iv_mine_pic_hint is absent, the first two lookups succeed, id is set to
    // R.id.iv_mine_pic_hint, the null check breaks, and the message names that resource. Lookups
    // follow the field order and stop at the first gap, so only one missing ID is reported per
    // call.
    missingId: {
      id = R.id.cl_user_info_start;
      // findViewById is generic and returns null when no view has the ID. If a view with the ID
      // exists but is of an incompatible class, the assignment throws a ClassCastException rather
      // than reaching the named error below.
      ConstraintLayout clUserInfoStart = rootView.findViewById(id);
      if (clUserInfoStart == null) {
        break missingId;
      }

      id = R.id.iv_mine_member_bg;
      ImageView ivMineMemberBg = rootView.findViewById(id);
      if (ivMineMemberBg == null) {
        break missingId;
      }

      id = R.id.iv_mine_pic_hint;
      ImageView ivMinePicHint = rootView.findViewById(id);
      if (ivMinePicHint == null) {
        break missingId;
      }

      id = R.id.iv_mine_srrz_tag;
      ImageView ivMineSrrzTag = rootView.findViewById(id);
      if (ivMineSrrzTag == null) {
        break missingId;
      }

      id = R.id.iv_mine_user_pic;
      ImageView ivMineUserPic = rootView.findViewById(id);
      if (ivMineUserPic == null) {
        break missingId;
      }

      id = R.id.iv_mine_vip_tag;
      ImageView ivMineVipTag = rootView.findViewById(id);
      if (ivMineVipTag == null) {
        break missingId;
      }

      id = R.id.la_mine_member_status;
      LottieAnimationView laMineMemberStatus = rootView.findViewById(id);
      if (laMineMemberStatus == null) {
        break missingId;
      }

      id = R.id.ll_mine_edit;
      LinearLayout llMineEdit = rootView.findViewById(id);
      if (llMineEdit == null) {
        break missingId;
      }

      id = R.id.ll_mine_photo;
      LinearLayout llMinePhoto = rootView.findViewById(id);
      if (llMinePhoto == null) {
        break missingId;
      }

      id = R.id.ll_mine_srrz;
      LinearLayout llMineSrrz = rootView.findViewById(id);
      if (llMineSrrz == null) {
        break missingId;
      }

      id = R.id.ll_mine_task;
      LinearLayout llMineTask = rootView.findViewById(id);
      if (llMineTask == null) {
        break missingId;
      }

      id = R.id.rl_mine_auth;
      RelativeLayout rlMineAuth = rootView.findViewById(id);
      if (rlMineAuth == null) {
        break missingId;
      }

      id = R.id.rl_mine_circle;
      RelativeLayout rlMineCircle = rootView.findViewById(id);
      if (rlMineCircle == null) {
        break missingId;
      }

      id = R.id.rl_mine_helper;
      RelativeLayout rlMineHelper = rootView.findViewById(id);
      if (rlMineHelper == null) {
        break missingId;
      }

      id = R.id.rl_mine_like_me;
      ConstraintLayout rlMineLikeMe = rootView.findViewById(id);
      if (rlMineLikeMe == null) {
        break missingId;
      }

      id = R.id.rl_mine_look_me;
      ConstraintLayout rlMineLookMe = rootView.findViewById(id);
      if (rlMineLookMe == null) {
        break missingId;
      }

      id = R.id.rl_mine_love_task;
      RelativeLayout rlMineLoveTask = rootView.findViewById(id);
      if (rlMineLoveTask == null) {
        break missingId;
      }

      id = R.id.rl_mine_my_like;
      ConstraintLayout rlMineMyLike = rootView.findViewById(id);
      if (rlMineMyLike == null) {
        break missingId;
      }

      id = R.id.rl_mine_package;
      RelativeLayout rlMinePackage = rootView.findViewById(id);
      if (rlMinePackage == null) {
        break missingId;
      }

      id = R.id.rl_mine_pic_bg;
      RelativeLayout rlMinePicBg = rootView.findViewById(id);
      if (rlMinePicBg == null) {
        break missingId;
      }

      id = R.id.rl_mine_setting;
      RelativeLayout rlMineSetting = rootView.findViewById(id);
      if (rlMineSetting == null) {
        break missingId;
      }

      id = R.id.rl_mine_shop;
      RelativeLayout rlMineShop = rootView.findViewById(id);
      if (rlMineShop == null) {
        break missingId;
      }

      id = R.id.srl_mine;
      // The same generic lookup means the view under srl_mine must be a SmartRefreshLayout, or a
      // subclass of it, for this assignment to succeed.
      SmartRefreshLayout srlMine = rootView.findViewById(id);
      if (srlMine == null) {
        break missingId;
      }

      id = R.id.tv_like_me_num;
      TextView tvLikeMeNum = rootView.findViewById(id);
      if (tvLikeMeNum == null) {
        break missingId;
      }

      id = R.id.tv_look_me_num;
      TextView tvLookMeNum = rootView.findViewById(id);
      if (tvLookMeNum == null) {
        break missingId;
      }

      id = R.id.tv_mine_coin_value;
      TextView tvMineCoinValue = rootView.findViewById(id);
      if (tvMineCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_mine_complete_num;
      TextView tvMineCompleteNum = rootView.findViewById(id);
      if (tvMineCompleteNum == null) {
        break missingId;
      }

      id = R.id.tv_mine_like_me;
      TextView tvMineLikeMe = rootView.findViewById(id);
      if (tvMineLikeMe == null) {
        break missingId;
      }

      id = R.id.tv_mine_look_me;
      TextView tvMineLookMe = rootView.findViewById(id);
      if (tvMineLookMe == null) {
        break missingId;
      }

      id = R.id.tv_mine_love_task_start;
      TextView tvMineLoveTaskStart = rootView.findViewById(id);
      if (tvMineLoveTaskStart == null) {
        break missingId;
      }

      id = R.id.tv_mine_my_like;
      TextView tvMineMyLike = rootView.findViewById(id);
      if (tvMineMyLike == null) {
        break missingId;
      }

      id = R.id.tv_mine_nickname;
      TextView tvMineNickname = rootView.findViewById(id);
      if (tvMineNickname == null) {
        break missingId;
      }

      id = R.id.tv_mine_photo_upload;
      TextView tvMinePhotoUpload = rootView.findViewById(id);
      if (tvMinePhotoUpload == null) {
        break missingId;
      }

      id = R.id.tv_mine_srrz_text;
      TextView tvMineSrrzText = rootView.findViewById(id);
      if (tvMineSrrzText == null) {
        break missingId;
      }

      id = R.id.tv_mine_task_btn;
      TextView tvMineTaskBtn = rootView.findViewById(id);
      if (tvMineTaskBtn == null) {
        break missingId;
      }

      id = R.id.tv_mine_task_coin_value;
      TextView tvMineTaskCoinValue = rootView.findViewById(id);
      if (tvMineTaskCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_mine_task_title;
      TextView tvMineTaskTitle = rootView.findViewById(id);
      if (tvMineTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_like_num;
      TextView tvMyLikeNum = rootView.findViewById(id);
      if (tvMyLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_user_info_complete;
      TextView tvUserInfoComplete = rootView.findViewById(id);
      if (tvUserInfoComplete == null) {
        break missingId;
      }

      id = R.id.view_auth_tag;
      // The result is kept only as a View, so this lookup and the next can fail only because the
      // ID is absent.
      View viewAuthTag = rootView.findViewById(id);
      if (viewAuthTag == null) {
        break missingId;
      }

      id = R.id.view_complete_red;
      View viewCompleteRed = rootView.findViewById(id);
      if (viewCompleteRed == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout runs only after all of the child lookups have
      // succeeded. A root of another class therefore raises a ClassCastException at this point,
      // not the missing-ID error.
      return new FragmentMineBinding((ConstraintLayout) rootView, clUserInfoStart, ivMineMemberBg,
          ivMinePicHint, ivMineSrrzTag, ivMineUserPic, ivMineVipTag, laMineMemberStatus, llMineEdit,
          llMinePhoto, llMineSrrz, llMineTask, rlMineAuth, rlMineCircle, rlMineHelper, rlMineLikeMe,
          rlMineLookMe, rlMineLoveTask, rlMineMyLike, rlMinePackage, rlMinePicBg, rlMineSetting,
          rlMineShop, srlMine, tvLikeMeNum, tvLookMeNum, tvMineCoinValue, tvMineCompleteNum,
          tvMineLikeMe, tvMineLookMe, tvMineLoveTaskStart, tvMineMyLike, tvMineNickname,
          tvMinePhotoUpload, tvMineSrrzText, tvMineTaskBtn, tvMineTaskCoinValue, tvMineTaskTitle,
          tvMyLikeNum, tvUserInfoComplete, viewAuthTag, viewCompleteRed);
    }
    // getResourceName gives the full resource name in Android's package:type/entry form, which
    // makes the message point to a concrete ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends in this single NullPointerException. Callers that catch it cannot
    // tell which view was missing except by reading the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
