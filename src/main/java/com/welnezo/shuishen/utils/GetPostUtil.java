/*
 * Sends a form-encoded POST on a new background thread and hands the outcome to a MyHttpResponse
 * on the main looper of the given context. The body is read only on HTTP 200. Any other status
 * becomes an error string such as "HTTP 500", and any exception becomes its toString. The result
 * goes to either responseOk or responseError.
 */
package com.welnezo.shuishen.utils;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 表单 POST：在子线程里请求，结果回到主线程
 */
public class GetPostUtil {

    public interface MyHttpResponse {
        void responseOk(String result);

        void responseError(String error);
    }

    public static void sendPost(Context context, final String url, final String params,
                                final MyHttpResponse response) {
        // The Handler is built on the caller's thread from the context's main looper, so the
        // callback runs on the UI thread even though the request does not.
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    // params must already be URL-encoded. It is sent as its UTF-8 bytes with no
                    // further encoding.
                    out.write(params.getBytes("UTF-8"));
                    out.close();
                    int code = conn.getResponseCode();
                    // Only 200 counts as success, so a 201 or a 204 reaches responseError.
                    if (code != HttpURLConnection.HTTP_OK) {
                        error = "HTTP " + code;
                    } else {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] b = new byte[4096];
                        int n;
                        // Copies the stream in chunks of up to 4096 bytes until read returns -1 at
                        // the end of the stream.
                        while ((n = in.read(b)) != -1) {
                            buf.write(b, 0, n);
                        }
                        in.close();
                        body = buf.toString("UTF-8");
                    }
                } catch (Exception e) {
                    error = String.valueOf(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // The results are copied into final locals so the posted Runnable can capture
                // them. body stays null whenever error is set.
                final String result = body;
                final String failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null failure is the only success signal, because error is set on every
                        // failing path above.
                        if (failure == null) {
                            response.responseOk(result);
                        } else {
                            response.responseError(failure);
                        }
                    }
                });
            }
        }).start();
    }
}
