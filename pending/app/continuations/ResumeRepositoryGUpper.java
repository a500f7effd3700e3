/*
 * Resumes a suspended UserRepository.syncUser call, passing false and itself, and returns that
 * call's outcome without inspecting it.
 */
package app.continuations;

import cn.Continuation;
import en.ContinuationImpl;

public final class ResumeRepositoryGUpper extends ContinuationImpl {
   public final UserRepository owner;
   /**
    * Holds the value this continuation was last resumed with.
    */
   public Object result;
   public int label;

   public ResumeRepositoryGUpper(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.syncUser(false, this);
   }
}
