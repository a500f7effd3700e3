/*
 * Resumes AuthRepository.authByRequestPin; invokeSuspend saves the value it was resumed with in
 * result, sets the sign bit of label, and calls the method again with itself.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeGatewayB extends ContinuationImpl {
   public final AuthRepository owner;
   public Object result;
   public int label;
   public AuthRepository savedOwner;

   public ResumeGatewayB(AuthRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.authByRequestPin(null, this);
      // The suspension marker must be returned untouched so callers also suspend; only a finished
      // outcome is passed to ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
