/*
 * Resumes UserRepository.updateUser: invokeSuspend stores the resumed value, sets the sign bit of
 * label, and re-enters updateUser with itself as continuation.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import com.app.tgtg.model.remote.UserData;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class ResumeRepositoryHUpper extends ContinuationImpl {
   public final UserRepository owner;
   /**
    * Typed as UserData but not assigned in this class, so it stays null here.
    */
   public UserData savedUserData;
   public Object result;
   public int label;

   public ResumeRepositoryHUpper(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Object outcome = this.owner.updateUser(null, this);
      // The marker is returned unchanged while the update is pending; otherwise the outcome passes
      // through ResultBoxing.boxResult.
      if (outcome == suspended) {
         return outcome;
      } else {
         return ResultBoxing.boxResult(outcome);
      }
   }
}
