/*
 * Hand-wired injector for the system message screen. It stores the AppComponent and the view, and
 * build returns itself. inject creates a SystemMessagePresenter with a JobService from the shared
 * Retrofit and writes it into the fragment's mPresenter, so both setters must be called first.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.mvp.contract.SystemMessageContract;
import com.talvedor.sample.mvp.model.api.JobService;
import com.talvedor.sample.mvp.presenter.SystemMessagePresenter;
import com.talvedor.sample.mvp.ui.fragment.SystemMessageFragment;

/**
 * 手写的注入：为系统消息界面创建SystemMessagePresenter
 */
public class FragmentComponent {
    private AppComponent mAppComponent;
    private SystemMessageContract.SystemMessageView mView;

    public static FragmentComponent builder() {
        return new FragmentComponent();
    }

    public FragmentComponent appComponent(AppComponent appComponent) {
        mAppComponent = appComponent;
        return this;
    }

    public FragmentComponent view(SystemMessageContract.SystemMessageView view) {
        mView = view;
        return this;
    }

    public FragmentComponent build() {
        return this;
    }

    public void inject(SystemMessageFragment fragment) {
        fragment.mPresenter = new SystemMessagePresenter(mView, mAppComponent.retrofit().create(JobService.class));
    }
}
