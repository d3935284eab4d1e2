/*
 * Applies a filter or a map to an upstream Source lazily. Nothing happens until subscribe; then
 * each subscriber gets its own OperatorObserver wrapping it and the stored function, and that
 * observer is subscribed to the upstream source.
 */
package rx.operators;

import functions.Condition;
import functions.Mapper;

import reactive.Source;
import reactive.SourceObserver;

public final class LiftedSource extends Source {
    public final Object function;
    // 0 filters with a Condition, 1 maps with a Mapper.
    public final int kind;
    public final Source source;

    public LiftedSource(Source source, Object obj, int i) {
        this.kind = i;
        this.source = source;
        this.function = obj;
    }

    @Override // reactive.Source
    public final void subscribeActual(SourceObserver observer) {
        switch (this.kind) {
            case 0:
                // The function is cast at subscribe time, so a kind and function that do not match
                // throw ClassCastException here rather than at construction. Any kind other than 0
                // is treated as a map.
                OperatorObserver operatorObserver = new OperatorObserver(observer, (Condition) this.function, 0);
                this.source.subscribe(operatorObserver);
                return;
            default:
                OperatorObserver operatorObserver2 = new OperatorObserver(observer, (Mapper) this.function, 1);
                this.source.subscribe(operatorObserver2);
                return;
        }
    }
}
