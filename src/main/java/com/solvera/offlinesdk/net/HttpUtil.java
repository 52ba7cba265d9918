/*
 * Sends a form-encoded POST off the main thread and hands the outcome back on the main thread
 * through ProxySDK.runOnMainThread. post builds the body, opens the connection, treats anything
 * but HTTP 200 as an error and reads the reply; deliver then passes either code 0 with the body or
 * -1 with the exception text to the callback. Callers therefore never block, and they must not
 * expect the answer before the main looper has run.
 */
package com.solvera.offlinesdk.net;

import android.util.Log;

import com.solvera.offlinesdk.ProxySDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    /**
     * Form POST on a background thread; the answer reaches callBack on the main thread.
     */
    public static void post(final String url, final Map<String, String> params, final ResponseCallBack callBack) {
        new Thread(new Runnable() {
            public void run() {
                int code;
                String response;
                try {
                    StringBuilder form = new StringBuilder();
                    // Keys and values are URL-encoded as UTF-8 and joined with '&' in the map's
                    // iteration order; a null value becomes the text "null" through
                    // String.valueOf. For example, {a=1, b="x y"} gives a=1&b=x+y.
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (form.length() > 0)
                            form.append('&');
                        form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    // Ten seconds each to connect and to read; a timeout is a
                    // SocketTimeoutException, an IOException, so it comes back as code -1.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    // Any other status, even another 2xx, is turned into an IOException, so the
                    // caller gets -1 with the text "HTTP <code>".
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    StringBuilder body = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    // readLine strips line breaks, so a multi-line body arrives joined without
                    // them.
                    for (String line; (line = reader.readLine()) != null; ) {
                        body.append(line);
                    }
                    reader.close();
                    code = 0;
                    response = body.toString();
                } catch (IOException e) {
                    code = -1;
                    response = e.toString();
                }
                // Both outcomes leave the worker through this single call, so the callback runs
                // once per request.
                deliver(callBack, code, response);
            }
        }).start();
    }

    private static void deliver(final ResponseCallBack callBack, final int code, final String response) {
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                // An exception thrown by the callback is logged under "playsdk" and swallowed, so
                // it cannot escape into the main looper.
                try {
                    callBack.callBack(code, response);
                } catch (Exception e) {
                    Log.e("playsdk", "网络回调出错", e);
                }
            }
        });
    }
}
