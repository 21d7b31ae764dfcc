/*
 * Downloads an APK into the public Downloads directory and then launches the system installer for
 * it, by one of two paths. startDownload stores the URL, activity and file name in static fields
 * and runs DownloadTask. DownloadTask streams the file over HttpURLConnection while a
 * non-cancelable ProgressDialog shows the percent, then installs the file or shows a failure
 * toast. enqueueDownload hands the same job to the system DownloadManager, keeps the manager and
 * download id in static fields and registers an ActionReceiver for ACTION_DOWNLOAD_COMPLETE.
 * checkDownloadStatus reads those fields, so it only works after enqueueDownload has run; both
 * paths end in installApk with the same file name.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.widget.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkUpdater {

    /**
     * Set by startDownload and read by DownloadTask in its worker and UI callbacks; a later
     * startDownload call replaces them for any task still running.
     */
    private static Activity mContext;
    private static String downloadUrl;
    private static String fileName;
    private static ProgressDialog progressDialog;

    private static final String TAG = "Update_log";
    /**
     * Set only by enqueueDownload and used by checkDownloadStatus; downloadManager is null until
     * the first enqueue.
     */
    private static DownloadManager downloadManager;
    private static long downloadId;

    /**
     * 查看下载状态
     */
    static void checkDownloadStatus(Context context, String fileName) {
        // The query matches at most the one row for downloadId; if no row matches, the method only
        // closes the cursor.
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Paused, pending and running downloads are left alone, so an early call does nothing.
            // Success installs the file named by the caller, and failure shows the failure toast;
            // any other status value gets no action.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //安装
                    installApk(context, fileName);
                    break;
                case DownloadManager.STATUS_FAILED:
                    ToastUtil.showToast(context, AppUtils.getString(context, R.string.ymj_apkupdate_failed));
                    break;
            }
        }
        c.close();

    }

    private static void installApk(Context context, String fileName) {
        // This path must match where both download paths write: the public Downloads directory
        // plus fileName.
        File file = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The caller's context may not be an Activity, and starting an activity from such a
        // context needs FLAG_ACTIVITY_NEW_TASK. setFlags replaces all flags, so the read-grant
        // flag below is added after it with addFlags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            Uri apkUri = FileProvider.getUriForFile(context,
                    "cn.garnetor.richcat.fileproviderdownload", file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 开启异步线程下载
     */
    public static void startDownload(Activity mContext, String downloadUrl,
                                     String fileName, String title) {
        ApkUpdater.downloadUrl = downloadUrl;
        ApkUpdater.mContext = mContext;
        ApkUpdater.fileName = fileName;

        // The dialog is rebuilt on every call and cannot be dismissed by back or outside taps; it
        // stays until onPostExecute dismisses it. Max is 100, so the published values are
        // percentages.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("正在下载...");
        progressDialog.setCanceledOnTouchOutside(false); //对话框外是否可以点击
        progressDialog.setCancelable(false); //dialog是否可以取消（当用户点击back按钮是）
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); //设置样式
        progressDialog.setProgressDrawable(AppUtils.getDrawable(ApkUpdater.mContext, R.drawable.progress_bg)); //设置进度条背景
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setMax(100);

        // Must be called from the main thread, as AsyncTask requires for execute(); onPreExecute
        // then shows the dialog.
        new DownloadTask().execute();
    }

    public static void enqueueDownload(Context mContext, String url,
                                       String fileName, String title) {
        // Stored in the static field so checkDownloadStatus can query this download later.
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        //漫游情况下不允许下载
        request.setAllowedOverRoaming(false);
        //设置下载路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // Allows the download over mobile data or Wi-Fi but not while roaming, saves it to
        // Downloads/fileName and shows a notification while it runs.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(title);
        request.setDescription(AppUtils.getString(mContext, R.string.ymj_apk_downing));
        request.setVisibleInDownloadsUi(true);
        // If enqueue throws, the user sees the failure toast and no receiver is registered, so
        // downloadId keeps its previous value.
        try {
            downloadId = downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastResource(mContext, R.string.ymj_apkupdate_failed);
            return;
        }

        //注册广播接收者，监听下载状态
        mContext.registerReceiver(new ActionReceiver(fileName),
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    /**
     * Runs the HTTP download off the main thread. The Integer result is 1 on success and null on
     * any failure, and onPostExecute uses it to choose between installing and the failure toast.
     */
    private static class DownloadTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.e(TAG, "异步更新进度接收到的值：" + values[0]);
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPreExecute() {
            Log.e(TAG, "执行至--onPreExecute");
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            Log.e(TAG, "执行至--doInBackground");

            InputStream is = null;
            FileOutputStream fos = null;
            HttpURLConnection conn = null;
            Integer result = null;
            File mSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            try {
                URL url = new URL(downloadUrl);
                conn = (HttpURLConnection) url.openConnection();
                // Any status other than 200 becomes an IOException, which leaves result null.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                is = conn.getInputStream();
                // getContentLength returns -1 when the server sends no length; then no progress is
                // published and the loop runs until end of stream.
                long fileLength = conn.getContentLength();
                // mkdir creates only the last directory level and its result is not checked; a
                // failure surfaces when the FileOutputStream cannot open.
                if (!mSavePath.exists()) {
                    mSavePath.mkdir();
                }

                File mApkFile = new File(mSavePath, fileName);
                fos = new FileOutputStream(mApkFile);

                long readLength = 0;
                int len;
                int bufferSize = 1024 * 1024;
                byte[] buffer = new byte[bufferSize];

                Log.e(TAG, "执行至--readLength = 0");
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    readLength += len;
                    // Percent of bytes received: 5 MB read of a 20 MB file gives (5/20)*100 = 25.
                    // The float cast keeps the division from truncating to 0 before the multiply.
                    int curProgress = (int) (((float) readLength / fileLength) * 100);

                    Log.e(TAG, "当前下载进度：" + curProgress);

                    if (fileLength > 0) {
                        publishProgress(curProgress);
                    }

                    // Stops once the advertised length has been read, without waiting for end of
                    // stream.
                    if (fileLength > 0 && readLength >= fileLength) {
                        Log.e(TAG, "执行至--readLength >= fileLength");
                        break;
                    }
                }
                fos.flush();
                // Set only after every chunk is written and flushed; any exception above skips it,
                // so the task reports failure.
                result = 1;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each resource is closed in its own guarded step, so one failing close does not
                // keep the others open.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {

            progressDialog.dismiss();
            // A null result covers non-200 responses and network or file errors; the dialog is
            // dismissed first in both cases.
            if (result == null) {
                ToastUtil.showToast(mContext, AppUtils.getString(mContext, R.string.ymj_apkupdate_failed));
                return;
            }
            //下载完成，安装APK
            installApk(mContext, fileName);
        }

    }

}
