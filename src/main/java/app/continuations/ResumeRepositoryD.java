/*
 * Resumes UserRepository.sendUserInfo; the value it was resumed with goes into result, then the
 * method is re-entered with this continuation.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeRepositoryD extends ContinuationImpl {
   public final UserRepository owner;
   public Object result;
   public int label;

   public ResumeRepositoryD(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.sendUserInfo(null, this);
      // Reference comparison with COROUTINE_SUSPENDED: a match is passed straight up so suspension
      // propagates; otherwise the outcome goes through ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
