/*
 * Static helpers that measure a filesystem's size with StatFs and round a byte count up to a power
 * of two for display.
 */
package me.velnenia.sandbox.proxy.device;

import android.os.StatFs;

public class StorageUtils {

    public static long getTotalBytes(final String storageVolumePath) {

        long totalBytes = 0;
        try {
            final StatFs statFs = new StatFs(storageVolumePath);
            final long blockSize = statFs.getBlockSize();
            final long blockCount = statFs.getBlockCount();
            // Both factors are long, so the product is computed in long range. Any failure, such
            // as a missing path, leaves the result at 0.
            totalBytes = (long) (blockSize * blockCount);
        } catch (final Exception e) {
            // unreadable path counts as zero bytes
        }

        return totalBytes;
    }

    // sizes of 256 MB or more are rounded up to a power of two
    public static long roundToPowerOfTwo(final long valueInBytes) {
        long totalRomValueInBytes = valueInBytes;
        final long mb_256_bytes = 256 * 1024 * 1024;
        // Example: 300 MB becomes 512 MB, while 100 MB is returned unchanged.
        if (totalRomValueInBytes >= mb_256_bytes) {
            long newValue=mb_256_bytes;
            while (newValue < totalRomValueInBytes)
                newValue *= 2;
            totalRomValueInBytes = newValue;
        }
        return totalRomValueInBytes;
    }

}
