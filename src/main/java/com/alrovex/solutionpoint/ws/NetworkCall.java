/*
 * Runs one form POST per constructed object. The constructor shows an optional progress dialog and
 * starts a plain thread that calls post. The result goes back through a main-looper Handler, which
 * dismisses the dialog and then invokes the callback. The callback always runs, and it gets the
 * service name first so that one listener can tell several services apart.
 */
package com.alrovex.solutionpoint.ws;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts the params as form fields to Services.BASE_URL plus the service name, off the main thread,
 * and hands the answer's body to the callback on the main thread; an empty body when the service
 * can't be reached.
 */
public class NetworkCall {

    public interface MultiPartRequest {
        void myResponseMethod(String serviceName, String response);
    }

    /**
     * For services that take no parameters; it posts an empty form.
     */
    public NetworkCall(Context context, String service, boolean showProgress, MultiPartRequest multiPartRequest) {
        this(context, service, new HashMap<String, String>(), showProgress, multiPartRequest);
    }

    public NetworkCall(Context context, final String service, final HashMap<String, String> params, boolean showProgress, final MultiPartRequest multiPartRequest) {
        // The dialog is created on the calling thread, so with showProgress true the constructor
        // must be called from the main thread.
        final ProgressDialog progressDialog = showProgress ? ProgressDialog.show(context, null, "Please wait...", true) : null;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = post(Services.BASE_URL + service, params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked so that a dialog no longer on screen is not dismissed again.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        multiPartRequest.myResponseMethod(service, response);
                    }
                });
            }
        }).start();
    }

    private static String post(String address, HashMap<String, String> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value is sent as an empty field rather than the word null.
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Status 400 and above reads the error stream, so the server's error body still
            // reaches the callback. A null error stream is skipped by the loop's check and gives
            // an empty body.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O failure, such as an unreachable host or a timeout (15 s to connect, 30 s to
            // read), yields an empty string instead of an exception.
            return "";
        }
    }
}
