/*
 * Shows the logged-in user's own profile summary: avatar, nickname, user id, greeting,
 * introduction, a tag cloud of basic facts, partner-standard tags, the first photo and a
 * completion icon for each section. Taps open the editor for that section. Data comes from the
 * locally stored user, greeting and post records and from server calls for the love standard, the
 * photo list and the task lists, and each callback fills its views directly. Each tap that opens
 * an editor sets a dirty flag, and onHiddenChanged reloads only the flagged sections when the
 * fragment is shown again. Changing the avatar runs permission request, picker, onActivityResult,
 * multipart upload with a progress dialog, then a save call that updates the local record and
 * posts AvatarChangedEvent.
 */
package com.sz.bjbs.view.mine.basic;

import dialog.ProgressDialogProvider;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagAdapter;

import butterknife.BindView;

import com.facebook.imagepipeline.core.ImagePipeline;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.sz.bjbs.R;
import com.sz.bjbs.base.BaseFragment;
import com.sz.bjbs.model.db.ChatGreetingDb;
import com.sz.bjbs.model.db.UserDynamicDb;
import com.sz.bjbs.model.db.UserInfoDb;
import com.sz.bjbs.model.logic.login.LoginSettingInfoBean;
import com.sz.bjbs.model.logic.login.NoDataBean;
import com.sz.bjbs.model.logic.login.UploadAvatarBean;
import com.sz.bjbs.model.logic.user.UserLoveNormBean;
import com.sz.bjbs.model.logic.user.UserServerPhotoBean;
import com.sz.bjbs.model.logic.user.UserTaskBean;
import com.sz.bjbs.view.login.label.UserLabelCompleteActivity;
import com.sz.bjbs.view.user.UserDynamicActivity;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.exception.ApiException;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import http.HttpClient;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import message.AvatarChangedEvent;

import mvp.IView;

import params.CommonParams;

import popup.PermissionDeniedDialog;
import popup.PhotoSelectPopup;

import progress.UploadProgressListener;

import toast.ToastHelper;

import util.ClickFilter;
import util.DateUtils;
import util.DynamicDbHelper;
import util.GreetingDbHelper;
import util.ImageSizeUtils;
import util.PictureSelectUtils;
import util.ResourceHelper;
import util.StatsUtils;
import util.UserInfoDbHelper;
import util.UserInfoUtils;

import callback.ProgressRequestCallback;
import callback.HttpCallback;

