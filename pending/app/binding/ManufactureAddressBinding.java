/*
 * Holds typed references to the address form's views so callers reach them as fields instead of
 * looking each one up by ID. It does no inflating or lookup itself: whoever builds it must pass
 * views already found in one inflated tree, in the constructor's parameter order. Through
 * RootBindingContract it hands out rootLayout as the view to show, and every other field is
 * reached directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText;

import viewbinding.RootBindingContract;

public final class ManufactureAddressBinding implements RootBindingContract {

    /**
     * Returned by getRoot as the top of this binding's view tree.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Most of the form's entry fields are typed as AddressEditText, but notesInput and nameInput
     * are plain EditText, so code that needs AddressEditText behaviour can only use the former.
     */
    public final AddressEditText streetInput;
    public final AddressEditText houseNumberInput;
    public final FrameLayout mapContainer;
    public final Button saveButton;
    public final AddressEditText cityInput;
    public final TextView addressTitle;
    public final AddressEditText postcodeInput;
    public final EditText notesInput;
    public final EditText nameInput;
    public final ImageButton clearButton;
    public final AddressEditText countryInput;
    public final LinearLayout formPanel;
    public final AddressEditText stateInput;
    public final AddressEditText districtInput;
    public final TextView streetLabel;
    public final TextView cityLabel;
    public final AddressEditText extraInput;
    public final FrameLayout progressContainer;
    public final TextView errorText;
    public final LinearLayout buttonRow;
    public final TextView hintText;
    public final TextView footerText;
    /**
     * A second ConstraintLayout besides rootLayout; getRoot never returns it, so it is not the
     * view to attach.
     */
    public final ConstraintLayout bottomLayout;
    /**
     * Typed as the custom NoChangingBackgroundTextInputLayout, so callers get that subtype's
     * methods without a cast.
     */
    public final NoChangingBackgroundTextInputLayout inputLayout;

    /**
     * Assigns each argument to the field of the same name with no null checks, so a null passed
     * here only shows up when that field is used. Many parameters share a type (AddressEditText,
     * TextView), so swapping two of them still compiles and wires the wrong view.
     */
    public ManufactureAddressBinding(ConstraintLayout rootLayout, AddressEditText streetInput, AddressEditText houseNumberInput, FrameLayout mapContainer, Button saveButton, AddressEditText cityInput, TextView addressTitle, AddressEditText postcodeInput, EditText notesInput, EditText nameInput, ImageButton clearButton, AddressEditText countryInput, LinearLayout formPanel, AddressEditText stateInput, AddressEditText districtInput, TextView streetLabel, TextView cityLabel, AddressEditText extraInput, FrameLayout progressContainer, TextView errorText, LinearLayout buttonRow, TextView hintText, TextView footerText, ConstraintLayout bottomLayout, NoChangingBackgroundTextInputLayout inputLayout) {
        this.rootLayout = rootLayout;
        this.streetInput = streetInput;
        this.houseNumberInput = houseNumberInput;
        this.mapContainer = mapContainer;
        this.saveButton = saveButton;
        this.cityInput = cityInput;
        this.addressTitle = addressTitle;
        this.postcodeInput = postcodeInput;
        this.notesInput = notesInput;
        this.nameInput = nameInput;
        this.clearButton = clearButton;
        this.countryInput = countryInput;
        this.formPanel = formPanel;
        this.stateInput = stateInput;
        this.districtInput = districtInput;
        this.streetLabel = streetLabel;
        this.cityLabel = cityLabel;
        this.extraInput = extraInput;
        this.progressContainer = progressContainer;
        this.errorText = errorText;
        this.buttonRow = buttonRow;
        this.hintText = hintText;
        this.footerText = footerText;
        this.bottomLayout = bottomLayout;
        this.inputLayout = inputLayout;
    }

    @Override
    public final View getRoot() {
        // rootLayout is what a host adds to its window or parent; the rest of the views are
        // reached through the fields.
        return rootLayout;
    }
}
