package com.briteria.financial.service;

import android.app.IntentService;
import android.content.Intent;

import com.briteria.financial.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the new version's package from downloadURL into the app's files.
 */
public class UpdateService extends IntentService {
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
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new URL(url).openStream();
            out = new FileOutputStream(new File(getFilesDir(), FILE_NAME));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            new File(getFilesDir(), FILE_NAME).delete();
        } finally {
            AppUtils.getInstance().closeQuietly(in);
            AppUtils.getInstance().closeQuietly(out);
        }
    }
}
