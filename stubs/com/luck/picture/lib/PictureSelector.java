// Stand-in for PictureSelector (com.luck.picture.lib, not served for the support library; the
// real one has its own gallery, camera and crop screens). Picking goes through the platform's
// picker (ACTION_GET_CONTENT for images) started for result; obtainMultipleResult turns the
// result intent into LocalMedia: each picked picture is copied into
// PictureFileUtils.getCacheDir (a file:// picture is used in place). With MULTIPLE mode the
// result keeps the pictures passed to selectionMedia first, up to maxSelectNum in all. There is
// no crop screen: when crop was asked for, the whole picture is the crop (isCut() true).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** The pick under way (one at a time, as the picker screen is). */
    static PictureSelectionModel pending;
    static Context appContext;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel model = pending;
        List<LocalMedia> result = new ArrayList<>();
        int max = 1;
        boolean crop = false;
        if (model != null) {
            crop = model.enableCrop;
            if (model.selectionMode == PictureConfig.MULTIPLE) {
                max = model.maxSelectNum;
                result.addAll(model.selected);
            }
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = toLocalMedia(uri, crop);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri, boolean crop) {
        ContentResolver resolver = appContext.getContentResolver();
        MimeTypeMap mimeTypes = MimeTypeMap.getSingleton();
        String type = resolver.getType(uri);
        if (type == null) {
            type = mimeTypes.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        if (type == null) {
            type = "image/jpeg";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new LocalMedia(uri.getPath(), type, crop);
        }
        String extension = mimeTypes.getExtensionFromMimeType(type);
        File copy = new File(PictureFileUtils.getCacheDir(appContext),
                System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return new LocalMedia(copy.getPath(), type, crop);
    }
}
