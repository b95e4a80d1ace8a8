/*
 * Shows the billing form. When the view is created, the view model loads its fields from the
 * checkout preferences. A Compose column then draws one labelled row per field, each backed by a
 * MutableState<String> from viewModel.fields. Tapping a row toggles an editor under it. Free-text
 * fields get a TextField, while country and state get an embedded search box over a RecyclerView
 * of options from a string array. Continue writes the fields back to the checkout preferences and
 * then pushes ShippingDetailsStyles. BillingDetailsComposables holds one string-resource label per
 * field.
 */
package app.ui.lambdas

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ArrayRes
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.OptionListAdapter
import app.base.PlainScreen
import app.base.TEXT_COLOR
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.network.models.checkoutFields.MultipleOptionData
import repository.BillingRepository
import viewmodel.BillingViewModel
import viewmodel.checkout

/** The billing address form; saved, it feeds the order. */
class BillingDetailsStyles : PlainScreen<BillingViewModel, BillingRepository>(BillingViewModel::class.java, ::BillingRepository) {
    @JvmField
    var textColor = TEXT_COLOR

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Form looks fields up with getValue, which throws for any name missing from the map. The
        // view model must therefore hold every field name below by the time Form first composes.
        viewModel.load(checkout(requireContext()))
        binding.composeView.setContent { Form() }
    }

    @Composable
    private fun Form() = Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        val fields = viewModel.fields
        // f throws when the key is absent instead of returning null.
        fun f(name: String) = fields.getValue(name)
        // Each row receives a label lambda, a value lambda built from this fragment and the
        // field's state, and the same state for the editor to write into.
        Field(ComposableLambdas.firstNameLabel, BillingDetailsTextLine197(this@BillingDetailsStyles, f("first_name")), f("first_name"))
        Field(ComposableLambdas.lastNameLabel, BillingDetailsTextLine245(this@BillingDetailsStyles, f("last_name")), f("last_name"))
        Field(ComposableLambdas.companyLabel, BillingDetailsTextLine293(this@BillingDetailsStyles, f("company")), f("company"))
        Field(ComposableLambdas.address1Label, BillingDetailsTextLine355(this@BillingDetailsStyles, f("address_1")), f("address_1"))
        Field(ComposableLambdas.address2Label, BillingDetailsTextLine407(this@BillingDetailsStyles, f("address_2")), f("address_2"))
        Field(ComposableLambdas.cityLabel, BillingDetailsTextLambda4(this@BillingDetailsStyles, f("city")), f("city"))
        // Country passes an options array, so tapping it opens the searchable picker instead of a
        // text field. It uses mode 0 and an arrow built from this fragment.
        Field(ComposableLambdas.countryLabel, BillingDetailsSecondTextLambda(this@BillingDetailsStyles, f("country")), f("country"),
            BillingDetailsArrowIcon(this@BillingDetailsStyles), R.array.countries, 0)
        Field(ComposableLambdas.postcodeLabel, BillingDetailsTextLambda(this@BillingDetailsStyles, f("postcode")), f("postcode"))
        Field(ComposableLambdas.phoneLabel, BillingDetailsTextLambda2(this@BillingDetailsStyles, f("phone")), f("phone"))
        Field(ComposableLambdas.emailLabel, BillingDetailsTextLambda3(this@BillingDetailsStyles, f("email")), f("email"))
        Field(ComposableLambdas.landmarkLabel, BillingDetailsTextLine760(this@BillingDetailsStyles, f("landmark")), f("landmark"))
        // State uses mode 1 and ComposableLambdas.stateArrow. The mode value is only handed on to
        // FontLoadAction along with the picked name.
        Field(ComposableLambdas.stateLabel, BillingDetailsTextLine797(this@BillingDetailsStyles, f("state")), f("state"),
            ComposableLambdas.stateArrow, R.array.states, 1)
        Field(ComposableLambdas.notesLabel, BillingDetailsTextLine892(this@BillingDetailsStyles, f("notes")), f("notes"))
        Button({
            // save runs before addFragment, so the values are already in the checkout preferences
            // when the shipping screen opens.
            viewModel.save(checkout(requireContext()))
            addFragment(ShippingDetailsStyles())
        }) { Text(stringResource(R.string.continue_checkout)) }
    }

    /** A label and its value; a tap opens the editor, or for a dropdown the searchable options. */
    @Composable
    private fun Field(
        label: Function2<Composer, Int, Any?>, value: Function2<Composer, Int, Any?>, state: MutableState<String>,
        arrow: Function2<Composer, Int, Any?>? = null, @ArrayRes options: Int = 0, mode: Int = 0
    ) {
        // remember keeps expanded and filter per Field call across recompositions. Both start
        // closed and empty when the form is first composed.
        val expanded = remember { mutableStateOf(false) }
        val filter = remember { mutableStateOf("") }
        // The whole row toggles the editor, so a second tap closes it.
        Row(Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value }.padding(vertical = 6.dp)) {
            Column(Modifier.weight(1f)) {
                label(currentComposer, 0)
                value(currentComposer, 0)
            }
            arrow?.invoke(currentComposer, 0)
        }
        // While the row is closed, only the row itself is drawn.
        if (!expanded.value) return
        // An options value of 0 means free text, and the TextField writes into the field's state
        // on every keystroke. Otherwise, a pick goes to FontLoadAction with the state, name,
        // expanded, filter and mode. AndroidView runs its factory once, so the picker's starting
        // query is the filter value at that moment.
        if (options == 0) TextField(state.value, { state.value = it }, Modifier.fillMaxWidth())
        else AndroidView({ optionPicker(it, options, filter.value) { name -> FontLoadAction(state, name, expanded, filter, mode).invoke() } })
    }

    /** A search box over the options; the list narrows as the query changes. */
    private fun optionPicker(context: Context, @ArrayRes options: Int, query: String, onPick: (String) -> Unit): View {
        // Each string in the array becomes a MultipleOptionData. An empty array gives a search box
        // with an empty list under it.
        val all = resources.getStringArray(options).map { MultipleOptionData(it) }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = OptionListAdapter(all, onPick).also { list.adapter = it }
        val search = SearchView(context).apply {
            // The listener gets its own ArrayList of all options, kept apart from the list the
            // adapter was built with.
            setOnQueryTextListener(OptionSearchListener(list, ArrayList(all), adapter))
            // Fills the box with the earlier query without submitting it.
            setQuery(query, false)
        }
        // Places the search box above the list in one vertical column.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list)
        }
    }
}

