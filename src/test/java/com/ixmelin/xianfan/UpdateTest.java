/*
 * Exercises the in-app update flow on the main screen: a version check against the server, the
 * offer dialog, the download with its progress dialog into the app's external downloads folder,
 * and the hand-off to the system installer. Permission requests are answered by calling
 * onRequestPermissionsResult by hand, with code 99 for storage and 69 for package installs. The
 * unknown-sources settings screen comes back through receiveResult with code 996. Before
 * installing, the downloaded archive's package name and signature must both match the installed
 * app, which the tests set through the package manager shadow. The file at apk() shows each
 * outcome.
 */
package com.ixmelin.xianfan;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.PopupWindow;

import com.ixmelin.xianfan.core.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {

    /**
     * The exact offer message for the version the server advertises; waitForDialog matches it by
     * prefix, and one test compares it whole.
     */
    private static final String OFFER = "发现有新的版本：v1.1\n直播间加载更快\n修复已知问题";
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

    private static File apk() {
        // The download lands here; tests check its length, whether it exists, and whether it is a
        // file or a folder.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "updateapk.apk");
    }

    private static void setInstalledVersion(int versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        // Changes the versionCode the package manager reports for this app, which the version
        // check compares with the server's: at 2 no offer appears, at 1 the offer comes back.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    /** Opens the main screen and grants the storage permission it asks for, which checks the version. */
    private static MainActivity mainWithStorage() throws Exception {
        MainActivity main = MainTabsTest.openMain(newPhone());
        // Opening the main screen must have requested storage with code 99; the grant is recorded
        // in the application shadow and the callback is called by hand, since no permission dialog
        // answers under Robolectric.
        assertEquals(99, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(99, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GRANTED);
        return main;
    }

    /** Whether a dialog offering the new version shows; the loading dialog is an AlertDialog too. */
    private static boolean offered() {
        // getShownDialogs can include dialogs that have since closed, so only those still showing
        // count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !(dialog instanceof ProgressDialog) && shadowOf((AlertDialog) dialog).getMessage().toString().startsWith("发现有新的版本")) {
                return true;
            }
        }
        return false;
    }

    private static AlertDialog waitForDialog(String message) {
        // Matches by prefix so a message with a variable tail, such as the failure reason after
        // "下载失败：", can be awaited.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(message));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void updateAtStartDownloadsAndInstallsThroughThePermissions() throws Exception {
        // Installs are not yet allowed, so the finished download leads to the install permission
        // request instead of the installer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        MainActivity main = mainWithStorage();
        AlertDialog offer = waitForDialog(OFFER);
        assertEquals(OFFER, shadowOf(offer).getMessage().toString());
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // Tapping the offer's positive button shows the progress dialog at once, so it is the
        // latest dialog here.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The install request with code 69 comes only after the download, so waiting for it also
        // waits for the file.
        waitFor(() -> shadowOf(main).getLastRequestedPermission().requestCode == 69);
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertEquals(new File("stubs/server/files/xianfan-1.1.apk").length(), apk().length());

        // Denying installs shows a popup whose confirm button leads to the unknown-sources
        // settings.
        main.onRequestPermissionsResult(69, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        click(confirm.getContentView().findViewById(R.id.tv_confirm));
        assertFalse(confirm.isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals(996, settings.requestCode);

        // Back from the settings with installs allowed. The host parses no archive, so it is told
        // what a phone would read from the package: this app's name, signed with another key.
        PackageManager pm = main.getPackageManager();
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = new Signature[]{new Signature("0a0b")};
        // The archive's signature differs from the one given to the installed app on the next
        // line, so the check after settings must fail.
        shadowOf(pm).setPackageArchiveInfo(apk().getPath(), archive);
        shadowOf(pm).getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[]{new Signature("0c0d")};
        shadowOf(pm).setCanRequestPackageInstalls(true);
        // Coming back from settings with installs now allowed retries the install at once.
        shadowOf(main).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);
        assertEquals("安装包校验失败！", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // queue and the later call sees only the installer intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Only the screens started from here on are looked at below.
        }

        // Signed like the app but naming another package, it is refused too.
        archive.signatures = new Signature[]{new Signature("0c0d")};
        archive.packageName = "com.other";
        // Clearing toasts makes the assertion below read a toast from this attempt, not the
        // identical one from the last attempt.
        ShadowToast.reset();
        // The archive object is changed in place between attempts, and each attempt is retried
        // through the permission callback.
        main.onRequestPermissionsResult(69, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, GRANTED);
        assertEquals("安装包校验失败！", ShadowToast.getTextOfLatestToast());

        // This app's package signed like the app goes to the installer.
        archive.packageName = main.getPackageName();
        main.onRequestPermissionsResult(69, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, GRANTED);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI under the app's file provider authority.
        assertEquals("com.ixmelin.xianfan.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void sameVersionOffersNothingAndRefusedStorageSaysWhy() throws Exception {
        setInstalledVersion(2);
        MainActivity main = mainWithStorage();
        // Waits so that a late offer would have shown before asserting there is none.
        idleFor(500);
        assertFalse(offered());
        // Refusing storage explains that the package cannot be downloaded.
        main.onRequestPermissionsResult(99, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有读写存储卡权限无法完成安装包下载！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void beforeAndroid6TheVersionIsCheckedWithoutAsking() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Lowering SDK_INT to 22 takes the path without runtime permissions, so the offer appears
        // with nothing requested.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            MainActivity main = MainTabsTest.openMain(newPhone());
            waitForDialog(OFFER);
            assertNull(shadowOf(main).getLastRequestedPermission());
        } finally {
            // Restored in finally so later tests see the real SDK level even after a failure.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void cancelStopsTheDownloadAndRemovesTheFile() throws Exception {
        MainActivity main = mainWithStorage();
        AlertDialog offer = waitForDialog(OFFER);
        ProgressDialog progress;
        // Holding the stand-in keeps the download waiting for its answer while cancel is tapped.
        synchronized (server) {
            click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
            progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            click(progress.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Once the lock is released, waiting a second lets the download notice the cancel and
        // clean up.
        idleFor(1000);
        assertFalse(progress.isShowing());
        // No file remains at the download path after the cancel.
        assertFalse(apk().exists());
        // The last request is still the storage one, so cancelling never reached the install
        // permission.
        assertEquals(99, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        MainActivity main = mainWithStorage();
        AlertDialog offer = waitForDialog(OFFER);
        // A folder where the package goes makes saving it fail.
        assertTrue(apk().mkdirs());
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog failed = waitForDialog("下载失败：");
        assertEquals("重试", failed.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("以后再说", failed.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Retrying ends with a regular file at the path, so this passes only if the retry replaces
        // the folder made above.
        click(failed.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> shadowOf(main).getLastRequestedPermission().requestCode == 69);
        assertTrue(apk().isFile());
    }

    @Test
    public void meTabChecksForUpdates() throws Exception {
        MainActivity main = MainTabsTest.openMain(newPhone());
        MainTabsTest.tab(main, 3);
        // Installs are allowed here, so the finished download goes straight to the signature
        // check.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // At version 2 the check answers with the up-to-date toast and shows no offer.
        setInstalledVersion(2);
        click(main.findViewById(R.id.ll_update));
        waitForToast("当前已是最新版本！");
        assertFalse(offered());

        setInstalledVersion(1);
        click(main.findViewById(R.id.ll_update));
        click(waitForDialog(OFFER).getButton(DialogInterface.BUTTON_POSITIVE));
        // The downloaded package reaches the main screen's install, which checks its signature.
        waitForToast("安装包校验失败！");
        assertTrue(apk().isFile());
    }
}
