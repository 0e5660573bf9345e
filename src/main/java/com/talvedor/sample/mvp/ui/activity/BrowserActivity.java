/*
 * Shows a web page in an X5WebView and, for job pages, a floating bar with collect, apply and
 * contact buttons that connect to BrowserPresenter and to the page's script. initData reads the
 * intent extras and rebuilds a job URL when the url carries jid=. initWebView then sets the
 * clients and a script bridge named common before the first load. Apply and contact taps call the
 * page's sendAndoridNativeObj(), and a WebDetailEntity later arriving on the event bus is handled
 * in onReceVice. There the isHint and isServiceDialogTag flags choose a contact dialog or
 * applyJob. The presenter callbacks Apply and Collection set the applyTag and collectionTag flags,
 * which decide what later taps and the back key do.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talvedor.sample.R;
import com.talvedor.sample.app.base.BaseViewActivity;
import com.talvedor.sample.app.global.AppConfig;
import com.talvedor.sample.app.global.SampleJavascript;
import com.talvedor.sample.app.utils.AppUtils;
import com.talvedor.sample.app.utils.ContactDialogUtils;
import com.talvedor.sample.app.utils.LogUtils;
import com.talvedor.sample.app.utils.LogUtils2;
import com.talvedor.sample.app.utils.PrefsUtils;
import com.talvedor.sample.app.account.UserManager;
import com.talvedor.sample.di.component.ActivityComponentBuilder;
import com.talvedor.sample.di.module.ActivityModule;
import com.talvedor.sample.mvp.contract.browser.BrowserView;
import com.talvedor.sample.mvp.model.entity.UserResumeEntity;
import com.talvedor.sample.mvp.model.entity.WebDetailEntity;
import com.talvedor.sample.mvp.presenter.BrowserPresenter;
import com.talvedor.sample.mvp.ui.widget.ApplyScuessDialog;
import com.talvedor.sample.mvp.ui.widget.X5WebView;

import java.util.HashMap;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import www.linwg.org.lib.LCardView;

import static com.jess.arms.utils.Preconditions.checkNotNull;

/**
 * 页面浏览界面
 */
public class BrowserActivity extends BaseViewActivity<BrowserPresenter> implements BrowserView {

