/*
 * Posts form data and downloads files over OkHttp. build() replaces the shared static client and
 * instance, so it must run before postOkHttp, postAsync or download. Post results travel from
 * OkHttp's callback thread to the instance's Handler as message 1 (an IOException) or 2 (the body
 * string), and handleMessage passes them to the callback. download skips the Handler and calls its
 * listener directly while writing the file into the apk folder and recording its name in apkName.
 */
package com.example.dudao.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import cn.droidlover.xdroidmvp.log.XLog;

import com.example.dudao.global.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpClient client;
    private static OkHttpUtils okHttpUtils;
    private OkHttpCallback callback;
    /**
     * Checked once when the class loads, and decides whether the app folder sits under external
     * storage or the download cache directory.
     */
    private static boolean hasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    public static OkHttpUtils build(){
        client=new OkHttpClient.Builder().build();
        okHttpUtils=new OkHttpUtils();
        return okHttpUtils;
    }
    public OkHttpUtils setCallback (OkHttpCallback callback){
        this.callback = callback;
        return okHttpUtils;
    }
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the instance, normally the one calling build(). callback must be set before a
     * message is handled, because it is called without a null check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    IOException e = (IOException) msg.obj;
                    XLog.e("ruin", "e--> " + e.toString());
                    OkHttpUtils.this.callback.onError(e);
                    break;
                case 2:
                    String result = (String) msg.obj;
                    OkHttpUtils.this.callback.onResponse(result);
                    break;
            }
        }
    };
    /**
     * Each value goes through String.valueOf, so a null value is sent as the text "null", and the
     * logged query (for example a=1&b=2&) ends with an ampersand. Non-2xx replies are not treated
     * as errors: whatever body comes back is delivered as message 2.
     */
    public OkHttpUtils postOkHttp (String url , Map<String,Object> map){
        FormBody.Builder builder=new FormBody.Builder();
        String param="";
        for (String key:map.keySet()){
            builder.add(key,String.valueOf(map.get(key)));
            param = param + key + "=" + map.get(key)+"&";
        }
        XLog.e("LogUtils","url =" + url + "?"+ param );
        FormBody formBody=builder.build();
        Request request=new Request.Builder().url(url).post(formBody).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=Message.obtain();
                message.what=1;
                message.obj=e;
                handler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into memory as a string before handing it to the Handler.
                String json=response.body().string();
                Message message=Message.obtain();
                message.what=2;
                message.obj=json;
                handler.sendMessage(message);
            }
        });
        return okHttpUtils;
    }

    /**
     * A null map is treated as empty, and null values are sent as empty strings, so {a=null} posts
     * a with an empty value. Otherwise it behaves like postOkHttp.
     */
    public OkHttpUtils postAsync(String url, Map<String,Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        String param= "";
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            if (entry.getValue() == null) {
                val = "";
            }
            builder.add(key, String.valueOf(val));
            param=param+key+ "="+val;
        }
        XLog.e("LogUtils","url =" + url + "?"+ param );
        //创建一个Request
        final Request request = new Request.Builder().url(url).post(builder.build()).build();
        //创建一个Call
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=Message.obtain();
                message.what=1;
                message.obj=e;
                handler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json=response.body().string();
                Message message=Message.obtain();
                message.what=2;
                message.obj=json;
                handler.sendMessage(message);
            }
        });
        return okHttpUtils;
    }


    /**
     * Listener methods run on OkHttp's callback thread, so UI work in them must be posted to the
     * main thread. The file is named after the URL's last segment and is overwritten if it already
     * exists.
     */
    public void download(final String url, final OnDownloadListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed();
            }
            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir=new File(getApkDir());
                try {
                    // A non-2xx reply closes the body and reports failure without creating a file.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        listener.onDownloadFailed();
                        return;
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(dir, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of bytes received so far: with total 1000 and sum 250 this gives
                        // 25. When the length is unknown (-1), progress stays 0.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Any exception while opening or writing the file reports failure, and a
                    // partly written file is left in place.
                    listener.onDownloadFailed();
                } finally {
                    // Streams are closed quietly so that a close error cannot raise a second
                    // failure callback.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
    private File isExistDir(String dirName) throws IOException {
        File f = BaseApplication.getInstance().getExternalFilesDir(dirName);
        f=new File(f.getPath());
        if (!f.exists()) {
            f.createNewFile();
        }
        return f;
    }
    @NonNull
    private String getNameFromUrl(String url) {
        // Also records the name in the static apkName for getApkName. For a URL ending in
        // /files/app.apk, both give app.apk.
        apkName = url.substring(url.lastIndexOf("/") + 1);
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Receives post results on the Handler's thread: the response body string, or the IOException
     * from a failed call.
     */
    public interface OkHttpCallback {
        void onResponse(String json);
        void onError(Exception e);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File apkFile);
        void onDownloading(int progress);
        void onDownloadFailed();
    }
    /**
     * Null until a download has passed its success check, and shared across instances.
     */
    private static String apkName;

    public static String getApkName() {
        return apkName;
    }

    /**
     * Uses external storage when it was mounted at class load, otherwise the download cache
     * directory, with the same app subfolder in both cases.
     */
    private static String getAppDir() {
        if (hasSDCard) {
            return Environment.getExternalStorageDirectory() + "/TreeTalk";
        } else {
            return Environment.getDownloadCacheDirectory() + "/TreeTalk";
        }
    }

    /**
     * Creates any missing parent folders too, and returns the path unchanged whether or not
     * creation succeeded.
     */
    private static String mkdirs(String path){
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        return path;
    }

    public static String getApkDir(){
        return mkdirs(getAppDir()+"/apk/");
    }
}
