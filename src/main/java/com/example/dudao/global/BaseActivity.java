/*
 * Base FragmentActivity that gives subclasses a short toast helper, empty dialog hooks and a
 * one-permission request flow. onPermissionRequests stores the listener, then either reports true
 * at once when the permission is already granted or asks the system with request code 1.
 * onRequestPermissionsResult later reports the outcome to that same stored listener and hands any
 * other request code to the superclass.
 */
package com.example.dudao.global;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.example.dudao.sociality.util.OnBooleanListener;

public class BaseActivity extends FragmentActivity {
  /**
   * Only one listener is held, so a second request made before the first answer arrives replaces
   * it and the earlier caller is never told.
   */
  private OnBooleanListener onPermissionListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Empty hooks that subclasses may override to show and hide a dialog.
   */
  protected void showDialog() {
  }

  protected void dismissDialog() {
  }

  public void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  // Checks a single permission and requests it if not granted; the listener gets the result
  public void onPermissionRequests(String permission, OnBooleanListener onPermissionListener) {
    this.onPermissionListener = onPermissionListener;
    Log.d("MainActivity", "0");
    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
      Log.d("MainActivity", "1");
      // Request code 1 here must match the case handled in onRequestPermissionsResult, or the
      // listener would not be called.
      ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
    } else {
      this.onPermissionListener.onClick(true);
      Log.d("MainActivity", "2" + ContextCompat.checkSelfPermission(this, permission));
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 1:
        // An empty grantResults array counts as denied, so the listener gets false.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (onPermissionListener != null) {
            onPermissionListener.onClick(true);
          }
        } else {
          if (onPermissionListener != null) {
            onPermissionListener.onClick(false);
          }
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }
}
