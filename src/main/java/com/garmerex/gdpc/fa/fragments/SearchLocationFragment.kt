/*
 * A bottom sheet that lists countries by their translated names, lets the user filter them by
 * typing, and reports the first value of the tapped country's pair through onCountrySelected.
 * onViewCreated builds the full list of pairs, wires the views and posts the unfiltered list. Each
 * text change restarts a delayed job that calls search, which filters and posts through
 * postCountrySearchResult into countrySearchResult. The observer on that LiveData swaps between
 * the list and the no-results panel. search and the tap handler read allCountryNames, so both
 * depend on onViewCreated having run.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.databinding.FragmentSearchLocationBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.SearchResultAdapter
import com.garmerex.gdpc.fa.lib.adapters.SearchResultItemViewModel
import com.garmerex.gdpc.fa.lib.getAllIsoCountries
import com.garmerex.gdpc.fa.lib.dismissKeyboardOnTouch
import com.garmerex.gdpc.fa.lib.getTranslatedCountryToAppLanguage
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchLocationFragment : BottomSheetFragment()
{
    private var binding: FragmentSearchLocationBinding? = null
    /**
     * Each pair holds the country value and its translated name. It is written only through
     * postCountrySearchResult, so it is always sorted by translated name.
     */
    private val countrySearchResult = MutableLiveData<List<Pair<String, String>>>()
    /** Set by newInstance, and again by the caller when the system recreates this sheet. */
    internal var onCountrySelected: ((String, SearchLocationFragment) -> Unit)? = null
    private lateinit var adapter: SearchResultAdapter
    private lateinit var allCountryNames: List<Pair<String, String>>
    /**
     * The pending debounced search, replaced on every keystroke.
     */
    private var searchJob: Job? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View?
    {
        binding = FragmentSearchLocationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.title.text = Localisation.get("LOCATION_SELECTION_TITLE")
            it.subtitle.text = Localisation.get("LOCATION_SELECTION_LOCATION_NOTICE")

            it.noResultTitle.text = Localisation.get("SEARCH_NO_RESULTS_TITLE")
            it.noResultSubtitle.text = Localisation.get("SEARCH_NO_RESULTS_SUBTITLE")

            it.searchView.hint = Localisation.get("SEARCH_COUNTRY")

            // Get country names
            allCountryNames = getAllIsoCountries()
                    .map { Pair(it.country, it.getTranslatedCountryToAppLanguage()) }

            // Posted before any typing, so the sheet opens showing every country.
            postCountrySearchResult(allCountryNames)

            // The adapter returns only the shown title, so the pair is found again by matching the
            // translated name. If two countries share a name, the earlier one in allCountryNames
            // is reported.
            adapter = SearchResultAdapter { viewModel ->
                onCountrySelected?.invoke(
                    allCountryNames.first{ (_, name) -> name == viewModel.title }.first,
                    this@SearchLocationFragment)
            }

            binding?.recyclerview?.adapter = adapter

            it.searchView.addTextChangedListener(object: TextWatcher
            {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                {
                    // Debounce typing before filtering
                    searchJob?.cancel()
                    // Cancelling the previous job means only text left unchanged for 500 ms is
                    // searched. Typing "fra" quickly runs one search, for "fra".
                    searchJob = lifecycleScope.launch {
                        delay(500)
                        search(s.toString())
                    }
                }
            })

            activity?.let { hostActivity ->
                it.recyclerview.dismissKeyboardOnTouch(hostActivity, it.root) {
                    // The keyboard is dismissed on a list touch, but focus is cleared only when
                    // the field is empty, so a typed query keeps focus.
                    if (it.searchView.editableText.isNullOrEmpty())
                    {
                        it.searchView.clearFocus()
                    }
                }
            }

            it.searchLayout.setEndIconOnClickListener { _ ->
                it.searchView.text?.clear()
            }

            it.closeButton.setOnClickListener {
                // Closes the sheet without invoking onCountrySelected.
                this.dismiss()
            }
        }

        countrySearchResult.observe(viewLifecycleOwner) { names ->
            binding?.apply {
                // The no-results panel appears only when the list is empty and the user has typed
                // something.
                if (names.isNullOrEmpty() && searchView.text.isNullOrEmpty().not())
                {
                    recyclerview.visibility = View.GONE
                    errorContainer.visibility = View.VISIBLE
                }
                else
                {
                    recyclerview.visibility = View.VISIBLE
                    errorContainer.visibility = View.GONE

                    // Scrolling happens in the commit callback, after the diff is applied, so each
                    // new result set starts at its top.
                    adapter.submitList(names.map { SearchResultItemViewModel(it.second) }) {
                        recyclerview.scrollToPosition(0)
                    }
                }
            }
        }

        sendEvent(AnalyticsScreenName.ONBOARDING_COUNTRY_LIST)
    }

    internal fun search(query: String)
    {
        // Does nothing while there is no view binding.
        binding?.let { binding ->
            var trimmedQuery = query.trim()

            // Queries shorter than two characters after trimming show everything. For example, " a
            // " becomes "a" and lists all countries, while "fr" keeps only names containing "fr"
            // in any case.
            val filteredNames = if (trimmedQuery.isEmpty() || trimmedQuery.length < 2)
            {
                allCountryNames
            }
            else
            {
                allCountryNames.filter { it.second.contains(trimmedQuery, ignoreCase = true) }
            }

            postCountrySearchResult(filteredNames)
        }
    }

    private fun postCountrySearchResult(searchRes: List<Pair<String, String>>)
    {
        // sortedBy uses plain String ordering, which is case-sensitive and not locale-aware.
        // postValue delivers on the main thread, and if several values are posted before delivery,
        // only the last one reaches the observer.
        countrySearchResult.postValue(searchRes.sortedBy { it.second })
    }

    companion object
    {
        // Lets Java callers use SearchLocationFragment.newInstance without the Companion
        // qualifier.
        @JvmStatic
        fun newInstance(onSelect: (String, SearchLocationFragment) -> Unit) =
                SearchLocationFragment().apply {
                    // The callback is held only in this instance's field, so the caller sets it
                    // again on a fragment that the system recreates without newInstance.
                    this.onCountrySelected = onSelect
                }
    }
}
