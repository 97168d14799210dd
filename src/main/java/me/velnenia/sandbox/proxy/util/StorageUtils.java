/*
 * Finds storage paths and sizes on the device. findExternalSdCard looks for a removable card. It
 * gives up when primary external storage is not mounted, then tries a fixed path, then scans the
 * output of the mount command for a suitable filesystem line. The total-space methods multiply
 * block size by block count as reported by StorageStats for the data directory or for primary
 * external storage.
 */
package me.velnenia.sandbox.proxy.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import me.velnenia.sandbox.proxy.device.StorageStats;

public class StorageUtils {
    private static String extSdPath = null;
    private static String externalPath = null;

    /**
     * Returns "" when nothing usable is found. Any non-empty path it returns existed at the final
     * check.
     */
    public static String findExternalSdCard() {
        String[] paths = {};
        String sdPath;
        if (!Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment
                .getExternalStorageState())) {// 先检查外置卡在不在
            sdPath = "";
            return sdPath;
        }
        String primaryPath = getExternalStoragePath();
        sdPath = "";
        // The fixed candidate is tried only when the primary path contains "storage". If that
        // directory is missing, the mount scan runs.
        if (primaryPath.contains("storage")) {
            sdPath = "/storage/extSdCard";
            if (new File(sdPath).exists()) {
                return sdPath;
            }
            sdPath = "/storage/extSdCard";
        }

        try {
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            BufferedReader br = new BufferedReader(isr);

            // Lines mentioning secure or asec are skipped first, so a line that also matches fat
            // is never used.
            while ((line = br.readLine()) != null) {
                if (line.contains("secure"))
                    continue;
                if (line.contains("asec"))
                    continue;

                if (line.contains("fat")) {
                    // Splits on single spaces and takes the second field as the mount point. For
                    // example, "dev /mnt/extSdCard vfat rw" gives "/mnt/extSdCard". That differs
                    // from the primary path and contains "card", so the scan stops there.
                    paths = line.split(" ");
                    if (paths == null || paths.length <= 1) {
                        continue;
                    }
                    sdPath = paths[1];

                    // continue leaves sdPath set to this line's field. Unless a later line
                    // replaces it, the final existence check judges that path.
                    if (primaryPath.equalsIgnoreCase(sdPath)
                            || !sdPath.toLowerCase().contains("card")) {
                        continue;
                    }

                    break;
                } else if (line.contains("fuse")) {
                    paths = line.split(" ");
                    if (paths == null || paths.length <= 1) {
                        continue;
                    }

                    // A fuse match does not stop the scan, so a later fat or fuse line can replace
                    // this path.
                    sdPath = paths[1];
                }
            }
        } catch (Exception e) {
            // If running or reading mount fails, sdPath keeps whatever it held, and the existence
            // check still applies.
            e.printStackTrace();
        }
        // An empty path is returned as it is. Any other path is cleared unless it exists on disk.
        if (!sdPath.equalsIgnoreCase("") && !new File(sdPath).exists()) {
            sdPath = "";
        }
        return sdPath;
    }

    /**
     * Returns an empty string unless the primary external storage state is MEDIA_MOUNTED.
     */
    public static String getExternalStoragePath() {
        String path = "";
        if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment
                .getExternalStorageState()))
            path = Environment.getExternalStorageDirectory().getPath();
        return path;
    }

    public static long getDataTotalSpace() {
        String path = Environment.getDataDirectory().getPath();
        long totalSpace = 0;
        StorageStats stats = new StorageStats(path);
        long blockSize = stats.getBlockSize();
        long totalBlocks = stats.getBlockCount();
        // For example, 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 bytes. Both
        // factors are long, so the product does not overflow int.
        totalSpace = totalBlocks * blockSize;

        return totalSpace;

    }

    public static long getExternalTotalSpace() {
        // The path is "" when primary external storage is not mounted.
        String path = getExternalStoragePath();
        StorageStats stats = new StorageStats(path);
        long blockSize = stats.getBlockSize();
        long totalBlocks = stats.getBlockCount();
        stats.getAvailableBlocks();
        long totalSpace = totalBlocks * blockSize;
        return totalSpace;

    }
}
