/*
 * Shows a bottom sheet where the user edits browse filters: collection days, a collection time
 * range, food types and diet preferences, plus close, show-results and clear buttons. onCreateView
 * inflates the layout and gathers every required child into a FilterBinding, or throws if one is
 * missing. onViewCreated then relies on that binding: it observes four FiltersViewModel LiveData
 * fields and, when an experiment variant matches, BrowseViewModel's item count, syncs button
 * states from the repository's filters and attaches the listeners. Toggle methods mutate the
 * shared FilterParams in place, post it and call refreshResults, which launches an item-count
 * coroutine in BrowseViewModel's scope. Both view models are scoped to the activity, so filter
 * state is shared with the host and outlives the sheet.
 */
package filters.sheet

import analytics.AnalyticsEvent as AnalyticsAction
import analytics.AnalyticsParam
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import app.binding.FilterBinding
import app.browse.coroutine.ItemCountCoroutine
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FilterSelectorButtonView
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.filter.categoryFilterState
import com.app.tgtg.activities.filter.dateFilterState
import com.app.tgtg.activities.filter.eventTrackingManager
import com.app.tgtg.activities.filter.filtersRepository
import com.app.tgtg.activities.filter.priceFilterState
import com.app.tgtg.activities.filter.sortFilterState
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.util.FlowLayout
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.android.material.slider.RangeSlider
import filters.sheet.FilterClickListener as DelayedRunnable
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomSheetBase
import config.ExperimentKey
import filtering.CollectionDay
import filtering.CollectionTimeRange
import com.app.tgtg.model.remote.item.ManufacturerItemInformation.DietCategory
import filtering.FilterParams
import filtering.FoodType
import observers.LambdaObserver
import app.checkout.BaseBottomSheetFragment
import filters.sheet.FilterUpdateHandler as EmailActionMapping
import filters.sheet.SliderChangeListener as DelayedDialogRunnable
import filters.sheet.TimeRangeTouchListener as AnimationEndAction
import sheets.DialogShowListener
import utils.DimensionUtils
import util.ViewUtils

class FiltersBottomSheetFragment : BaseBottomSheetFragment(2) {

    // -- Fragment Variables
    var binding: FilterBinding? = null
    /**
     * Read from the "source" argument at the end of onViewCreated, which runs before onResume, so
     * the screen event sent in onResume already carries it; an absent argument leaves it null,
     * which is tracked as an empty string.
     */
    var source: String? = null

    companion object {
        /**
         * Used both as the sort-state observer's index and as the close button's listener index.
         */
        const val DEFAULT_INDEX = 0

    }

    // -- Shared with the hosting activity
    @get:JvmName("filtersViewModelDelegate")
    private val filtersViewModel by activityViewModels<FiltersViewModel>()
    /**
     * Activity-scoped like filtersViewModel, so the item count and experiment variant read here
     * are the host's.
     */
    private val browseViewModel by activityViewModels<BrowseViewModel>()

