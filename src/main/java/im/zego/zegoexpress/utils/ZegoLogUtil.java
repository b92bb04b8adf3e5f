/*
 * Resolves app-specific directories for log files and temporary files, and reports where a caller
 * sits in the source. Both path methods follow the same order: use the external app directory when
 * external storage is mounted, otherwise fall back to the internal one, then create the directory
 * if it is missing. They return the absolute path, or null when the context is null, no directory
 * could be resolved, or it could not be created. The three stack-trace helpers read the frame of
 * whichever method called them.
 */
package im.zego.zegoexpress.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class ZegoLogUtil {

    /**
     * Returns the app's external files directory when usable, otherwise its internal files
     * directory.
     */
    public static String getLogPath(Context context){

        File logFilePath = null;

        if (context == null) {
            return null;
        }

        File externalStorage = null;
        // External storage is tried only when its state is MEDIA_MOUNTED; getExternalFilesDir can
        // still return null, so each step is checked before a path is taken.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalStorage = context.getExternalFilesDir(null);
            if (externalStorage != null) {
                String externalPath = externalStorage.getAbsolutePath();
                if (!TextUtils.isEmpty(externalPath)) {
                    logFilePath = new File(externalPath);
                }
            }

        }

        // Reached when external storage is unmounted, unavailable or gave an empty path.
        if (logFilePath == null) {
            File internalStorage = context.getFilesDir();
            if (internalStorage != null) {
                String internalPath = internalStorage.getAbsolutePath();
                if (!TextUtils.isEmpty(internalPath)) {
                    logFilePath = new File(internalPath);
                }
            }
        }

        if (logFilePath == null) {
            return null;
        }

        // The result of mkdirs is not used; existence is checked again, so a failed creation gives
        // null instead of a path to a directory that does not exist.
        if (!logFilePath.exists()) {
            logFilePath.mkdirs();
            if (!logFilePath.exists()) {
                return null;
            }
        }

        return logFilePath.getAbsolutePath();
    }

    /**
     * Same flow as getLogPath, but it uses the external and internal cache directories instead of
     * the files directories.
     */
    public static String getTemporaryFolder(Context context){

        File temporaryFolderPath = null;

        if (context == null) {
            return null;
        }

        File externalStorage = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalStorage = context.getExternalCacheDir();
            if (externalStorage != null) {
                String externalPath = externalStorage.getAbsolutePath();
                if (!TextUtils.isEmpty(externalPath)) {
                    temporaryFolderPath = new File(externalPath);
                }
            }

        }

        if (temporaryFolderPath == null) {
            File internalStorage = context.getCacheDir();
            if (internalStorage != null) {
                String internalPath = internalStorage.getAbsolutePath();
                if (!TextUtils.isEmpty(internalPath)) {
                    temporaryFolderPath = new File(internalPath);
                }
            }
        }

        if (temporaryFolderPath == null) {
            return null;
        }

        if (!temporaryFolderPath.exists()) {
            temporaryFolderPath.mkdirs();
            if (!temporaryFolderPath.exists()) {
                return null;
            }
        }

        return temporaryFolderPath.getAbsolutePath();
    }

    public static String getFileName() {
        // Index 0 of the trace is this method itself, so index 1 is the frame of its caller.
        return new Throwable().getStackTrace()[1].getFileName();
    }

    public static String getMethodName(){
        return new Throwable().getStackTrace()[1].getMethodName();
    }

    public static int getLineNumber(){
        // StackTraceElement gives a negative number when the line is not known.
        return new Throwable().getStackTrace()[1].getLineNumber();
    }

}
