/*
 * Turns the outcome of a form or JSON request into calls on an ImageSelectionHelper. On success
 * the body is cut to start at its first brace, parsed as an envelope with ret, msg and data, and
 * data is parsed into Data; ret 200 with a Data code other than 700 reaches onResponse, code 700
 * starts a login refresh or opens the login screen, and anything else reaches onFailure. The
 * handling paths end by calling onFinish and clearing request.call. Kind 0 comes from execute and
 * kind 1 from executeByJsonBody.
 */
package app.http

import app.R

import app.media.AppUtils
import app.media.LocalizedStrings

import com.obrolix.common.http.Data

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException

import app.network.ConversationActionCallback
import app.network.RequestError
import app.network.RequestListener
import app.network.StreamSource

import app.events.ItemLongClickAction

import org.greenrobot.eventbus.EventBus
import app.json.JsonObjectWrapper
import app.json.JsonParser

import app.api.ImageSelectionHelper

class ResponseHandler(val request: HttpRequest,
                                    val callback: ImageSelectionHelper,
                                     val kind: Int) : RequestListener<String> {

    @Override
    override fun onError(source: StreamSource, response: ConversationActionCallback, error: RequestError) {
        // Both kinds handle errors alike: timeouts, refused connections, unknown hosts or services
        // and other socket errors first show a connection-failure toast, then every error reaches
        // onFailure and onFinish.
        if (kind == 0) {
            if (error.throwable is SocketTimeoutException ||
                error.throwable is ConnectException ||
                error.throwable is UnknownHostException ||
                error.throwable is UnknownServiceException ||
                error.throwable is SocketException) {
                AppUtils.showToastById(R.string.msg_connection_failure)
            }
            callback.onFailure()
            callback.onFinish()
            // Clearing call leaves the request with no call in flight.
            request.call = null
        } else {
            if (error.throwable is SocketTimeoutException ||
                error.throwable is ConnectException ||
                error.throwable is UnknownHostException ||
                error.throwable is UnknownServiceException ||
                error.throwable is SocketException) {
                AppUtils.showToastById(R.string.msg_connection_failure)
            }
            callback.onFailure()
            callback.onFinish()
            request.call = null
        }
    }

    @Override
    override fun onSuccess(source: StreamSource, response: ConversationActionCallback, value: String) {
        if (kind == 0) {
            val cb = callback
            var s = value
            // Text before the first brace is dropped, so "abc{...}" becomes "{...}"; text with no
            // brace is parsed as it is, and a parse failure ends in onFailure.
            if (!s.startsWith("{")) {
                val index = s.indexOf("{", 0, false)
                if (index != -1) {
                    s = s.substring(index)
                }
            }
            var wrapper: JsonObjectWrapper? = null
            try {
                wrapper = JsonParser.parseObject(s)
            } catch (_: Exception) {}

            if (wrapper == null) {
                cb.onFailure()
            } else {
                val ret = wrapper.getInt("ret")
                val msg = wrapper.getString("msg")
                // Only ret 200 goes on to read the data payload; any other ret reaches onFailure.
                if (200 == ret) {
                    var data: Data? = null
                    try {
                        data = JsonParser.parse(Data::class.java, wrapper.getString("data"))
                    } catch (_: Exception) {}

                    if (data == null) {
                        cb.onFailure()
                    } else if (700 == data.code) {
                        if (cb.isRetryable()) {
                            cb.refreshLogin()
                        } else {
                            EventBus.getDefault().post(ItemLongClickAction())
                            AppUtils.openLogin(LocalizedStrings.getString(R.string.msg_login_timeout))
                        }
                    } else {
                        cb.onResponse(data.code, data.msg, data.info)
                    }
                } else {
                    cb.onFailure()
                }
            }
            // onFinish runs on every path of this branch, the login paths included, after the
            // result callback.
            cb.onFinish()
            request.call = null
        } else {
            val cb = callback
            // The outer try turns any exception thrown during parsing or by the callbacks into
            // onFailure.
            try {
                var s = value
                if (!s.startsWith("{")) {
                    val index = s.indexOf("{", 0, false)
                    if (index != -1) {
                        s = s.substring(index)
                    }
                }
                var wrapper: JsonObjectWrapper? = null
                try {
                    wrapper = JsonParser.parseObject(s)
                } catch (_: Exception) {}

                if (wrapper == null) {
                    cb.onFailure()
                } else {
                    val ret = wrapper.getInt("ret")
                    val msg = wrapper.getString("msg")
                    if (200 == ret) {
                        var data: Data? = null
                        try {
                            data = JsonParser.parse(Data::class.java, wrapper.getString("data"))
                        } catch (_: Exception) {}

                        if (data == null) {
                            cb.onFailure()
                        } else if (700 == data.code) {
                            if (cb.isRetryable()) {
                                cb.refreshLogin()
                            } else {
                                EventBus.getDefault().post(ItemLongClickAction())
                                AppUtils.openLogin(LocalizedStrings.getString(R.string.msg_login_timeout))
                            }
                        } else {
                            // An exception thrown by onResponse becomes onFailure, so onFinish and
                            // the clearing of call still run.
                            try {
                                cb.onResponse(data.code, data.msg, data.info)
                            } catch (_: Exception) {
                                cb.onFailure()
                            }
                        }
                    } else {
                        cb.onFailure()
                    }
                }
                cb.onFinish()
                request.call = null
            } catch (_: Exception) {
                cb.onFailure()
            }
        }
    }
}
