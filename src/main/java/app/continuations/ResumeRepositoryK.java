/*
 * Resumes UserRepository.fetchUserPreferences; invokeSuspend keeps the resumed value in result,
 * sets the sign bit of label, and re-enters the method with itself.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeRepositoryK extends ContinuationImpl {
   public final UserRepository owner;
   public Object result;
   public int label;

   public ResumeRepositoryK(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.fetchUserPreferences(this);
      // A suspension marker goes straight back so the caller suspends too; any other outcome is
      // passed through ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
