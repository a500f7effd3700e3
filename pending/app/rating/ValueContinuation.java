/*
 * Saves the value it is resumed with, sets the top bit of labelState, and re-enters provider.d,
 * passing null and this continuation.
 */
package app.rating;

import e0.j_2;

public final class ValueContinuation extends en.c_2 {
    public final j_2 provider;
    public Object result;
    public int labelState;

    public ValueContinuation(j_2 provider, cn.f_2 completion) {
        super(completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.provider.d(null, this);
    }
}
