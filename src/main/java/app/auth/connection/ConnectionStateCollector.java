/*
 * Reacts to a stream of WalletConnectEvent values by calling one callback for connection-related
 * events. Each event goes through invoke, which uses create to build a fresh instance holding the
 * callback, the session and that event, then runs invokeSuspend on it at once. The copy, not the
 * receiver, carries the event, and the work never suspends.
 */
package app.auth.connection;

import L2.WalletSession;

import kotlin.ResultKt;

import Re.Unit;

import Tb.ConnectedEvent;
import Tb.DisconnectedEvent;
import Tb.SessionApprovedEvent;
import Tb.SessionDeleteRequest;
import Tb.WalletConnectEvent;

import Xe.CoroutineSingletons;

import Ye.SuspendLambda;

import We.Continuation;

import ff.Function2;

import app.session.OnEventCallback;

import java.util.List;

public final class ConnectionStateCollector extends SuspendLambda implements Function2 {
    /**
     * Set only by create, on the copy it returns; invokeSuspend casts it to WalletConnectEvent.
     */
    public Object event;
    public final OnEventCallback onConnected;
    public final WalletSession session;

    public ConnectionStateCollector(OnEventCallback onEventCallback, WalletSession walletSession, Continuation continuation) {
        // The 2 is the lambda's arity and matches the two arguments of Function2.invoke.
        super(2, continuation);
        this.onConnected = onEventCallback;
        this.session = walletSession;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ConnectionStateCollector collector = (ConnectionStateCollector) create((WalletConnectEvent) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ConnectionStateCollector collector = new ConnectionStateCollector(this.onConnected, this.session, continuation);
        collector.event = value;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, so a failed resumption never reaches the
        // event checks.
        ResultKt.throwOnFailure(result);
        WalletConnectEvent walletConnectEvent = (WalletConnectEvent) this.event;
        // Connected, disconnected, session-approved and session-delete events all trigger the same
        // callback. Any other event type falls through, and the method just returns Unit.
        if ((walletConnectEvent instanceof ConnectedEvent) || (walletConnectEvent instanceof DisconnectedEvent)) {
            this.onConnected.invoke();
        } else if (walletConnectEvent instanceof SessionApprovedEvent) {
            List entries = com.valtatix.appkit.client.a_2.a;
            this.onConnected.invoke();
        } else if (walletConnectEvent instanceof SessionDeleteRequest) {
            this.onConnected.invoke();
        }
        return Unit.INSTANCE;
    }
}
