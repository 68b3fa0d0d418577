/*
 * Checks for a newer app version and walks the user through updating it. checkVersion builds an
 * UpdateManager wired to the updateCallback field and starts a check. The manager reports back
 * through that callback, which offers the update in a confirm dialog, starts the download behind a
 * horizontal progress dialog, feeds progress into it, and on completion either hands off to the
 * view or offers a retry. The progress dialog and the manager are fields because callbacks running
 * later need the same instances that checkVersion and the update button created.
 */
package com.ixmelin.xianfan.core.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.core.contract.AboutContract;
import com.ixmelin.xianfan.utils.version.DialogHelper;
import com.ixmelin.xianfan.utils.version.UpdateManager;

public class AboutPresenter implements AboutContract.IPresenter {
    private AboutContract.IView view;
    private Context context;

    private ProgressDialog updateProgressDialog;
    /**
     * Set by checkVersion. The dialog buttons and callbacks call downloadPackage and
     * cancelDownload on it, so checkVersion must run before any of them fire.
     */
    private UpdateManager updateManager;

    public AboutPresenter(AboutContract.IView view, Context context, Activity activity) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void checkVersion() {
        // A new manager is built on every check, and the listeners below read the field, so they
        // always act on the most recent instance.
        updateManager = new UpdateManager(this.context, updateCallback);
        updateManager.checkUpdate();
    }

    // 回调
    UpdateManager.UpdateCallback updateCallback = new UpdateManager.UpdateCallback() {
        @Override
        public void checkUpdateCompleted(Boolean hasUpdate, String versionName, CharSequence updateInfo) {
            if (hasUpdate) {

                // The release notes use "@#" as a line separator, and every occurrence becomes a
                // newline, so "a@#b" shows as two lines.
                DialogHelper.Confirm(context, "版本更新", "发现有新的版本：v" + versionName + "\n" + updateInfo.toString().replaceAll("@#", "\n"),
                        "立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A fresh dialog is built on each click. With setMax(100), a
                                // downloadProgressChanged value of 50 fills half the bar.
                                updateProgressDialog = new ProgressDialog(context);
                                updateProgressDialog.setMessage("下载中...");
                                updateProgressDialog.setIndeterminate(false);
                                updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                updateProgressDialog.setMax(100);
                                updateProgressDialog.setProgress(0);
                                // Back and outside touches do not close it, so the cancel button
                                // is the only way to stop the download from this dialog.
                                updateProgressDialog.setCancelable(false);
                                updateProgressDialog.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_color));
                                updateProgressDialog.setButton("取消下载", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        updateManager.cancelDownload();
                                    }
                                });
                                // The dialog is shown before the download starts so that the first
                                // progress callbacks find it showing.
                                updateProgressDialog.show();
                                updateManager.downloadPackage();
                            }
                        }, "暂不更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
            } else {
                view.showMessage("当前已是最新版本！");
            }
        }

        @Override
        public void downloadProgressChanged(int progress) {
            // Progress is dropped when no dialog exists yet or it has already been dismissed.
            if (updateProgressDialog != null && updateProgressDialog.isShowing())
                updateProgressDialog.setProgress(progress);
        }

        @Override
        public void downloadCanceled() {

        }

        @Override
        public void downloadCompleted(Boolean sucess, CharSequence errorMsg) {
            // The dismiss comes before the branch so that neither success nor failure leaves the
            // progress dialog on screen.
            if (updateProgressDialog != null && updateProgressDialog.isShowing())
                updateProgressDialog.dismiss();
            if (sucess) {
                view.update();
            } else {
                DialogHelper.Confirm(context, "版本更新", "下载失败：" + errorMsg.toString() + "!", "重试",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry calls the same manager again without building a new
                                // progress dialog.
                                updateManager.downloadPackage();
                            }
                        }, "以后再说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining after a failed download sends the user to the home
                                // screen and then ends this app's own process.
                                Intent i = new Intent(Intent.ACTION_MAIN);
                                i.addCategory(Intent.CATEGORY_HOME);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(i);
                                Process.killProcess(Process.myPid());
                            }
                        });
            }
        }
    };
}
