package com.caldevo.edrive.nav;

import android.os.Environment;

import java.io.File;

/**
 * Single stateless helper. Callers append file names to the returned path and must allow for the
 * empty result.
 */
public final class OfflineMapStorage {

    /**
     * 返回存储卡根目录下 "amapsdk/offlineMap" 目录的路径（以 "/" 结尾），目录不存在时会创建；
     * 存储卡未挂载时返回空字符串。
     */
    public static String getOfflineMapDir() {
        String offlineMapDir = "";
        final String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {

            final File storageDir = Environment.getExternalStorageDirectory();

            final File amapsdkDir = new File(storageDir, "amapsdk");
            // The parent directory is created before offlineMap because mkdir only creates the
            // last element of a path.
            if (!amapsdkDir.exists()) amapsdkDir.mkdir();

            final File offlineMapFile = new File(amapsdkDir, "offlineMap");
            if (!offlineMapFile.exists()) offlineMapFile.mkdir();

            // The trailing slash lets callers append a file name directly.
            offlineMapDir = offlineMapFile.toString() + "/";
        }

        return offlineMapDir;
    }
}
