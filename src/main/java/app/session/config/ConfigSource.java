/*
 * Source of remote session configuration: a fetch run through a continuation, an enabled flag, a
 * ratio and the current ConfigData.
 */
package app.session.config;

import kotlin.coroutines.Continuation;
import settings.ConfigData;

public interface ConfigSource {
   Object fetchRemoteConfig(Continuation continuation);

   Boolean isEnabled();

   Double getRatio();

   ConfigData getConfig();
}
