/*
 * Resumes DiscoverRepository.loadBuckets, passing three false flags, two nulls and itself, and
 * returns its outcome directly with no suspension check.
 */
package app.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStoreA extends ContinuationImpl {
   /**
    * These saved flags, the start time and the owner are public and never set in this class, so
    * they keep their defaults.
    */
   public boolean savedForce;
   public boolean savedIncremental;
   public final DiscoverRepository owner;
   public long savedStartTime;
   public Object result;
   public int label;
   public DiscoverRepository savedOwner;

   public ResumeStoreA(DiscoverRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadBuckets(false, false, false, null, null, this);
   }
}
