/*
 * Coroutine body that writes the countdown text for a fixed duration into a state holder. invoke
 * creates a fresh copy through create and runs invokeSuspend immediately. invokeSuspend calls
 * SeltaRiaItemKt.formatCountdown on durationMillis, stores the result and returns without
 * suspending.
 */
package app.flashsale.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n0.f1_2;

import n5.h0_2;

import un.c0_2;

public final class FormatDurationJob extends en.i_2 implements Function2 {
    public final long durationMillis;
    public final f1_2 state;

    public FormatDurationJob(long durationMillis, f1_2 state, cn.f_2 completion) {
        super(2, completion);
        this.state = state;
        this.durationMillis = durationMillis;
    }

    @Override
    public final cn.f_2 create(Object value, cn.f_2 completion) {
        // The first argument is dropped; only the captured duration and state carry over to the
        // new job.
        return new FormatDurationJob(this.durationMillis, this.state, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FormatDurationJob formatDurationJob = (FormatDurationJob) create((c0_2) p1, (cn.f_2) p2);
        Unit unit = Unit.INSTANCE;
        formatDurationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        dn.a_2 coroutineSingletons = dn.a_2.COROUTINE_SUSPENDED;
        h0_2.P(result);
        this.state.setValue(SeltaRiaItemKt.formatCountdown(this.durationMillis));
        return Unit.INSTANCE;
    }
}
