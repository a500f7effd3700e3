/*
 * Resumes VoucherManager.publishActiveVouchers, passing false and itself, and returns its outcome
 * directly with no suspension check.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeHandlerE extends ContinuationImpl {
   /**
    * This flag and savedVouchers below are public and never set in this class, so here they keep
    * their defaults of false and null.
    */
   public boolean savedHasActive;
   public final VoucherManager owner;
   public Object result;
   public int label;
   public Object savedVouchers;

   public ResumeHandlerE(VoucherManager owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.publishActiveVouchers(false, this);
   }
}
