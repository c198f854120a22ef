/*
 * Keeps one static SoundPool for the whole app, created at class load: init stores the context,
 * queues six raw sounds into the pool and returns a lazily created instance; play starts a loaded
 * sound by pool ID; releaseSound frees the pool and nulls the field, so init and play need the
 * pool not yet released.
 */
package com.example.dudao.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.example.dudao.R;

public class SoundPoolUtils {
    private static SoundPoolUtils soundPlayUtils;
    private static Context mContext;
    private static SoundPool mSoundPlayer = new SoundPool(8, AudioManager.STREAM_SYSTEM, 0);

    public static SoundPoolUtils init(Context context) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPoolUtils();
        }
        mContext = context;
        // Each init call queues all six loads again, even when the instance already exists.
        mSoundPlayer.load(mContext, R.raw.guanbitankuang, 1);
        mSoundPlayer.load(mContext, R.raw.quweihuidaixunzedaanhou, 1);
        mSoundPlayer.load(mContext, R.raw.zengjiajinbi, 1);
        mSoundPlayer.load(mContext, R.raw.zhaoxiangji1, 1);
        mSoundPlayer.load(mContext, R.raw.zhaoxiangji2, 1);
        mSoundPlayer.load(mContext, R.raw.award_voice, 1);
        return soundPlayUtils;
    }

    public static void play(int soundID) {
        // Full left and right volume, priority 0, no loop, normal rate.
        mSoundPlayer.play(soundID, 1, 1, 0, 0, 1);
    }

    public static void releaseSound() {
        if (mSoundPlayer != null) {
            mSoundPlayer.release();
            mSoundPlayer = null;
        }
    }
}
