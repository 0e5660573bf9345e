/*
 * Shows a modal dialog with a title, a content text, and cancel and confirm buttons, and animates
 * it in and out. Each setter stores its value in a field and applies it to the view only once the
 * view exists. onCreate then re-applies every stored value, so setters may be called before or
 * after the dialog is shown. Closing goes through dismissWithAnimation: it records whether this is
 * a cancel and starts the out animations. When the modal animation ends, its listener hides the
 * content and then really cancels or dismisses. onStart undoes that hiding and the window fade
 * each time the dialog is shown again.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.talvedor.sample.R;

public class ApplyCommDialog extends Dialog implements View.OnClickListener {
    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;
    /**
     * Written by the last dismissWithAnimation call and read when the out animation ends, to pick
     * super.cancel or super.dismiss.
     */
    private boolean mCloseFromCancel;

    private String mTitleText;
    private boolean mShowTitle;

    private String mContentText1;
    private boolean mShowContent;
    private int contentText1TextAlignment;

    private String mCancelText;
    private boolean mShowCancel;
    private String mConfirmText;


    private TextView mTitleTextView;
    private TextView mContentTextView1;
    private TextView mConfirmButton;
    private TextView mCancelButton;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;
    private int mConfirmColor;

    public ApplyCommDialog(Context context) {
        super(context, R.style.alert_dialog);
        // The back key still cancels, and that goes through the overridden cancel and so is
        // animated. Touches outside the dialog do nothing.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // The casts need both animation resources to have a set as their root element; otherwise a
        // ClassCastException is thrown here.
        mModalInAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {

                mDialogView.setVisibility(View.GONE);
                // Posting runs the close after the animation callback has returned. Calling the
                // super methods skips this class's cancel override, which would otherwise start
                // the out animation again.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            ApplyCommDialog.super.cancel();
                        } else {
                            ApplyCommDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });

        // Fades the whole window by setting alpha to 1 minus progress over 120 ms. For example, at
        // interpolatedTime 0.25 alpha is 0.75, and at the end it is 0.
        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        mOverlayOutAnim.setDuration(120);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_layout_apply);
        // The window's content frame is the view that the in and out animations run on.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mTitleTextView = findViewById(R.id.title_text);
        mContentTextView1 = findViewById(R.id.content_text);
        mConfirmButton = findViewById(R.id.confirm_button);
        mCancelButton = findViewById(R.id.cancel_button);

        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        // The views were null when the setters ran before onCreate, so the stored values are
        // applied to them now.
        setTitleText(mTitleText);
        setContentText1(mContentText1);
        setCancelText(mCancelText);
        setConfirmText(mConfirmText);
        setContentText1TextAlignment(contentText1TextAlignment);

    }

    /**
     * Listener for clicks on the dialog's buttons.
     */
    public interface OnSweetClickListener {

        public void onClick(ApplyCommDialog sweetAlertDialog);
    }

    /**
     * Sets the cancel click listener.
     *
     */
    public ApplyCommDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    /**
     * Sets the confirm click listener.
     *
     */
    public ApplyCommDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Cancel calls the listener if one is set, otherwise it starts the animated close. Either
        // way dismiss() is then called at once.
        if (v.getId() == R.id.cancel_button) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(ApplyCommDialog.this);
            } else {
                dismissWithAnimation();
            }

            dismiss();
        } else if (v.getId() == R.id.confirm_button) {
            // A confirm listener receives the dialog and decides itself whether to close it. Only
            // without a listener does the dialog close itself, with animation.
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(ApplyCommDialog.this);
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * Sets the title text.
     *
     */
    public ApplyCommDialog setTitleText(String text) {
        mTitleText = text;
        // A null title leaves the title view and mShowTitle as they were. A non-null title also
        // makes the title visible.
        if (mTitleTextView != null && mTitleText != null) {
            showTitleText(true);
            mTitleTextView.setText(mTitleText);
        }
        return this;

    }


    /**
     * Shows the title text.
     *
     */
    public ApplyCommDialog showTitleText(boolean isShowTitleText) {
        mShowTitle = isShowTitleText;
        if (mTitleTextView != null) {
            int visibility = mShowTitle ? View.VISIBLE : View.GONE;
            mTitleTextView.setVisibility(visibility);
        }
        return this;
    }


    /**
     * @param textAlignment 2 aligns the text to its start, any other value centers it
     */
    public ApplyCommDialog setContentText1TextAlignment(int textAlignment) {
        contentText1TextAlignment = textAlignment;
        if (mContentTextView1 != null) {
            // setTextAlignment needs API 17. Older versions get the same effect through gravity,
            // using LEFT for start alignment.
            if (Build.VERSION.SDK_INT >= 17) {
                if (contentText1TextAlignment == 2) {
                    mContentTextView1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                } else {
                    mContentTextView1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
            } else {
                if (contentText1TextAlignment == 2) {
                    mContentTextView1.setGravity(Gravity.LEFT);
                } else {
                    mContentTextView1.setGravity(Gravity.CENTER);
                }
            }
        }
        return this;
    }

    /**
     * Sets the content text.
     *
     */
    public ApplyCommDialog setContentText1(String text) {
        mContentText1 = text;
        // A null text does not hide the content view; it keeps whatever text and visibility it
        // had.
        if (mContentTextView1 != null && mContentText1 != null) {

            mContentTextView1.setVisibility(View.VISIBLE);
            mContentTextView1.setText(mContentText1);
        }

        return this;
    }


    /**
     * Sets the cancel text.
     *
     */
    public ApplyCommDialog setCancelText(String text) {
        mCancelText = text;
        // The cancel button is visible only while a non-null text is set. Since onCreate calls
        // this with the stored value, a dialog shown without cancel text has no cancel button.
        if (mCancelButton != null && mCancelText != null) {
            showCancelButton(true);

            mCancelButton.setText(mCancelText);
        } else {
            showCancelButton(false);
        }
        return this;
    }

    /**
     * Shows the cancel button.
     *
     */
    public ApplyCommDialog showCancelButton(boolean isShowCancelButton) {
        mShowCancel = isShowCancelButton;
        if (mCancelButton != null) {
            mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        }

        return this;
    }

    /**
     * Sets the confirm text.
     *
     */
    public ApplyCommDialog setConfirmText(String text) {
        mConfirmText = text;
        // With a null text the confirm button keeps the text from the layout.
        if (mConfirmButton != null && mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
        }

        return this;

    }

    @Override
    protected void onStart() {
        // Plays the enter animation every time the dialog starts, on the view and window that an
        // earlier animated close hid and faded out.
        mDialogView.setVisibility(View.VISIBLE);
        // A previous animated close left the window alpha at 0, so it is set back to 1 before the
        // enter animation plays.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.alpha = 1;
        getWindow().setAttributes(wlp);
        mDialogView.startAnimation(mModalInAnim);
        playAnimation();
    }

    @Override
    public void cancel() {
        // Every cancel, including the back key, runs the out animation first. The real cancel
        // happens in the animation listener.
        dismissWithAnimation(true);
    }

    /**
     * Dismiss with animation.
     */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        // The fade animation is only started on the confirm button so that it runs; its
        // applyTransformation changes the window alpha, not the button. This needs onCreate to
        // have run, because both views are used without a null check.
        mConfirmButton.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }

    private void playAnimation() {


    }

}
