/*
 * Holds the paused state of ContactUsViewModel.load. When resumed, it stores the incoming result,
 * marks the call as a resumption and calls load again with itself, so load can carry on from its
 * saved label.
 */
package app.contactus;

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactUsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContactUsViewModel this$0;

    public ContactUsContinuation(ContactUsViewModel contactUsViewModel, Continuation $completion) {
        super($completion);
        this.this$0 = contactUsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit tells load that this object is being resumed, so load continues
        // from the stored label instead of starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
