/*
 * Process-wide static state: context handles, folder paths, the shared status object, ad settings
 * and event hooks. All of it is public and mutable with no locking. The folder paths are built
 * once at class load from the external storage directory.
 */
package com.velleren.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.preference.Preference;

import com.velleren.services.StorageStatusService;
import com.velleren.util.VideoUtil;

public class Shared {
    public static boolean DEBUG = true;
    public static Context gContext;
    public static Activity gActivity;
    public static Resources gResources;
    public static Preference gPreference;

    /**
     * Each path ends with a slash so file names can be appended directly; changing gRootFolder
     * later does not update the derived folders.
     */
    public static String gRootFolder = Environment.getExternalStorageDirectory().toString() + "/movietrimmer/";
    public static String gWorkFolder = gRootFolder + "work/";
    public static String gVideoFolder = gRootFolder + "video/";
    public static String gVideoFolderPath = gVideoFolder;
    public static String gVideoFilePath = gVideoFolder;
    public static String gVideoFilePathSource = "";

    /**
     * A single shared Status, created at class load, so its StorageStatus exists before any reader
     * touches it.
     */
    public static Status gAppStatus = new Status();

    public static String FullScreenAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static boolean ShowAdView = true;

    /**
     * Callback set for long work, reporting numeric progress, text messages, completion and
     * failure.
     */
    public interface WorkProcessing {
        void Progress(double prog);
        void ProgressMessage(String msg);
        void Done();
        void Failed();
    }

    public static VideoUtil.IMovieProcessEvent MovieProcessEvent = null;

    public static StorageStatusService gStorageStatusService;
    public static StorageStatusService.StorageStatusEvent gStorageStatusEvent;

}
