/*
 * Coroutine body that resets a countdown display by storing formatCountdown(0L) in its state
 * holder. invoke copies the job through create, keeping only the state, and runs invokeSuspend
 * right away. invokeSuspend writes the zero-duration text and returns Unit.
 */
package app.flashsale.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n0.f1_2;

import n5.h0_2;

import un.c0_2;

public final class ResetDurationJob extends en.i_2 implements Function2 {
    public final f1_2 state;

    public ResetDurationJob(f1_2 state, cn.f_2 completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final cn.f_2 create(Object value, cn.f_2 completion) {
        return new ResetDurationJob(this.state, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ResetDurationJob resetDurationJob = (ResetDurationJob) create((c0_2) p1, (cn.f_2) p2);
        Unit unit = Unit.INSTANCE;
        resetDurationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        dn.a_2 coroutineSingletons = dn.a_2.COROUTINE_SUSPENDED;
        h0_2.P(result);
        // The same formatter as the other countdown jobs is used, so the reset text has their
        // format.
        this.state.setValue(SeltaRiaItemKt.formatCountdown(0L));
        return Unit.INSTANCE;
    }
}
