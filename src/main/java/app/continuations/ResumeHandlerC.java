/*
 * Resumes VoucherManager.filterVouchers: invokeSuspend saves the resumed value, sets the sign bit
 * of label, and calls filterVouchers again with itself.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeHandlerC extends ContinuationImpl {
   public final VoucherManager owner;
   public Object result;
   public int label;

   public ResumeHandlerC(VoucherManager owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.filterVouchers(null, this);
      // A still-pending call returns COROUTINE_SUSPENDED, which must reach the caller unchanged; a
      // completed one has its outcome passed to ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
