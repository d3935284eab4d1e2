/*
 * Parses a cached JSON rollout parameter into a ParameterValue, and builds one JSON encoder that
 * writes both this class and ParameterValue through ParameterCodec.
 */
package app.task2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ExperimentParser {
  public static final com.google.firebase.encoders.DataEncoder codec;

  static {
    com.google.firebase.encoders.json.JsonDataEncoderBuilder config = new com.google.firebase.encoders.json.JsonDataEncoderBuilder();
    config.registerEncoder(ExperimentParser.class, ParameterCodec.instance);
    config.registerEncoder(ParameterValue.class, ParameterCodec.instance);
    codec = config.build();
  }

  public static ParameterValue parseParameter(String cachedString) throws JSONException {
    JSONObject json = new JSONObject(cachedString);
    String rolloutId = json.getString("rolloutId");
    String key = json.getString("parameterKey");
    String value = json.getString("parameterValue");
    String variantId = json.getString("variantId");
    long templateVersion = json.getLong("templateVersion");
    // Values longer than 256 characters are cut to their first 256; a missing key or a non-numeric
    // templateVersion makes the getter throw JSONException.
    if (value.length() > 256) {
      value = value.substring(0, 256);
    }
    return new ParameterValue(templateVersion, rolloutId, key, value, variantId);
  }
}
