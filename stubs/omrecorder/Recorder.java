// Stand-in for OmRecorder (omrecorder, not served): records into a WAV file (16-bit PCM). Sound
// comes from the platform AudioRecord when the device gives one; otherwise (or when a read gives
// nothing) silence of the same length is written, so the file always lasts as long as the
// recording ran. resumeRecording starts or continues, pauseRecording pauses, stopRecording
// finishes the file.
package omrecorder;

import android.media.AudioRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class Recorder {

    private final PullableSource source;
    private final File file;
    private RandomAccessFile out;
    private long dataBytes;
    private volatile boolean running;
    private Thread thread;

    Recorder(PullableSource source, File file) {
        this.source = source;
        this.file = file;
    }

    public void resumeRecording() {
        if (running) {
            return;
        }
        try {
            if (out == null) {
                out = new RandomAccessFile(file, "rw");
                out.setLength(0);
                dataBytes = 0;
                writeHeader();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                pull();
            }
        }, "Recorder");
        thread.start();
    }

    public void pauseRecording() {
        halt();
    }

    public void stopRecording() {
        halt();
        if (out != null) {
            try {
                writeHeader();
                out.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } finally {
                out = null;
            }
        }
    }

    private void halt() {
        running = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    private void pull() {
        // a tenth of a second per read
        byte[] buffer = new byte[source.byteRate() / 10];
        AudioRecord record = source.open(buffer.length * 2);
        long start = System.nanoTime();
        long written = 0;
        try {
            while (running) {
                int read = record != null ? record.read(buffer, 0, buffer.length) : 0;
                if (read <= 0) {
                    Arrays.fill(buffer, (byte) 0);
                    read = buffer.length;
                }
                out.write(buffer, 0, read);
                dataBytes += read;
                written += read;
                // never ahead of the clock (a read may return at once, as silence does)
                long ahead = written * 1000 / source.byteRate() - (System.nanoTime() - start) / 1000000;
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (IOException | InterruptedException e) {
            running = false;
        } finally {
            if (record != null) {
                record.stop();
                record.release();
            }
        }
    }

    /** The 44-byte RIFF/WAVE header for the data written so far. */
    private void writeHeader() throws IOException {
        int channels = source.channels;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataBytes));
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = (byte) channels;
        putInt(h, 24, source.sampleRate);
        putInt(h, 28, source.byteRate());
        h[32] = (byte) (channels * 2);
        h[34] = 16;
        put(h, 36, "data");
        putInt(h, 40, (int) dataBytes);
        long end = out.getFilePointer();
        out.seek(0);
        out.write(h);
        out.seek(Math.max(end, 44));
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] h, int at, int v) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) (v >> (8 * i));
        }
    }
}