    /**
     * Builds the sheet's dialog with this fragment's theme and attaches a show listener that is
     * given this fragment and the index 2.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetBase(requireContext(), theme)
        dialog.setOnShowListener(DialogShowListener(this, 2))
        return dialog
    }

    /**
     * Each required child is looked up in a fixed order, and id is reassigned before each lookup
     * so the final throw names the first missing view. For example, if R.id.clearFilters is
     * absent, every later lookup is skipped and the message reads "Missing required view with ID:
     * " followed by that view's resource name. collectionTimeContent must exist, yet it is not
     * passed into the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(
                R.layout.filters_bottom_sheet_fragment,
                container,
                false
            )
        // Id of the view currently being looked up, reported if it is missing
        var id = R.id.bottomNavLayout
        val bottomNavLayout =
            ViewUtils.findChildViewById(view, R.id.bottomNavLayout) as ConstraintLayout?
        if (bottomNavLayout != null) {
            id = R.id.clearFilters
            val clearFilters =
                ViewUtils.findChildViewById(view, R.id.clearFilters) as TextView?
            if (clearFilters != null) {
                id = R.id.collectionDayContent
                val collectionDayContent =
                    ViewUtils.findChildViewById(
                        view,
                        R.id.collectionDayContent
                    ) as LinearLayout?
                if (collectionDayContent != null) {
                    id = R.id.collectionDayOptionToday
                    val collectionDayOptionToday =
                        ViewUtils.findChildViewById(
                            view,
                            R.id.collectionDayOptionToday
                        ) as FilterSelectorButtonView?
                    if (collectionDayOptionToday != null) {
                        id = R.id.collectionDayOptionTomorrow
                        val collectionDayOptionTomorrow =
                            ViewUtils.findChildViewById(
                                view,
                                R.id.collectionDayOptionTomorrow
                            ) as FilterSelectorButtonView?
                        if (collectionDayOptionTomorrow != null) {
                            id = R.id.collectionDayTitle
                            val collectionDayTitle =
                                ViewUtils.findChildViewById(
                                    view,
                                    R.id.collectionDayTitle
                                ) as TextView?
                            if (collectionDayTitle != null) {
                                id = R.id.collectionTimeContent
                                val collectionTimeContent =
                                    ViewUtils.findChildViewById(
                                        view,
                                        R.id.collectionTimeContent
                                    ) as LinearLayout?
                                if (collectionTimeContent != null) {
                                    id = R.id.collectionTimeDescription
                                    val collectionTimeDescription =
                                        ViewUtils.findChildViewById(
                                            view,
                                            R.id.collectionTimeDescription
                                        ) as TextView?
                                    if (collectionTimeDescription != null) {
                                        id = R.id.collectionTimePicker
                                        val collectionTimePicker =
                                            ViewUtils.findChildViewById(
                                                view,
                                                R.id.collectionTimePicker
                                            ) as RangeSlider?
                                        if (collectionTimePicker != null) {
                                            id = R.id.collectionTimeTitle
                                            val collectionTimeTitle =
                                                ViewUtils.findChildViewById(
                                                    view,
                                                    R.id.collectionTimeTitle
                                                ) as TextView?
                                            if (collectionTimeTitle != null) {
                                                id = R.id.dietPreferencesContent
                                                val dietPreferencesContent =
                                                    ViewUtils.findChildViewById(
                                                        view,
                                                        R.id.dietPreferencesContent
                                                    ) as LinearLayout?
                                                if (dietPreferencesContent != null) {
                                                    id = R.id.dietaryPrefsOptionVegan
                                                    val dietaryPrefsOptionVegan =
                                                        ViewUtils.findChildViewById(
                                                            view,
                                                            R.id.dietaryPrefsOptionVegan
                                                        ) as FilterSelectorButtonView?
                                                    if (dietaryPrefsOptionVegan != null) {
                                                        id = R.id.dietaryPrefsOptionVegetarian
                                                        val dietaryPrefsOptionVegetarian =
                                                            ViewUtils.findChildViewById(
                                                                view,
                                                                R.id.dietaryPrefsOptionVegetarian
                                                            ) as FilterSelectorButtonView?
                                                        if (dietaryPrefsOptionVegetarian != null) {
                                                            id = R.id.dietaryPrefsTitle
                                                            val dietaryPrefsTitle =
                                                                ViewUtils.findChildViewById(
                                                                    view,
                                                                    R.id.dietaryPrefsTitle
                                                                ) as TextView?
                                                            if (dietaryPrefsTitle != null) {
                                                                id = R.id.filtersBottomSheet
                                                                val filtersBottomSheet =
                                                                    ViewUtils.findChildViewById(
                                                                        view,
                                                                        R.id.filtersBottomSheet
                                                                    ) as ConstraintLayout?
                                                                if (filtersBottomSheet != null) {
                                                                    id = R.id.foodTypeOptionBread
                                                                    val foodTypeOptionBread =
                                                                        ViewUtils.findChildViewById(
                                                                            view,
                                                                            R.id.foodTypeOptionBread
                                                                        ) as FilterSelectorButtonView?
                                                                    if (foodTypeOptionBread != null) {
                                                                        id = R.id.foodTypeOptionGroceries
                                                                        val foodTypeOptionGroceries =
                                                                            ViewUtils.findChildViewById(
                                                                                view,
                                                                                R.id.foodTypeOptionGroceries
                                                                            ) as FilterSelectorButtonView?
                                                                        if (foodTypeOptionGroceries != null) {
                                                                            id = R.id.foodTypeOptionMeals
                                                                            val foodTypeOptionMeals =
                                                                                ViewUtils.findChildViewById(
                                                                                    view,
                                                                                    R.id.foodTypeOptionMeals
                                                                                ) as FilterSelectorButtonView?
                                                                            if (foodTypeOptionMeals != null) {
                                                                                id = R.id.foodTypeOptionOther
                                                                                val foodTypeOptionOther =
                                                                                    ViewUtils.findChildViewById(
                                                                                        view,
                                                                                        R.id.foodTypeOptionOther
                                                                                    ) as FilterSelectorButtonView?
                                                                                if (foodTypeOptionOther != null) {
                                                                                    id = R.id.foodTypesContent
                                                                                    val foodTypesContent =
                                                                                        ViewUtils.findChildViewById(
                                                                                            view,
                                                                                            R.id.foodTypesContent
                                                                                        ) as FlowLayout?
                                                                                    if (foodTypesContent != null) {
                                                                                        id = R.id.foodTypesTitle
                                                                                        val foodTypesTitle =
                                                                                            ViewUtils.findChildViewById(
                                                                                                view,
                                                                                                R.id.foodTypesTitle
                                                                                            ) as TextView?
                                                                                        if (foodTypesTitle != null) {
                                                                                            id = R.id.pageClose
                                                                                            val pageClose =
                                                                                                ViewUtils.findChildViewById(
                                                                                                    view,
                                                                                                    R.id.pageClose
                                                                                                ) as ImageView?
                                                                                            if (pageClose != null) {
                                                                                                id = R.id.pageTitle
                                                                                                val pageTitle =
                                                                                                    ViewUtils.findChildViewById(
                                                                                                        view,
                                                                                                        R.id.pageTitle
                                                                                                    ) as TextView?
                                                                                                if (pageTitle != null) {
                                                                                                    id = R.id.showFilterResults
                                                                                                    val showFilterResults =
                                                                                                        ViewUtils.findChildViewById(
                                                                                                            view,
                                                                                                            R.id.showFilterResults
                                                                                                        ) as Button?
                                                                                                    if (showFilterResults != null) {
                                                                                                        id = R.id.soldOutTopStroke
                                                                                                        val soldOutTopStroke =
                                                                                                            ViewUtils.findChildViewById<View>(
                                                                                                                view,
                                                                                                                R.id.soldOutTopStroke
                                                                                                            )
                                                                                                        // soldOutTopStroke is fetched as a plain View, so
                                                                                                        // any widget type satisfies this check.
                                                                                                        if (soldOutTopStroke != null) {
                                                                                                            // The root returned by inflate is cast to
                                                                                                            // CoordinatorLayout, so the layout's root must be
                                                                                                            // one or this throws ClassCastException; the binding
                                                                                                            // is set only here, and every later binding!!
                                                                                                            // depends on it.
                                                                                                            binding =
                                                                                                                FilterBinding(
                                                                                                                    view
                                                                                                                        as
                                                                                                                        CoordinatorLayout,
                                                                                                                    bottomNavLayout,
                                                                                                                    clearFilters,
                                                                                                                    collectionDayContent,
                                                                                                                    collectionDayOptionToday,
                                                                                                                    collectionDayOptionTomorrow,
                                                                                                                    collectionDayTitle,
                                                                                                                    collectionTimeDescription,
                                                                                                                    collectionTimePicker,
                                                                                                                    collectionTimeTitle,
                                                                                                                    dietPreferencesContent,
                                                                                                                    dietaryPrefsOptionVegan,
                                                                                                                    dietaryPrefsOptionVegetarian,
                                                                                                                    dietaryPrefsTitle,
                                                                                                                    filtersBottomSheet,
                                                                                                                    foodTypeOptionBread,
                                                                                                                    foodTypeOptionGroceries,
                                                                                                                    foodTypeOptionMeals,
                                                                                                                    foodTypeOptionOther,
                                                                                                                    foodTypesContent,
                                                                                                                    foodTypesTitle,
                                                                                                                    pageClose,
                                                                                                                    pageTitle,
                                                                                                                    showFilterResults,
                                                                                                                    soldOutTopStroke
                                                                                                                )
                                                                                                            return view
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; id then holds that view's id.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(id)
            )
        )
    }

    /**
     * Sends the filter-screen event on every resume, so returning to the sheet from the background
     * logs it again.
     */
    override fun onResume() {
        super.onResume()
        val viewModel = filtersViewModel
        val name = this.source ?: ""
        viewModel.eventTrackingManager.trackEvent(
            AnalyticsAction.SCREEN_FILTER,
            mapOf(AnalyticsParam.SCREEN to name)
        )
    }

