package settings;

/** The remote session configuration a ConfigSource holds (ConfigSource.getConfig). */
public class ConfigData {
}
