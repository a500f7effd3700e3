/*
 * Resumes DiscoverRepository.fetchSingleBucket: invokeSuspend records the resumed value, sets the
 * sign bit of label, and re-enters the method with itself as continuation.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeStoreB extends ContinuationImpl {
   public final DiscoverRepository owner;
   public Object result;
   public int label;

   public ResumeStoreB(DiscoverRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.fetchSingleBucket(null, this);
      // The marker is compared by identity and returned unchanged while the fetch is pending; any
      // finished outcome passes through ResultBoxing.boxResult first.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
