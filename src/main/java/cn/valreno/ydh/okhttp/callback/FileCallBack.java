/*
 * Streams a response body into a file under the given directory, creating the directory when it is
 * missing, and posts download progress to the main thread as bytes arrive. RequestCall runs this
 * off the main thread and hands the returned File to onResponse.
 */
package cn.valreno.ydh.okhttp.callback;

import cn.valreno.ydh.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 说明：下载文件的回调，保存到 destFileDir/destFileName
 */
public abstract class FileCallBack extends Callback<File> {
    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseResponse(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // contentLength is -1 when the size is unknown, so progress is reported only when total is
        // positive.
        long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        int len;
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // The fraction runs from 0 to 1; for example, 1024 of 4096 bytes gives 0.25.
                    final float progress = sum * 1.0f / total;
                    // Posted rather than called directly, because this loop runs off the main
                    // thread; the value is held in a final local for the Runnable.
                    OkHttpUtils.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            inProgress(progress);
                        }
                    });
                }
            }
            fos.flush();
        } finally {
            is.close();
            fos.close();
        }
        return file;
    }
}
