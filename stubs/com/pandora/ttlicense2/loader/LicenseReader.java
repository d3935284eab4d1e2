// Stand-in for com.pandora.ttlicense2.loader.LicenseReader of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. Reads a licence file from "file://<path>" or
// "assets:///<path>" in the background and hands the text to a callback on the main thread.
package com.pandora.ttlicense2.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LicenseReader {
    private static final ExecutorService READER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "license-standin-reader");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LicenseReader() {
    }

    public interface Callback {
        void onLicenseRead(Request request, String content);

        void onLicenseReadFailed(Request request, String reason);
    }

    public static final class Request {
        public final Context context;
        public final String uri;
        volatile String content;
        volatile String failure;

        public Request(Context context, String uri) {
            this.context = context;
            this.uri = uri;
        }
    }

    public static void read(Request request, Callback callback) {
        READER.execute(() -> {
            try (InputStream in = open(request)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                request.content = out.toString(StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                request.failure = String.valueOf(e);
            }
            MAIN.post(() -> deliverLicense(callback, request));
        });
    }

    /** Hands a finished read to its callback (posted to the main thread). */
    public static void deliverLicense(Callback callback, Request request) {
        if (callback == null) {
            return;
        }
        String content = request.content;
        if (content != null && !content.trim().isEmpty()) {
            callback.onLicenseRead(request, content);
        } else {
            callback.onLicenseReadFailed(request, request.failure != null ? request.failure : "empty licence");
        }
    }

    private static InputStream open(Request request) throws Exception {
        String uri = request.uri;
        if (uri.startsWith("assets:///")) {
            return request.context.getAssets().open(uri.substring("assets:///".length()));
        }
        if (uri.startsWith("file://")) {
            return new FileInputStream(uri.substring("file://".length()));
        }
        return new FileInputStream(uri);
    }
}
