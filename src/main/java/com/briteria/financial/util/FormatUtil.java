package com.briteria.financial.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats the size of a file or folder (all files below it) in megabytes.
 */
public class FormatUtil {

    /**
     * The size in MB rounded half-up to scale decimals, e.g. 1572864 bytes with scale 3 is "1.500".
     */
    public static String formatSize(File file, int scale) {
        // A null or missing file gives zero, for example "0.000" with scale 3.
        return new BigDecimal(sizeOf(file)).divide(new BigDecimal(1024 * 1024), scale, RoundingMode.HALF_UP).toPlainString();
    }

    private static long sizeOf(File file) {
        // listFiles returns null for a plain file, a missing path or an unreadable folder.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            // So a missing path or an unreadable folder counts as 0 bytes.
            return file != null && file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
