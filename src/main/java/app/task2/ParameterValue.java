package app.task2;

/**
 * One rollout assignment of a remote-config experiment: which variant of which rollout set a
 * parameter to which value, under which template version.
 */
public final class ParameterValue {
  public final long templateVersion;
  public final String rolloutId;
  public final String parameterKey;
  public final String parameterValue;
  public final String variantId;

  public ParameterValue(long templateVersion, String rolloutId, String parameterKey, String parameterValue, String variantId) {
    this.templateVersion = templateVersion;
    this.rolloutId = rolloutId;
    this.parameterKey = parameterKey;
    this.parameterValue = parameterValue;
    this.variantId = variantId;
  }
}
