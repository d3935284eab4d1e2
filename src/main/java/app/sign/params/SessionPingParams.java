/*
 * A CoreSignParams type for session pings that adds no fields, so it differs from its parents only
 * by type.
 */
package app.sign.params;

public final class SessionPingParams extends ParamsWithData {
}
