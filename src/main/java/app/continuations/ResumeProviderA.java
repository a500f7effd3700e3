/*
 * Resumes BadgeRepository.fetchUserBadgeDetails: invokeSuspend stores the resumed value, sets the
 * sign bit of label, and re-enters the method with itself as continuation.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeProviderA extends ContinuationImpl {
   public final BadgeRepository owner;
   public Object result;
   public int label;

   public ResumeProviderA(BadgeRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.fetchUserBadgeDetails(null, this);
      // Identity check against COROUTINE_SUSPENDED: on a match the fetch is still pending and the
      // marker goes up unchanged; otherwise ResultBoxing.boxResult handles the outcome.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
