/*
 * Resumes VoucherManager.addVoucher: invokeSuspend stores the resumed value, sets the sign bit of
 * label, and re-enters addVoucher with itself as continuation.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeHandlerA extends ContinuationImpl {
   public final VoucherManager owner;
   public Object result;
   /**
    * The sign bit is set on each resume; the lower bits are left untouched.
    */
   public int label;

   public ResumeHandlerA(VoucherManager owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.addVoucher(null, this);
      // Returning COROUTINE_SUSPENDED unchanged keeps the caller suspended too; every other
      // outcome passes through ResultBoxing.boxResult before leaving.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
