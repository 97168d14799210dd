package me.velnenia.sandbox.proxy.device;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Class for seeing memory stats of external and internal storage.
 *
 */
public class StorageStats {

    /**
     * Null when StatFs rejected the path; every getter then reports 0.
     */
    private StatFs stats;

    /**
     * Constructor that takes a path as a String. If the path does not exist, the
     * constructor will default to the data directory.
     * @param path
     *            a String representing a path under the filesystem.
     */
    public StorageStats(String path) {
        // A missing path falls back to the data directory rather than failing, so the stats may
        // describe a different filesystem than the one asked for.
        File file = new File(path);
        if (!file.exists()) {
            path = Environment.getDataDirectory().getAbsolutePath();
        }

        // StatFs throws IllegalArgumentException for a path it cannot stat; this is caught so
        // construction never throws.
        try {
            stats = new StatFs(path);
        } catch (IllegalArgumentException e) {
            stats = null;
        }
    }

    /**
     * Returns the size of each of the filesystem's blocks in bytes.
     * @return in bytes, the size of each of the filesystem's blocks or 0 if there was a problem
     * getting the statistics.
     */
    @SuppressWarnings("deprecation")
    public long getBlockSize() {
        // Uses the int-returning StatFs getter, widened to long.
        return stats == null ? 0 : stats.getBlockSize();
    }

    /**
     * Returns the current number of free blocks, in units of getBlockSize().
     * @return the number of available blocks on the filesystem or 0 if there was a problem getting
     * the statistics.
     */
    @SuppressWarnings("deprecation")
    public long getAvailableBlocks() {
        // Multiply by getBlockSize() for bytes, e.g. 1000 blocks of 4096 bytes is 4,096,000 bytes.
        return stats == null ? 0 : stats.getAvailableBlocks();
    }

    /**
     * Returns the total number of blocks on the filesystem.
     * @return total number of blocks on the filesystem or 0 if there was a problem getting the
     * statistics.
     */
    @SuppressWarnings("deprecation")
    public long getBlockCount() {
        return stats == null ? 0 : stats.getBlockCount();
    }
}
