package base;

/** The Unit value under the name the conversation list blocks use (= kotlin.Unit.INSTANCE). */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
