package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import app.BaseApplication
import app.ui.BaseActivity
import app.ui3.AlertDialogBuilder
import com.app.tgtg.R
import editdata.EditDataType
import emailstate.EmailAction
import emailstate.EmailStatusCallback

/**
 * Edits one field of the user, the one the "DATA" extra names (editdata.EditDataType): the name and
 * the phone number are set on the stored user and saved (updateUser); a new email is a change
 * request (requestEmailChange) that the user confirms from the link the backend emails, so the
 * stored email stays until then.
 *
 * Its base will be app.dordalin.ActivityMemberInjector (screen 8), which injects 18 activities and
 * so needs every one of them in the build; until then it extends [BaseActivity].
 */
class EditDataActivity : BaseActivity() { // final base: ActivityMemberInjector(8)

    /** Set by the injection (ActivityMemberInjector(8)'s branch). */
    lateinit var eventTrackingManager: EventTrackingManager

    val viewModel: EditDataViewModel by viewModels()

    lateinit var input: EditText

    override fun injectMembers() {
        super.injectMembers()
        eventTrackingManager = (application as BaseApplication).component.eventTrackingManager.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_data)
        onBackPressedDispatcher.addCallback(this, clicklisteners.BackPressHandler(6, this))
        input = findViewById(R.id.editDataInput)
        findViewById<ImageButton>(R.id.ibAction).visibility = View.GONE
        findViewById<ImageButton>(R.id.ivToolbarBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val type = intent.getSerializableExtra("DATA") as EditDataType?
        val user = viewModel.userRepository.getUserData()
        val title = findViewById<TextView>(R.id.tvToolbarTitle)
        when (type) {
            EditDataType.NAME -> {
                title.setText(R.string.profile_menu_item_name)
                input.setText(user.name)
            }
            EditDataType.EMAIL -> {
                title.setText(R.string.profile_menu_item_email)
                input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                input.setText(user.email)
                // The status is shown by app.accountdetails.email.EditDataClickHandler(this, 10) on
                // viewModel.emailStatus, once this screen is built on MultiVariantBinding (variant 1).
                viewModel.loadEmailStatus(EmailStatusCallback.ON_CREATE_ACTIVITY)
            }
            EditDataType.PHONE -> {
                title.setText(R.string.profile_menu_item_phone)
                input.inputType = InputType.TYPE_CLASS_PHONE
                input.setText(user.phoneNumber)
            }
            // Gender, food preferences and country wait for their lists (app/accountdetails/email adapters).
            else -> input.visibility = View.GONE
        }
        findViewById<Button>(R.id.editDataSave).setOnClickListener { save(type) }

        viewModel.emailChangeEvent.observe(this) { event ->
            val dialog = AlertDialogBuilder(this)
            if (event.success) {
                dialog.title = getString(R.string.profile_email_dialog_confirmation_title)
                dialog.description = getString(R.string.profile_email_dialog_confirmation_description, input.text.toString())
                dialog.setPositiveText(R.string.profile_email_dialog_confirmation)
                dialog.positiveAction = { finish() }
            } else {
                dialog.setTitle(R.string.email_something_wrong_dialog_title)
                dialog.setDescription(R.string.email_something_wrong_dialog_description)
                dialog.setPositiveText(R.string.email_something_wrong_dialog_confirmation)
            }
            dialog.show()
        }
        viewModel.error.observe(this) {
            Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
        }
    }

    /** Sends the edited field; a saved name or phone closes the screen with result 1004. */
    private fun save(type: EditDataType?) {
        val text = input.text.toString().trim()
        val user = viewModel.userRepository.pendingUpdate()
        when (type) {
            EditDataType.EMAIL -> {
                viewModel.requestEmailChange(text, EmailAction.SAVE_NEW_CHANGE)
                return
            }
            EditDataType.NAME -> user.name = text
            EditDataType.PHONE -> user.phoneNumber = text
            else -> return
        }
        viewModel.trackSave(null, mapOf(AnalyticsParam.SCREEN.name to type.name.lowercase()))
        viewModel.saveUserData {
            if (viewModel.error.value == null && !isFinishing) {
                setResult(1004)
                finish()
            }
        }
    }
}
