/*
 * Builds the hidden stores screen. onCreate inflates the layout and wires the toolbar, the list
 * adapter and the code field. It then subscribes to the view model's list, mode, navigation and
 * refusal LiveData, so later changes flow from HiddenStoresViewModel back into the views. The
 * first load starts only after every observer is attached, and a code passed in the intent is
 * submitted last, through the same button the user would tap.
 */
package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventTrackingManager
import app.BaseApplication
import app.binding.HiddenStoresBinding
import app.callbacks.EditorActionListener
import app.discover.DispatchLambda
import app.orders.observer.ObserverDispatcher
import app.ui.BaseActivity
import com.app.tgtg.R
import solbenia.ItemActionConsumer
import solbenia.SolbeNiaAdapter
import solbenia.SolbeNiaObserver
import app.dordalin.ActivityMemberInjector

/**
 * The stores the user unlocked with a code (hidden stores), as their offers: the code field on top
 * unlocks one (its button or the keyboard's done: app.discover.DispatchLambda kind 15,
 * app.callbacks.EditorActionListener kind 2; a link's "code" is entered for the user); browsing, a
 * row opens its offer; the toolbar's pen switches to editing, where a row's bin asks to remove the
 * store (solbenia.ItemActionConsumer, then solbenia.DelegatingFunction) and done switches back.
 */
class HiddenStoresActivity : ActivityMemberInjector(10) {

    /** Set by the injection (ActivityMemberInjector(10)'s branch). */
    lateinit var eventTrackingManager: EventTrackingManager

    /**
     * Assigned first thing in onCreate, and every view access in this class relies on it, so
     * calling showError before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HiddenStoresBinding

    /**
     * Scoped to this activity by viewModels(), so the list and mode outlive a rotation while
     * onCreate runs again and re-observes them.
     */
    val viewModel: HiddenStoresViewModel by viewModels()

    lateinit var adapter: SolbeNiaAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HiddenStoresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered with this activity as owner, so the dispatcher drops the callback by itself
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, clicklisteners.BackPressHandler(8, this))

        binding.toolbar.titleView.setText(R.string.hidden_stores_toolbar_title)
        binding.toolbar.backButton.setOnClickListener { ItemActionConsumer(this, 2).accept(null) }
        // The pen (browsing) switches to editing and done (editing) back to browsing.
        binding.toolbar.actionButton.setOnClickListener { viewModel.mode.value = if (viewModel.mode.value == 1) 0 else 1 }

        // Rows never act by themselves: the adapter passes show and delete taps to the two
        // consumers set below.
        adapter = SolbeNiaAdapter(this)
        adapter.onShowConsumer = ItemActionConsumer(this, 1)
        adapter.onDeleteConsumer = ItemActionConsumer(this, 0)
        // A RecyclerView without a layout manager lays out no rows, so this must be set for the
        // list to appear.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Each observer is bound to this activity's lifecycle, so it gets updates only while the
        // screen is started and is removed on destroy.
        viewModel.solbeNia.observe(this, SolbeNiaObserver(binding, this, 0))
        viewModel.mode.observe(this, SolbeNiaObserver(binding, this, 1))
        viewModel.navigationEvent.observe(this, ObserverDispatcher(9, this))

        binding.actionButton.setOnClickListener(DispatchLambda(this, 15, binding)::onClick)
        binding.codeInput.setOnEditorActionListener(EditorActionListener(2, binding))
        // The subtitle is hidden on every answer, so an old error never outlives a later attempt.
        // On refusal the spinner is also hidden, and showError then makes the subtitle visible
        // again with the message.
        viewModel.unlockRefused.observe(this) { refused ->
            binding.subtitleView.visibility = View.GONE
            if (refused) {
                binding.loadingView.visibility = View.GONE
                showError(R.string.unlock_hidden_store_error)
            }
        }

        // The spinner is shown before the load is requested. refreshSolbeNia posts nothing when
        // the load fails, so a failure leaves the spinner showing.
        binding.loadingView.visibility = View.VISIBLE
        viewModel.refreshSolbeNia()
        // A code from the intent is put in the field and submitted by performClick, so it takes
        // exactly the path of a user tapping the button.
        intent.getStringExtra("code")?.let { code ->
            binding.codeInput.setText(code)
            binding.actionButton.performClick()
        }
    }

    /**
     * Hands other classes the same view model instance this activity observes.
     */
    fun solbeNiaViewModel(): HiddenStoresViewModel = viewModel

    /** Tells the user, under the code field, what went wrong with the code entered. */
    fun showError(message: Int) {
        binding.subtitleView.setText(message)
        binding.subtitleView.visibility = View.VISIBLE
    }
}
