/*
 * Flow collector that calls VideoDetailFragment.updateControls for its bound fragment on each
 * emitted value and returns Unit without suspending.
 */
package app.feed.video;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BooleanCollector implements FlowCollector {
    public final int kind;
    public final VideoDetailFragment fragment;
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                ((Boolean) value).booleanValue();
                VideoDetailFragment.updateControls(fragment);
                return Unit.INSTANCE;
            default:
                ((Boolean) value).booleanValue();
                VideoDetailFragment.updateControls(fragment);
                return Unit.INSTANCE;
        }
    }

    public BooleanCollector(VideoDetailFragment fragment, int i) {
        kind = i;
        this.fragment = fragment;
    }
}
