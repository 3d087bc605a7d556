/*
 * A single shared instance holds the latest context, a foreground flag, a found update and the
 * current dialog. checkUpdate fills pendingUpdate and shows it only when foreground is true, while
 * appForeground and appBackground flip the flag and show or dismiss the dialog.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.UpdateInfo;
import com.example.jingjing.xiwanghaian.service.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 版本更新：向服务器（api/version/index）查询最新版本，比已安装的新就弹框提供下载（交给系统打开下载地址）。
 * 只在应用处于前台时弹框；在后台时查到的新版本等回到前台（appForeground）再弹。
 * 手动检查（checkUpdate(true)）时，已是最新或查询失败也会提示。
 */
public class AppUpdateManager {

    private static AppUpdateManager instance;

    /**
     * Replaced on every getInstance call, so dialogs and toasts use whichever context was passed
     * last.
     */
    private Context context;
    /**
     * Starts as false, so nothing is shown until appForeground() has been called at least once.
     */
    private boolean foreground;
    /**
     * Non-null means a newer version was found and no dialog button has been pressed yet; only a
     * button click clears it.
     */
    private UpdateInfo.DataBean pendingUpdate;
    private Dialog dialog;

    private AppUpdateManager() {
    }

    /**
     * 传入当前界面，弹框显示在它上面
     */
    public static synchronized AppUpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        instance.context = context;
        return instance;
    }

    public void checkUpdate(final boolean manual) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Builds a new Retrofit instance for each check. The call runs asynchronously, and
        // Retrofit delivers its callbacks on Android's main thread, which Toast and Dialog
        // require.
        Call<UpdateInfo> call = retrofit.create(Service.class).postCheckUpdate("1");
        call.enqueue(new Callback<UpdateInfo>() {
            @Override
            public void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> response) {
                // A missing body or data object falls through to the else branch, so a manual
                // check reports "up to date" rather than a failure.
                UpdateInfo.DataBean latest = response.body() == null ? null : response.body().getData();
                if (latest != null && isNewer(latest.getVersionName(), AppUtil.getAppVersionName(context))) {
                    pendingUpdate = latest;
                    if (foreground) {
                        showUpdateDialog();
                    }
                } else if (manual) {
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdateInfo> call, Throwable t) {
                if (manual) {
                    Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void appForeground() {
        foreground = true;
        if (pendingUpdate != null) {
            showUpdateDialog();
        }
    }

    public void appBackground() {
        foreground = false;
        // Dismissing keeps pendingUpdate, so the same dialog comes back on the next
        // appForeground().
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 按"."分段比较数字，如"1.10" 比 "1.9" 新
     */
    static boolean isNewer(String latest, String installed) {
        // An empty or null server version never counts as newer.
        if (TextUtils.isEmpty(latest)) {
            return false;
        }
        String[] a = latest.split("\\.");
        // A null installed version has no parts, so every part reads as 0. Missing parts also read
        // as 0: "2.0" against "2" compares 2=2 and then 0=0, so it returns false.
        String[] b = installed == null ? new String[0] : installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            // The first differing part decides the result; equal versions return false, so no
            // dialog appears for the installed version.
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static long number(String part) {
        // Non-digits are stripped, so "3-beta" counts as 3, "1a2" as 12 and an all-letter part as
        // 0. A digit run too long for a long makes Long.parseLong throw NumberFormatException.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private void showUpdateDialog() {
        // Returns early when a dialog is already showing or the activity context is finishing, so
        // repeated calls never stack dialogs.
        if ((dialog != null && dialog.isShowing())
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Captured as final so the click listener keeps this update even after pendingUpdate is
        // cleared.
        final UpdateInfo.DataBean update = pendingUpdate;
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_new_layout);
        ((TextView) dialog.findViewById(R.id.dialog_new_layout_title)).setText("发现新版本 " + update.getVersionName());
        ((TextView) dialog.findViewById(R.id.dialog_wealth)).setText(update.getUpdateContent());
        // "以后再说"和"立即更新"都关掉弹框，本次不再提示；"立即更新"交给系统打开下载地址
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before dismissing so a later appForeground() does not reopen the dialog;
                // only a new checkUpdate can bring it back.
                pendingUpdate = null;
                dialog.dismiss();
                if (v.getId() == R.id.dialog_positive) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(update.getDownloadUrl()));
                    // NEW_TASK lets this start from a non-activity context, such as the
                    // application.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        };
        TextView later = (TextView) dialog.findViewById(R.id.dialog_negative);
        later.setText("以后再说");
        later.setOnClickListener(onClick);
        TextView download = (TextView) dialog.findViewById(R.id.dialog_positive);
        download.setText("立即更新");
        download.setOnClickListener(onClick);
        dialog.show();
    }
}
