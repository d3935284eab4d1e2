/*
 * Holds one shared ConfigEntry, built once when the class loads, around ConfigContent.instance.
 */
package app.config;

import app.compose.lambda.ConfigEntry;

public abstract class ConfigHolder {
    public static final ConfigEntry config = new ConfigEntry(-1442394252, ConfigContent.instance, false);
}
