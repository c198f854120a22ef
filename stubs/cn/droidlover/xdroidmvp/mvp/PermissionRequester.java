// Stand-in for the permission library XDroidMvp uses (not served), as XActivity.getRxPermissions()
// returns it: request(...) asks the platform for the permissions not yet granted and emits true
// when all are granted.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PermissionRequester {
    private static final int REQUEST_CODE = 0xE1;
    private final Activity activity;
    private PublishSubject<Boolean> pending;

    PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * An empty list emits true here, where RxPermissions throws IllegalArgumentException; results
     * come only via XActivity's forwarding, while RxPermissions gets them through its own
     * fragment.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (granted(permissions)) {
                return Observable.just(true);
            }
            pending = PublishSubject.create();
            Observable<Boolean> result = pending;
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            return result;
        });
    }

    private boolean granted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = pending;
        pending = null;
        subject.onNext(all);
        subject.onComplete();
    }
}
