package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;

/**
 * Part of the RxPermissions stand-in (not served here): a headless fragment that asks Android
 * for the permissions and hands the answer to the waiting emitter.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;
    private ObservableEmitter<Boolean> emitter;

    /**
     * Only one waiting emitter is kept, so a second ask replaces the first, unlike the real
     * library, which keeps one subject per permission.
     */
    void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
        this.emitter = emitter;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || emitter == null) {
            return;
        }
        // 用户取消时结果为空，算作未授权
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        ObservableEmitter<Boolean> waiting = emitter;
        emitter = null;
        waiting.onNext(granted);
        waiting.onComplete();
    }
}
