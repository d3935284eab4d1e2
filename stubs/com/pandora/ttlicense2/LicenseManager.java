// Stand-in for com.pandora.ttlicense2.LicenseManager of the ByteDance/BytePlus VOD SDK (TTSDK):
// no registry serves that SDK. Loads licence files, but the stand-in cannot verify a licence (it
// has no key), so checkSDKAuth always refuses: it never returns AUTH_OK (1).
package com.pandora.ttlicense2;

import android.content.Context;

import com.pandora.ttlicense2.loader.LicenseReader;

import java.util.ArrayList;
import java.util.List;

public final class LicenseManager {
    /** What a verified licence would give; the stand-in never returns it. */
    public static final int AUTH_OK = 1;
    /** init(Context) has not run. */
    public static final int AUTH_NOT_INITIALIZED = -1;
    /** No licence file could be read. */
    public static final int AUTH_NO_LICENSE = -2;
    /** A licence was read but cannot be verified by the stand-in. */
    public static final int AUTH_UNVERIFIED = -3;

    private static final LicenseManager INSTANCE = new LicenseManager();

    private volatile Context context;
    private final List<String> loadedLicenses = new ArrayList<>();

    private LicenseManager() {
    }

    public static void init(Context context) {
        INSTANCE.context = context == null ? null : context.getApplicationContext();
    }

    public static LicenseManager getInstance() {
        return INSTANCE;
    }

    /** Reads the licence at uri; the callback, if any, hears the outcome. */
    public void addLicense(String uri, LicenseReader.Callback callback) {
        Context ctx = context;
        if (ctx == null || uri == null || uri.isEmpty()) {
            throw new IllegalStateException("LicenseManager not initialised or no licence uri");
        }
        LicenseReader.read(new LicenseReader.Request(ctx, uri), new LicenseReader.Callback() {
            @Override
            public void onLicenseRead(LicenseReader.Request request, String content) {
                synchronized (loadedLicenses) {
                    loadedLicenses.add(request.uri);
                }
                if (callback != null) {
                    callback.onLicenseRead(request, content);
                }
            }

            @Override
            public void onLicenseReadFailed(LicenseReader.Request request, String reason) {
                if (callback != null) {
                    callback.onLicenseReadFailed(request, reason);
                }
            }
        });
    }

    /** Always a refusal code; see the constants. */
    public int checkSDKAuth(String module) {
        if (context == null) {
            return AUTH_NOT_INITIALIZED;
        }
        synchronized (loadedLicenses) {
            return loadedLicenses.isEmpty() ? AUTH_NO_LICENSE : AUTH_UNVERIFIED;
        }
    }
}
