/*
 * Edits one profile field, chosen by the DATA extra. onCreate binds the variant 1 layout by hand
 * and routes every button, list and LiveData to an EditDataClickHandler kind. It then sets up the
 * shared text input, or one of three lists, for the chosen field. onSaveClicked writes the new
 * value of a name, phone, gender, food preference or country onto the pending user and gives the
 * view model an update object that keeps the old value. For email it only reloads the status. The
 * toolbar's save action is shown only while the input or selection differs from the stored value.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import app.BaseApplication
import app.accountdetails.email.CountryAdapter
import app.accountdetails.email.DietaryAdapter
import app.accountdetails.email.DietaryUpdate
import app.accountdetails.email.EditDataClickHandler
import app.accountdetails.email.EditDataConfirmAction
import app.accountdetails.email.GenderAdapter
import app.accountdetails.email.GenderUpdate
import app.accountdetails.email.PhoneNumberUpdate
import app.accountdetails.email.ProfileFieldUpdate
import app.accountdetails.email.loadCountries
import app.binding.MultiVariantBinding
import app.binding.ToolbarBinding2
import app.callbacks.EditorActionListener
import app.ui.BaseActivity
import app.ui3.AlertDialogBuilder
import app.ui3.LoadingDialog
import com.app.tgtg.R
import com.app.tgtg.customview.MenuItemView
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import editdata.EditDataType
import emailstate.EmailStatusCallback
import kotlinx.coroutines.launch
import app.dordalin.ActivityMemberInjector
import app.accountdetails.email.selectedGender

/**
 * Edits one field of the user, the one the "DATA" extra names (editdata.EditDataType), on the
 * MultiVariantBinding's variant 1 layout; its callbacks are app.accountdetails.email.EditDataClickHandler's
 * kinds. The name, phone, gender, food preference and country are set on the stored user and saved
 * (updateUser); the email shows its verification status (getEmailStatus) with a resend of the link, and a
 * new email is a change request (requestEmailChange) that the user confirms from the emailed link.
 */
class EditDataActivity : ActivityMemberInjector(8) {

    /** Set by the injection (ActivityMemberInjector(8)'s branch). */
    lateinit var eventTrackingManager: EventTrackingManager

    val viewModel: EditDataViewModel by viewModels()

    lateinit var binding: MultiVariantBinding

    /** Shown over the screen while a request runs (EditDataClickHandler kind 11). */
    var loadingDialog: LoadingDialog? = null

    /**
     * Read from the intent on every access. It is null when the extra is missing, which hides the
     * input and makes a save do nothing.
     */
    private val type: EditDataType? get() = intent.getSerializableExtra("DATA") as EditDataType?

