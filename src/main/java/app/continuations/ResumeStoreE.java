/*
 * Resumes DiscoverRepository.fetchRecommendations; invokeSuspend keeps the resumed value in
 * result, sets the sign bit of label, and re-enters the method with this continuation.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeStoreE extends ContinuationImpl {
   public final DiscoverRepository owner;
   public Object result;
   public int label;

   public ResumeStoreE(DiscoverRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.fetchRecommendations(null, this);
      // If fetchRecommendations suspends again, its marker goes back unchanged; a finished outcome
      // is passed through ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
