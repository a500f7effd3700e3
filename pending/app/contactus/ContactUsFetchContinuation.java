/*
 * Holds the paused state of the static ContactUsViewModel.fetch. On resume it records the result,
 * sets the sign bit of label to mark a resumption, and calls fetch again with the owning view
 * model, null for the second argument and itself as continuation.
 */
package app.contactus;

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactUsFetchContinuation extends ContinuationImpl {
    public int label;
    /**
     * model and text are slots that fetch fills before pausing and reads back when resumed; this
     * class never reads them itself.
     */
    public ContactUsViewModel model;
    public Object result;
    public final ContactUsViewModel this$0;
    public String text;

    public ContactUsFetchContinuation(ContactUsViewModel contactUsViewModel, Continuation $completion) {
        super($completion);
        this.this$0 = contactUsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ContactUsViewModel.fetch(this.this$0, null, this);
    }
}
