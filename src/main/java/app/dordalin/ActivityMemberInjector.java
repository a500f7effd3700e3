/*
 * Lets one abstract activity base serve many activity subclasses, each told apart by an integer
 * id. The constructor uses injectorId to register a DispatchingCallback for when the activity's
 * context becomes available. injectMembers uses the same id to choose which subcomponent type and
 * activity type to cast to, then fills the activity's fields from providers on the shared
 * AppComponent. Every branch needs the activity to be the exact subclass its id names, and the
 * generated component to be both that subcomponent and an ApplicationComponent. Members are filled
 * at most once per instance, guarded by the injected flag.
 */
package app.dordalin;

import addvoucher.AddVoucherSubcomponent;
import app.order4.AuthRepository;
import app.contactus.DispatchingCallback;
import app.di.AppComponent;
import app.di.ApplicationComponent;
import editaddress.EditAddressSubcomponent;
import editdata.EditDataSubcomponent;
import solbenia.SolbeNiaSubcomponent;
import legal.LegalSubcomponent;
import notificationsettings.NotificationSettingsSubcomponent;
import orderlist.OrderListSubcomponent;
import paymentdetail.PaymentDetailSubcomponent;
import privacyaction.PrivacyActionSubcomponent;
import profile.ProfileSubcomponent;
import settings.SettingsSubcomponent;
import storelogin.StoreLoginSubcomponent;
import analytics.EventTrackingManager;
import evrilio.EvriLioDetailSubcomponent;
import evrilio.EvriLioSubcomponent;
import app.ui.BaseActivity;
import userreferral.InviteFriendsSubcomponent;
import voucherdetail.VoucherDetailSubcomponent;
import vouchers.VoucherClaimedSubcomponent;
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity;
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity;
import com.app.tgtg.activities.tabmepage.legal.LegalActivity;
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity;
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioActivity;
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioDetailActivity;
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity;
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity;
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity;
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity;
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity;
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity;
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity;
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity;

public abstract class ActivityMemberInjector extends BaseActivity {

    /**
     * Set to true before anything is looked up, so a second injectMembers call on the same
     * instance does nothing, and a lookup that throws is not retried.
     */
    public boolean injected = false;

    /**
     * Chooses both the callback argument in the constructor and the branch in injectMembers; being
     * final, it cannot change between the two after construction.
     */
    public final int injectorId;

