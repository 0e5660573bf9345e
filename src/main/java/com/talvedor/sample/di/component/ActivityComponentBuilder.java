/*
 * Hand-wired injector that builds a BrowserPresenter from the view held by ActivityModule and a
 * JobService created from the shared Retrofit. The setters only store references and build returns
 * the same object. Both appComponent and activityModule must be set before inject, which writes
 * the activity's presenter field directly.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.di.module.ActivityModule;
import com.talvedor.sample.mvp.model.api.JobService;
import com.talvedor.sample.mvp.presenter.BrowserPresenter;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;

/**
 * 手写的注入：为页面浏览界面创建BrowserPresenter
 */
public class ActivityComponentBuilder {
    private AppComponent mAppComponent;
    private ActivityModule mActivityModule;

    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    public ActivityComponentBuilder appComponent(AppComponent appComponent) {
        mAppComponent = appComponent;
        return this;
    }

    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
        mActivityModule = activityModule;
        return this;
    }

    public ActivityComponentBuilder build() {
        return this;
    }

    public void inject(BrowserActivity activity) {
        // Each inject call creates a new JobService proxy and a new presenter.
        activity.mPresenter = new BrowserPresenter(mActivityModule.provideBrowserView(), mAppComponent.retrofit().create(JobService.class));
    }
}
