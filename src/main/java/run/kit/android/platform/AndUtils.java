/*
 * Static Android helpers for resolving storage files, reading device and package identifiers,
 * validating version and package strings, checking the navigation bar and opening a browser.
 * Storage lookups flow from getFile to getInternalStorage or getExternalStorage, then on to the
 * four single-directory getters. An int of MODE_ bit flags decides which areas are allowed and the
 * order they are tried in. The storage getters return null on bad input. The identifier readers
 * throw UniException for a null context, and getDeviceId, getPhoneNumbers and keyHashs also wrap
 * system failures in it. getDeviceType is the only instance method.
 */
package run.kit.android.platform;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import run.kit.android.platform.res.AndRes;
import run.kit.common.UniException;
import run.kit.platform.model.DeviceType;
import run.kit.utils.StringUtils;

@SuppressWarnings("unused")
public class AndUtils {

    /**
     * Bit flags OR-ed into the modes argument. INTERNAL and EXTERNAL allow a storage area, FILE
     * and CACHE allow a directory kind within it, and EXTERNAL_FIRST and FILE_FIRST set which is
     * tried first. WRITABLE makes getFile require writable rather than merely readable external
     * storage.
     */
    public static final int MODE_INTERNAL       = 1 << 0;
    public static final int MODE_EXTERNAL       = 1 << 1;
    public static final int MODE_FILE           = 1 << 2;
    public static final int MODE_CACHE          = 1 << 3;
    public static final int MODE_EXTERNAL_FIRST = 1 << 4;
    public static final int MODE_FILE_FIRST     = 1 << 5;
    public static final int MODE_WRITABLE       = 1 << 6;

    public static final int DID_IMEI_BITMASK = 0x0001;
    public static final int DID_SIM_BITMASK  = 0x0002;
    public static final int DID_MAC_BITMASK  = 0x0004;
    public static final int DID_UUID_BITMASK = 0x0008;

    /**
     * validDeviceId accepts an id only if it starts with one of these prefixes.
     */
    public static final String DID_IMEI_PREFIX = "imei:";
    public static final String DID_SIM_PREFIX  = "sim:";
    public static final String DID_MAC_PREFIX  = "mac:";
    public static final String DID_UUID_PREFIX = "uuid:";

    AndUtils() {}

    public DeviceType getDeviceType(Context context) {
        // PHONE_TYPE_NONE maps to PAD and every other phone type maps to PHONE; context must be
        // non-null.
        int type = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();
        return type == TelephonyManager.PHONE_TYPE_NONE ? DeviceType.PAD : DeviceType.PHONE;
    }

    @SuppressLint("NewApi")
    public static void exitApp(Context context) {
        // From API 21, every app task is finished and removed from the recent-task list before the
        // process is killed; on older versions only the kill happens.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                appTask.finishAndRemoveTask();
            }
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static boolean isExternalStorageWritable() {
        // Only a fully mounted volume counts as writable; isExternalStorageReadable also accepts a
        // read-only mount.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadable() {
        String s = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(s) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(s);
    }

    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public static File getInternalFile(Context context, String file) {
        // Returns a File for the name inside the app files directory without creating anything on
        // disk. A null context, a null or empty name, or a missing directory all give null.
        if (context == null) return null;
        if (StringUtils.isNullOrEmpty(file)) return null;
        File dir = context.getFilesDir();
        if (dir == null) return null;
        return new File(dir, file);
    }

    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public static File getInternalCache(Context context, String file) {
        if (context == null) return null;
        if (StringUtils.isNullOrEmpty(file)) return null;
        File dir = context.getCacheDir();
        if (dir == null) return null;
        return new File(dir, file);
    }

    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public static File getExternalFile(Context context, String type, String file) {
        if (context == null) return null;
        if (StringUtils.isNullOrEmpty(file)) return null;
        // A null type is passed as an empty string. The directory call gives null while external
        // storage is unavailable, and this method then returns null too.
        File dir = context.getExternalFilesDir(type != null ? type : "");
        if (dir == null) return null;
        return new File(dir, file);
    }

    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public static File getExternalCache(Context context, String file) {
        if (context == null) return null;
        if (StringUtils.isNullOrEmpty(file)) return null;
        File dir = context.getExternalCacheDir();
        if (dir == null) return null;
        return new File(dir, file);
    }

    /**
     * Tries the two internal directories the flags allow, in the order FILE_FIRST picks, and falls
     * back only when the first gives null. Example: modes 13 (INTERNAL 1, FILE 4, CACHE 8) tries
     * the cache directory first, while 45 adds FILE_FIRST 32 and tries the files directory first.
     * Without INTERNAL the result is null at once.
     */
    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public static File getInternalStorage(Context context, int modes, String file) {
        if (context == null) return null;
        if (!isInternalEnabled(modes)) return null;
        if (StringUtils.isNullOrEmpty(file)) return null;
        File storage = null;
        if (isFileFirst(modes)) {
            if (isFileEnabled(modes)) {
                storage = getInternalFile(context, file);
            }
            if (storage == null && isCacheEnabled(modes)) {
                storage = getInternalCache(context, file);
            }
        } else {
            if (isCacheEnabled(modes)) {
                storage = getInternalCache(context, file);
            }
            if (storage == null && isFileEnabled(modes)) {
                storage = getInternalFile(context, file);
            }
        }
        return storage;
    }

