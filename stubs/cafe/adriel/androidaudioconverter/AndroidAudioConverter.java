// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter, not served; the real one
// runs an FFmpeg binary). There is no encoder here: convert() copies the file beside itself with
// the target extension (the sound data stays as it was) and reports the copy as converted.
package cafe.adriel.androidaudioconverter;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

public class AndroidAudioConverter {

    private File file;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter() {
    }

    /** Nothing to load: reports success at once. */
    public static void load(Context context, ILoadCallback callback) {
        callback.onSuccess();
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File file) {
        this.file = file;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        if (file == null || !file.canRead()) {
            callback.onFailure(new IOException("File not readable: " + file));
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File converted = new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "." + format.getFormat());
        if (!converted.equals(file)) {
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(converted)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                callback.onFailure(e);
                return;
            }
        }
        callback.onSuccess(converted);
    }
}
