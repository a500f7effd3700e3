/*
 * Coroutine body that receives a BottomInsets value and copies its first and second fields into
 * two separate state holders as boxed Integers. invoke builds a fresh copy through create, which
 * stores the incoming insets in item, and runs it at once. invokeSuspend then reads item and
 * writes both states before returning Unit, with no suspension point.
 */
package app.flashsale.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.BottomInsets;

import n0.f1_2;

import n5.h0_2;

public final class CombineIntPairJob extends en.i_2 implements Function2 {
    public Object item;
    public final f1_2 firstState;
    public final f1_2 secondState;

    public CombineIntPairJob(f1_2 firstState, f1_2 secondState, cn.f_2 completion) {
        super(2, completion);
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final cn.f_2 create(Object item, cn.f_2 completion) {
        CombineIntPairJob combineIntPairJob = new CombineIntPairJob(this.firstState, this.secondState, completion);
        // item must be set here because invokeSuspend reads it as the insets; a job made only by
        // the constructor leaves it null, and invokeSuspend would then dereference null.
        combineIntPairJob.item = item;
        return combineIntPairJob;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CombineIntPairJob combineIntPairJob = (CombineIntPairJob) create((BottomInsets) p1, (cn.f_2) p2);
        Unit unit = Unit.INSTANCE;
        combineIntPairJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        dn.a_2 coroutineSingletons = dn.a_2.COROUTINE_SUSPENDED;
        h0_2.P(result);
        BottomInsets bottomInsets = (BottomInsets) this.item;
        Integer num = new Integer(bottomInsets.first);
        f1_2 state = this.firstState;
        state.setValue(num);
        Integer num2 = new Integer(bottomInsets.second);
        f1_2 state2 = this.secondState;
        state2.setValue(num2);
        return Unit.INSTANCE;
    }
}
