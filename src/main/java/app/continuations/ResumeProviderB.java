/*
 * Resumes BadgeRepository.fetchBadgeSummary, which takes only the continuation; the resumed value
 * is stored and the sign bit of label is set before the call.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeProviderB extends ContinuationImpl {
   public final BadgeRepository owner;
   public Object result;
   public int label;

   public ResumeProviderB(BadgeRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.fetchBadgeSummary(this);
      // The suspension marker is returned as is so the caller suspends too; a finished summary
      // outcome goes through ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
