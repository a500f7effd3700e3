/*
 * Resumes UserRepository.requestUserInfo: invokeSuspend keeps the resumed value in result, sets
 * the sign bit of label, and calls the method again with itself.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeRepositoryC extends ContinuationImpl {
   public final UserRepository owner;
   public Object result;
   public int label;
   /**
    * Not assigned in this class.
    */
   public Object savedValue;

   public ResumeRepositoryC(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.requestUserInfo(null, this);
      // The marker is returned unchanged while the request is pending; any other outcome is passed
      // to ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
