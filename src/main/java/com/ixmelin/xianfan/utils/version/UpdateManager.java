/*
 * Checks the server for a newer build and downloads its package, reporting each step through an
 * UpdateCallback. checkUpdate must succeed first, because it stores the download URL that
 * downloadPackage reads. The download runs on its own thread and posts progress and its outcome to
 * the main looper. cancelDownload sets a volatile flag that both the copy loop and the posted
 * outcome check.
 */
package com.ixmelin.xianfan.utils.version;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server for the newest version and downloads its package to the app's external
 * Downloads folder as updateapk.apk. Every callback runs on the main thread.
 */
public class UpdateManager {

    public interface UpdateCallback {
        /**
         * hasUpdate compares version codes: a server versionCode of 12 against an installed 11
         * gives true, and equal codes give false.
         */
        void checkUpdateCompleted(Boolean hasUpdate, String versionName, CharSequence updateInfo);

        void downloadProgressChanged(int progress);

        void downloadCanceled();

        void downloadCompleted(Boolean sucess, CharSequence errorMsg);
    }

    private Context context;
    private UpdateCallback callback;
    private Handler handler = new Handler(Looper.getMainLooper());
    private String downloadUrl;
    /**
     * Written by cancelDownload and read both on the download thread and in the posted outcome, so
     * volatile makes each read see the latest write.
     */
    private volatile boolean canceled;

    public UpdateManager(Context context, UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void checkUpdate() {
        OkGo.<String>post(Constants.BASE_URL + Constants.CHECK_VERSION)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A non-zero status shows the server's msg and ends without any
                            // callback.
                            if (jsonObject.getInt("status") != 0) {
                                ToastUtils.show(jsonObject.getString("msg"));
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            downloadUrl = data.getString("downloadUrl");
                            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                            callback.checkUpdateCompleted(data.getInt("versionCode") > installed,
                                    data.getString("versionName"), data.getString("updateInfo"));
                        } catch (JSONException | PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure also ends with a toast and no callback.
                        Log.e(Constants.TAG, response.toString());
                        ToastUtils.show("网络错误，请重试！");
                    }
                });
    }

    public void downloadPackage() {
        // Reset first, so a cancel left over from an earlier download does not stop this one at
        // once.
        canceled = false;
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "updateapk.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    download(file);
                } catch (IOException e) {
                    error = e.toString();
                }
                final String message = error;
                // The outcome is settled on the main thread, so a cancel tapped after the last
                // byte arrived still wins.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancel is checked before the error, so a cancelled download that also
                        // failed still reports downloadCanceled; the partial file is removed in
                        // both cases.
                        if (canceled) {
                            file.delete();
                            callback.downloadCanceled();
                        } else if (message != null) {
                            file.delete();
                            callback.downloadCompleted(false, message);
                        } else {
                            callback.downloadCompleted(true, "");
                        }
                    }
                });
            }
        }).start();
    }

    private void download(File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        // getContentLength gives -1 when the server sends no length, and then no progress is
        // posted.
        long length = connection.getContentLength();
        long done = 0;
        // -1 is never a computed percent, so the first chunk always posts progress.
        int percent = -1;
        byte[] buffer = new byte[8192];
        int read;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            // The flag is checked before each read, so a cancel ends the loop without an exception
            // and the streams still close; the posted outcome then sees the flag.
            while (!canceled && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // Progress posts only when the whole percent changes: with 20000 bytes, the first
                // 8192 give 40 and the next 8192 give 81. done*100 is computed as a long, so large
                // files don't overflow.
                if (length > 0 && done * 100 / length != percent) {
                    percent = (int) (done * 100 / length);
                    final int progress = percent;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.downloadProgressChanged(progress);
                        }
                    });
                }
            }
        }
    }

    /**
     * Only sets the flag; the download thread stops at its next read and reports downloadCanceled
     * on the main thread.
     */
    public void cancelDownload() {
        canceled = true;
    }
}
