package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions (not served here). request() emits true at once when every
 * permission is already granted; otherwise it asks Android through a headless fragment and emits
 * whether all were granted when the answer comes back.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private FragmentActivity activity;
    private Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With no permissions given, this emits true, where the real RxPermissions throws
     * IllegalArgumentException asking for at least one permission.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            FragmentActivity host = fragment != null ? fragment.requireActivity() : activity;
            if (allGranted(host, permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager fm = host.getSupportFragmentManager();
            RxPermissionsFragment asker = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
            if (asker == null) {
                asker = new RxPermissionsFragment();
                fm.beginTransaction().add(asker, TAG).commitNow();
            }
            asker.ask(permissions, emitter);
        });
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
