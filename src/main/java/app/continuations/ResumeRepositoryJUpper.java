/*
 * Resumes UserRepository.refreshUser: invokeSuspend saves the resumed value, sets the sign bit of
 * label, and calls refreshUser again with itself as continuation.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeRepositoryJUpper extends ContinuationImpl {
   public final UserRepository owner;
   /**
    * Not assigned in this class.
    */
   public UserRepository savedOwner;
   public Object result;
   public int label;

   public ResumeRepositoryJUpper(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.refreshUser(this);
      // The marker is compared by reference and returned unchanged if the refresh suspends again;
      // otherwise ResultBoxing.boxResult receives the outcome.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
