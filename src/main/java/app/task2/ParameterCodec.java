/*
 * Serializes one ParameterValue into five named fields through the Firebase encoders. The single
 * shared instance carries no state, so one encoder serves every call.
 */
package app.task2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Writes a rollout assignment with the same keys that ExperimentParser.parseParameter reads.
 */
public final class ParameterCodec implements ObjectEncoder<Object> {
  public static final ParameterCodec instance = new ParameterCodec();

  private static final FieldDescriptor ROLLOUT_ID = FieldDescriptor.of("rolloutId");
  private static final FieldDescriptor PARAMETER_KEY = FieldDescriptor.of("parameterKey");
  private static final FieldDescriptor PARAMETER_VALUE = FieldDescriptor.of("parameterValue");
  private static final FieldDescriptor VARIANT_ID = FieldDescriptor.of("variantId");
  private static final FieldDescriptor TEMPLATE_VERSION = FieldDescriptor.of("templateVersion");

  @Override
  public void encode(Object obj, ObjectEncoderContext context) throws IOException {
    // Any other object type fails here with ClassCastException, because the encoder is declared
    // for Object.
    ParameterValue value = (ParameterValue) obj;
    context.add(ROLLOUT_ID, value.rolloutId);
    context.add(PARAMETER_KEY, value.parameterKey);
    context.add(PARAMETER_VALUE, value.parameterValue);
    context.add(VARIANT_ID, value.variantId);
    // templateVersion is a long, so the context's long overload writes it as a number, not as a
    // string.
    context.add(TEMPLATE_VERSION, value.templateVersion);
  }
}
