package com.obrolix.common.http;

import android.net.Uri;

import app.api.ImageSelectionHelper;
import app.callbacks.DownloadCallback;
import app.callbacks.SimpleCallback;
import app.callbacks.UriCallback;

import java.io.File;

/**
 * A backend request: headers and parameters are added, then one of the execute forms sends it.
 * (A Java interface, so Kotlin callers can chain headers/params calls.)
 */
public interface IHttpRequest {
    IHttpRequest headers(String key, String value);

    IHttpRequest params(String key, Object value);

    void execute(Uri uri, UriCallback callback);

    void execute(SimpleCallback callback);

    void execute(ImageSelectionHelper callback);

    void execute(File dir, String fileName, DownloadCallback callback);

    void executeByJsonBody(ImageSelectionHelper callback);
}
