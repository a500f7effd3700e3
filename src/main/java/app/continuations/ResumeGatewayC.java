/*
 * Resumes AuthRepository.authByRequestPollingId, re-entering it with this object and returning its
 * outcome directly, with no suspension check or boxing.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeGatewayC extends ContinuationImpl {
   public final AuthRepository owner;
   public Object result;
   /**
    * OR with Integer.MIN_VALUE sets only bit 31, so step 2 becomes -2147483646 and the low bits
    * survive.
    */
   public int label;
   public AuthRepository savedOwner;

   public ResumeGatewayC(AuthRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.authByRequestPollingId(null, this);
   }
}
