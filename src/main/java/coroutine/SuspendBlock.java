package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import resume.ResumeHandle;

/**
 * A suspend lambda written as a class (kotlin.coroutines.jvm.internal.SuspendLambda) whose
 * create takes a ResumeHandle: the coroutine machinery's create(value, completion) hands over.
 */
public abstract class SuspendBlock extends SuspendLambda implements ResumeHandle {
    protected SuspendBlock(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract ResumeHandle create(Object value, ResumeHandle completion);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) create(value, ResumeHandle.of(completion));
    }
}