    /**
     * The state observers are registered against the fragment's view lifecycle.
     * They are removed when the view is destroyed and added again each time it is recreated. The
     * getActivity() cast assumes the host is always MainActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers use viewLifecycleOwner, so LiveData delivers to them only while the view is at
        // least started. The FilterUpdateHandler indexes pair with the fields: 0 sort, 1 date, 2
        // price, 3 category, 4 item count. The toggle methods post collection days to
        // sortFilterState, food types to priceFilterState and diet preferences to
        // categoryFilterState, so each of those posts reaches the matching observer.
        super.onViewCreated(view, savedInstanceState)
        val viewModel = filtersViewModel
        viewModel.sortFilterState.observe(
            viewLifecycleOwner,
            LambdaObserver(2, EmailActionMapping(this, DEFAULT_INDEX))
        )
        viewModel.dateFilterState.observe(
            viewLifecycleOwner,
            LambdaObserver(2, EmailActionMapping(this, 1))
        )
        viewModel.priceFilterState.observe(
            viewLifecycleOwner,
            LambdaObserver(2, EmailActionMapping(this, 2))
        )
        viewModel.categoryFilterState.observe(
            viewLifecycleOwner,
            LambdaObserver(2, EmailActionMapping(this, 3))
        )
        val viewModel2 = browseViewModel
        // Sets the plain label before any count arrives; an empty string selects the no-count
        // text.
        updateShowResultsButton("")
        // The live result count is only observed when the items-count experiment is enabled
        val variant = viewModel2.experimentManager.getVariant(ExperimentKey.APP_CM_ITEMSCOUNT)
        // This variant check matches the one in refreshResults; if the two differ, counts would be
        // requested without an observer, or an observer would be registered for counts that are
        // never fetched.
        if (variant != null && DimensionUtils.stringEquals(variant, "Enabled_Count")) {
            viewModel2.itemCountData.observe(
                viewLifecycleOwner,
                LambdaObserver(2, EmailActionMapping(this, 4))
            )
        }
        // onCreateView either sets binding or throws, so it is non-null here.
        val binding2 = this.binding!!
        // Each control gets its own FilterClickListener index: 0 close, 1 show results, 2 clear, 3
        // and 4 the day buttons, 5 to 8 the food types, 9 and 10 the diet options.
        binding2.pageClose.setOnClickListener(
            DelayedRunnable(this, DEFAULT_INDEX)
        )
        val localizedString =
            getString(R.string.Filters_show_results_button)

        val textView = binding2.showFilterResults
        textView.text = localizedString
        textView.setOnClickListener(DelayedRunnable(this, 1))
        binding2.clearFilters.setOnClickListener(DelayedRunnable(this, 2))

        // Button states are drawn from the repository's current filters before their click
        // listeners are attached.
        val filterParams =
            getFiltersViewModel().filtersRepository.filters
        updateCollectionDayButtons(filterParams)
        val binding4 = this.binding!!
        binding4.collectionDayOptionToday.setOnClickListener(
            DelayedRunnable(this, 3)
        )
        binding4.collectionDayOptionTomorrow.setOnClickListener(
            DelayedRunnable(this, 4)
        )

        val filterParams2 =
            getFiltersViewModel().filtersRepository.filters
        val binding6 = this.binding!!
        val collectionTime: CollectionTimeRange =
            filterParams2.collectionTime
        // The slider's values come from the stored range as floats; Material's RangeSlider
        // requires each value to lie within its valueFrom..valueTo bounds.
        val range: List<Float> = collectionTime.values
        val formattedTime: String = formatCollectionTime(collectionTime)
        binding6.collectionTimeDescription.setText(formattedTime)
        binding6.collectionTimePicker.setValues(range)
        val binding8 = this.binding!!
        val rangeSlider = binding8.collectionTimePicker
        val i3 = 0
        // Both slider listeners are added after setValues, so the initial programmatic value is
        // not reported to the change listener as a user edit.
        rangeSlider.addOnSliderTouchListener(
            AnimationEndAction(i3, this)
        )
        rangeSlider.addOnChangeListener(
            DelayedDialogRunnable(binding8, this)
        )

        val filterParams3 =
            getFiltersViewModel().filtersRepository.filters
        updateFoodTypeButtons(filterParams3)
        val binding11 = this.binding!!
        binding11.foodTypeOptionMeals.setOnClickListener(
            DelayedRunnable(this, 5)
        )
        binding11.foodTypeOptionBread.setOnClickListener(
            DelayedRunnable(this, 6)
        )
        binding11.foodTypeOptionGroceries.setOnClickListener(
            DelayedRunnable(this, 7)
        )
        binding11.foodTypeOptionOther.setOnClickListener(
            DelayedRunnable(this, 8)
        )

        val filterParams4 =
            getFiltersViewModel().filtersRepository.filters
        updateDietPreferenceButtons(filterParams4)
        val binding13 = this.binding!!
        binding13.dietaryPrefsOptionVegetarian.setOnClickListener(
            DelayedRunnable(this, 9)
        )
        binding13.dietaryPrefsOptionVegan.setOnClickListener(
            DelayedRunnable(this, 10)
        )

        // Copies the experiments and formMode from userSettings onto the shared FilterParams in
        // place, on every view creation, so the filters carry the current settings.
        val filtersRepository1 =
            getFiltersViewModel().filtersRepository
        val filters = filtersRepository1.filters
        val experiments = filtersRepository1.userSettings.experiments
        filters.experiments = experiments

        val filtersRepository2 =
            getFiltersViewModel().filtersRepository
        val filters2 = filtersRepository2.filters
        val formMode = filtersRepository2.userSettings.formMode
        filters2.formMode = formMode

        // getString returns null when the key is absent, which also resets source to null.
        val arguments = getArguments()
        if (arguments != null) {
            source = arguments.getString("source")
        }
    }

    /**
     * An empty count gives the plain label; otherwise the count string is substituted into
     * Filters_show_results_count_button with String.format, so that resource needs one specifier
     * that accepts a String. For example, count "12" fills that specifier with 12.
     */
    fun updateShowResultsButton(count: String) {
        val binding = this.binding!!
        val amountText = if (count.isEmpty()) {
            getString(R.string.Filters_show_results_button)
        } else {
            val format = getString(R.string.Filters_show_results_count_button)
            String.format(format, count)
        }

        binding.showFilterResults.setText(amountText)
    }

