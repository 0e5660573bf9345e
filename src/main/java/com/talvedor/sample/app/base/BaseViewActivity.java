/*
 * Base activity that sets the layout, binds views, registers with the event bus, hooks an optional
 * back button, injects the presenter and then calls initData, in that order. Because injection
 * comes before initData, subclasses can use mPresenter there, and views are already bound.
 */
package com.talvedor.sample.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.R;
import com.talvedor.sample.app.App;

import org.simple.eventbus.EventBus;

/**
 * Activity基类：布局、ButterKnife、EventBus、依赖注入
 */
public abstract class BaseViewActivity<P> extends AppCompatActivity {
    public P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView(savedInstanceState));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The toolbar_back view is optional. Layouts without it get no back handler.
        View back = findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackClick());
        }
        setupActivityComponent(((App) getApplication()).getAppComponent());
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Always unregisters, matching the unconditional register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public abstract int initView(Bundle savedInstanceState);

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void initData(Bundle savedInstanceState);

    protected void onBackClick() {
        onBackPressed();
    }
}