    private var genderAdapter: GenderAdapter? = null
    /**
     * Each adapter is set only for its own field type. onSaveClicked reads their selection, so
     * they stay null for the other types.
     */
    private var dietaryAdapter: DietaryAdapter? = null
    private var countryAdapter: CountryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, then bound by hand through bind, which looks up each view by
        // id.
        binding = bind(layoutInflater.inflate(R.layout.activity_edit_data, null))
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, clicklisteners.BackPressHandler(6, this))

        val toolbar = binding.actionLayout as ToolbarBinding2
        // The save action starts hidden. Change listeners reveal it: the phone text listener,
        // updateEmailUi for email and the country adapter's callback.
        toolbar.itemView.visibility = View.GONE
        toolbar.itemView.setOnClickListener(EditDataClickHandler(this, 2)::invoke)
        toolbar.itemView1.setOnClickListener(EditDataClickHandler(this, 4)::invoke)
        binding.imageTwo.setOnClickListener(EditDataClickHandler(this, 3)::invoke)
        binding.primaryButton.setOnClickListener(EditDataClickHandler(this, 5)::invoke)
        binding.actionImage.setOnClickListener(EditDataClickHandler(this, 6)::invoke)
        binding.imageThree.setOnClickListener(EditDataClickHandler(this, 7)::invoke)
        binding.imageFour.setOnClickListener(EditDataClickHandler(this, 8)::invoke)

        // This is the one text input, shared by name, email and phone; the list-based fields hide
        // it.
        val input = binding.secondaryButton as EditText
        input.setOnEditorActionListener(EditorActionListener(1, this))
        // A snapshot used to prefill the input and to compare against. onSaveClicked works on
        // pendingUpdate instead.
        val user = viewModel.userRepository.getUserData()
        when (type) {
            EditDataType.NAME -> {
                toolbar.titleView.setText(R.string.profile_menu_item_name)
                input.setText(user.name)
                // Each edit passes the whole current text to handler kind 15.
                input.doAfterTextChanged { EditDataClickHandler(this, 15).invoke(it.toString()) }
            }
            EditDataType.EMAIL -> {
                toolbar.titleView.setText(R.string.profile_menu_item_email)
                input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                // Every edit re-runs updateEmailUi. The status loads at once with
                // ON_CREATE_ACTIVITY, which is distinct from the USER_ACTION that onSaveClicked
                // passes.
                input.doAfterTextChanged { updateEmailUi() }
                viewModel.loadEmailStatus(EmailStatusCallback.ON_CREATE_ACTIVITY)
            }
            EditDataType.PHONE -> {
                toolbar.titleView.setText(R.string.profile_menu_item_phone)
                input.inputType = InputType.TYPE_CLASS_PHONE
                input.setText(user.phoneNumber)
                // The save action shows only while the text differs from the stored number. A null
                // stored number compares as empty, so clearing the field hides the action again.
                input.doAfterTextChanged { toolbar.itemView.visibility = if (it.toString() != user.phoneNumber.orEmpty()) View.VISIBLE else View.GONE }
                // imageTwo is shown only when a number is stored.
                binding.imageTwo.visibility = if (user.phoneNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            EditDataType.GENDER -> {
                toolbar.titleView.setText(R.string.profile_menu_item_gender)
                input.visibility = View.GONE
                // The adapter starts with the user's current gender selected and sends picks to
                // handler kind 1.
                genderAdapter = GenderAdapter(this, UserGender.values(), viewModel.currentGender(), EditDataClickHandler(this, 1))
                (binding.labelFour as ListView).run { adapter = genderAdapter; visibility = View.VISIBLE }
                binding.imageThree.visibility = View.VISIBLE
            }
            EditDataType.DIETARY -> {
                toolbar.titleView.setText(R.string.profile_menu_item_dietary)
                input.visibility = View.GONE
                val onPicked = EditDataClickHandler(this, 0)
                // The lambda reads dietaryAdapter only when it is called, so it sees the adapter
                // assigned here, even though the lambda is written inside that adapter's
                // constructor call.
                dietaryAdapter = DietaryAdapter(this, DietaryPreferences.values(), viewModel.currentDietary()) { onPicked(dietaryAdapter?.selected) }
                (binding.labelFive as ListView).run { adapter = dietaryAdapter; visibility = View.VISIBLE }
                binding.imageFour.visibility = View.VISIBLE
            }
            EditDataType.COUNTRY -> {
                toolbar.titleView.setText(R.string.profile_menu_item_country)
                input.visibility = View.GONE
                // lifecycleScope cancels the country load if the screen is destroyed first.
                lifecycleScope.launch { loadCountries(binding) }
            }
            // Without a DATA extra, only the input is hidden and no title is set.
            null -> input.visibility = View.GONE
        }

        // The six LiveData get handler kinds 9 to 14. Observing with this ties them to the
        // activity's lifecycle.
        viewModel.emailChangeEvent.observe(this, EditDataClickHandler(this, 9)::invoke)
        viewModel.emailStatus.observe(this, EditDataClickHandler(this, 10)::invoke)
        viewModel.isLoading.observe(this, EditDataClickHandler(this, 11)::invoke)
        viewModel.errorEvent.observe(this, EditDataClickHandler(this, 12)::invoke)
        viewModel.isInputEnabled.observe(this, EditDataClickHandler(this, 13)::invoke)
        viewModel.userSaved.observe(this, EditDataClickHandler(this, 14)::invoke)
    }

    /**
     * The toolbar's save action: the email asks for the current status first (EditDataClickHandler kind 10
     * then offers the change); the other fields are set on the stored user and saved, with the old value
     * put back if the save fails.
     */
    fun onSaveClicked() {
        // Surrounding whitespace is trimmed, so " 555 " is saved as "555".
        val text = (binding.secondaryButton as EditText).text.toString().trim()
        // Each branch keeps the old value before writing the new one onto this object, then passes
        // the old value to the update object.
        val user = viewModel.userRepository.pendingUpdate()
        when (type) {
            EditDataType.EMAIL -> {
                // The early return also keeps email out of the save tracking below.
                viewModel.loadEmailStatus(EmailStatusCallback.USER_ACTION)
                return
            }
            EditDataType.NAME -> {
                val name = user.name
                user.name = text
                // ProfileFieldUpdate kind 0 carries the old name here; kind 1 below carries the
                // old country.
                viewModel.submitChanges(ProfileFieldUpdate(viewModel, name, 0))
            }
            EditDataType.PHONE -> {
                val phoneNumber = user.phoneNumber
                user.phoneNumber = text
                // The phone update also carries the country code as it is stored on the user.
                viewModel.submitChanges(PhoneNumberUpdate(viewModel, phoneNumber, user.phoneCountryCode, 0))
            }
            EditDataType.GENDER -> {
                val gender = user.gender
                user.gender = genderAdapter?.selectedGender
                viewModel.submitChanges(GenderUpdate(viewModel, gender, 0))
            }
            EditDataType.DIETARY -> {
                val dietary = user.dietary
                user.dietary = dietaryAdapter?.selected
                viewModel.submitChanges(DietaryUpdate(viewModel, dietary, 0))
            }
            EditDataType.COUNTRY -> {
                val country = user.country
                user.countryIso = countryAdapter?.selectedIso
                viewModel.submitChanges(ProfileFieldUpdate(viewModel, country, 1))
            }
            // With no type, nothing is saved or tracked, and the !! below is never reached with
            // null.
            null -> return
        }
        // The screen parameter is the type's name in lower case; PHONE becomes phone.
        viewModel.trackSave(null, mapOf(AnalyticsParam.SCREEN.name to type!!.name.lowercase()))
    }

    /** The keyboard's done key (app.callbacks.EditorActionListener kind 1): saves as the toolbar's save action does, while it shows. */
    fun onImeDone() {
        val save = (binding.actionLayout as ToolbarBinding2).itemView
        // performClick runs the same listener as a tap, so Done and the toolbar share one save
        // path. When the action is hidden, Done does nothing.
        if (save.visibility == View.VISIBLE) save.performClick()
    }

    /** Puts [email] in the email field. */
    fun fillEmail(email: String) {
        (binding.secondaryButton as EditText).setText(email)
    }

    /** Takes the focus (and the keyboard) off the email field. */
    fun clearEmailFocus() {
        val input = binding.secondaryButton as EditText
        // Clearing focus alone does not close the keyboard, so the input's window token is used to
        // hide it explicitly.
        input.clearFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(input.windowToken, 0)
    }

    /** Shows the save action while the entered email differs from the account's. */
    fun updateEmailUi() {
        // The entry is trimmed and compared ignoring case. A change only in letter case keeps the
        // action hidden, and so does a blank entry.
        val entered = (binding.secondaryButton as EditText).text.toString().trim()
        (binding.actionLayout as ToolbarBinding2).itemView.visibility =
            if (entered.isNotEmpty() && !entered.equals(viewModel.userRepository.getUserData().email, ignoreCase = true)) View.VISIBLE else View.GONE
    }

    /** Lists [countries] with the one of [selectedIso] marked; picking another shows the save action. */
    fun showCountries(countries: ArrayList<Country>, selectedIso: String) {
        // The callback compares the current pick with the initial selectedIso, so going back to
        // the first country hides the action again.
        val action = (binding.actionLayout as ToolbarBinding2).itemView
        // The lambda reads countryAdapter when called, so it sees this adapter once it has been
        // assigned.
        countryAdapter = CountryAdapter(this, countries, selectedIso) {
            action.visibility = if (countryAdapter?.selectedIso != selectedIso) View.VISIBLE else View.GONE
        }
        (binding.labelThree as ListView).adapter = countryAdapter
    }

    companion object {
        /** Asks whether to change the account's email to [email]; confirming sends the change request. */
        fun showSaveEmailDialog(activity: EditDataActivity, email: String) {
            // The message is a format string with email inserted. The positive button runs
            // EditDataConfirmAction kind 1.
            AlertDialogBuilder(activity).run {
                setTitleRes(R.string.profile_email_save_dialog_title)
                message = activity.getString(R.string.profile_email_save_dialog_description, email)
                setPositiveRes(R.string.profile_email_save_dialog_confirmation)
                setNegativeRes(R.string.profile_email_save_dialog_cancel)
                positiveBtnAction = EditDataConfirmAction(activity, 1)
                show()
            }
        }

        /** The variant 1 binding of activity_edit_data. */
        private fun bind(root: View): MultiVariantBinding = MultiVariantBinding(
            root as LinearLayout, root.findViewById<Button>(R.id.resendVerificationBtn),
            root.findViewById<ConstraintLayout>(R.id.editDataInputLayout), root.findViewById<EditText>(R.id.editDataInput),
            root.findViewById<EditText>(R.id.editDataSecondInput), root.findViewById<ImageView>(R.id.editDataIcon),
            root.findViewById<ListView>(R.id.countryList), root.findViewById<ListView>(R.id.genderList),
            root.findViewById<ListView>(R.id.dietaryList), root.findViewById<MenuItemView>(R.id.removePhone),
            root.findViewById<MenuItemView>(R.id.clearGender), root.findViewById<MenuItemView>(R.id.clearDietary),
            root.findViewById<LinearLayout>(R.id.editDataLoadingAnchor), ToolbarBinding2.bind(root.findViewById(R.id.toolbar)),
            root.findViewById<TextView>(R.id.editDataTitle), root.findViewById<TextView>(R.id.editDataError),
            root.findViewById<TextView>(R.id.editDataLabel), root.findViewById<TextView>(R.id.verifyEmailDescription),
            root.findViewById<Button>(R.id.cancelEmailBtn), root.findViewById<LinearLayout>(R.id.verifyEmailLayout),
        )
    }
}
