// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter, not served): outcome of
// loading the converter.
package cafe.adriel.androidaudioconverter.callback;

public interface ILoadCallback {
    void onSuccess();

    void onFailure(Exception error);
}
