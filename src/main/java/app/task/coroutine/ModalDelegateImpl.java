/*
 * Two flows carry what this class is given: connectionState holds only the latest ConnectionState,
 * starting with one built from false, and events passes each event object only to those collecting
 * at that moment. listenTo has to run before anything arrives, because the two collectors it
 * starts are what feed these flows.
 */
package app.task.coroutine;

import app.walletconnect.session.ConnectionState;
import app.walletconnect.session.ErrorEvent;
import app.walletconnect.session.InvalidateEvent;
import app.walletconnect.session.ProposalExpiredEvent;
import app.walletconnect.session.RequestExpiredEvent;
import app.walletconnect.session.SessionApprovedEvent;
import app.walletconnect.session.SessionAuthenticateResponseEvent;
import app.walletconnect.session.SessionDeleteEvent;
import app.walletconnect.session.SessionEventData;
import app.walletconnect.session.SessionEventNotice;
import app.walletconnect.session.SessionExtendEvent;
import app.walletconnect.session.SessionRequestResponseEvent;
import app.walletconnect.session.SessionUpdateEvent;
import app.walletconnect.session.SiweAuthResponseEvent;
import app.walletconnect.session.WalletConnectEvent;
import app.walletconnect.session.ConnectionStateCollector;
import app.walletconnect.session.SessionEventDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import wallet.standin.RelaySessions;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The wallet modal's delegate: keeps the relay connection state and republishes every session
 * event it is handed (by SessionEventDispatcher) on {@link #events} for the screens to collect.
 */
public final class ModalDelegateImpl {
    /**
     * As a state flow it gives a new collector the current value at once and skips a value equal
     * to the one it already holds, so setting an equal state twice notifies collectors only once.
     */
    public final MutableStateFlow<ConnectionState> connectionState = StateFlowKt.MutableStateFlow(new ConnectionState(false));
    /**
     * No replay, so a screen that starts collecting later never sees earlier events. The 64 slots
     * buffer events for slow collectors; once they are full, the oldest is discarded. With no
     * collector at all, an event is simply dropped.
     */
    public final MutableSharedFlow<WalletConnectEvent> events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);

    /**
     * Hands this delegate the relay's session events (through SessionEventDispatcher) and its
     * connection state (through ConnectionStateCollector) for as long as [scope] lives, as the
     * wallet-connection client does once it is set up.
     */
    public void listenTo(CoroutineScope scope) {
        // The Jobs returned by launchIn are not kept, so both collections stop only when scope is
        // cancelled.
        FlowKt.launchIn(FlowKt.onEach(RelaySessions.events, new SessionEventDispatcher(this, null)), scope);
        FlowKt.launchIn(FlowKt.onEach(RelaySessions.connection, new ConnectionStateCollector(this, null)), scope);
    }

    public void onConnectionStateChange(ConnectionState state) {
        connectionState.setValue(state);
    }

    public void onSessionApproved(SessionApprovedEvent event) {
        // The result of tryEmit is ignored; with DROP_OLDEST it does not refuse or suspend, so a
        // handler never blocks the collector calling it.
        events.tryEmit(event);
    }

    public void onSessionDelete(SessionDeleteEvent event) {
        events.tryEmit(event);
    }

    public void onError(InvalidateEvent event) {
        events.tryEmit(event);
    }

    public void onSessionRejected(ErrorEvent event) {
        events.tryEmit(event);
    }

    public void onSessionExtend(SessionExtendEvent event) {
        events.tryEmit(event);
    }

    /**
     * Java chooses between the two onSessionEvent overloads by the static argument type,
     * SessionEventNotice or SessionEventData; both end in the same events flow.
     */
    public void onSessionEvent(SessionEventNotice event) {
        events.tryEmit(event);
    }

    public void onSessionEvent(SessionEventData event) {
        events.tryEmit(event);
    }

    public void onSessionRequestResponse(SessionRequestResponseEvent event) {
        events.tryEmit(event);
    }

    public void onSessionUpdate(SessionUpdateEvent event) {
        events.tryEmit(event);
    }

    public void onRequestExpired(RequestExpiredEvent event) {
        events.tryEmit(event);
    }

    public void onProposalExpired(ProposalExpiredEvent event) {
        events.tryEmit(event);
    }

    public void onSessionAuthenticateResponse(SessionAuthenticateResponseEvent event) {
        events.tryEmit(event);
    }

    public void onSIWEAuthenticationResponse(SiweAuthResponseEvent event) {
        events.tryEmit(event);
    }
}
