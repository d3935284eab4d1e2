package app.dispatch4

// The Fuel HTTP client (com.github.kittinunf.fuel, from Maven) under the short names the upload
// code of this package calls: status code of a Response, file body, upload progress and the
// response handler of a Request.
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import java.io.File
import java.nio.charset.Charset

internal val Response.b: Int
    get() = statusCode

internal fun Request.v(file: File, charset: Charset): Request = body(file, charset)

internal fun Request.A(handler: Function2<Any?, Any?, Any>): Request =
    requestProgress { readBytes, totalBytes -> handler(readBytes, totalBytes) }

internal fun Request.G(handler: Function3<Any, Any, Any, Unit>) =
    response { request, response, result -> handler(request, response, result) }
