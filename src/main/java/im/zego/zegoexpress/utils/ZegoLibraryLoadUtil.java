/*
 * Loads native libraries by absolute path through System.load: one method takes any path, and the
 * other resolves a name inside the app's native library directory and checks that it exists first.
 */
package im.zego.zegoexpress.utils;

import android.content.Context;

import java.io.File;

/**
 * Loads the native library from a file, for when System.loadLibrary could not find it.
 */
public class ZegoLibraryLoadUtil {

    /**
     * Loads the library at fullPath. A missing or unloadable file throws UnsatisfiedLinkError.
     */
    public static boolean loadSpecialLibrary(String fullPath, Context context) {
        System.load(fullPath);
        return true;
    }

    /**
     * Loads fileName from the app's native library folder. Returns false when the file is not
     * there.
     */
    public static boolean loadSoFile(String fileName, Context context) {
        // For example, fileName "libx.so" resolves to nativeLibraryDir/libx.so.
        File soFile = new File(context.getApplicationInfo().nativeLibraryDir, fileName);
        if (!soFile.exists()) {
            return false;
        }
        // The existence check does not cover a file that fails to load, so System.load then throws
        // UnsatisfiedLinkError instead of this returning false.
        System.load(soFile.getAbsolutePath());
        return true;
    }
}
