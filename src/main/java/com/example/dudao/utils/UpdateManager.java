/*
 * Shows an app-update dialog for a version record, downloads the package and hands the downloaded
 * file to a registered callback. Callers get the shared instance, call setAppUpdate before
 * showUpdate because the dialog reads mUpdate, and may register the file callback. Tapping the
 * update button opens a progress dialog and starts the download. The download listener then drives
 * the progress display and, on success, calls the callback. installApk is a separate static step
 * that opens the system installer for a given file.
 */
package com.example.dudao.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import cn.droidlover.xdroidmvp.log.XLog;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.VersionResult;
import com.example.dudao.widget.RDialogBuilder;

import java.io.File;

public class UpdateManager {
    private String downLoadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/";
    /**
     * Shared instance, created lazily by getInstance; because it is static, mUpdate and the
     * callback carry over between callers.
     */
    public static UpdateManager updateManager;
    private RDialogBuilder mDialog;
    /**
     * Receives the downloaded file; when null, a successful download only closes the progress
     * display.
     */
    getApkManagerPremission getApkManagerPremission;
    /**
     * Version record; it must be set through setAppUpdate before showUpdate, which reads its
     * content, name, force flag and file URL.
     */
    private VersionResult.RowsBean mUpdate;
    /**
     * Set by createProgress; while non-null, the download callbacks report to it and not to the
     * notification.
     */
    private ProgressDialog progressDialog;
    private boolean isDownload = false;
    /**
     * One id shared by notify and cancel calls, so they all update or remove the same
     * notification.
     */
    private final int NOTIFY_ID = 10110;
    private NotificationCompat.Builder mBuilder;
    /**
     * Assigned only in createNotification; each download callback checks it for null before
     * touching the notification.
     */
    private NotificationManager mNotifyManager;

    private UpdateManager() {
    }

    /**
     * Lazily creates the instance on the first call and returns that same object afterwards.
     */
    public static UpdateManager getInstance() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /**
     * Returns this so it can be chained with setGetApkManagerPremission before showUpdate.
     */
    public UpdateManager setAppUpdate(VersionResult.RowsBean update) {
        this.mUpdate = update;
        return this;
    }

    /**
     * 显示升级对话框
     */
    public void showUpdate(final Activity activity) {
        mDialog = RDialogBuilder.getInstance(activity);
        // The message is the content, a newline, then the name followed by a fixed suffix, e.g.
        // content "Fixes" and name "2.1" give "Fixes\n2.1版本".
        mDialog.withTitle(activity.getString(R.string.app_update_title))
                .withMessage(String.format("%s\n%s%s", mUpdate.getContent()
                , mUpdate.getName(),"版本"))
                .withButton2Text(activity.getString(R.string.app_update_now))
                .withDividerColor(R.style.h_line)
                .withVDividerColor(R.style.v_line)
                .isCancelable(false)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing mDialog after dismissing makes a second tap on the same button
                        // do nothing.
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                    }
                })
                .setButton2Click(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                            // The progress dialog is created before the download starts, so the
                            // first onDownloading call already finds it non-null.
                            createProgress(activity);
                            downloadFile(activity,mUpdate.getFileurl());

                        }
                    }
                });

        // Only a record whose isforce is "0" gets a cancel button label; for any other value the
        // dialog offers only the update button and is not cancelable.
        if ("0".equals(mUpdate.getIsforce())) {
            mDialog.withButton1Text(activity.getString(R.string.app_dialog_cancle));
        }
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public UpdateManager setGetApkManagerPremission(getApkManagerPremission getApkManagerPremission) {
        this.getApkManagerPremission = getApkManagerPremission;
        return this;
    }

    public  void  downloadFile(Context context,String url){
        // Drops the first character of url and prepends a fixed host, e.g. "/apk/a.apk" becomes
        // host + "apk/a.apk"; url must be non-empty or substring throws.
        url = "https://downloads.example:9090" + url.substring(1, url.length());
        OkHttpUtils.build().download(url, new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // The progress dialog takes priority; the notification is cancelled only when no
                // dialog exists.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                } else if (mNotifyManager != null) {
                    mNotifyManager.cancel(NOTIFY_ID);
                }

                if (getApkManagerPremission != null) {
                    getApkManagerPremission.getFile(file);
                }
            }

            @Override
            public void onDownloading(int progress) {
                // The dialog's max was set to 100 in createProgress, and the notification path
                // also passes 100 as max, so progress is read against 100 in both cases.
                if (progressDialog != null ) {
                    progressDialog.setProgress(progress);
                } else if (mNotifyManager != null) {
                    notifyNotification(progress, 100);
                }
            }

            @Override
            public void onDownloadFailed() {
                // Failure only closes the progress display; the callback is not called and nothing
                // else is reported.
                if (progressDialog != null ) {
                    progressDialog.dismiss();
                } else if (mNotifyManager != null) {
                    mNotifyManager.cancel(NOTIFY_ID);
                }
            }


        });
    }

    /**
     * Callback that gets the downloaded file once the download succeeds.
     */
    public interface getApkManagerPremission {
        public void getFile(File file);
    }

    /**
     * 安装APK
     */
    public static void installApk(Context context, File file) {
        // With a null context or file, it logs and returns without starting any activity.
        if (context == null || file == null){
            XLog.e("测试测试：context: "+context+"file: "+file);return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // startActivity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须要添加，否则不会弹出安装界面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.example.dudao.fileProvider", file);//在AndroidManifest中的android:authorities值
            // Lets the installer read the content URI for this intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            XLog.e("测试测试：8.0安装文件判断。。。。");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        XLog.e("测试测试：安装APK进行");
        context.startActivity(intent);
    }



    private void createProgress(Context context) {
            progressDialog = new ProgressDialog(context, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            // Max 100 matches the scale onDownloading feeds in; a non-cancelable dialog stays up
            // until the download succeeds or fails.
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("正在下载...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
    }

    /**
     * 创建通知栏
     */
    private void createNotification(Context context) {
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle("版本更新");
        mBuilder.setContentText("正在下载...");
        // Zero max and zero progress show no progress bar until notifyNotification sets one.
        mBuilder.setProgress(0, 0, false);
        Notification notification = mBuilder.build();
        // Assignment replaces every flag the builder set, not just adds auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotifyManager.notify(NOTIFY_ID, notification);
    }
    /**
     * 通知栏进度改变
     */
    private void notifyNotification(long progress, long max) {
        // NotificationCompat takes max first, then progress, e.g. progress 40 and max 100 show a
        // bar at 40%; posting under the same id updates the notification in place.
        mBuilder.setProgress((int) max, (int) progress, false);
        mNotifyManager.notify(NOTIFY_ID, mBuilder.build());
    }

}
