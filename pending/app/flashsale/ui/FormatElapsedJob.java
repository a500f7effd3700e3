/*
 * Coroutine body that formats elapsedMillis with SeltaRiaItemKt.formatCountdown and stores the
 * text in its state holder. invoke builds a new job through create and runs invokeSuspend
 * directly, so the state is set once per invocation and Unit is returned without suspending.
 */
package app.flashsale.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n0.f1_2;

import n5.h0_2;

import un.c0_2;

public final class FormatElapsedJob extends en.i_2 implements Function2 {
    public final long elapsedMillis;
    public final f1_2 state;

    public FormatElapsedJob(long elapsedMillis, f1_2 state, cn.f_2 completion) {
        super(2, completion);
        this.state = state;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public final cn.f_2 create(Object value, cn.f_2 completion) {
        // The incoming value is not kept; the copy reuses the captured millis and state.
        return new FormatElapsedJob(this.elapsedMillis, this.state, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FormatElapsedJob formatElapsedJob = (FormatElapsedJob) create((c0_2) p1, (cn.f_2) p2);
        Unit unit = Unit.INSTANCE;
        formatElapsedJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        dn.a_2 coroutineSingletons = dn.a_2.COROUTINE_SUSPENDED;
        h0_2.P(result);
        this.state.setValue(SeltaRiaItemKt.formatCountdown(this.elapsedMillis));
        return Unit.INSTANCE;
    }
}
