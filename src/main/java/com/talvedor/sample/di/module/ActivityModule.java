/*
 * Holds the BrowserView given at construction and returns it when ActivityComponentBuilder builds
 * the presenter.
 */
package com.talvedor.sample.di.module;

import com.talvedor.sample.mvp.contract.browser.BrowserView;

/**
 * 提供页面浏览界面的View
 */
public class ActivityModule {
    private final BrowserView mView;

    public ActivityModule(BrowserView view) {
        mView = view;
    }

    public BrowserView provideBrowserView() {
        return mView;
    }
}
