/*
 * Resumes a suspended UserRepository.updateUserDetails call; invokeSuspend stores the resumed
 * value in result first, then re-enters the method with itself.
 */
package app.continuations;

import cn.Continuation;
import en.ContinuationImpl;

public final class ResumeRepositoryB extends ContinuationImpl {
   public final UserRepository owner;
   public Object result;
   public int label;

   public ResumeRepositoryB(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // The outcome of updateUserDetails is handed back as is, with no check or conversion.
      return this.owner.updateUserDetails(null, null, null, null, this);
   }
}
