/*
 * Runs on IntentService's worker thread, one intent at a time. It copies the file at the
 * downloadURL extra into update.apk under the app's external Downloads directory, then opens it
 * with an ACTION_VIEW intent typed as an Android package. A missing extra ends the work at once,
 * and an I/O failure deletes the partial file and starts nothing.
 */
package com.briteria.financial.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.briteria.financial.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the new version's package from downloadURL to the app's external files, where the
 * package installer can read it, then starts the installer.
 */
public class UpdateService extends IntentService {
    /**
     * Each download reuses this name, so a new download overwrites the previous file.
     */
    public static final String FILE_NAME = "update.apk";

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("downloadURL");
        if (url == null) {
            return;
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FILE_NAME);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new URL(url).openStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Closed before the installer starts, so the whole file is written to disk when it is
            // opened.
            out.close();
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // NEW_TASK is required because the activity is started from a service, which has no
            // task of its own.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        } catch (IOException e) {
            // Removes a partly written file so the installer is never pointed at it.
            file.delete();
        } finally {
            // Runs on every path, so the streams are closed after a failure as well.
            AppUtils.getInstance().closeQuietly(in);
            AppUtils.getInstance().closeQuietly(out);
        }
    }
}
