/*
 * Resumes a suspended UserRepository.submitUserDetails call by re-entering it with this object and
 * returning its outcome unchanged.
 */
package app.continuations;

import cn.Continuation;
import en.ContinuationImpl;

public final class ResumeRepositoryA extends ContinuationImpl {
   public final UserRepository owner;
   public Object result;
   /**
    * Resuming ORs in Integer.MIN_VALUE, which sets bit 31 only, so step 1 becomes -2147483647.
    */
   public int label;

   public ResumeRepositoryA(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.submitUserDetails(null, null, null, null, this);
   }
}
