// Stand-in for the XDroidMvp library (not served): hands out the Glide image loader.
package cn.droidlover.xdroidmvp.imageloader;

public class ILFactory {
    private static final ILoader LOADER = new GlideLoader();

    public static ILoader getLoader() {
        return LOADER;
    }
}
