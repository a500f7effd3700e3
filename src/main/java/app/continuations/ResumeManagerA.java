/*
 * Resumes UnauthorizedHandler.handleUnauthorized with false and this object, returning its outcome
 * unchanged.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeManagerA extends ContinuationImpl {
   public final UnauthorizedHandler owner;
   public Object result;
   /**
    * Resuming ORs Integer.MIN_VALUE into this step counter, setting bit 31 only, so step 1 becomes
    * -2147483647.
    */
   public int label;
   /**
    * Not assigned in this class.
    */
   public UnauthorizedHandler savedOwner;

   public ResumeManagerA(UnauthorizedHandler owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.handleUnauthorized(false, this);
   }
}
