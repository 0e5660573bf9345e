/*
 * Shows a contact value with most of it masked, or a code image, together with one action button.
 * setContent must be called after onCreate, because it writes to the views that ButterKnife binds
 * there; the type and open mode it stores are then used by onClick. A click first notifies the
 * presenter and the listener, then dials, copies the value, opens a chat app, or saves the image.
 * Saving goes from readPermission to a Glide bitmap load and then to saveBitmap. saveBitmap writes
 * a JPEG, registers it with MediaStore, broadcasts a media scan, shows a toast and dismisses the
 * dialog on success.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talvedor.sample.R;
import com.talvedor.sample.app.utils.AppUtils;
import com.talvedor.sample.app.utils.MaskUtils;
import com.talvedor.sample.mvp.presenter.BrowserPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ApplyScuessDialog extends Dialog {

    @BindView(R.id.code_iv)
    ImageView mCodeIv;
    @BindView(R.id.copy_jump)
    TextView mCopyJump;
    @BindView(R.id.tv_phone)
    TextView mtvphone;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    /**
     * Used to start activities, show toasts and drive Glide. readPermission also needs it to be an
     * Activity.
     */
    private Context mContext;
    /**
     * The raw, unmasked value. Only the displayed text is masked; dialing, copying and image
     * loading use this value.
     */
    private String contect;
    private OnCloseListener listener;
    private String openType;
    private String contectType;
    BrowserPresenter browserPresenter;
    String jid;

    public ApplyScuessDialog(Context context, String jid) {
        // Delegates to the int constructor, which ignores its theme argument, so this dialog
        // always uses the alert_dialog style.
        this(context, 0);
        this.mContext = context;
        this.jid = jid;
    }

    public ApplyScuessDialog(Context context, int themeResId) {
        super(context, R.style.alert_dialog);
        this.mContext = context;
    }

    public ApplyScuessDialog(Context context, int themeResId, OnCloseListener listener) {

        // This is the only constructor that applies the themeResId passed in.
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected ApplyScuessDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * The presenter and jid are used only in onClick, which reports the contact click through
     * onContactClick.
     */
    public ApplyScuessDialog(Context mContext, BrowserPresenter browserPresenter, String jid) {

        this(mContext, 0);
        this.mContext = mContext;
        this.browserPresenter = browserPresenter;
        this.jid = jid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // The window spans the full screen width, sizes to its content in height, and sits at
            // the top offset 80 dp down.
            params.width = ArmsUtils.getScreenWidth(getContext());
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP;
            params.y = AppUtils.dip2px(getContext(), 80);
            dialogWindow.setAttributes(params);
        }
    }

    @OnClick({R.id.copy_jump})
    public void onClick(View view) {
        if (view.getId() == R.id.copy_jump) {
            if (browserPresenter != null) {
                // The presenter and the listener are both told before the contact action runs, and
                // either may be null.
                browserPresenter.onContactClick(jid);
            }
            if (listener != null) {
                listener.onClick(ApplyScuessDialog.this);
            }

            // contectType and openType must have been set by setContent. A switch on a null String
            // throws NullPointerException. "1" dials, "2" opens QQ, "3" and "4" open WeChat, "5"
            // and "6" save the code image. openType "1" only copies the value; "2" copies it and
            // then opens the app.
            switch (contectType) {
                case "1":
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contect));
                    mContext.startActivity(intent);
                    break;
                case "2":
                    // openType values other than "1" and "2" make this click do nothing beyond the
                    // notifications.
                    if (openType.equals("1")) {
                        AppUtils.copyText(mContext, contect);
                    } else if (openType.equals("2")) {
                        AppUtils.copyText(mContext, contect);
                        AppUtils.openQqChat(mContext, contect);
                    }
                    break;
                case "3":
                    if (openType.equals("1")) {
                        AppUtils.copyText(mContext, contect);
                    } else if (openType.equals("2")) {
                        AppUtils.copyText(mContext, contect);
                        AppUtils.openWeChat(mContext);
                    }
                    break;
                case "4":
                    if (openType.equals("1")) {
                        AppUtils.copyText(mContext, contect);
                    } else if (openType.equals("2")) {
                        AppUtils.copyText(mContext, contect);
                        AppUtils.openWeChat(mContext);
                    }
                    break;
                case "5":
                    // The image is saved from contect whether or not setContent found an http
                    // address and showed it.
                    readPermission();
                    break;
                case "6":
                    readPermission();
                    break;
            }
        }
    }

    /**
     * 点击事件监听
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }

    /**
     * 点击事件监听
     */
    public void setOnclickLinster(OnCloseListener listener) {
        this.listener = listener;
    }

    public void setContent(String contectType, String openType, String contect) {
        this.contectType = contectType;
        this.openType = openType;
        this.contect = contect;
        // Unknown type values leave every view unchanged, and a null type throws
        // NullPointerException.
        switch (contectType) {
            case "1":
                // Phone numbers are masked with arguments 4 and 4; every other text type uses 3
                // and 2.
                mtvphone.setText("电话：" + MaskUtils.mask(contect, 4, 4));
                if (openType.equals("1")) {
                    mCopyJump.setText("拨打");
                } else if (openType.equals("2")) {
                    mCopyJump.setText("复制并联系");
                }
                break;
            case "2":
                mtvphone.setText("QQ：" + MaskUtils.mask(contect, 3, 2));
                if (openType.equals("1")) {
                    mCopyJump.setText("复制");
                } else if (openType.equals("2")) {
                    mCopyJump.setText("复制并联系");
                }
                break;
            case "3":
                mtvphone.setText("微信：" + MaskUtils.mask(contect, 3, 2));
                if (openType.equals("1")) {
                    mCopyJump.setText("复制");
                } else if (openType.equals("2")) {
                    mCopyJump.setText("复制并联系");
                }
                break;
            case "4":
                mtvphone.setText("公众号：" + MaskUtils.mask(contect, 3, 2));
                if (openType.equals("1")) {
                    mCopyJump.setText("复制");
                } else if (openType.equals("2")) {
                    mCopyJump.setText("复制并联系");
                }
                break;
            case "5":
                // Without an http address the text row is shown instead of the image. No text is
                // set for it here, so it keeps its previous or layout text.
                if (!TextUtils.isEmpty(contect) && contect.startsWith("http")) {
                    mCodeIv.setVisibility(View.VISIBLE);
                    mtvphone.setVisibility(View.GONE);
                    Glide.with(mContext).load(contect).into(mCodeIv);
                    mCopyJump.setText("保存图片");
                    mTvDesc.setText("请保存图片到微信联系");
                } else {
                    mtvphone.setVisibility(View.VISIBLE);
                    mCodeIv.setVisibility(View.GONE);
                }

                break;
            case "6":
                if (!TextUtils.isEmpty(contect) && contect.startsWith("http")) {
                    mCodeIv.setVisibility(View.VISIBLE);
                    mtvphone.setVisibility(View.GONE);
                    Glide.with(mContext).load(contect).into(mCodeIv);
                    mCopyJump.setText("保存图片");
                    mTvDesc.setText("请保存图片到支付宝联系");
                } else {
                    mtvphone.setVisibility(View.VISIBLE);
                    mCodeIv.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 保存图片
     */
    public void saveBitmap(Bitmap bitmap, String bitName) {
        String fileName;
        // Build.BRAND is compared exactly, case included. Two specific brand values save under
        // DCIM/Camera; every other brand saves directly under DCIM.
        if (Build.BRAND.equals("xiaomi")) { // 小米手机
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + bitName;
        } else if (Build.BRAND.equals("Huawei")) {
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + bitName;
        } else {
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + bitName;
        }
        File file = new File(fileName);
        // Any existing file with the same name is deleted first. Names come from a millisecond
        // timestamp, so they can only collide within the same millisecond.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Compression writes JPEG at quality 90. A false result throws into the catch below,
            // which shows the failure toast and leaves the dialog open.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                // 保存图片后发送广播通知更新数据库
                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), bitName, null);
            } else {
                throw new IOException("JPEG compression failed");
            }
            // The scan broadcast, the success toast and the dismiss run only when the stream was
            // written without an exception.
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + fileName)));
            Toast
                    .makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
            dismiss();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "保存失败：" + e.toString(), Toast.LENGTH_LONG).show();
        }

    }

    //申请读写权限
    public void readPermission() {

        // A non-Activity context returns quietly, because RxPermissions is built from an Activity.
        if (!(mContext instanceof Activity)) {
            return;
        }

        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    try {
                        //将网络图片保存到指定文件夹.
                        Glide.with(mContext).asBitmap().load(contect).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                                saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> Toast.makeText(mContext, "异常", Toast.LENGTH_SHORT).show());
    }
}