    /**
     * The id comes from the subclass constructor and is stored before the switch, so injectMembers
     * later sees the same value.
     */
    public ActivityMemberInjector(int injectorId) {
        this.injectorId = injectorId;
        // Ids 1 to 17 map to callback argument id + 3, so for example 5 gives 8; 0 and every id
        // outside 1 to 17 fall to the default and get 3.
        switch (injectorId) {
            default:
                // Registered from the constructor, before the activity has a context, so the
                // callback is in place when the context first becomes available.
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 3));
                break;
            case 1:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 4));
                break;
            case 2:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 5));
                break;
            case 3:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 6));
                break;
            case 4:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 7));
                break;
            case 5:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 8));
                break;
            case 6:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 9));
                break;
            case 7:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 10));
                break;
            case 8:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 11));
                break;
            case 9:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 12));
                break;
            case 10:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 13));
                break;
            case 11:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 14));
                break;
            case 12:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 15));
                break;
            case 13:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 16));
                break;
            case 14:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 17));
                break;
            case 15:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 18));
                break;
            case 16:
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 19));
                break;
            case 17:
                // Id 17 maps to 20, the last explicit case; injectMembers has no case 17, so that
                // id takes its default branch.
                addOnContextAvailableListener(
                        new DispatchingCallback(this, 20));
                break;
        }

    }

    @Override
    public final void injectMembers() {
        // Explicit cases run from 0 to 16; id 17 and above, and negative ids, all take the
        // InviteFriends default, so a new id needs a case both here and in the constructor.
        switch (injectorId) {
            default:
                // The guard sits inside each branch, so the switch runs on every call but a branch
                // body runs only once.
                if (!injected) {
                    injected = true;
                    // The default branch treats the component as InviteFriendsSubcomponent and the
                    // activity as InviteFriendsActivity, so any other activity reaching here fails
                    // with ClassCastException.
                    InviteFriendsSubcomponent component = (InviteFriendsSubcomponent) generatedComponent();
                    ((InviteFriendsActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 0:
                if (!injected) {
                    injected = true;
                    // Id 0: MoneySavedActivity, whose constructor call falls to the default and
                    // gets callback argument 3; like every branch except 4, it injects only
                    // eventTrackingManager.
                    MoneySavedSubcomponent component = (MoneySavedSubcomponent) generatedComponent();
                    ((MoneySavedActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 1:
                if (!injected) {
                    injected = true;
                    // Id 1: OrderListActivity through OrderListSubcomponent, with constructor
                    // callback argument 4.
                    OrderListSubcomponent component = (OrderListSubcomponent) generatedComponent();
                    ((OrderListActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 2:
                if (!injected) {
                    injected = true;
                    // Id 2: LegalActivity, callback argument 5.
                    LegalSubcomponent component = (LegalSubcomponent) generatedComponent();
                    ((LegalActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 3:
                if (!injected) {
                    injected = true;
                    // Id 3: PrivacyActionActivity, callback argument 6; each branch calls get() on
                    // the provider itself, so whether instances are shared depends on that
                    // provider.
                    PrivacyActionSubcomponent component = (PrivacyActionSubcomponent) generatedComponent();
                    ((PrivacyActionActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 4:
                if (!injected) {
                    injected = true;
                    // Id 4, callback argument 7, is the only branch that fills two fields, so it
                    // keeps appComponent in a local and reads both providers from it.
                    EvriLioSubcomponent component = (EvriLioSubcomponent) generatedComponent();
                    EvriLioActivity activity = (EvriLioActivity) this;
                    AppComponent appComponent = ((ApplicationComponent) component).appComponent;
                    activity.eventTrackingManager = (EventTrackingManager) appComponent.eventTrackingManagerProvider.get();
                    // The value from authRepositoryProvider is stored in the tokenManager field,
                    // typed as AuthRepository.
                    activity.tokenManager = (AuthRepository) appComponent.authRepositoryProvider.get();
                }
                break;
            case 5:
                if (!injected) {
                    injected = true;
                    // Id 5: EvriLioDetailActivity, callback argument 8, receives only the tracking
                    // manager, unlike id 4's EvriLioActivity, which also gets the AuthRepository.
                    EvriLioDetailSubcomponent component = (EvriLioDetailSubcomponent) generatedComponent();
                    ((EvriLioDetailActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 6:
                if (!injected) {
                    injected = true;
                    // Id 6: SettingsActivity, callback argument 9; the ApplicationComponent cast
                    // means the object behind SettingsSubcomponent must also be an
                    // ApplicationComponent.
                    SettingsSubcomponent component = (SettingsSubcomponent) generatedComponent();
                    ((SettingsActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 7:
                if (!injected) {
                    injected = true;
                    // Id 7: ProfileActivity, callback argument 10.
                    ProfileSubcomponent component = (ProfileSubcomponent) generatedComponent();
                    ((ProfileActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 8:
                if (!injected) {
                    injected = true;
                    // Id 8: EditDataActivity, callback argument 11.
                    EditDataSubcomponent component = (EditDataSubcomponent) generatedComponent();
                    ((EditDataActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 9:
                if (!injected) {
                    injected = true;
                    // Id 9: EditAddressActivity, callback argument 12.
                    EditAddressSubcomponent component = (EditAddressSubcomponent) generatedComponent();
                    ((EditAddressActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 10:
                if (!injected) {
                    injected = true;
                    // Id 10, callback argument 13, pairs SolbeNiaSubcomponent with
                    // HiddenStoresActivity, so here the subcomponent name does not follow the
                    // activity name as it does in the other branches.
                    SolbeNiaSubcomponent component = (SolbeNiaSubcomponent) generatedComponent();
                    ((HiddenStoresActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 11:
                if (!injected) {
                    injected = true;
                    // Id 11: NotificationSettingsActivity, callback argument 14.
                    NotificationSettingsSubcomponent component = (NotificationSettingsSubcomponent) generatedComponent();
                    ((NotificationSettingsActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 12:
                if (!injected) {
                    injected = true;
                    // Id 12: PaymentDetailActivity, callback argument 15.
                    PaymentDetailSubcomponent component = (PaymentDetailSubcomponent) generatedComponent();
                    ((PaymentDetailActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 13:
                if (!injected) {
                    injected = true;
                    // Id 13: VoucherClaimedActivity, callback argument 16.
                    VoucherClaimedSubcomponent component = (VoucherClaimedSubcomponent) generatedComponent();
                    ((VoucherClaimedActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 14:
                if (!injected) {
                    injected = true;
                    // Id 14: AddVoucherActivity, callback argument 17.
                    AddVoucherSubcomponent component = (AddVoucherSubcomponent) generatedComponent();
                    ((AddVoucherActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 15:
                if (!injected) {
                    injected = true;
                    // Id 15: VoucherDetailActivity, callback argument 18.
                    VoucherDetailSubcomponent component = (VoucherDetailSubcomponent) generatedComponent();
                    ((VoucherDetailActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
            case 16:
                if (!injected) {
                    injected = true;
                    // Id 16 is the last explicit branch; its constructor callback argument is 19.
                    StoreLoginSubcomponent component = (StoreLoginSubcomponent) generatedComponent();
                    ((StoreLoginActivity) this).eventTrackingManager =
                            (EventTrackingManager) ((ApplicationComponent) component).appComponent.eventTrackingManagerProvider.get();
                }
                break;
        }
    }

}
