/*
 * Hosts SystemMessageFragment directly in the window's content frame, without a layout of its own.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talvedor.sample.mvp.ui.fragment.SystemMessageFragment;

/**
 * 启动页：系统消息
 */
public class SystemMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, SystemMessageFragment.newInstance()).commit();
        }
    }
}
