/*
 * Resumes AuthRepository.logout, which takes only this continuation, and returns its outcome
 * without checking for suspension.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeGatewayG extends ContinuationImpl {
   public final AuthRepository owner;
   public Object result;
   public int label;
   public AuthRepository savedOwner;

   public ResumeGatewayG(AuthRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stored before re-entry, so the value is already in place when logout runs again.
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.logout(this);
   }
}
