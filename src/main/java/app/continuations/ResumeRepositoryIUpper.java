/*
 * Resumes UserRepository.saveUser; the value it was resumed with is stored in result and the sign
 * bit of label is set before saveUser runs again with this object.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeRepositoryIUpper extends ContinuationImpl {
   public final UserRepository owner;
   public Object result;
   public int label;

   public ResumeRepositoryIUpper(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.saveUser(null, this);
      // Identity check against COROUTINE_SUSPENDED: the marker goes up as is, and any finished
      // outcome goes through ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