    /**
     * Flips membership of one day in the shared FilterParams. For example, {TODAY} toggled with
     * TODAY becomes {}, and toggled with TOMORROW becomes {TODAY, TOMORROW}. postValue delivers on
     * the main thread later, so refreshResults runs before observers see the change, and several
     * posts before that delivery collapse into the last one.
     */
    fun toggleCollectionDay(day: CollectionDay) {
        val fetchCollectionDayPreferences = filtersViewModel
        val currentFilters =
            fetchCollectionDayPreferences.filtersRepository.filters
        if (currentFilters.collectionDays.contains(day)) {
            currentFilters.collectionDays.remove(day)
        } else {
            currentFilters.collectionDays.add(day)
        }
        fetchCollectionDayPreferences.sortFilterState.postValue(
            currentFilters
        )
        refreshResults()
    }

    /**
     * Only reflects the given filters onto the two buttons: each button is selected exactly when
     * its day is in the set. The filters are not changed.
     */
    fun updateCollectionDayButtons(filterParams: FilterParams) {
        val binding = this.binding!!
        val collectionDays = filterParams.collectionDays
        binding.collectionDayOptionToday.setSelectedState(
            collectionDays.contains(CollectionDay.TODAY)
        )
        binding.collectionDayOptionTomorrow.setSelectedState(
            collectionDays.contains(CollectionDay.TOMORROW)
        )
    }

