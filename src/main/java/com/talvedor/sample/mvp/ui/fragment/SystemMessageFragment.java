/*
 * Shows system messages in a vertical RecyclerView list, and lets a row open a link or show a
 * toast when tapped. The lifecycle overrides inject the presenter, inflate the layout, attach the
 * adapter in initData and ask the presenter for messages in loadData. The presenter replies
 * through showSystemMessages, which either fills the adapter or switches the shared status layout
 * to its empty view. Row clicks go back to the presenter through onMessageClick before the row's
 * own action runs. The status layout manager is built in initStatusLayout, and
 * getStatusLayoutManager hands it out.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.talvedor.sample.R;
import com.talvedor.sample.di.component.FragmentComponent;
import com.talvedor.sample.app.base.BaseLazyFragment;
import com.talvedor.sample.app.manager.status.StatusLayoutManager;
import com.talvedor.sample.app.utils.AppUtils;
import com.talvedor.sample.mvp.contract.SystemMessageContract;
import com.talvedor.sample.mvp.model.entity.SystemMessageEntity;
import com.talvedor.sample.mvp.presenter.SystemMessagePresenter;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;

import java.util.List;

public class SystemMessageFragment extends BaseLazyFragment<SystemMessagePresenter> implements SystemMessageContract.SystemMessageView {
    public static final String BEAN_KEY = "BEAN_KEY";

    /**
     * Set only by newInstanceWithType; newInstance leaves it at 0. It is a plain field, and its
     * one use in the shown code is as the root view's tag.
     */
    private int type;

    @BindView(R.id.ry_list)
    RecyclerView mRyList;

    /**
     * Starts with null data and is filled later by setNewData. Each row is bound through
     * convertMessage.
     */
    private BaseQuickAdapter<SystemMessageEntity.SystemMessagehoder, BaseViewHolder> mAdapter=new BaseQuickAdapter<SystemMessageEntity.SystemMessagehoder, BaseViewHolder>(null) {

        @Override
        protected void convert(BaseViewHolder helper, SystemMessageEntity.SystemMessagehoder item) {
              
            convertMessage(helper,item);
            
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Every view type inflates the same item layout, so viewType has no effect on the row
            // that is built.
            return createBaseViewHolder(parent, R.layout.item_system_message);
        }

        protected void convertMessage(BaseViewHolder helper, SystemMessageEntity.SystemMessagehoder message) {


            helper.setText(R.id.tv_title, message.title);
            helper.setText(R.id.tv_content, message.contents);
            // The time text comes from publishdate formatted by AppUtils.formatDate. Title and
            // content are set as they are.
            helper.setText(R.id.tv_time, AppUtils.formatDate(message.publishdate));
            // linktype "2" opens linkurl in BrowserActivity and "1" shows an update toast. Both
            // report the click to the presenter first. Any other value clears the hint text and the
            // click listener that a recycled row may still hold.
            helper.setText(R.id.tv_hint, "");
            helper.itemView.setOnClickListener(null);
            // linktype must be non-null, because equals is called on it directly.
            if (message.linktype.equals("2")) {
                helper.setText(R.id.tv_hint, "查看详情");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is reported with the message's anid before the browser is
                        // launched, so the presenter hears about it even if the launch fails.
                        mPresenter.onMessageClick(message.anid);
                        Intent intentwebview = new Intent(getActivity(), BrowserActivity.class);
                        intentwebview.putExtra("url", message.linkurl);
                        launchActivity(intentwebview);
                    }
                });
            }
            if (message.linktype.equals("1")) {
                helper.setText(R.id.tv_hint, "立即更新");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.onMessageClick(message.anid);
                        showMessage("请到应用商店更新～");
                    }
                });
            }
        }
    };

    public static SystemMessageFragment newInstance() {
        return new SystemMessageFragment();
    }
    
    public static SystemMessageFragment newInstanceWithType(int type) {
        SystemMessageFragment fragment = new SystemMessageFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        FragmentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_system_message, container, false);
        // The int type is stored as the root view's tag, autoboxed to an Integer.
        view.setTag(type);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as data arrives.
        mRyList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRyList.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Asks for messages with the fixed string arguments "1" and "100". The result comes back
        // in showSystemMessages.
        mPresenter.requestMessages("1","100");
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        // Once the fragment is detached getContext is null, and the toast is skipped instead of
        // failing.
        if(getContext()!=null){
            AppUtils.showToast(getContext(),message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // getActivity is null when the fragment is detached, so this works only while it is
        // attached.
        getActivity().finish();
    }

    @Override
    public void showSystemMessages(List<SystemMessageEntity.SystemMessagehoder> list) {
            // Only a null list shows the empty view. An empty non-null list goes to setNewData and
            // leaves the list blank.
            if (list==null){
                    mStatusLayoutManager.showEmptyData();
            }else{
                mAdapter.setNewData(list);
            }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        
    }

    @Override
    public void hideLoading() {
        
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public StatusLayoutManager getStatusLayoutManager() {
        return mStatusLayoutManager;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        // Returning false turns off the base class's lazy loading for this fragment.
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initStatusLayout(View rootView) {
        // Each state layout is paired with the view id that serves as its retry target.
        // contentInflateView wraps the fragment's own root view.
        mStatusLayoutManager = StatusLayoutManager.newBuilder(getActivity())
                .contentInflateView(rootView)
                .emptyDataView(R.layout.layout_message_empty)
                .emptyDataRetryViewId(R.id.ll_empty)
                .errorView(R.layout.layout_error)
                .errorRetryViewId(R.id.ll_error)
                .netWorkErrorView(R.layout.layout_message_timeout)//设置网络错误状态布局
                .netWorkErrorRetryViewId(R.id.ll_timeout)//设置网络错误状态布局点击事件的id
                .loadingView(R.layout.layout_status_loading)//网络请求数据过慢时显示的布局
                .build();
    }

}
