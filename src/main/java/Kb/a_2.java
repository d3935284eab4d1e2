package Kb;

/** The shrinker's name for the coroutine result check: b0 rethrows the failure a resumed step got. */
public final class a_2 {
    private a_2() {
    }

    public static void b0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