/** The labels of the billing form, in ComposableLambdas' order; stateArrow there is the state dropdown's arrow. */
object BillingDetailsComposables {
    /**
     * Each label reads its string resource during composition, so it follows the current
     * configuration's resources.
     */
    @JvmField val firstNameLabel: @Composable () -> Unit = { Text(stringResource(R.string.billing_first_name)) }
    @JvmField val lastNameLabel: @Composable () -> Unit = { Text(stringResource(R.string.billing_last_name)) }
    @JvmField val companyLabel: @Composable () -> Unit = { Text(stringResource(R.string.billing_company)) }
    @JvmField val address1Label: @Composable () -> Unit = { Text(stringResource(R.string.billing_address_1)) }
    @JvmField val address2Label: @Composable () -> Unit = { Text(stringResource(R.string.billing_address_2)) }
    @JvmField val cityLabel: @Composable () -> Unit = { Text(stringResource(R.string.billing_city)) }
    @JvmField val countryLabel: @Composable () -> Unit = { Text(stringResource(R.string.billing_country)) }
    @JvmField val postcodeLabel: @Composable () -> Unit = { Text(stringResource(R.string.billing_postcode)) }
    @JvmField val phoneLabel: @Composable () -> Unit = { Text(stringResource(R.string.billing_phone)) }
    @JvmField val emailLabel: @Composable () -> Unit = { Text(stringResource(R.string.billing_email)) }
    @JvmField val landmarkLabel: @Composable () -> Unit = { Text(stringResource(R.string.billing_landmark)) }
    @JvmField val stateLabel: @Composable () -> Unit = { Text(stringResource(R.string.billing_state)) }
    @JvmField val notesLabel: @Composable () -> Unit = { Text(stringResource(R.string.billing_notes)) }
}
