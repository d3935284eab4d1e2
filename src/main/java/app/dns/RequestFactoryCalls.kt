package app.dns

import app.api.ApiClient
import com.obrolix.common.http.IHttpRequest

/**
 * ApiRequestFactory.create: a backend request whose first parameter is [key] = [value]
 * (ApiClient.create), typed as IHttpRequest so callers chain their params calls on it.
 */
fun ApiRequestFactory.create(service: String, tag: String, key: String, value: Any?): IHttpRequest =
    ApiClient.create(service, tag, key, value)
