/*
 * Base fragment that handles event bus registration, presenter injection, view binding and a
 * status layout. It calls loadData once the view exists or, with lazy loading on, when the page
 * first becomes visible. onCreate registers and injects. onCreateView returns the
 * StatusLayoutManager's root frame, not the subclass's content view. onViewCreated runs initData
 * and may then load. setUserVisibleHint covers pages that become visible later. mDataLoaded is the
 * only state the two load paths share.
 */
package com.talvedor.sample.app.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.app.App;
import com.talvedor.sample.app.manager.status.StatusLayoutManager;

import org.simple.eventbus.EventBus;

/**
 * Fragment基类：懒加载时首次可见才加载数据，否则创建后立即加载
 */
public abstract class BaseLazyFragment<P> extends Fragment {
    public P mPresenter;
    protected StatusLayoutManager mStatusLayoutManager;
    /**
     * Set only by the base loadData. A subclass that overrides loadData must call super, or every
     * visibility hint will load again.
     */
    private boolean mDataLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Injection runs before any view exists, so mPresenter is ready when initData and loadData
        // run.
        setupFragmentComponent(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // initStatusLayout must assign mStatusLayoutManager, because the next two lines
        // dereference it.
        initStatusLayout(view);
        // A retry from any status layout runs loadData again.
        mStatusLayoutManager.setOnRetryListener(this::loadData);
        return mStatusLayoutManager.getRootLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        // With lazy loading off, data loads right after view creation. With it on, data loads here
        // only if the page is already visible, such as the first page of a pager.
        if (!isLazyLoadEnabled() || getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null view means creation hasn't happened yet, and onViewCreated will handle it. After
        // a load, further hints do nothing.
        if (isVisibleToUser && !mDataLoaded && getView() != null) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected void loadData() {
        mDataLoaded = true;
    }

    protected boolean isLazyLoadEnabled() {
        return true;
    }

    protected boolean useEventBus() {
        return true;
    }

    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void setData(Object data);

    protected abstract void initStatusLayout(View rootView);
}
