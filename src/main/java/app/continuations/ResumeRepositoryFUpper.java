/*
 * Resumes UserRepository.loadUser with false and this object and returns its outcome directly,
 * without checking for suspension or boxing.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeRepositoryFUpper extends ContinuationImpl {
   public final UserRepository owner;
   public Object result;
   public int label;
   /**
    * Not assigned in this class, so it stays null here.
    */
   public UserRepository savedOwner;

   public ResumeRepositoryFUpper(UserRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadUser(false, this);
   }
}
