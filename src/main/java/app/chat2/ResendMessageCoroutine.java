/*
 * Refreshes one chat message in the activity's adapter, as a coroutine body that never suspends.
 */
package app.chat2;

import com.garrevex.phonelive.bean.ChatMsgEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultChecks;

public final class ResendMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseChatActivity activity;
    public final ChatMsgEntity message;

    /**
     * Parameters come in the order continuation, message, activity, which differs from the field
     * order; create passes them back in this same order.
     */
    public ResendMessageCoroutine(Continuation continuation, ChatMsgEntity chatMsgEntity, BaseChatActivity baseChatActivity) {
        super(2, continuation);
        this.activity = baseChatActivity;
        this.message = chatMsgEntity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResendMessageCoroutine(continuation, this.message, this.activity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a fresh copy for the given continuation and runs its body right away on the
        // caller's thread, returning Unit.
        ResendMessageCoroutine resendMessageCoroutine = (ResendMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resendMessageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resume is rethrown here, so the adapter is updated only
        // after a normal resume.
        ResultChecks.throwOnFailure(obj);
        // updateMessage receives the same message object captured at construction.
        this.activity.getAdapter().updateMessage(this.message);
        return Unit.INSTANCE;
    }
}
