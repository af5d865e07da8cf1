/*
 * Shows the signed-in user's profile and lets them change the avatar and nickname. initData fills
 * the screen from the GetUserInfoSuccess passed in the Intent under "userInfo". Tapping the avatar
 * row asks for storage permissions, then offers gallery (Matisse) or camera capture.
 * onActivityResult shrinks the chosen picture with PictureUtil, crops it square with UCrop and
 * hands the crop's file path to presenter.upload. uploadSuccess keeps the returned image path in
 * userImage, and the save button sends uid, userImage and nickname to presenter.commit. userImage
 * stays null until an upload succeeds, so saving before that sends a null icon.
 */
package com.selrelix.android.myinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.bean.event.LoginSuccessEvent;
import com.selrelix.base.bean.res.GetUserInfoSuccess;
import com.selrelix.base.bean.res.UpdateUserInfoSuccess;
import com.selrelix.base.dialog.CommonImageDialog;
import com.selrelix.base.utils.CropUtil;
import com.selrelix.base.utils.FileUtil;
import com.selrelix.base.utils.ImageUtil;
import com.selrelix.base.utils.PictureUtil;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The View side of MyInfoContract: MyInfoPresenter reports upload and save results back through
 * uploadSuccess and commitSucess.
 */
public class MyInfoActivity extends BaseActivity<MyInfoPresenter> implements MyInfoContract.View {


    /**
     * Does nothing; clicks on the avatar row and save button reach onViewClick through the
     * ButterKnife binding instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myinfo;
    }

    @BindView(R.id.const_one)
    ConstraintLayout mConst;

    @BindView(R.id.txt_btn)
    TextView mTxtBtn;

    @BindView(R.id.edt_name)
    EditText mEdtName;

    @BindView(R.id.txt_phone)
    TextView mTxtPhone;

    @BindView(R.id.txt_user_id)
    TextView mTxtId;

    @BindView(R.id.include_title)
    FrameLayout mFlTitle;

    @BindView(R.id.iv_head)
    ImageView mIvHead;

    private RxPermissions rxPermissions;
    private MyInfoPresenter myInfoPresenter;
    /**
     * Server path of the last uploaded avatar, set only by uploadSuccess and passed as the icon to
     * commit.
     */
    private String userImage;


    @Override
    protected void initListener() {
    }

    private GetUserInfoSuccess getUserInfoSuccess;

    @OnClick({R.id.const_one, R.id.txt_btn})
    void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.const_one:
                // RxPermissions emits a single true only when both storage permissions are
                // granted; on denial nothing is shown and the tap is silently dropped.
                rxPermissions.request(PERMISSIONS).subscribe(granted -> {
                    Log.i(TAG, "onViewClick: " + granted);
                    if (granted) {
                        CommonImageDialog commonImageDialog = new CommonImageDialog();
                        commonImageDialog.setOnViewClick(new CommonImageDialog.OnViewClick() {
                            @Override
                            public void onImage() {
                                MyInfoActivity.this.showImage();
                            }

                            @Override
                            public void onPhoto() {
                                // The camera writes to AVATAR_FILE_NAME in the cache dir, and
                                // onActivityResult reads back "/avatar.jpg" from the same dir, so
                                // the two names have to stay equal.
                                MyInfoActivity.this.showCamera(AVATAR_FILE_NAME);
                            }
                        });
                        commonImageDialog.show(getSupportFragmentManager());
                    }

                });
                break;
            case R.id.txt_btn:
                // A name that is empty after trimming shows a toast and returns before any request
                // is made.
                String name = mEdtName.getText().toString().trim();
                if (StringUtil.isBlank(name)) {
                    ToastUtils.show("昵称不能为空", mContext);
                    return;
                }

