/*
 * Builds one Retrofit instance at process start and exposes it through an AppComponent, along with
 * a static handle to the Application. sInstance is set only in onCreate, so getInstance returns
 * null before then. PrefsUtils and AppConfig read through that handle.
 */
package com.talvedor.sample.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 应用入口：保存全局实例与AppComponent
 */
public class App extends Application {
    private static App sInstance;
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.job_server))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        // Every retrofit() call on this component returns the same instance built above.
        mAppComponent = () -> retrofit;
    }

    public static App getInstance() {
        return sInstance;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