    /**
     * Mirrors getInternalStorage for the external directories; type reaches getExternalFile only.
     */
    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public static File getExternalStorage(Context context, int modes, String type, String file) {
        if (context == null) return null;
        if (!isExternalEnabled(modes)) return null;
        if (StringUtils.isNullOrEmpty(file)) return null;
        File storage = null;
        if (isFileFirst(modes)) {
            if (isFileEnabled(modes)) {
                storage = getExternalFile(context, type, file);
            }
            if (storage == null && isCacheEnabled(modes)) {
                storage = getExternalCache(context, file);
            }
        } else {
            if (isCacheEnabled(modes)) {
                storage = getExternalCache(context, file);
            }
            if (storage == null && isFileEnabled(modes)) {
                storage = getExternalFile(context, type, file);
            }
        }
        return storage;
    }

    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public static File getFile(Context context, int modes, String type, String file) {
        if (context == null) return null;
        if (StringUtils.isNullOrEmpty(file)) return null;
        // External storage is considered only when MODE_EXTERNAL is set and the volume passes the
        // check MODE_WRITABLE picks, writable or readable; otherwise only internal storage is
        // tried.
        boolean writable = false;
        if (isExternalEnabled(modes)) {
            writable = isWritable(modes)
                    ? isExternalStorageWritable()
                    : isExternalStorageReadable();
        }
        File f;
        if (writable) {
            // Example: modes 26 (EXTERNAL 2, CACHE 8, EXTERNAL_FIRST 16) with storage mounted
            // returns the external cache file. If that directory is null, the internal fallback
            // also gives null, because MODE_INTERNAL is unset.
            if (isExternalFirst(modes)) {
                f = getExternalStorage(context, modes, type, file);
                if (f == null) {
                    f = getInternalStorage(context, modes, file);
                }
            } else {
                f = getInternalStorage(context, modes, file);
                if (f == null) {
                    f = getExternalStorage(context, modes, type, file);
                }
            }
        } else {
            f = getInternalStorage(context, modes, file);
        }
        return f;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public static String getDeviceId(Context context) throws UniException {
        if (context == null) {
            throw new UniException("args.context.null");
        }
        String phoneId;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A SecurityException here is rethrown as UniException without trying ANDROID_ID,
            // which is used only when the system returns null.
            phoneId = manager.getDeviceId();
            if (phoneId == null) {
                phoneId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (SecurityException e) {
            throw new UniException(e);
        }
        // Never returns null: an empty string means neither source gave a value.
        if (phoneId == null) phoneId = "";
        return phoneId;
    }

    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public static String getMacAddress(Context context) throws UniException {
        if (context == null) {
            throw new UniException("args.context.null");
        }
        // Reads the MAC from the current Wi-Fi connection info; a null address becomes an empty
        // string.
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String mac = info.getMacAddress();
        if (mac == null) mac = "";
        return mac;
    }

    @SuppressLint("MissingPermission")
    @TargetApi(22)
    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public static ArrayList<String> getPhoneNumbers(Context context, ArrayList<String> appendTo) throws UniException {
        if (context == null) {
            throw new UniException("args.context.null");
        }
        // Numbers are added to the caller's list, which is also returned, so several calls can
        // gather results in one list; duplicates are not filtered. A null list starts a new one.
        if (appendTo == null) appendTo = new ArrayList<>();
        // SubscriptionManager exists only from API 22, so on older versions the list comes back
        // unchanged.
        if (Build.VERSION.SDK_INT < 22) return appendTo;
        try {
            SubscriptionManager manager = (SubscriptionManager) context.getSystemService(
                    Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> infos = manager.getActiveSubscriptionInfoList();
            if (infos != null) {
                for (int i = 0, len = infos.size(); i < len; i++) {
                    SubscriptionInfo info = infos.get(i);
                    if (info == null) continue;
                    String number = info.getNumber();
                    // Null subscription entries and empty numbers are skipped.
                    if (StringUtils.isNullOrEmpty(number)) continue;
                    appendTo.add(number);
                }
            }
            return appendTo;
        } catch (SecurityException e) {
            throw new UniException(e);
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        String pkgName = context.getPackageName();
        try {
            PackageManager manager = context.getPackageManager();
            // Flags 0 fetch only the basic package info, and null means the package name was not
            // found; context must be non-null.
            return manager.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings({"ConstantConditions", "WeakerAccess"})
    public static String[] keyHashs(Context context) throws UniException {
        if (context == null) {
            throw new UniException("args.context.null");
        }
        try {
            String pkgName = context.getPackageName();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            ArrayList<String> keyHashs = new ArrayList<>();
            // One hash per signing signature, in the order the package manager lists them. Each
            // signature's bytes go through a fresh SHA-1 digest (the standard "SHA" alias) and are
            // Base64 encoded with no line breaks.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hash = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                keyHashs.add(hash);
            }
            String[] hashs = new String[keyHashs.size()];
            keyHashs.toArray(hashs);
            return hashs;
        } catch (PackageManager.NameNotFoundException e) {
            // Both checked failures surface as UniException, so callers handle a single exception
            // type.
            throw new UniException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new UniException(e);
        }
    }

    /**
     * Each mode test checks one bit and ignores all others.
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean isCacheEnabled(int modes) {
        return (modes & MODE_CACHE) != 0;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean isExternalEnabled(int modes) {
        return (modes & MODE_EXTERNAL) != 0;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean isExternalFirst(int modes) {
        return (modes & MODE_EXTERNAL_FIRST) != 0;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean isFileEnabled(int modes) {
        return (modes & MODE_FILE) != 0;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean isFileFirst(int modes) {
        return (modes & MODE_FILE_FIRST) != 0;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean isInternalEnabled(int modes) {
        return (modes & MODE_INTERNAL) != 0;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean isWritable(int modes) {
        return (modes & MODE_WRITABLE) != 0;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean validPackageName(String name) {
        if (name == null) return false;
        int len = name.length();
        // Package names must be 1 to 64 characters before the qualified-name check runs.
        if (len < 1 || 64 < len) return false;
        return StringUtils.validQualifiedName(name);
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean validVerCode(String code) {
        if (code == null) return false;
        int len = code.length();
        // Version codes must be 1 to 32 characters and pass StringUtils.isNumber.
        if (len == 0 || 32 < len) return false;
        return StringUtils.isNumber(code);
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean validVerName(String name) {
        if (name == null) return false;
        int len = name.length();
        if (len == 0 || 32 < len) return false;
        // Splits on literal dots and requires every part to pass isNumber, so "1.2.3" is checked
        // as 1, 2 and 3. String.split drops trailing empty parts, so "1.2." is checked as 1 and 2,
        // while "." yields no parts and fails the check below.
        String[] split = name.split("\\.");
        len = split.length;
        if (len == 0) return false;
        for (int i = 0; i < len; i++) {
            if (!StringUtils.isNumber(split[i])) return false;
        }
        return true;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean validSDKVersion(String version) {
        if (version == null) return false;
        int len = version.length();
        if (len == 0 || 32 < len) return false;
        String[] split = version.split("\\.");
        len = split.length;
        if (len == 0) return false;
        for (int i = 0; i < len; i++) {
            if (!StringUtils.isNumber(split[i])) return false;
        }
        return true;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean validDeviceId(String id) {
        if (StringUtils.isNullOrEmpty(id)) return false;
        if (id.startsWith(DID_IMEI_PREFIX)) return true;
        if (id.startsWith(DID_SIM_PREFIX)) return true;
        if (id.startsWith(DID_MAC_PREFIX)) return true;
        if (id.startsWith(DID_UUID_PREFIX)) return true;
        return false;
    }

    @SuppressLint("InlinedApi")
    public static boolean isNavigationBarShown(Activity activity) {
        // Looks up the system navigation bar background in the activity's views. If no such view
        // is found the bar counts as not shown; otherwise it counts as shown only when VISIBLE.
        View navigationBar = activity.findViewById(android.R.id.navigationBarBackground);
        if(navigationBar == null) return false;
        int vis = navigationBar.getVisibility();
        return vis != View.GONE && vis != View.INVISIBLE;
    }

    @SuppressWarnings("WeakerAccess")
    public static int getCurrentNavigationBarHeight(Activity activity) {
        if(isNavigationBarShown(activity)){
            // The height comes from AndRes and is reported only while the bar is shown; otherwise
            // 0.
            return AndRes.getNavigationBarHeight();
        } else {
            return 0;
        }
    }

    public static void gotoBrowser(String uri) {
        // Uses the platform's main activity as the launching context; if the platform instance or
        // its activity is null, nothing happens.
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        if(platform == null) return;
        Activity activity = platform.getMainActivity();
        if(activity == null) return;
        gotoBrowser(activity, uri);
    }

    @SuppressWarnings({"WeakerAccess", "ConstantConditions"})
    public static void gotoBrowser(Context context, String uri) {
        if(context == null) return;
        if(StringUtils.isNullOrEmpty(uri)) return;
        Uri u = Uri.parse(uri);
        // A VIEW intent with the parsed URI lets the system choose a handler. No new-task flag is
        // added, so the context should be an Activity. ActivityNotFoundException propagates when
        // nothing can open the URI.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(u);
        context.startActivity(i);
    }

}
