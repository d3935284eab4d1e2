// Stand-in for com.ss.bduploader.BDVideoUploader of the ByteDance/BytePlus VOD SDK's uploader: no
// registry serves that SDK. It checks the credentials are present, names the video by the file's
// MD5 ("v" + 32 hex digits) and PUTs the file, with the session token, to the VOD upload service
// that the setting vod.standin.host names (the backend stand-in sets it to itself), reporting
// progress as it sends; it completes with the video id, or fails when the service refuses.
package com.ss.bduploader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

public class BDVideoUploader {
    private static final String TAG = "BDVideoUploader";

    public static final int ERROR_NO_FILE = -1;
    public static final int ERROR_EMPTY_FILE = -2;
    public static final int ERROR_NO_CREDENTIALS = -3;
    public static final int ERROR_READ = -4;
    public static final int ERROR_CLOSED = -5;
    public static final int ERROR_REFUSED = -6;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String filePath;
    private String accessKey;
    private String secretKey;
    private String sessionToken;
    private String spaceName;
    private volatile BDVideoUploaderListener listener;
    private volatile boolean running;
    private volatile boolean cancelled;
    private volatile boolean closed;
    private Thread worker;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setListener(BDVideoUploaderListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void start() {
        if (closed) {
            fail(ERROR_CLOSED, "uploader is closed");
            return;
        }
        if (running) {
            return;
        }
        if (isBlank(accessKey) || isBlank(secretKey) || isBlank(sessionToken)) {
            fail(ERROR_NO_CREDENTIALS, "access key, secret key and session token are required");
            return;
        }
        final File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            fail(ERROR_NO_FILE, "no such file: " + filePath);
            return;
        }
        if (file.length() == 0) {
            fail(ERROR_EMPTY_FILE, "empty file: " + filePath);
            return;
        }
        running = true;
        cancelled = false;
        worker = new Thread(() -> upload(file), "bduploader-standin");
        worker.setDaemon(true);
        worker.start();
    }

    /** Stops an upload in progress; the listener hears nothing more of it. */
    public synchronized void stop() {
        cancelled = true;
        running = false;
    }

    public synchronized void close() {
        stop();
        closed = true;
        listener = null;
    }

    private void upload(File file) {
        long total = file.length();
        String host = System.getProperty("vod.standin.host", "");
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int n;
            try (InputStream in = new FileInputStream(file)) {
                while ((n = in.read(buffer)) > 0) {
                    md5.update(buffer, 0, n);
                }
            }
            String hex = toHex(md5.digest());
            String vid = "v" + hex;
            HttpURLConnection conn = (HttpURLConnection) new URL(host + "/vod/" + vid + "?space="
                    + URLEncoder.encode(spaceName == null ? "" : spaceName, "UTF-8") + "&token="
                    + URLEncoder.encode(sessionToken, "UTF-8")).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(total);
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                while ((n = in.read(buffer)) > 0) {
                    if (cancelled) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        final int p = percent;
                        post(l -> l.onProgress(p));
                    }
                }
            }
            int status = conn.getResponseCode();
            conn.disconnect();
            if (status != 200) {
                post(l -> l.onFail(ERROR_REFUSED, "upload refused: HTTP " + status));
                return;
            }
            BDVideoInfo info = new BDVideoInfo(vid, file.getAbsolutePath(), total, hex);
            BDUploadLog.d(TAG, "uploaded " + info);
            post(l -> l.onProgress(100));
            post(l -> l.onComplete(info));
        } catch (Exception e) {
            post(l -> l.onFail(ERROR_READ, "cannot upload " + file + " to " + host + ": " + e));
        } finally {
            running = false;
        }
    }

    private void fail(int code, String message) {
        BDUploadLog.d(TAG, "fail " + code + ": " + message);
        BDVideoUploaderListener l = listener;
        if (l != null) {
            handler.post(() -> l.onFail(code, message));
        }
    }

    private interface Event {
        void send(BDVideoUploaderListener listener);
    }

    private void post(Event event) {
        handler.post(() -> {
            BDVideoUploaderListener l = listener;
            if (l != null && !cancelled) {
                event.send(l);
            }
        });
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
