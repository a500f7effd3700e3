/*
 * Continuation that records the value it is resumed with, sets the top bit of labelState, and
 * re-enters store.d with null and itself.
 */
package app.rating;

import j0.o_2;

public final class StoreContinuation extends en.c_2 {
    public Object result;
    public final o_2 store;
    public int labelState;

    public StoreContinuation(o_2 store, cn.f_2 completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.store.d(null, this);
    }
}
