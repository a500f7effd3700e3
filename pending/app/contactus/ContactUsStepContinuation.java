/*
 * Holds the paused state of the static ContactUsViewModel.step. Resuming stores the result, flags
 * the resumption through the sign bit of label, and calls step again with the owning view model, a
 * null second argument and this object.
 */
package app.contactus;

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactUsStepContinuation extends ContinuationImpl {
    public int label;
    /**
     * Filled and read by step across a pause; nothing in this class touches it after construction.
     */
    public ContactUsViewModel model;
    public Object result;
    public final ContactUsViewModel this$0;

    public ContactUsStepContinuation(ContactUsViewModel contactUsViewModel, Continuation $completion) {
        super($completion);
        this.this$0 = contactUsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ContactUsViewModel.step(this.this$0, null, this);
    }
}