    /**
     * Request code checked in onActivityResult; only a RESULT_OK result with this code is passed
     * to mPresenter.handleContactResult.
     */
    public static final int CONTACT_RESPONSE_CODE = 1638;
    public static final String URL = "url";
    public static final String CONTECT_TITLE = "CONTECT_TITLE";
    public static final String TITLE = "title";
    /**
     * Read once in initData; onBackKeyPressed sets RESULT_OK only when this extra was true, while
     * the toolbar left button sets it always.
     */
    public static final String NEED_UPDATE = "need_update";//toolbar返回按钮的回调标志
    @BindView(R.id.x5_web_view)
    public X5WebView mWebView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private String url;
    /**
     * Filled from the CONTECT_TITLE extra and sent as the title= query value of the rebuilt job
     * URL, empty when the extra is missing.
     */
    public String contactAdress = "";
    /*用户收藏保存的jid*/
    private String jid;
    /*是否收藏按钮点击*/
    private boolean collectionTag;
    /*报名按钮点击*/
    private boolean applyTag;
    @BindView(R.id.tv_collection)
    TextView mTvCollection;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.sw_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_start)
    ImageView mIvStart;
    @BindView(R.id.ly_suspension)
    LCardView mLySuspension;
    private boolean isResum;
    private boolean needUpdate;
    /**
     * 立即沟通
     */
    boolean isServiceDialogTag = false;
    boolean isCommitBtn = true;
    public static final int JID_KRY = 101001;

    /**
     * Pending callback from the older openFileChooser hooks; it is delivered once and then cleared
     * in onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; when both callbacks are set, this one wins in
     * onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code for the image chooser, matched in onActivityResult to route the picked file
     * back to the page.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Last entity received in onReceVice; Apply reads its contact fields for the success dialog,
     * so one must have arrived before a "True" Apply while isFout is set.
     */
    public WebDetailEntity applyInfoEntity;
    /**
     * webviews
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Progress is hidden here as well as in onProgressChanged, so the bar goes away even
            // if the 100 percent report does not arrive.
            mWebView.hideProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            super.onReceivedSslError(view, handler, sslError);
            // Any SSL error cancels the load, so the page is never shown past a certificate
            // problem.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String loadUrl) {
            // These two schemes are handed to AppUtils to open another app, and the web view never
            // tries to load them.
            if (loadUrl.startsWith("weixin://")) {
                AppUtils.openWeChat(BrowserActivity.this);
                return true;
            } else if (loadUrl.startsWith("mqq://")) {
                AppUtils.openQQ(BrowserActivity.this);
                return true;
            } else {
                // Every other URL loads in this same view and is remembered in loadUrl, so
                // pull-to-refresh reloads the page the user moved to, not the first one. Returning
                // true stops the view's own handling, since the load is done here.
                BrowserActivity.this.loadUrl = loadUrl;
                view.loadUrl(loadUrl);
                return true;
            }
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces whatever initData put in the toolbar as soon as the page
            // reports one.
            toolbarTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int i) {
            super.onProgressChanged(view, i);
            // At 100 the bar is hidden; the null check covers a report arriving after onDestroy
            // has cleared mWebView.
            if (i >= 100) {
                if (mWebView == null) {
                    return;
                }
                mWebView.hideProgress();
            } else {
                mWebView.showProgress();
            }
        }

        // Hook for the oldest file chooser signature; it only stores the raw callback and opens
        // the same image chooser.
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true means the page waits on this callback, so onActivityResultAboveL must
            // always complete it, even with null.
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }
    };

    /**
     * URL of the page on screen as far as this class knows; seeded in initWebView, updated on each
     * in-view navigation, reloaded by pull-to-refresh.
     */
    String loadUrl;
    /**
     * Set through isFloat; when true, a successful Apply also opens ApplyScuessDialog and notifies
     * the page.
     */
    private boolean isFout;
    /**
     * Set by the back key for a logged-in, already applied user, so the next WebDetailEntity opens
     * the contact dialog instead of applying.
     */
    boolean isHint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records a page view under a fixed page name.
        LogUtils2.logPage("Z-BrowserActivity", getApplicationContext());
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_browser;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, which initData and initWebView use, so injection must be done before
        // they run.
        ActivityComponentBuilder.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bar starts hidden and is shown only for a job URL below.
        mLySuspension.setVisibility(View.GONE);
        mWebView.setPadding(0, 0, 0, 0);
        mWebView.setVerticalScrollBarEnabled(false);
        contactAdress = getIntent().getStringExtra(CONTECT_TITLE);//联系方式地址
        url = getIntent().getStringExtra(URL);
        // Example: a url ending "?jid=42" splits into ["...?", "42"], so jid is "42"; any text
        // after a second "jid=" is dropped.
        if (url != null && url.contains("jid=")) {
            String[] split = url.split("jid=");
            jid = split[1];
            // The job's status is requested with the extracted id before the page is built.
            mPresenter.requestJobStatus(jid);
            // The incoming url is replaced entirely by the job page URL. uid is "0" when no user
            // is logged in, title and age are empty when unset, and the values are joined without
            // URL encoding.
            url = "http://jobs-h5.example#/yibangJobDetail?" +
                    "jid=" + jid +"&channelid="+ AppConfig.getInstance().getChannelId() +
                    "&title=" + (TextUtils.isEmpty(contactAdress) ? "" : contactAdress) +
                    "&os=" + AppConfig.getInstance().getOs() +
                    "&imei=" + AppConfig.getInstance().getImei() +
                    "&idfa=" + "" +
                    "&uuid=" + AppUtils.getUuid(this) +
                    "&appVersion=" + AppConfig.getAppVersion(this) +
                    "&appid=" + "5" +
                    "&age="+ PrefsUtils.getString("SEX_KEY","") + //没有为空
                    "&uid=" + (UserManager.getInstance().isLogin() ?  UserManager.getInstance().getUserId() : "0");
            if (url.contains("yibangCompanyDetail")) {
                mLySuspension.setVisibility(View.GONE);
            }
            // The rebuilt URL always contains this path, so any url with jid= ends up with the bar
            // visible.
            if (url.contains("yibangJobDetail")) {
                mLySuspension.setVisibility(View.VISIBLE);
            }

            // Logs a job view event keyed by channel and job id.
            HashMap<String, String> data = new HashMap<>();
            data.put("channelid", AppConfig.getInstance().getChannelId());
            data.put("jid", jid);
            LogUtils.logEvent(getActivity(), "android-zhaitu-job-view", data);
        }

        // Known fixed pages get a fixed title and no bar; a TITLE extra read below still overrides
        // the title.
        if (TextUtils.equals(url, "http://jobs-h5.example#/yibangAboutus")) {
            mLySuspension.setVisibility(View.GONE);
            toolbarTitle.setText("关于我们");
        }

        if (TextUtils.equals(url, "http://jobs-h5.example#/yibangBusiness")) {
            mLySuspension.setVisibility(View.GONE);
            toolbarTitle.setText("商务合作");
        }
        if (TextUtils.equals(url, "http://violation-h5.example/index.html#/violation")) {
            mLySuspension.setVisibility(View.GONE);
            toolbarTitle.setText("违规处理");
        }
        if (TextUtils.equals(url, "http://info-h5.example/#/qualification")) {
            mLySuspension.setVisibility(View.GONE);
            toolbarTitle.setText("资质");
        }
        // Read before the empty-url check, so the back key honours it even when nothing loads.
        needUpdate = getIntent().getBooleanExtra(NEED_UPDATE, false);
        // With no url, only a message is shown; the web view, its clients and the refresh header
        // are never set up.
        if (TextUtils.isEmpty(url)) {
            showMessage(getString(R.string.webview_load_error));
            return;
        }
        String title = getIntent().getStringExtra(TITLE);
        // A non-empty TITLE extra wins; otherwise the text already set above, or the layout's own
        // text, stays.
        toolbarTitle.setText(TextUtils.isEmpty(title) ? toolbarTitle.getText() : title);
        // Runs after jid is parsed because the script bridge is given jid at creation.
        initWebView();

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setTextSizeTime(12.0F);
        classicsHeader.setTextSizeTitle(15.0F);
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        // Only pull-down refresh is used; load-more is off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reloads the last navigated URL and ends the refresh at once, without waiting for
                // the page to finish.
                mWebView.loadUrl(loadUrl);
                smartRefreshLayout.finishRefresh();
            }
        });

        try {
            mWebView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                }
            });
            mWebView.setOnScrollChanged(new X5WebView.OnScrollChanged() {
                @Override
                public void onScroll(int l, int t, int oldl, int oldt) {
                    // Refresh is enabled only when the page is scrolled to the very top (t == 0),
                    // so a downward swipe elsewhere scrolls the page instead of refreshing.
                    if (t == 0) {
                        smartRefreshLayout.setEnableRefresh(true);
                    } else {
                        smartRefreshLayout.setEnableRefresh(false);
                    }
                }
            });
        } catch (Exception ignored) {
        }

    }

    private void initWebView() {
        //WebSettings初始化配置
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets page script open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置监听
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        // The bridge receives this activity, the presenter and jid as it stands now; a later
        // flushJid changes only this class's field.
        mWebView.addJavascriptInterface(new SampleJavascript(this, mPresenter, jid), "common");
        // Seeds loadUrl so a refresh before any navigation reloads the first page.
        loadUrl = url;
        mWebView.loadUrl(url);
    }

    @OnClick({R.id.tv_contect, R.id.rl_collection,R.id.tv_apply,R.id.toolbar_left_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                // Rapid repeat taps are dropped.
                if (AppUtils.isFastClick()) {
                    return;
                }
                // Once the presenter reports the job as applied, the apply button does nothing.
                if (applyTag){
                    return;
                }
                // Only asks the page for its data; the apply itself happens in onReceVice when an
                // entity arrives with neither flag set.
                goToJs();
                break;
            case R.id.toolbar_left_text:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rl_collection:
                // collectionTag mirrors the last Collection callback, so each tap toggles between
                // collect and cancel.
                if (collectionTag) {
                    mPresenter.cancelCollectJob(jid);
                } else {
                    mPresenter.collectJob(jid);
                }
                break;
            case R.id.tv_contect:
                if (AppUtils.isFastClick()) {
                    return;
                }
                // Makes the next WebDetailEntity open the communicate dialog instead of applying.
                isServiceDialogTag = true;
                goToJs();
                break;
        }

    }

    public void goToJs() {
        // Posted to the view so the script call runs on the UI thread after pending view work.
        mWebView.post(() -> {
            // evaluateJavascript exists from KITKAT on and its return value is ignored here; older
            // systems run the same call through a javascript: URL.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript("sendAndoridNativeObj()", value -> {
                    //这里可以获取到H5的回调值
                });
            } else {
                //Android手机版本小于4.4
                mWebView.loadUrl("javascript:sendAndoridNativeObj()");
            }
        });


    }

    private void openImageChooserActivity() {
        // Any openable image type, wrapped in a system chooser; the pick comes back under
        // FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CONTACT_RESPONSE_CODE) {
            this.mPresenter.handleContactResult(data);
        }

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A result with no pending callback is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancel or empty result becomes null, so the older callback is still answered and
            // the page stops waiting.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Cleared so the callback fires only once and a later result cannot reach it.
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // Stays null on cancel or with no intent, and null is still delivered below.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks give one Uri per clip item; for example, 3 selected images give
                // an array of 3.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any clip results, so 3 clip items plus a data string give
                // an array of 1.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Always answered and then cleared, whatever the result.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        // getActivity always returns this activity, so the toast is always shown.
        if (getActivity() != null) {
            AppUtils.showToast(getActivity(), message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public X5WebView getWebView() {
        return mWebView;
    }

    @Override
    public void Apply(String flag) {
        // Only the exact string "True" counts as applied; null, "true" or anything else sets the
        // not-applied state.
        if (TextUtils.equals(flag, "True")) {
            mTvApply.setBackground(getResources().getDrawable(R.drawable.shape_apply_ed));
            mTvApply.setText("已报名");
            mTvApply.setTextColor(Color.parseColor("#C1C0D6"));
            applyTag = true;
            // The success dialog and the page notice appear only while isFout is set;
            // applyInfoEntity must already be filled.
            if (isFout ) {
                ApplyScuessDialog applyScuessDialog = new ApplyScuessDialog(this, mPresenter, jid);
                applyScuessDialog.show();
                applyScuessDialog.setContent(applyInfoEntity.getContacttype() + "", applyInfoEntity.getOpentype() + "", applyInfoEntity.getContact());

                // Tells the page its sign-up state changed.
                mWebView.loadUrl("javascript:changeSignUpStatus()");
            }
        } else {
            applyTag = false;
            mTvApply.setText("确认报名");
            mTvApply.setTextColor(getResources().getColor(R.color.white));
            mTvApply.setBackground(getResources().getDrawable(R.drawable.shape_login_btn));
        }
    }

    @Override
    public void Collection(String flag, int type) {
        // Same exact "True" rule as Apply. A toast appears only when type is 1, and other types
        // change the view silently.
        if (TextUtils.equals(flag, "True")) {

            mIvStart.setImageResource(R.drawable.ic_star_sel);
            mTvCollection.setText("已收藏");
            mTvCollection.setTextColor(getColor(R.color.common_color));
            collectionTag = true;
            if (type == 1 ) {
                showMessage("已收藏");
            }
        } else {
            mTvCollection.setTextColor(Color.parseColor("#8c8c8c"));
            collectionTag = false;
            mTvCollection.setText("收藏");
            mIvStart.setImageResource(R.drawable.ic_star_nor);
            if (type == 1 ) {
                showMessage("取消收藏");
            }
        }
    }

    @Override
    public void isFloat(boolean isFout) {
        this.isFout = isFout;
    }

    @Override
    public void isResumStatus(boolean isResum) {
        this.isResum = isResum;
    }

    @Override
    public void getResumInfo(UserResumeEntity resumeEntity) {

    }

    /**
     * 获取用户保存的jid
     *
     * @param jid
     */
    @Override
    public void flushJid(String jid) {
        // Replaces the id used for collect, cancel and the success dialog.
        this.jid = jid;
    }

    @Override
    protected void onBackClick() {
        // The toolbar back arrow uses the same rules as the hardware back key.
        onBackKeyPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // onBackKeyPressed always returns true, so the superclass never sees a back key.
            return onBackKeyPressed() || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /*返回键回退空间*/
    public boolean onBackKeyPressed() {
        // History is walked only while the bar is hidden; with the bar showing, a back press goes
        // down the leave-page path even if the view has history.
        if (mWebView.canGoBack() && mLySuspension.getVisibility() == View.GONE) {
            mWebView.goBack();
            // url is the first (possibly rebuilt) URL, not the current page, so after going back
            // on a job page the bar is shown again.
            if (url.contains("yibangJobDetail")) {
                sowBottomDiag();
            }
        } else {
            if (needUpdate) {
                setResult(RESULT_OK);
            }
            // A logged-in user who has applied is not sent away: the page is asked for its data
            // and isHint makes the reply open the contact dialog, leaving the activity open.
            if (UserManager.getInstance().isLogin() && applyTag) {
                goToJs();
                isHint =true;
            } else {
                killMyself();
            }

        }
        return true;
    }

    /*隐藏投递按钮*/
    public void hideBottomDiag() {
        // Clears padding along with hiding the bar.
        mWebView.setPadding(0, 0, 0, 0);
        mLySuspension.setVisibility(View.GONE);
    }

    /*当前页面是否与首页同一主机：只有这样的页面能调用原生方法*/
    public boolean isOwnPage() {
        return mWebView != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(mWebView.getUrl())).getHost());
    }

    /*刷新页面*/
    public void loadWebPageUrl(String url) {
        // Any error from the load is ignored, and nothing happens once the view is destroyed.
        try {
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
        } catch (Exception ignored) {
        }
    }

    /*显示投递按钮*/
    public void sowBottomDiag() {
        // Changes only visibility and leaves padding as it is, unlike hideBottomDiag.
        mLySuspension.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Clients are detached first so no callbacks reach this activity during teardown. The page
        // is blanked and history cleared, and the view is taken out of its parent before destroy.
        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        // super runs last, after the web view is fully torn down.
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so view and dialog work here is allowed.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceVice(WebDetailEntity entity) {
        if (entity != null) {
            applyInfoEntity = entity;
            // Each entity triggers one action, in priority order: the back key's contact dialog,
            // then the communicate dialog, then applyJob. The flag used is cleared first.
            if (isHint) {
                ContactDialogUtils.getInstance().showContactDialog(this, entity.getContacttype() + "", entity.getOpentype() + "", entity.getContact());
                isHint =false;
                return;
            }
            if (isServiceDialogTag) {
                ContactDialogUtils.getInstance().showCommunicateDialog(getActivity(), "立即沟通", entity.getContact(), entity.getContacttype() + "", entity.getOpentype() + "");
                isServiceDialogTag = false;
                return;
            }
            mPresenter.applyJob(entity);
        }

    }

    @Override
    public Activity getActivity() {
        // Supplies the activity to the view contract; never null.
        return this;
    }
}
