/*
 * Resumes AuthRepository.authByRequestToken: invokeSuspend stores the value it was resumed with,
 * sets the sign bit of label, and calls the method again, passing itself as continuation.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeGatewayD extends ContinuationImpl {
   public final AuthRepository owner;
   public Object result;
   public int label;
   public AuthRepository savedOwner;

   public ResumeGatewayD(AuthRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.authByRequestToken(null, this);
      // Compared by reference, not equals; on a match the marker is returned as is so the
      // coroutine stays suspended, otherwise the outcome goes through ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
