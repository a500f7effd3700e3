/*
 * Resumes DiscoverRepository.fetchBuckets, passing three nulls and itself; the resumed value is
 * stored and the sign bit of label is set before that call.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeStoreF extends ContinuationImpl {
   public final DiscoverRepository owner;
   public Object result;
   public int label;

   public ResumeStoreF(DiscoverRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.fetchBuckets(null, null, null, this);
      // Reference check against the suspension marker: a match returns it unchanged so suspension
      // propagates, otherwise the outcome goes through ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
