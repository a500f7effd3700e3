/*
 * Creates a platform Dialog styled with com_facebook_auth_dialog that holds its ContentController.
 * The back-press override only defers to the default Dialog handling.
 */
package facebook.login;

import android.app.Dialog;

import com.app.tgtg.R;

public final class AuthDialog extends Dialog {
    public final ContentController owner;

    public AuthDialog(ContentController owner, androidx.fragment.app.e0_2 context) {
        super(context, R.style.com_facebook_auth_dialog);
        this.owner = owner;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
