/*
 * Resumes UserRepository.fetchUserSettings, which takes only this continuation: the resumed value
 * is stored, the sign bit of label is set, then the method runs again.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeRepositoryE extends ContinuationImpl {
   public final UserRepository owner;
   public Object result;
   public int label;

   public ResumeRepositoryE(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.fetchUserSettings(this);
      // If the fetch suspended again, the marker must reach the caller unchanged; a completed
      // outcome is first passed to ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