public class BasicDataFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Views below are bound by ButterKnife from fragment_basics_data. Every iv_adv_* image shows
     * icon_advance_data when its section counts as filled and img_red_advance otherwise.
     */
    @BindView(R.id.iv_data_user_pic)
    public SimpleDraweeView ivDataUserPic;
    @BindView(R.id.iv_data_user_photo)
    public SimpleDraweeView ivDataUserPhoto;
    @BindView(R.id.iv_adv_photo)
    public ImageView ivAdvPhoto;
    @BindView(R.id.tv_basics_name)
    public TextView tvBasicsName;
    @BindView(R.id.iv_name_edit)
    public ImageView ivNameEdit;
    @BindView(R.id.tv_introduce_value)
    public TextView tvIntroduceValue;
    @BindView(R.id.iv_adv_introduce)
    public ImageView ivAdvIntroduce;
    @BindView(R.id.tv_greeting_value)
    public TextView tvGreetingValue;
    @BindView(R.id.iv_adv_greeting)
    public ImageView ivAdvGreeting;
    @BindView(R.id.iv_adv_basics)
    public ImageView ivAdvBasics;
    @BindView(R.id.iv_adv_love)
    public ImageView ivAdvLove;
    @BindView(R.id.fl_data_label)
    public TagFlowLayout flDataLabel;
    @BindView(R.id.tv_userid_value)
    public TextView tvUseridValue;
    @BindView(R.id.fl_standard_label)
    public TagFlowLayout flStandardLabel;
    @BindView(R.id.rl_basics_info)
    public RelativeLayout rlBasicsInfo;
    @BindView(R.id.rl_love_info)
    public RelativeLayout rlLoveInfo;
    @BindView(R.id.rl_photo_start)
    public RelativeLayout rlPhotoStart;
    @BindView(R.id.rl_introduce_start)
    public RelativeLayout rlIntroduceStart;
    @BindView(R.id.rl_greeting_start)
    public RelativeLayout rlGreetingStart;
    @BindView(R.id.rl_user_label_start)
    public RelativeLayout rlLabelStart;
    @BindView(R.id.rl_user_circle_start)
    public RelativeLayout rlCircleStart;
    @BindView(R.id.tv_data_start)
    public TextView tvDataStart;
    @BindView(R.id.tv_standard_start)
    public TextView tvStandardStart;
    @BindView(R.id.iv_adv_label)
    public ImageView ivAdvLabel;
    @BindView(R.id.iv_adv_circle)
    public ImageView ivAdvCircle;
    /**
     * The number after each animation is the task id that loadTaskStatus matches to show or hide
     * it. Id 7 comes from the each-day task list and the others from the new-day list.
     */
    @BindView(R.id.lottie_basics) //2
    public LottieAnimationView lottieBasics;
    @BindView(R.id.lottie_photo) //1
    public LottieAnimationView lottiePhoto;
    @BindView(R.id.lottie_love)//3
    public LottieAnimationView lottieLove;
    @BindView(R.id.lottie_introduce) //4
    public LottieAnimationView lottieIntroduce;
    @BindView(R.id.lottie_label) //10
    public LottieAnimationView lottieLabel;
    @BindView(R.id.lottie_greeting) //5
    public LottieAnimationView lottieGreeting;
    @BindView(R.id.lottie_circle)// 7
    public LottieAnimationView lottieCircle;

    /**
     * Host activity, set in onAttach by casting the context. It is the Context for dialogs,
     * intents, inflation and toasts.
     */
    private BasicDataActivity activity;
    /**
     * Display strings for the basic-info tag cloud, cleared and rebuilt by refreshUserInfo.
     */
    private List<String> dataLabels;
    /**
     * Display strings for the partner-standard tag cloud, cleared and rebuilt by loadLoveStandard.
     */
    private List<String> standardLabels;

    /**
     * Result of the last picture selection; only its first item is uploaded.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Dirty flags set in onClick before an editor opens and cleared in onHiddenChanged, which
     * reloads only the sections whose flag is set.
     */
    private boolean photoChanged = false;
    private boolean loveChanged = false;
    private boolean infoChanged = false;
    private boolean labelChanged = false;
    private boolean circleChanged = false;
    /**
     * Last partner standard returned by the server and handed to BasicLoveEditFragment, so it is
     * null if the user taps before loadLoveStandard succeeds.
     */
    private UserLoveNormBean.DataBean loveStandard;
    /**
     * Photos from UserPhoto/lists, cleared and refilled on each successful load; only the first
     * entry is displayed.
     */
    private List<UserServerPhotoBean.DataBean.ListsBean> photoList;
    /**
     * Created lazily by progressProvider and reused for every avatar upload.
     */
    private ProgressDialog progressDialog;
    /**
     * Number of same-day posts the circle task requires, taken from the each-day task with id 7.
     * It stays 0 until loadCircleTask sets it, and refreshCircleAdvance does nothing while it is
     * 0.
     */
    private int circleTarget;
    /**
     * Gives the upload progress listener and ProgressRequestCallback the same dialog instance. On
     * first use it builds a horizontal dialog scaled 0 to 100, which matches the percentage
     * computed in uploadAvatar.
     */
    private ProgressDialogProvider progressProvider = new ProgressDialogProvider() {
        @Override
        public Dialog getDialog() {
            if (null == progressDialog) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("");
                progressDialog.setMax(100);
            }
            return progressDialog;
        }
    };

    public static BasicDataFragment newInstance() {
        return new BasicDataFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basics_data;
    }

    /**
     * Each network load fills its own section whenever its response arrives, in no fixed order.
     * Local-only refreshes take effect at once.
     */
    @Override
    public void onInitView(Bundle savedInstanceState) {
        initGoBack();
        initHeader("");
        // The lists must exist before the loads start: loadLoveStandard clears standardLabels at
        // once, and refreshUserInfo fills dataLabels synchronously.
        dataLabels = new ArrayList<>();
        standardLabels = new ArrayList<>();

        photoList = new ArrayList<>();
        loadLoveStandard();
        refreshUserInfo();
        loadUserPhotos();

        //加载圈子任务完成状态
        loadCircleTask();

        //加载任务的完成状态
        updateTaskAnimations();

        // Reads only the local user record, so the label icon is set before any request answers.
        refreshLabelAdvance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any activity other than
        // BasicDataActivity.
        activity = (BasicDataActivity) context;
    }

    /**
     * Dispatches taps on the views registered in onEvent. A branch that opens an editor first sets
     * the flag for the section that editor can change, so onHiddenChanged reloads it afterwards.
     * The avatar tap starts the permission, picker and upload chain instead.
     */
    @Override
    public void onClick(View v) {
        // Drops a tap that ClickFilter reports as too fast for the same view id, so an editor is
        // not opened twice by a double tap.
        if (ClickFilter.isFastClick(v.getId())) return;
        if (v.getId() == R.id.iv_data_user_pic) {
            requestPhotoPermission();
        } else if (v.getId() == R.id.rl_photo_start) {
            // Photos are edited in a separate activity; the flag makes onHiddenChanged reload the
            // photo list on return.
            photoChanged = true;
            startActivity(new Intent(activity, MinePhotoActivity.class));
        } else if (v.getId() == R.id.tv_basics_name || v.getId() == R.id.iv_name_edit) {
            infoChanged = true;
            startFragment(activity, BasicNameEditFragment.newInstance());
        } else if (v.getId() == R.id.rl_introduce_start) {
            infoChanged = true;
            startFragment(activity, BasicIntroduceEditFragment.newInstance());
        } else if (v.getId() == R.id.rl_greeting_start) {
            infoChanged = true;
            startFragment(activity, BasicChatGreetingFragment.newInstance());
        } else if (v.getId() == R.id.rl_basics_info) {
            infoChanged = true;
            startFragmentTag(activity, BasicDataEditFragment.newInstance(), "fragment_info");
        } else if (v.getId() == R.id.rl_love_info) {
            loveChanged = true;
            startFragmentTag(activity, BasicLoveEditFragment.newInstance(loveStandard), "fragment_love");
        } else if (v.getId() == R.id.rl_user_label_start) {
            labelChanged = true;
            Intent intent = new Intent(activity, UserLabelCompleteActivity.class);
            intent.putExtra("is_mine", true);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_user_circle_start) {
            // Returning from the posts screen recounts today's local posts against circleTarget.
            circleChanged = true;
            Intent intent = new Intent(activity, UserDynamicActivity.class);
            intent.putExtra("title_type", "");
            startActivity(intent);
        }
    }

    @Override
    public IView getViewImp() {
        return null;
    }

    /**
     * Registers this fragment as the click handler for every tappable section. The name text and
     * the pencil icon both lead to the same name editor.
     */
    @Override
    public void onEvent() {
        tvBasicsName.setOnClickListener(this);
        ivDataUserPic.setOnClickListener(this);
        rlPhotoStart.setOnClickListener(this);
        rlIntroduceStart.setOnClickListener(this);
        rlBasicsInfo.setOnClickListener(this);
        rlLoveInfo.setOnClickListener(this);
        rlGreetingStart.setOnClickListener(this);
        ivNameEdit.setOnClickListener(this);
        rlLabelStart.setOnClickListener(this);
        rlCircleStart.setOnClickListener(this);
    }

    /**
     * Saves an uploaded avatar URL to the user's profile on the server. With error code 0 it shows
     * a success HUD, writes the URL into the local user record and posts AvatarChangedEvent for
     * subscribers. Any other code shows the server's message, and a request error shows the
     * exception text.
     */
    private void saveAvatar(String url) {
        HttpClient.post("User/complete_user_info").params(CommonParams.create()).param("avatar", url).execute(new HttpCallback<String>() {
            @Override
            public void onError(ApiException e) {
                String message = e.getMessage();
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(String response) {
                NoDataBean bean = JSON.parseObject(response, NoDataBean.class);
                if (bean.getError() == 0) {
                    svProgressHUD.showSuccess("");
                    UserInfoDb infoDb = UserInfoUtils.getLoginUser();
                    infoDb.setAvatar(url);
                    UserInfoDbHelper.getInstance().update(infoDb);
                    EventBus.getDefault().post(new AvatarChangedEvent());

                    // The user_profile_avatar_add flag in shared preferences lets the statistics
                    // event fire only on the first successful save. Later saves read true and skip
                    // it.
                    boolean added = SPUtils.getInstance().getBoolean("user_profile_avatar_add");
                    if (!added) {
                        StatsUtils.onEvent("user_profile_avatar_add");
                        SPUtils.getInstance().put("user_profile_avatar_add", true);
                    }
                } else {
                    ToastHelper.show(activity, bean.getErr_msg());
                }
            }
        });
    }

    /**
     * Fills the header, greeting, introduction, user id and the basic-info tag cloud from the
     * locally stored login user. With no stored user nothing is cleared or set, but
     * setupDataLabels still runs with whatever dataLabels already holds.
     */
    private void refreshUserInfo() {
        LogUtils.i("设置用户信息------------");
        UserInfoDb userInfoDb = UserInfoUtils.getLoginUser();
        if (userInfoDb != null) {
            dataLabels.clear();
            String avatar = userInfoDb.getAvatar();
            // The avatar is requested at 110 by 110 through the size suffix from ImageSizeUtils.
            ivDataUserPic.setImageURI(avatar + ImageSizeUtils.sizeParam(110, 110));
            String nickname = userInfoDb.getNickname();
            /** 用户昵称 */
            tvBasicsName.setText(nickname);

            //加载打招呼内容
            ChatGreetingDb greetingDb = GreetingDbHelper.getInstance().queryGreeting();
            // A missing greeting row and an empty greeting text are treated alike. Both show the
            // default hint in the lighter color_cc with the red icon.
            String chatGreeting = "";
            if (greetingDb != null) {
                chatGreeting = greetingDb.getContent();
            }

            Resources resources = ResourceHelper.instance().getResources();
            if (!TextUtils.isEmpty(chatGreeting)) {
                tvGreetingValue.setText(chatGreeting);
                tvGreetingValue.setTextColor(resources.getColor(R.color.color_black1));
                ivAdvGreeting.setImageResource(R.drawable.icon_advance_data);
            } else {
                tvGreetingValue.setTextColor(resources.getColor(R.color.color_cc));
                String greetingMine = resources.getString(R.string.str_greeting_default);
                tvGreetingValue.setText(greetingMine);
                ivAdvGreeting.setImageResource(R.drawable.img_red_advance);
            }

            String introduce = userInfoDb.getIntroduce();

            // Same rule as the greeting: an empty introduction shows the default hint in color_cc
            // and the red icon; otherwise the text is shown in color_black1 with the complete
            // icon.
            if (TextUtils.isEmpty(introduce)) {
                tvIntroduceValue.setTextColor(resources.getColor(R.color.color_cc));
                String introMine = resources.getString(R.string.str_introduce_default_mine);
                tvIntroduceValue.setText(introMine);
                ivAdvIntroduce.setImageResource(R.drawable.img_red_advance);
            } else {
                tvIntroduceValue.setText(introduce);
                tvIntroduceValue.setTextColor(resources.getColor(R.color.color_black1));
                ivAdvIntroduce.setImageResource(R.drawable.icon_advance_data);
            }


            /** 用户编号 */
            tvUseridValue.setText("" + userInfoDb.getUserid() + ")");
            String hometown = userInfoDb.getHome_city2();
            String ageMonth = userInfoDb.getAgemonth();
            String ageDay = userInfoDb.getAgeday();
            /** 身高 */
            String height = userInfoDb.getHeight();
            /** 体重 */
            String weight = userInfoDb.getWeight();
            /** 星座 */
            String star = userInfoDb.getStar();
            /** 收入 */
            String salary = UserInfoUtils.formatSalary(userInfoDb.getSalary());
            /** 学历 */
            String edu = userInfoDb.getEducation();
            /** 常居  */
            String cy = userInfoDb.getCity2();
            /** 职业 */
            String job = userInfoDb.getJob();
            /** 民族  */
            String nation = userInfoDb.getNation();
            /** 婚姻  */
            String mari = userInfoDb.getMarry();
            /** 有无子女 */
            String child = userInfoDb.getChild();

            // Age and star labels are always added, even when their fields are empty. Every other
            // field is added only when non-empty, and weight also only when it is not "0".
            dataLabels.add(ageMonth + "" + ageDay + "");
            dataLabels.add(UserInfoUtils.formatStar(star));
            if (!TextUtils.isEmpty(height)) {
                dataLabels.add(height + "");
            }
            if (!TextUtils.isEmpty(weight) && !weight.equals("0")) {
                dataLabels.add(weight + "");
            }
            if (!TextUtils.isEmpty(salary)) {
                dataLabels.add(salary);
            }
            if (!TextUtils.isEmpty(edu)) {
                dataLabels.add(UserInfoUtils.formatEducation(edu));
            }
            if (!TextUtils.isEmpty(hometown)) {
                dataLabels.add(hometown);
            }
            if (!TextUtils.isEmpty(cy)) {
                dataLabels.add(cy);
            }
            if (!TextUtils.isEmpty(nation)) {
                dataLabels.add(nation);
            }
            if (!TextUtils.isEmpty(mari)) {
                dataLabels.add(UserInfoUtils.formatMarry(mari));
            }
            if (!TextUtils.isEmpty(child)) {
                dataLabels.add(UserInfoUtils.formatChild(child) + "");
            }
            if (!TextUtils.isEmpty(job)) {
                dataLabels.add(job);
            }
            String weixin = userInfoDb.getWeixin_id();
            if (!TextUtils.isEmpty(weixin)) {
                dataLabels.add(weixin);
            }

            // At most 13 labels can be added (2 fixed plus 11 optional), so the section counts as
            // complete only when every optional field is present. With 12 labels the red icon is
            // shown and tvDataStart is left as it was.
            if (dataLabels.size() >= 13) {
                ivAdvBasics.setImageResource(R.drawable.icon_advance_data);
                tvDataStart.setVisibility(View.GONE);
            } else {
                ivAdvBasics.setImageResource(R.drawable.img_red_advance);
            }
        }
        // Runs even when no user is stored, so the cloud is always rebound to the current list.
        setupDataLabels();
    }

    /**
     * Uploads the chosen local image as multipart form data to User/upload_avatar while the shared
     * progress dialog tracks it. On success it shows the returned URL and passes it to saveAvatar.
     */
    private void uploadAvatar(String url) {
        // An empty path shows a toast and returns before any request is made.
        if (TextUtils.isEmpty(url)) {
            ToastHelper.show(activity, "");
            return;
        }
        String file_field = "field";
        File file = new File(url);
        Uri fileUri = Uri.fromFile(file);

        //开始上传
        UploadProgressListener uploadProgressListener = new UploadProgressListener() {
            @Override
            public void onProgress(long currentBytes, long totalBytes, boolean done) {
                // The percent is taken from the byte counts, multiplying before dividing so
                // integer division does not round small ratios down to 0. For example, 512 of 2048
                // bytes gives 512*100/2048 = 25.
                int progress = (int) (currentBytes * 100 / totalBytes);
                ProgressDialog upDialog = (ProgressDialog) progressProvider.getDialog();
                upDialog.setProgress(progress);
                if (done) {
                    upDialog.setMessage("");
                }
            }
        };
        HttpClient.post("User/upload_avatar")
                .params(CommonParams.create())
                .param(file_field, file_field)
                .fileParam(file_field,
                        file, file.getName(),
                        MediaType.parse("multipart/form-data"),
                        uploadProgressListener)
                .execute(new ProgressRequestCallback<String>(progressProvider, false, false) {

                    @Override
                    public void onError(ApiException e) {
                        // The base callback's error handling runs before the message is toasted.
                        super.onError(e);
                        ToastHelper.show(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        UploadAvatarBean uploadAvatarBean = JSON.parseObject(response, UploadAvatarBean.class);
                        // The response can arrive after the bound view is gone; a null field ends
                        // the callback before any view is touched or the avatar is saved.
                        if (ivDataUserPic == null)
                            return;
                        if (uploadAvatarBean != null) {
                            if (uploadAvatarBean.getError() == 0) {
                                String avatar = uploadAvatarBean.getData().getUrl();
                                // Removes any image cached for the local file's URI from Fresco's
                                // memory and disk caches, then shows the server copy at 44 by 44.
                                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                                imagePipeline.evictFromMemoryCache(fileUri);
                                imagePipeline.evictFromDiskCache(fileUri);
                                imagePipeline.evictFromCache(fileUri);
                                ivDataUserPic.setImageURI(avatar + ImageSizeUtils.sizeParam(44, 44));
                                // Saving to the profile is chained here so it runs only with a URL
                                // the upload returned.
                                saveAvatar(avatar);
                            } else {
                                ToastHelper.show(activity, uploadAvatarBean.getErr_msg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks for the STORAGE and CAMERA permission groups. When they are granted, it empties the
     * picture selector's cache directory and then opens the picker. When they are denied, it shows
     * PermissionDeniedDialog instead.
     */
    public void requestPhotoPermission() {
        PermissionUtils
                .permission("STORAGE", "CAMERA")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        PictureFileUtils.deleteAllCacheDirFile(activity);
                        showPhotoPicker();
                    }

                    @Override
                    public void onDenied() {
                        PermissionDeniedDialog.show(activity);
                    }
                }).request();
    }

    /**
     * Each option launches the selector with this fragment as the caller, so the chosen image
     * comes back through onActivityResult, and then dismisses the popup.
     */
    public void showPhotoPicker() {
        PhotoSelectPopup pickerPop = new PhotoSelectPopup(activity, true);
        pickerPop.build()
                .setCancelable(false)
                .setAnimated(true)
                .setCameraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelectUtils.openCamera(BasicDataFragment.this);
                        pickerPop.dismiss();
                    }
                })
                .setAlbumListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelectUtils.openAlbum(BasicDataFragment.this);
                        pickerPop.dismiss();
                    }
                }).show();
    }

    /**
     * Runs when the host shows this fragment again after an editor. Each set flag triggers one
     * reload and is reset first, so a section reloads once per return. Info, circle and label
     * refreshes read local data; love standard and photos go to the server.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtils.i("" + infoChanged + loveChanged + photoChanged);
            if (infoChanged) {
                infoChanged = false;
                refreshUserInfo();
            }
            if (loveChanged) {
                loveChanged = false;
                loadLoveStandard();
            }
            if (photoChanged) {
                photoChanged = false;
                loadUserPhotos();
            }
            if (circleChanged) {
                circleChanged = false;
                refreshCircleAdvance();
            }
            if (labelChanged) {
                labelChanged = false;
                refreshLabelAdvance();
            }
        }
    }

    @Override
    public void lazyFetchData() {

    }

    /**
     * Handles only a successful CHOOSE_REQUEST and uploads just the first selected item. The file
     * chosen is the compressed one if present, else the cropped one, else the original path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // A null or empty selection uploads nothing.
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        LocalMedia localMedia = selectedMedia.get(0);
                        if (localMedia.isCompressed()) {
                            uploadAvatar(localMedia.getCompressPath());
                        } else if (localMedia.isCut()) {
                            uploadAvatar(localMedia.getCutPath());
                        } else {
                            uploadAvatar(localMedia.getPath());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Decides from the LoveTaskBean cached in MMKV under user_task_open whether the task
     * animations apply. Status "1" with c_type "1" or "3" fetches live task state. Any other
     * combination hides all seven animations. A missing entry returns and leaves the layout's own
     * visibility.
     */
    private void updateTaskAnimations() {
        MMKV mmkv = MMKV.defaultMMKV();
        LoginSettingInfoBean.DataBean.LoveTaskBean loveTaskBean = mmkv.decodeParcelable("user_task_open", LoginSettingInfoBean.DataBean.LoveTaskBean.class);
        if (loveTaskBean == null)
            return;
        String type = loveTaskBean.getC_type();
        if ("1".equals(loveTaskBean.getStatus()) &&
                ("1".equals(type) || "3".equals(type))) {
            loadTaskStatus();
        } else {
            lottieLove.setVisibility(View.GONE);
            lottieBasics.setVisibility(View.GONE);
            lottieGreeting.setVisibility(View.GONE);
            lottieIntroduce.setVisibility(View.GONE);
            lottiePhoto.setVisibility(View.GONE);
            lottieLabel.setVisibility(View.GONE);
            lottieCircle.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the task lists and shows a section's animation while its task is unfinished. The
     * each-day list drives only id 7, the circle. The new-day list drives ids 1, 2, 3, 4, 5 and
     * 10. is_complete "0" shows an animation; any other value, including null, hides it. Other ids
     * are ignored, and a request error leaves every animation unchanged.
     */
    private void loadTaskStatus() {
        HttpClient.get("task/lists").params(CommonParams.create()).execute(new HttpCallback<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                UserTaskBean userTaskBean = JSON.parseObject(response, UserTaskBean.class);
                if (userTaskBean.getError() == 0) {
                    UserTaskBean.DataBean data = userTaskBean.getData();
                    if (data != null) {

                        List<UserTaskBean.DataBean.NewdayBean> newday = data.getNewday();
                        List<UserTaskBean.DataBean.EachdayBean> eachday = data.getEachday();

                        // Two of the bound views are checked as a sign the view still exists
                        // before any animation is changed.
                        if (lottiePhoto == null || lottieGreeting == null) {
                            return;
                        }
                        // Null lists become empty so the loops below simply do nothing.
                        if (eachday == null) {
                            eachday = new ArrayList<>();
                        }
                        if (newday == null) {
                            newday = new ArrayList<>();
                        }

                        for (UserTaskBean.DataBean.EachdayBean eachdayBean : eachday) {
                            String id = eachdayBean.getId();
                            String is_complete = eachdayBean.getIs_complete();
                            // 7发圈
                            if ("7".equals(id)) {
                                if ("0".equals(is_complete)) {
                                    lottieCircle.setVisibility(View.VISIBLE);
                                } else {
                                    lottieCircle.setVisibility(View.GONE);
                                }
                            }
                        }
                        for (UserTaskBean.DataBean.NewdayBean newdayBean : newday) {
                            String id = newdayBean.getId();
                            String is_complete = newdayBean.getIs_complete();
                            // A null id is skipped because switching on a null String throws
                            // NullPointerException.
                            if (id == null) {
                                continue;
                            }

                            switch (id) {
                                // 照片
                                case "1":
                                    if ("0".equals(is_complete)) {
                                        lottiePhoto.setVisibility(View.VISIBLE);
                                    } else {
                                        lottiePhoto.setVisibility(View.GONE);
                                    }
                                    break;
                                // 基本资料
                                case "2":
                                    if ("0".equals(is_complete)) {
                                        lottieBasics.setVisibility(View.VISIBLE);
                                    } else {
                                        lottieBasics.setVisibility(View.GONE);
                                    }
                                    break;
                                // 恋爱标准
                                case "3":
                                    if ("0".equals(is_complete)) {
                                        lottieLove.setVisibility(View.VISIBLE);
                                    } else {
                                        lottieLove.setVisibility(View.GONE);
                                    }
                                    break;
                                // 个人介绍
                                case "4":
                                    if ("0".equals(is_complete)) {
                                        lottieIntroduce.setVisibility(View.VISIBLE);
                                    } else {
                                        lottieIntroduce.setVisibility(View.GONE);
                                    }
                                    break;
                                // 打招呼
                                case "5":
                                    if ("0".equals(is_complete)) {
                                        lottieGreeting.setVisibility(View.VISIBLE);
                                    } else {
                                        lottieGreeting.setVisibility(View.GONE);
                                    }
                                    break;
                                case "10":
                                    if ("0".equals(is_complete)) {
                                        lottieLabel.setVisibility(View.VISIBLE);
                                    } else {
                                        lottieLabel.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Marks the circle section complete when the user's locally stored posts include at least
     * circleTarget posts timed today. Counting stops once the target is reached. For example, with
     * a target of 2 and three posts today the loop stops at 2 and shows icon_advance_data; with
     * one post today it shows img_red_advance. Posts without a time are not counted.
     */
    private void refreshCircleAdvance() {
        UserInfoDb userInfoDb = UserInfoUtils.getLoginUser();
        if (userInfoDb == null)
            return;
        // A target of 0 means loadCircleTask has not set it yet. Returning here avoids a count of
        // 0 passing the check below and marking the section complete.
        if (circleTarget == 0)
            return;
        int count = 0;
        List<UserDynamicDb> dbList = DynamicDbHelper.getInstance().queryByUserId(userInfoDb.getUserid());
        if (dbList != null) {
            for (UserDynamicDb dynamicDb : dbList) {
                if (count >= circleTarget)
                    break;
                Long time = dynamicDb.getTime();
                if (time != null) {
                    if (DateUtils.isSameDay(TimeUtils.getNowMills(), time)) {
                        count++;
                    }
                }
            }
        }
        // The view is checked only after the database work, since this also runs from the network
        // callback in loadCircleTask.
        if (ivAdvCircle == null)
            return;
        if (count >= circleTarget) {
            ivAdvCircle.setImageResource(R.drawable.icon_advance_data);
        } else {
            ivAdvCircle.setImageResource(R.drawable.img_red_advance);
        }
    }

    /**
     * The label section counts as complete when the stored user has a non-empty tags string. No
     * stored user, or empty tags, shows the red icon.
     */
    private void refreshLabelAdvance() {
        UserInfoDb userInfoDb = UserInfoUtils.getLoginUser();
        if (userInfoDb == null) {
            ivAdvLabel.setImageResource(R.drawable.img_red_advance);
            return;
        }
        String tags = userInfoDb.getTags();
        if (TextUtils.isEmpty(tags)) {
            ivAdvLabel.setImageResource(R.drawable.img_red_advance);
        } else {
            ivAdvLabel.setImageResource(R.drawable.icon_advance_data);
        }
    }

    /**
     * Binds dataLabels to the flow layout with one layout_data_flow TextView per entry. Each view
     * is inflated against the flow layout without being attached, leaving the layout to add it.
     */
    private void setupDataLabels() {
        flDataLabel.setAdapter(new TagAdapter<String>(dataLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView label = (TextView) LayoutInflater.from(activity)
                        .inflate(R.layout.layout_data_flow, flDataLabel, false);
                label.setText(s);
                return label;
            }
        });
    }

    /**
     * Reads the circle task's required count from the each-day task with id 7, stores it in
     * circleTarget, then refreshes the circle icon. Only the first matching task is used. Errors,
     * a non-zero code or no such task leave circleTarget as it was.
     */
    private void loadCircleTask() {
        HttpClient.post("task/lists").params(CommonParams.create()).execute(new HttpCallback<String>() {

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String response) {
                UserTaskBean userTaskBean = JSON.parseObject(response, UserTaskBean.class);
                if (userTaskBean.getError() == 0) {
                    UserTaskBean.DataBean data = userTaskBean.getData();
                    if (data != null) {
                        List<UserTaskBean.DataBean.EachdayBean> eachday = data.getEachday();
                        if (eachday == null) {
                            return;
                        }
                        for (UserTaskBean.DataBean.EachdayBean taskBean : eachday) {
                            if ("7".equals(taskBean.getId())) {
                                String maxStr = taskBean.getNum();
                                int target = 1;
                                circleTarget = target;
                                // The num string is parsed as an int, falling back to 1 when
                                // parsing fails. For example, "3" gives 3, while a blank or null
                                // value throws NumberFormatException here and gives 1.
                                try {
                                    target = Integer.parseInt(maxStr);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                circleTarget = target;
                                refreshCircleAdvance();
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the user's partner standard, sets the love icon from whether it is complete and
     * rebuilds the standard tag cloud. standardLabels is cleared when the call is made, not when
     * it answers, so the list stays empty until a response arrives.
     */
    private void loadLoveStandard() {
        standardLabels.clear();
        HttpClient.post("User/get_user_lovestandard").params(CommonParams.create()).execute(new HttpCallback<String>() {

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String response) {
                UserLoveNormBean userLoveNormBean = JSON.parseObject(response, UserLoveNormBean.class);
                if (userLoveNormBean.getError() == 0) {
                    if (ivAdvLove == null)
                        return;
                    loveStandard = userLoveNormBean.getData();
                    if (loveStandard != null) {
                        String city, min_age, max_age, min_height, max_height, min_weight, max_weight,
                                salary, child, marry, star, hometown;

                        city = loveStandard.getCity2();
                        min_age = loveStandard.getAge_min();
                        min_height = loveStandard.getHeight_min();
                        min_weight = loveStandard.getWeight_min();
                        salary = loveStandard.getSalary();
                        hometown = loveStandard.getHome_city2();
                        max_age = loveStandard.getAge_max();
                        max_height = loveStandard.getHeight_max();
                        max_weight = loveStandard.getWeight_max();
                        marry = loveStandard.getMarry();
                        child = loveStandard.getChild();
                        star = loveStandard.getStar();

                        // Complete means nine fields are non-empty: minimum age, height and
                        // weight, salary, city, hometown, marriage, children and star; the
                        // maximums are not checked. A complete standard also stores auth_love = 1
                        // in shared preferences and hides the start hint.
                        if (TextUtils.isEmpty(min_age) || TextUtils.isEmpty(min_height) || TextUtils.isEmpty(min_weight)
                                || TextUtils.isEmpty(salary) || TextUtils.isEmpty(city) || TextUtils.isEmpty(hometown)
                                || TextUtils.isEmpty(marry) || TextUtils.isEmpty(child) || TextUtils.isEmpty(star)) {
                            ivAdvLove.setImageResource(R.drawable.img_red_advance);
                        } else {
                            SPUtils.getInstance().put("auth_love", 1);
                            ivAdvLove.setImageResource(R.drawable.icon_advance_data);
                            tvStandardStart.setVisibility(View.GONE);
                        }

                        // A range becomes one label. Both ends "0" give an empty label, and one
                        // end "0" gives the other end alone. Equal ends give that value once;
                        // otherwise the label is "min-max". For example, 25 and 30 give "25-30", 0
                        // and 30 give "30", and 28 and 28 give "28". An empty label is still added
                        // as a tag.
                        if (!TextUtils.isEmpty(min_age)) {
                            String labelMine = min_age + "-" + max_age;
                            if (min_age.equals("0") && max_age.equals("0")) {
                                labelMine = "";
                            } else if (min_age.equals("0")) {
                                if (max_age.equals("18")) {
                                    labelMine = max_age + "";
                                } else {
                                    labelMine = max_age + "";
                                }
                            } else if (max_age.equals("0")) {
                                labelMine = min_age + "";
                            } else if (min_age.equals(max_age)) {
                                labelMine = min_age + "";
                            }
                            standardLabels.add("" + labelMine);
                        }

                        // Height follows the same range rules as age, and weight below does too.
                        if (!TextUtils.isEmpty(min_height)) {
                            String labelMine = min_height + "-" + max_height;
                            if (min_height.equals("0") && max_height.equals("0")) {
                                labelMine = "";
                            } else if (min_height.equals("0")) {
                                labelMine = max_height + "";
                            } else if (max_height.equals("0")) {
                                labelMine = min_height + "";
                            } else if (min_height.equals(max_height)) {
                                labelMine = min_height + "";
                            }
                            standardLabels.add("" + labelMine);
                        }

                        if (!TextUtils.isEmpty(min_weight)) {
                            String labelMine = min_weight + "-" + max_weight;
                            if (min_weight.equals("0") && max_weight.equals("0")) {
                                labelMine = "";
                            } else if (min_weight.equals("0")) {
                                labelMine = max_weight + "";
                            } else if (max_weight.equals("0")) {
                                labelMine = min_weight + "";
                            } else if (min_weight.equals(max_weight)) {
                                labelMine = min_weight + "";
                            }
                            standardLabels.add("" + labelMine);
                        }

                        // The remaining fields are added only when non-empty. Salary, marriage,
                        // children and star go through the UserInfoUtils formatters, and both
                        // cities are added as given.
                        if (!TextUtils.isEmpty(salary)) {
                            standardLabels.add("" + UserInfoUtils.formatSalary(salary));
                        }

                        if (!TextUtils.isEmpty(city)) {
                            standardLabels.add("" + city);
                        }

                        if (!TextUtils.isEmpty(hometown)) {
                            standardLabels.add("" + hometown);
                        }

                        if (!TextUtils.isEmpty(marry)) {
                            standardLabels.add("" + UserInfoUtils.formatMarry(marry));
                        }

                        if (!TextUtils.isEmpty(child)) {
                            standardLabels.add("" + UserInfoUtils.formatChild(child));
                        }

                        if (!TextUtils.isEmpty(star)) {
                            standardLabels.add("" + UserInfoUtils.formatStar(star));
                        }

                        // With no labels the adapter is not replaced, so the cloud keeps whatever
                        // it showed before.
                        if (standardLabels.size() > 0) {
                            setupStandardLabels();
                        }

                    } else {
                        // A missing data object shows the red icon and leaves the tag cloud
                        // unchanged.
                        ivAdvLove.setImageResource(R.drawable.img_red_advance);
                    }
                }
            }
        });
    }

    private void setupStandardLabels() {
        // Called from a network callback, so a null bound layout ends it before binding.
        if (flStandardLabel == null) {
            return;
        }
        flStandardLabel.setAdapter(new TagAdapter<String>(standardLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView label = (TextView) LayoutInflater.from(activity)
                        .inflate(R.layout.layout_data_flow, flStandardLabel, false);
                label.setText(s);
                return label;
            }
        });
    }

    /**
     * Loads the user's photo list. When the list has entries, the first is shown as a 44 by 44
     * thumbnail with the complete icon. An empty list or missing data hides the thumbnail and
     * shows the red icon. Request errors and non-zero error codes change nothing.
     */
    private void loadUserPhotos() {
        HttpClient.post("UserPhoto/lists").params(CommonParams.create()).execute(new HttpCallback<String>() {

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String response) {
                UserServerPhotoBean serverPhotoBean = JSON.parseObject(response, UserServerPhotoBean.class);
                // The bound views are checked first because the response can arrive after the view
                // is gone.
                if (ivDataUserPhoto == null || ivAdvPhoto == null)
                    return;

                if (serverPhotoBean.getError() == 0) {
                    // Cleared only on a successful response, so a failed reload keeps the previous
                    // list.
                    photoList.clear();
                    UserServerPhotoBean.DataBean dataBean = serverPhotoBean.getData();
                    if (dataBean != null) {
                        List<UserServerPhotoBean.DataBean.ListsBean> lists = dataBean.getLists();
                        if (lists.size() > 0) {
                            photoList.addAll(lists);

                            ivDataUserPhoto.setVisibility(View.VISIBLE);
                            ivAdvPhoto.setImageResource(R.drawable.icon_advance_data);

                            if (photoList.size() > 0) {
                                UserServerPhotoBean.DataBean.ListsBean listsBean = photoList.get(0);
                                String img = listsBean.getImg();
                                ivDataUserPhoto.setImageURI(img + ImageSizeUtils.sizeParam(44, 44));
                            }
                        } else {
                            ivDataUserPhoto.setVisibility(View.GONE);
                            ivAdvPhoto.setImageResource(R.drawable.img_red_advance);
                        }
                    } else {
                        ivDataUserPhoto.setVisibility(View.GONE);
                        ivAdvPhoto.setImageResource(R.drawable.img_red_advance);
                    }
                }
            }
        });
    }
}
