package com.calrorix.sleeping.module.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.calrorix.sleeping.R;
import com.calrorix.sleeping.entity.ResponseDataBean;
import com.calrorix.sleeping.entity.VersionBean;
import com.calrorix.sleeping.module.downloadlistener.DownLoadListener;
import com.calrorix.sleeping.module.network.NetworkApi;
import com.calrorix.sleeping.module.network.ResponseDataCallBack;
import com.calrorix.sleeping.utils.DownLoadUtil;
import com.calrorix.sleeping.utils.SystemUtil;
import com.calrorix.sleeping.utils.ToastUtil;

import java.io.File;

/**
 * 版本更新：服务器上的版本比当前版本新时提示更新，确认后下载安装包并交给系统安装器
 */
public class UpdateManager {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    public static void checkVersion(final Activity activity) {
        NetworkApi.updateVersion(new ResponseDataCallBack<VersionBean>(VersionBean.class) {
            @Override
            public void onResponse(ResponseDataBean<VersionBean> response) {
                if (response != null && response.getErrcode() == NetworkApi.CODE_SUCCESS && response.getData() != null
                        && isNewer(response.getData().getVersionName(), SystemUtil.getVersionName(activity))
                        && !activity.isFinishing()) {
                    showUpdateDialog(activity, response.getData());
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /**
     * 按点分的数字逐段比较，如 1.10 比 1.9 新
     */
    static boolean isNewer(String server, String current) {
        if (TextUtils.isEmpty(server)) {
            return false;
        }
        String[] s = server.split("\\.");
        String[] c = current.split("\\.");
        for (int i = 0; i < Math.max(s.length, c.length); i++) {
            int diff = number(s, i) - number(c, i);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void showUpdateDialog(final Activity activity, final VersionBean version) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title) + " v" + version.getVersionName())
                .setMessage(version.getDescription())
                .setPositiveButton(R.string.update_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downLoad(activity, version.getUrl());
                    }
                })
                .setNegativeButton(R.string.update_cancel, null)
                .show();
    }

    private static void downLoad(final Activity activity, final String url) {
        final File apk = new File(activity.getCacheDir(), "update/sleeping.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownLoadUtil.getInstance().downLoad(url, apk.getPath(), new DownLoadListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void fail() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.simpleToast(activity.getString(R.string.network_err));
                            }
                        });
                    }

                    @Override
                    public void success() {
                        install(activity, apk);
                    }

                    @Override
                    public void getProgress(int current, int max) {
                    }
                });
            }
        }).start();
    }

    private static void install(Activity activity, File apk) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
