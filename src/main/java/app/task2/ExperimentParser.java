package app.task2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ExperimentParser {
  public static final encoding.DataHelperFactory codec;

  static {
    registry.ConfigBuilder config = new registry.ConfigBuilder();
    config.register(ExperimentParser.class, ParameterCodec.instance);
    config.register(ParameterValue.class, ParameterCodec.instance);
    codec = new encoding.DataHelperFactory(16, config);
  }

  /**
   * Every field is read with getString/getLong, so a missing or mistyped key throws JSONException
   * instead of giving a default.
   */
  public static ParameterValue parseParameter(String cachedString) throws JSONException {
    JSONObject json = new JSONObject(cachedString);
    String rolloutId = json.getString("rolloutId");
    String key = json.getString("parameterKey");
    String value = json.getString("parameterValue");
    String variantId = json.getString("variantId");
    long templateVersion = json.getLong("templateVersion");
    // Values longer than 256 characters are cut to their first 256; shorter values pass through
    // unchanged.
    if (value.length() > 256) {
      value = value.substring(0, 256);
    }
    return new ParameterValue(templateVersion, rolloutId, key, value, variantId);
  }
}
