/*
 * Hosts four bottom tabs and runs the in-app update flow. Each tab is built from one entry of
 * three parallel arrays plus one fragment, all passed to CommonTabLayout. At startup it makes sure
 * storage permission is held before asking the presenter to check the version. When update is
 * called through the view contract, it secures the right to install packages on 8.0 and above,
 * checks that the downloaded package carries this app's name and signatures, then launches the
 * system installer. Results are matched by request code: 99 for storage, 69 for installs, 996 for
 * the unknown-sources settings screen.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixmelin.common.app.Activity;
import com.ixmelin.common.widget.TabLayout.CommonTabLayout;
import com.ixmelin.common.widget.TabLayout.CustomTabEntity;
import com.ixmelin.common.widget.TabLayout.TabEntity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.callback.OnConfirmedCallback;
import com.ixmelin.xianfan.core.contract.IMainContract;
import com.ixmelin.xianfan.core.presenter.MainPresenter;
import com.ixmelin.xianfan.core.view.fragment.HomeFragment;
import com.ixmelin.xianfan.core.view.fragment.InviteFragment;
import com.ixmelin.xianfan.core.view.fragment.TradeAccountFragment;
import com.ixmelin.xianfan.core.view.fragment.UserFragment;
import com.ixmelin.xianfan.utils.ToastUtils;
import com.ixmelin.xianfan.widget.ConfirmPW;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends Activity implements IMainContract.IView {

    @BindView(R.id.ctl)
    CommonTabLayout ctl;
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * Index i of mTitles, mIconSelectIds and mIconUnselectIds describes the same tab, so the three
     * arrays must keep the same length and order.
     */
    private String[] mTitles = {"首页", "交易账户", "邀请有礼", "我的"};
    private int[] mIconSelectIds = {
            R.mipmap.icon_menu_home_select, R.mipmap.icon_menu_account_select,
            R.mipmap.icon_menu_invite_select, R.mipmap.icon_menu_center_select};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_menu_home, R.mipmap.icon_menu_account,
            R.mipmap.icon_menu_invite, R.mipmap.icon_menu_centre};
    /**
     * Filled in tab order, so the lists match by position; index 1 holds the second title, the
     * account icons and TradeAccountFragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private IMainContract.IPresenter presenter;
    /**
     * Set in initData and used by installApk to build the FileProvider URI.
     */
    private Context context;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // The loop bound is mTitles.length, so an icon array shorter than mTitles would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(TradeAccountFragment.newInstance());
        mFragments.add(InviteFragment.newInstance());
        mFragments.add(UserFragment.newInstance());
        ctl.setTabData(mTabEntities, this, R.id.container, mFragments);
    }

    @Override
    protected void initData() {
        super.initData();
        context = this;
        presenter = new MainPresenter(this, this);
        checkPermission();
    }

    /**
     * 检查读写存储卡权限
     */
    private void checkPermission() {
        //6.0以上
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23 permissions are granted at install time, so the version check runs at
            // once.
            presenter.checkVersion();
            return;
        }
        // When the permission is missing, checkVersion waits until onRequestPermissionsResult
        // reports a grant for code 99.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        } else {
            presenter.checkVersion();
        }


    }

    @Override
    public void update() {
        // From API 26, installing another package needs the per-app unknown-sources permission;
        // earlier versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                //8.0+ 还需要申请一个权限
                requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 69);
            } else {
                installApk();
            }
        } else {
            installApk();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen reruns update whatever the resultCode, so
        // canRequestPackageInstalls is checked again and, if it is still false, the request
        // repeats.
        if (requestCode == 996) {
            update();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 99:
                // An empty grantResults, as when the request is interrupted, leaves case 99 doing
                // nothing: no toast and no version check.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        presenter.checkVersion();
                    } else {
                        ToastUtils.show("没有读写存储卡权限无法完成安装包下载！");
                    }
                }
                break;
            case 69:
                // Unlike case 99, an empty result here falls into the else branch and shows the
                // settings prompt.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk();
                } else {
                    new ConfirmPW(this, "前往设置并开启程序所需权限", root, new OnConfirmedCallback() {
                        @Override
                        public void confirmed() {
                            // The package: URI points the unknown-sources settings page at this
                            // app, and request code 996 brings control back to onActivityResult.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            startActivityForResult(intent, 996);
                        }
                    }).show();
                }
                break;
        }
    }

    //安装App
    private void installApk() {
        // The package is expected under a fixed name in the app's external downloads folder;
        // nothing in this class writes it.
        File ApkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "updateapk.apk");
        if (!isSignedLikeThisApp(ApkFile)) {
            ToastUtils.show("安装包校验失败！");
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//创建新任务
        intent.setAction(Intent.ACTION_VIEW);
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0可用此方法
            uriForFile = FileProvider.getUriForFile(context, "com.ixmelin.xianfan.fileProvider", ApkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uriForFile = Uri.fromFile(ApkFile);
        }
        //打开apk路径
        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        startActivity(intent);
        //杀掉以前进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //安装包须与当前应用包名相同且签名一致
    private boolean isSignedLikeThisApp(File apk) {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        // Reads the archive's package name and signatures without installing it; null means the
        // file could not be parsed.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        // An unparsable archive, an empty signature list, or a package name other than this app's
        // each reject the file.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures, equal pairwise in the same order;
            // two signatures against this app's one gives false.
            return Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be read, the file is rejected.
            return false;
        }
    }
}
