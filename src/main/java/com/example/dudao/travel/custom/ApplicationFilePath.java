/*
 * Builds absolute paths under the application's external storage areas, using the BaseApplication
 * instance as context.
 */
package com.example.dudao.travel.custom;

import com.example.dudao.R;
import com.example.dudao.global.BaseApplication;

import java.io.File;

public class ApplicationFilePath {

    public static String getExternalCacheDir() {
        return BaseApplication.getInstance().getExternalCacheDir().getAbsolutePath();
    }

    public static String getExternalFilesDir() {
        return BaseApplication.getInstance().getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * Joins the external files directory and the folder name held in the wlx_map_path string
     * resource with the platform separator.
     */
    public static String getTravelMapDir() {
        return getExternalFilesDir() + File.separator + BaseApplication.getInstance().getResources().getString(R.string.wlx_map_path);
    }

}
