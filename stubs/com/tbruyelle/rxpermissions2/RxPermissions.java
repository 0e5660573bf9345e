// Stand-in for RxPermissions (not on Maven Central): emits whether every permission is granted; when
// one is not, it asks the system for them, and the answer counts from the next request on.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    // Emits false at once, unlike the library, which emits after the user answers.
                    mActivity.requestPermissions(permissions, 0);
                    return false;
                }
            }
            return true;
        });
    }
}
