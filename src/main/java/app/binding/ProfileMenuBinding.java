/*
 * Abstract data binding for the settings screen. It holds five menu items, the included toolbar's
 * binding and the version text, and exposes them again through getters named after the view ids.
 * inflate builds the concrete ProfileMenuBindingImpl.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.tgtg.customview.MenuItemView;

public abstract class ProfileMenuBinding extends androidx.databinding.ViewDataBinding {

    public static final int INITIAL_VALUE;
    public final MenuItemView logoutItem;
    public final MenuItemView profileItem;
    public final MenuItemView notificationsItem;
    public final MenuItemView paymentItem;
    public final MenuItemView unlockedStoresItem;
    public final ToolbarBinding includedMenu;
    public final TextView versionText;

    static {
        INITIAL_VALUE = 0;
    }

    public ProfileMenuBinding(Object bindingComponent, View root, MenuItemView logoutItem,
            MenuItemView profileItem, MenuItemView notificationsItem, MenuItemView paymentItem,
            MenuItemView unlockedStoresItem, ToolbarBinding includedMenu, TextView versionText) {
        // 0: no observable fields are registered for rebinding.
        super(bindingComponent, root, 0);
        this.logoutItem = logoutItem;
        this.profileItem = profileItem;
        this.notificationsItem = notificationsItem;
        this.paymentItem = paymentItem;
        this.unlockedStoresItem = unlockedStoresItem;
        // May be null, because ProfileMenuBindingImpl passes null when the toolbar slot is empty.
        this.includedMenu = includedMenu;
        this.versionText = versionText;
    }

    /** Inflates profile_menu.xml (the settings screen). */
    public static ProfileMenuBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout parameters are dropped and the caller
        // must add it to a view tree.
        return new ProfileMenuBindingImpl(inflater.inflate(com.app.tgtg.R.layout.profile_menu, null, false));
    }

    // The items under the names of their view ids, as the settings screen reads them.
    public MenuItemView getMiMyProfile() {
        // Returns the same object as the field, with no copy or lookup.
        return profileItem;
    }

    public MenuItemView getMiPaymentMethods() {
        return paymentItem;
    }

    public MenuItemView getMiNotificationSettings() {
        return notificationsItem;
    }

    public MenuItemView getMiUnlockedStores() {
        return unlockedStoresItem;
    }

    public MenuItemView getMiLogout() {
        return logoutItem;
    }

    public TextView getTvVersion() {
        return versionText;
    }
}
