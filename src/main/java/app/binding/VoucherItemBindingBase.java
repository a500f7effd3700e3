/*
 * Abstract data-binding base for the voucher item: it extends ViewDataBinding with no observable
 * fields and keeps the subclass's views as public finals. Constructor parameters and fields do not
 * line up by name: claimedCodeValue1 is stored as tvClaimedCodeValue and codeValue as tvCodeValue,
 * while claimedCodeValue keeps its own name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VoucherItemBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS = 0;
  public final Button btnSendToFriend;
  public final TextView claimedCodeValue;
  public final TextView claimedView;
  public final TextView tvClaimedCodeValue;
  public final ImageView icClaimed;
  public final TextView tvCodeValue;
  public final TextView tvShareBy;
  public final ConstraintLayout voucherItem;

  public VoucherItemBindingBase(Object _bindingComponent, View _root, Button btnSendToFriend,
      TextView claimedCodeValue, ImageView icClaimed, TextView claimedView, TextView claimedCodeValue1,
      TextView codeValue, TextView tvShareBy, ConstraintLayout voucherItem) {
    // The trailing 0 is the number of observable fields ViewDataBinding tracks.
    super(_bindingComponent, _root, 0);
    this.btnSendToFriend = btnSendToFriend;
    this.claimedCodeValue = claimedCodeValue;
    this.claimedView = claimedView;
    this.tvClaimedCodeValue = claimedCodeValue1;
    this.icClaimed = icClaimed;
    this.tvCodeValue = codeValue;
    this.tvShareBy = tvShareBy;
    this.voucherItem = voucherItem;
  }
}