    /**
     * Same toggle pattern as toggleCollectionDay, applied to dietPreferences and posted to
     * categoryFilterState.
     */
    fun toggleDietPreference(diet: DietCategory) {
        val fetchDietPreferences = filtersViewModel
        val currentFilters =
            fetchDietPreferences.filtersRepository.filters
        if (currentFilters.dietPreferences.contains(diet)) {
            currentFilters.dietPreferences.remove(diet)
        } else {
            currentFilters.dietPreferences.add(diet)
        }
        fetchDietPreferences.categoryFilterState.postValue(
            currentFilters
        )
        refreshResults()
    }

    /**
     * Vegetarian and vegan buttons are selected exactly when their category is in the set.
     */
    fun updateDietPreferenceButtons(filterParams: FilterParams) {
        val binding = this.binding!!
        val dietPreferences = filterParams.dietPreferences
        binding.dietaryPrefsOptionVegetarian.setSelectedState(
            dietPreferences.contains(DietCategory.VEGETARIAN)
        )
        binding.dietaryPrefsOptionVegan.setSelectedState(
            dietPreferences.contains(DietCategory.VEGAN)
        )
    }

    /**
     * Same toggle pattern, applied to foodTypes and posted to priceFilterState.
     */
    fun toggleFoodType(type: FoodType) {
        val fetchFoodTypes = filtersViewModel
        val currentFilters =
            fetchFoodTypes.filtersRepository.filters
        if (currentFilters.foodTypes.contains(type)) {
            currentFilters.foodTypes.remove(type)
        } else {
            currentFilters.foodTypes.add(type)
        }
        fetchFoodTypes.priceFilterState.postValue(
            currentFilters
        )
        refreshResults()
    }

