/*
 * Coroutine lambda that receives WalletConnectEvent values and hands each one to the matching
 * callback of a ModalDelegateImpl. invoke creates a fresh instance whose value field holds the
 * event, then runs invokeSuspend on it synchronously. invokeSuspend checks the event's type in a
 * fixed order and calls one delegate method. The body never suspends and returns Unit.
 */
package app.walletconnect.session;

import app.task.coroutine.ModalDelegateImpl;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SessionEventDispatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the event between create and invokeSuspend. Each invocation gets its own instance, so
     * separate events never share this field.
     */
    public Object value;
    public final ModalDelegateImpl listener;

    public SessionEventDispatcher(ModalDelegateImpl modalDelegateImpl, Continuation continuation) {
        super(2, continuation);
        this.listener = modalDelegateImpl;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        SessionEventDispatcher sessionEventDispatcher = new SessionEventDispatcher(this.listener, continuation);
        sessionEventDispatcher.value = input;
        return sessionEventDispatcher;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        // Inputs must be WalletConnectEvent values; anything else fails this cast before dispatch
        // begins.
        SessionEventDispatcher sessionEventDispatcher = (SessionEventDispatcher) create((WalletConnectEvent) input, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sessionEventDispatcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before any delegate method runs.
        ResultKt.throwOnFailure(result);
        WalletConnectEvent walletConnectEvent = (WalletConnectEvent) this.value;
        // The checks form an else-if chain, so at most one callback runs. An event that matches
        // several types goes to the earliest branch, so reordering the branches changes which
        // callback a subclass reaches.
        boolean z = walletConnectEvent instanceof SessionApprovedEvent;
        ModalDelegateImpl modalDelegateImpl = this.listener;
        // Routes each event type to the matching delegate callback.
        if (z) {
            modalDelegateImpl.onSessionApproved((SessionApprovedEvent) walletConnectEvent);
        } else if (walletConnectEvent instanceof SessionDeleteRequest) {
            modalDelegateImpl.onSessionDelete((SessionDeleteEvent) walletConnectEvent);
        } else if (walletConnectEvent instanceof InvalidateEvent) {
            modalDelegateImpl.onError((InvalidateEvent) walletConnectEvent);
        } else if (walletConnectEvent instanceof ErrorEvent) {
            modalDelegateImpl.onSessionRejected((ErrorEvent) walletConnectEvent);
        } else if (walletConnectEvent instanceof SessionExtendEvent) {
            modalDelegateImpl.onSessionExtend((SessionExtendEvent) walletConnectEvent);
        } else if (walletConnectEvent instanceof SessionEventNotice) {
            modalDelegateImpl.onSessionEvent((SessionEventNotice) walletConnectEvent);
        } else if (walletConnectEvent instanceof SessionEventData) {
            // SessionEventNotice and SessionEventData both reach onSessionEvent, through overloads
            // chosen by the cast.
            modalDelegateImpl.onSessionEvent((SessionEventData) walletConnectEvent);
        } else if (walletConnectEvent instanceof SessionRequestResponseEvent) {
            modalDelegateImpl.onSessionRequestResponse((SessionRequestResponseEvent) walletConnectEvent);
        } else if (walletConnectEvent instanceof SessionUpdateEvent) {
            modalDelegateImpl.onSessionUpdate((SessionUpdateEvent) walletConnectEvent);
        } else if (walletConnectEvent instanceof RequestExpiredEvent) {
            modalDelegateImpl.onRequestExpired((RequestExpiredEvent) walletConnectEvent);
        } else if (walletConnectEvent instanceof ProposalExpiredEvent) {
            modalDelegateImpl.onProposalExpired((ProposalExpiredEvent) walletConnectEvent);
        } else if (walletConnectEvent instanceof SessionAuthenticateResponseEvent) {
            modalDelegateImpl.onSessionAuthenticateResponse((SessionAuthenticateResponseEvent) walletConnectEvent);
        } else if (walletConnectEvent instanceof SiweAuthResponseEvent) {
            // Types with no branch are dropped silently. For example, a ConnectionState extends
            // WalletConnectEvent directly and implements nothing else, so it matches none of the
            // checks and the method just returns Unit.
            modalDelegateImpl.onSIWEAuthenticationResponse((SiweAuthResponseEvent) walletConnectEvent);
        }
        return Unit.INSTANCE;
    }
}
