/*
 * Drives the in-app update flow: checkVersion builds an UpdateManager around the shared
 * updateCallback and starts a check, and the callback reacts to each stage. A found update opens a
 * confirm dialog; accepting shows a 0–100 progress dialog and starts the download, progress events
 * move the bar, and completion dismisses it and either calls view.update() or offers retry or
 * exit. installApk opens updateapk.apk from the app's external Downloads directory in the system
 * package installer and then ends this process. updateManager and updateProgressDialog are the
 * state shared between the check, the dialogs and the callback.
 */
package com.ixmelin.xianfan.core.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.support.v4.content.FileProvider;

import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.core.contract.IMainContract;
import com.ixmelin.xianfan.utils.version.DialogHelper;
import com.ixmelin.xianfan.utils.version.UpdateManager;

import java.io.File;

public class MainPresenter implements IMainContract.IPresenter {
    private IMainContract.IView view;
    private Context context;
    /**
     * Assigned only in checkVersion. The dialog buttons inside updateCallback call cancelDownload
     * and downloadPackage on it, so they rely on checkVersion having run first.
     */
    private UpdateManager updateManager;
    /**
     * Stays null until the user accepts an update. This is why the progress and completion
     * handlers check for null and isShowing before touching it.
     */
    private ProgressDialog updateProgressDialog;

    public MainPresenter(IMainContract.IView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void checkVersion() {
        // Each call replaces the previous manager. Every manager reports to the same
        // updateCallback instance.
        updateManager = new UpdateManager(context, updateCallback);
        updateManager.checkUpdate();
    }


    @Override
    public void installApk() {
        // The package is expected as updateapk.apk under the app-specific external-files Downloads
        // directory. Both URI branches below point at that same path.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "updateapk.apk");
        Intent intent = new Intent();
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK. With this flag the launch works whatever kind of context was
        // passed in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorites
            uri = FileProvider.getUriForFile(context, "com.ixmelin.xianfan.fileProvider", new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "updateapk.apk"));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below API 24 a plain file URI is accepted by the installer.
            uri = Uri.fromFile(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "updateapk.apk"));
        }
        // The package-archive MIME type is what routes this ACTION_VIEW intent to the system
        // installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        // The app's process ends right after the handoff. The installer runs in its own process
        // and continues.
        Process.killProcess(Process.myPid());
    }

    /**
     * Receives the results of whichever UpdateManager checkVersion last created. The field is
     * initialized before the constructor body runs, so it already exists when checkVersion hands
     * it over.
     */
    UpdateManager.UpdateCallback updateCallback = new UpdateManager.UpdateCallback() {
        @Override
        public void checkUpdateCompleted(Boolean hasUpdated,
                                         String code,
                                         CharSequence updateInfo) {
            if (hasUpdated) {
                // Shown only when an update exists. In updateInfo each "@#" becomes a line break,
                // so "Fix A@#Fix B" displays on two lines beneath "v" plus the version code. The
                // decline button has an empty handler.
                DialogHelper.Confirm(context, "版本更新", "发现有新的版本：v" + code + "\n" + updateInfo.toString().replaceAll("@#","\n"), "立即更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        updateProgressDialog = new ProgressDialog(context);//进度条对话框
                        updateProgressDialog.setMessage("下载中...");
                        updateProgressDialog.setIndeterminate(false);
                        updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        // With max 100, the bar reads the raw progress value as a percent, so
                        // downloadProgressChanged(45) fills it to 45.
                        updateProgressDialog.setMax(100);
                        updateProgressDialog.setProgress(0);
                        // The dialog cannot be cancelled, so Back and outside taps do nothing.
                        // Only the cancel button closes it, and that button also stops the
                        // download.
                        updateProgressDialog.setCancelable(false);
                        updateProgressDialog.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_color));
                        updateProgressDialog.setButton("取消下载",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        updateManager.cancelDownload();
                                    }
                                });
                        // The dialog is shown before the download starts, so the first progress
                        // callbacks find it showing.
                        updateProgressDialog.show();
                        updateManager.downloadPackage();
                    }
                }, "暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
        }

        @Override
        public void downloadProgressChanged(int progress) {
            // Updates arriving before the dialog exists, or after it was closed by the cancel
            // button or by completion, are dropped.
            if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                updateProgressDialog.setProgress(progress);
            }
        }

        @Override
        public void downloadCompleted(Boolean sucess, CharSequence message) {
            // The dialog is closed on both success and failure before the result is handled.
            if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                updateProgressDialog.dismiss();
            }
            if (sucess) {
                // A successful download hands control to the view.
                view.update();
            } else {
                DialogHelper.Confirm(context, "版本更新", "下载失败：" + message.toString() + "!", "重试", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry calls downloadPackage again on the same UpdateManager.
                        updateManager.downloadPackage();
                    }
                }, "以后再说", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The other choice sends the user to the home screen and then ends the
                        // process.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        Process.killProcess(Process.myPid());    //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
                    }
                });
            }
        }

        @Override
        public void downloadCanceled() {

        }
    };

}