                // The uid comes from the stored login info, not from the Intent extra, so both
                // sources are expected to describe the same user.
                myInfoPresenter.commit(sharedPreferencesUtil.getUserInfo().getUid(),
                        userImage, name);
                break;
        }
    }


    @Override
    protected void initView() {
        // onViewClick uses this instance, so initView must run before any click arrives.
        rxPermissions = new RxPermissions(this);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        initTitleBar(mFlTitle, "个人中心");
    }

    @Override
    protected void initData() {

        myInfoPresenter = new MyInfoPresenter(this);
        // The "userInfo" extra is required: a missing extra makes the next line fail. getIcon is a
        // relative path that is appended to the image host, which is read from a system property
        // with a default.
        getUserInfoSuccess = (GetUserInfoSuccess) getIntent().getSerializableExtra("userInfo");
        Log.i(TAG, "initData: " + getUserInfoSuccess.getIcon());
        ImageUtil.loadCropCircle(this, System.getProperty("selrelix.imageHost", "https://www.server.example") + getUserInfoSuccess.getIcon(), mIvHead);
        mEdtName.setText(getUserInfoSuccess.getNickName());
        mTxtPhone.setText(getUserInfoSuccess.getPhone());
        mTxtId.setText(sharedPreferencesUtil.getUserInfo().getUid());
    }

    /**
     * Requested together before the picture dialog opens; the camera path separately checks CAMERA
     * plus write storage.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public static final String AVATAR_FILE_NAME = "avatar.jpg";

    /**
     * Set by showCamera and read by showCameraPreview, possibly only after the permission round
     * trip through onRequestPermissionsResult.
     */
    protected String fileName;

    /**
     * These request codes, REQUEST_CODE_CHOOSE and UCrop.REQUEST_CROP are what onActivityResult
     * uses to tell its sources apart.
     */
    protected static final int REQUEST_CAMERA = 0x201;
    protected static final int CAPTURE_PHOTO_REQUEST_CODE = 0x112;

    /**
     * 打开照相机
     */
    public void showCamera(@NonNull String fileName) {
        this.fileName = fileName;
        // The camera opens at once only if CAMERA and WRITE_EXTERNAL_STORAGE are both already
        // granted; otherwise the system is asked and onRequestPermissionsResult resumes the flow.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            showCameraPreview();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // showCamera asked for the camera and storage: both must be granted
        if (requestCode == REQUEST_CAMERA && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            showCameraPreview();
        }
    }

    private void showCameraPreview() {
        // Capture is only started while external storage is mounted; otherwise a toast is shown
        // and nothing is launched.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File folder = FileUtil.getCacheDir(mContext);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(FileUtil.getCacheDir(mContext), fileName);
            // Below Android N a plain file Uri is passed. From N on a FileProvider content Uri is
            // used instead, and its authority string has to match the provider the app declares.
            // The grant flags let the camera app write the photo into it.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                intent.putExtra("orientation", 0);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(getApplicationContext(), "com.selrelix.android.fileprovider", file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(intent, CAPTURE_PHOTO_REQUEST_CODE);
        } else {
            ToastUtils.show("未发现SD卡", mContext);
        }
    }

    /**
     * 选取图片
     */
    public void showImage() {
        // Only write storage is requested here; if permission is refused or an error is emitted,
        // the gallery just does not open.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            showSelect();//用户同意权限执行操作
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static final int REQUEST_CODE_CHOOSE = 23;//定义请求码常量

    public void showSelect() {
        // One JPEG or PNG at most can be picked, and the result comes back in onActivityResult
        // under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//只显示JPEG和PNG图片
                .countable(false)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(1)//最大选择数量为1
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.size_120dp))//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像选择和预览活动所需的方向
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new GlideEngine())//图片加载方式
                .showPreview(false)
                .forResult(REQUEST_CODE_CHOOSE);//请求码
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any cancelled or failed result is ignored, including a cancelled crop.
        if (resultCode != RESULT_OK) return;
        //打开相机

        if (requestCode == CAPTURE_PHOTO_REQUEST_CODE) {
            String filePath = FileUtil.getCacheDir(mContext) + "/avatar.jpg";
            String smallPicPath = PictureUtil.getSmallPicPath(filePath);

            // The crop is written to the file "crop" in the app's own cache dir, overwritten each
            // time, forced to 1:1 and at most 200×200 px; its result arrives as
            // UCrop.REQUEST_CROP.
            UCrop.of(Uri.fromFile(new File(smallPicPath)), Uri.fromFile(new File(getCacheDir(), "crop")))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(200, 200)
                    .start(this);

        } else if (requestCode == REQUEST_CODE_CHOOSE) {//打开相册
            if (intent == null) return;
            // Only the first selected path is used; an empty or null list leaves the avatar
            // unchanged.
            List<String> paths = Matisse.obtainPathResult(intent);
            if (paths != null && paths.size() > 0) {
                String smallPicPath = PictureUtil.getSmallPicPath(paths.get(0));
                UCrop.of(Uri.fromFile(new File(smallPicPath)), Uri.fromFile(new File(getCacheDir(), "crop")))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(200, 200)
                        .start(this);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The crop output Uri is turned back into a file path because the presenter's upload
            // compresses and sends a file.
            final Uri resultUri = UCrop.getOutput(intent);
            //上传裁剪后的头像
            String realPathFromUri = CropUtil.getRealPathFromUri(mContext, resultUri);
            myInfoPresenter.upload(realPathFromUri);
        }
    }

    @Override
    public void uploadSuccess(String userImage) {
        // The new avatar is shown right away but only reaches the profile when the user later
        // saves through commit.
        this.userImage = userImage;
        Log.i(TAG, "uploadSuccess: " + userImage);
        ImageUtil.loadCropCircle(this, System.getProperty("selrelix.imageHost", "https://www.server.example") + userImage, mIvHead);
    }

    @Override
    public void commitSucess(UpdateUserInfoSuccess updateUserInfoSuccess) {
        ToastUtils.show("更新成功", this);
        // After a successful save, a LoginSuccessEvent goes out on the default EventBus and the
        // screen closes.
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }
}