    /**
     * Button-to-type mapping: meals to MEAL, bread to BAKED_GOODS, groceries to GROCERIES, other
     * to OTHER.
     */
    fun updateFoodTypeButtons(filterParams: FilterParams) {
        val binding = this.binding!!
        val foodTypes = filterParams.foodTypes
        binding.foodTypeOptionMeals.setSelectedState(foodTypes.contains(FoodType.MEAL))
        binding.foodTypeOptionBread.setSelectedState(
            foodTypes.contains(FoodType.BAKED_GOODS)
        )
        binding.foodTypeOptionGroceries.setSelectedState(
            foodTypes.contains(FoodType.GROCERIES)
        )
        binding.foodTypeOptionOther.setSelectedState(foodTypes.contains(FoodType.OTHER))
    }

    /**
     * With no network, a toast is shown if an activity is attached and no count is requested. With
     * network, the count is requested only under the same experiment variant that enables its
     * observer; otherwise nothing happens. requireContext throws if the fragment is detached.
     */
    fun refreshResults() {
        val viewModel = browseViewModel
        val context = requireContext()
        if (!DimensionUtils.isNetworkAvailable(context)) {
            if (getActivity() != null) {
                Toast.makeText(
                    getActivity(),
                    R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            return
        }
        val variant = viewModel.experimentManager.getVariant(ExperimentKey.APP_CM_ITEMSCOUNT)
        if (variant != null && DimensionUtils.stringEquals(variant, "Enabled_Count")) {
            // Launching in viewModelScope ties the coroutine to BrowseViewModel rather than to
            // this sheet, so it keeps running after the sheet closes and stops only when the view
            // model is cleared.
            viewModel.viewModelScope.launch(block = ItemCountCoroutine(viewModel, null))
        }
    }

    /**
     * A range without a time window yields the all-day text; otherwise the range's toString() is
     * inserted into the between-option format string.
     */
    fun formatCollectionTime(collectionTime: CollectionTimeRange): String =
        if (!collectionTime.hasTimeRange()) {
            getString(R.string.filters_collection_time_all_day_option)
        } else {
            String.format(
                getString(R.string.filters_collection_time_between_option),
                collectionTime.toString()
            )
        }

    /**
     * Public accessor for the private delegated view model; the extension property below is built
     * on it.
     */
    fun getFiltersViewModel(): FiltersViewModel = this.filtersViewModel

}

/** The sheet's shared filters view model ([FiltersBottomSheetFragment.getFiltersViewModel]), as its click listener names it. */
val FiltersBottomSheetFragment.filtersViewModel: FiltersViewModel get() = getFiltersViewModel()
