// Stand-in for PictureSelector (com.luck.picture.lib, not served for the support library): the
// settings of a pick, ending in forResult. Only the number of pictures, the mode, the preselected
// pictures and whether to crop matter here (see PictureSelector); the other settings style or
// tune the real library's own screens, which the platform picker has no equivalent of.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    int maxSelectNum = 9;
    int selectionMode = PictureConfig.MULTIPLE;
    boolean enableCrop;
    final List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        selected.clear();
        if (media != null) {
            selected.addAll(media);
        }
        return this;
    }

    public PictureSelectionModel imageSpanCount(int value) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean value) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean value) {
        return this;
    }

    public PictureSelectionModel imageFormat(String value) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean value) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float value) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String value) {
        return this;
    }

    public PictureSelectionModel compress(boolean value) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean value) {
        return this;
    }

    public PictureSelectionModel isGif(boolean value) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean value) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean value) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean value) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean value) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean value) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int value) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int value) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean value) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean value) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int value) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int value) {
        return this;
    }

    /** Opens the platform picker; the pictures come back to onActivityResult with this code. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) {
            // The platform picker has no way to cap the count, so more than maxSelectNum pictures
            // may come back, unlike PictureSelector, which stops at the cap.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // Preselected pictures are not shown as checked in the platform picker, as they are in
        // PictureSelector's own screen; they stay on this model, kept in PictureSelector.pending.
        PictureSelector.pending = this;
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
