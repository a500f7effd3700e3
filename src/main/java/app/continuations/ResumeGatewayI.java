/*
 * Resumes AuthRepository.signUpByThirdParty; the resumed value goes into result, the sign bit of
 * label is set, and the method runs again with this object.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeGatewayI extends ContinuationImpl {
   public final AuthRepository owner;
   public Object result;
   public int label;
   public AuthRepository savedOwner;

   public ResumeGatewayI(AuthRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.signUpByThirdParty(null, this);
      // If the call suspended again, the marker goes back unchanged; otherwise the finished
      // outcome is returned through ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
