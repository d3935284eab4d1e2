/*
 * Sits between an upstream source and a downstream observer to filter or map the single value that
 * passes through. It keeps the upstream handle and passes itself down as the downstream's handle,
 * so a downstream dispose reaches upstream. Completion and errors pass through unchanged; only
 * onSuccess differs by kind. A throwable from the user function becomes a downstream error instead
 * of escaping.
 */
package rx.operators;

import errors.AlreadySetException;

import functions.Condition;
import functions.Mapper;

import checks.NullChecks;

import handles.DisposedState;

import lifecycle.DisposableHandle;

import mapping.ConversationMapper;

import reactive.SourceObserver;

import voice.VoicePlayer;

public final class OperatorObserver implements SourceObserver, DisposableHandle {
    // 0 filters with a Condition, 1 maps with a Mapper.
    public final int kind;
    /**
     * Null until onSubscribe, then the upstream handle, and DisposedState.DISPOSED once dispose
     * has run.
     */
    public DisposableHandle disposable;
    public final Object downstream;
    /**
     * Holds a Condition for kind 0 and a Mapper for any other kind, and is cast at each use.
     */
    public final Object mapper;

    public OperatorObserver(SourceObserver observer, Object obj, int i) {
        this.kind = i;
        this.downstream = observer;
        this.mapper = obj;
    }

    @Override // lifecycle.DisposableHandle
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Requires onSubscribe to have run first; with no handle stored, handle is null
                // and the dispose call throws NullPointerException. The DISPOSED marker is written
                // before the old handle is disposed.
                DisposableHandle handle = this.disposable;
                this.disposable = DisposedState.DISPOSED;
                handle.dispose();
                return;
            default:
                DisposableHandle handle2 = this.disposable;
                this.disposable = DisposedState.DISPOSED;
                handle2.dispose();
                return;
        }
    }

    @Override // reactive.SourceObserver
    public final void onSubscribe(DisposableHandle handle) {
        switch (this.kind) {
            case 0:
                // A second onSubscribe, or one after dispose because the field then holds
                // DISPOSED, disposes the new handle. It reports AlreadySetException through
                // VoicePlayer.onError rather than downstream.
                if (this.disposable != null) {
                    handle.dispose();
                    VoicePlayer.onError(new AlreadySetException("Disposable already set!"));
                    return;
                } else {
                    this.disposable = handle;
                    ((SourceObserver) this.downstream).onSubscribe(this);
                    return;
                }
            default:
                if (this.disposable != null) {
                    handle.dispose();
                    VoicePlayer.onError(new AlreadySetException("Disposable already set!"));
                    return;
                } else {
                    this.disposable = handle;
                    ((SourceObserver) this.downstream).onSubscribe(this);
                    return;
                }
        }
    }

    @Override // reactive.SourceObserver
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                ((SourceObserver) this.downstream).onComplete();
                return;
            default:
                ((SourceObserver) this.downstream).onComplete();
                return;
        }
    }

    @Override // reactive.SourceObserver
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                ((SourceObserver) this.downstream).onError(th);
                return;
            default:
                ((SourceObserver) this.downstream).onError(th);
                return;
        }
    }

    @Override // reactive.SourceObserver
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                try {
                    z = ((Condition) this.mapper).test(obj);
                } catch (Throwable th) {
                    // Each caught throwable goes first to ConversationMapper.throwIfFatal and, if
                    // that returns, downstream as onError.
                    ConversationMapper.throwIfFatal(th);
                    ((SourceObserver) this.downstream).onError(th);
                    return;
                }
                // A failing test turns the value into an empty completion. For example, a
                // Condition of x > 0 given -5 sends onComplete, while 5 is forwarded through
                // onSuccess.
                if (z) {
                    ((SourceObserver) this.downstream).onSuccess(obj);
                    return;
                } else {
                    ((SourceObserver) this.downstream).onComplete();
                    return;
                }
            default:
                Object mapped;
                try {
                    mapped = ((Mapper) this.mapper).apply(obj);
                    // The mapped result goes through NullChecks.requireNonNull with the message
                    // shown, and anything thrown there takes the same error path as the mapper.
                    NullChecks.requireNonNull(mapped, "The mapper returned a null item");
                } catch (Throwable th2) {
                    ConversationMapper.throwIfFatal(th2);
                    ((SourceObserver) this.downstream).onError(th2);
                    return;
                }
                ((SourceObserver) this.downstream).onSuccess(mapped);
                return;
        }
    }
}
