/*
 * Resumes UserRepository.fetchUserStatus: invokeSuspend stores the resumed value, sets the sign
 * bit of label, and re-enters the method with itself.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeRepositoryF extends ContinuationImpl {
   public final UserRepository owner;
   public Object result;
   /**
    * Bit 31 is set on resume, so step 1 becomes -2147483647.
    */
   public int label;

   public ResumeRepositoryF(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.fetchUserStatus(this);
      // The marker is compared by identity and returned unchanged; any finished status outcome
      // goes through ResultBoxing.boxResult before being returned.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
