/*
 * Reads and writes the checkout kept in the "checkout" preferences. Billing is stored as one JSON
 * object under "billing". BillingViewModel holds one state per field, fills them from savedBilling
 * and writes them all back. orderBody combines that map with the cart lines and the stored
 * shipping and payment method strings into the order request body.
 */
package viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.selbytcryptoexchange.android.base.CartLine
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import repository.BillingRepository
import repository.CartRepository
import repository.ShippingRepository

/** The saved checkout: billing address, shipping method and payment method. */
fun checkout(context: Context): SharedPreferences = context.getSharedPreferences("checkout", Context.MODE_PRIVATE)

/**
 * When nothing is stored, the default "{}" parses to an empty map, so readers get missing keys
 * instead of a null map.
 */
fun savedBilling(checkout: SharedPreferences): Map<String, String> =
    Gson().fromJson(checkout.getString("billing", "{}"), object : TypeToken<Map<String, String>>() {}.type)

/** The body of a new order: its lines and the saved checkout. */
fun orderBody(checkout: SharedPreferences, lines: List<CartLine>): HashMap<String, Any> = hashMapOf(
    "line_items" to lines.map { mapOf("product_id" to it.productId, "quantity" to it.quantity) },
    "billing" to savedBilling(checkout),
    "shipping_method" to (checkout.getString("shipping_method", null) ?: ""),
    "payment_method" to (checkout.getString("payment_method", null) ?: "")
)

class CartViewModel(val repository: CartRepository) : ViewModel() {
    // Sums price times quantity per line; lines at price 5 × 2 and 3 × 1 give 13.
    fun total(lines: List<CartLine>) = lines.sumOf { it.price * it.quantity }
}

class BillingViewModel(val repository: BillingRepository) : ViewModel() {
    val fields = FIELDS.associateWith { mutableStateOf("") }

    /**
     * Saved keys that are not in FIELDS are ignored, and fields missing from the saved map keep
     * their current value.
     */
    fun load(checkout: SharedPreferences) = savedBilling(checkout).forEach { (name, value) -> fields[name]?.value = value }

    /**
     * Every field is written, so an empty one is stored as "" and replaces the earlier value.
     */
    fun save(checkout: SharedPreferences) =
        checkout.edit().putString("billing", Gson().toJson(fields.mapValues { it.value.value })).apply()

    companion object {
        // These keys are the ones the billing JSON holds, and ShippingDetailsStyles reads
        // first_name, last_name, address_1, city and country from it.
        val FIELDS = listOf(
            "first_name", "last_name", "company", "address_1", "address_2", "city", "country",
            "postcode", "phone", "email", "landmark", "state", "notes"
        )
    }
}

class ShippingViewModel(val repository: ShippingRepository) : ViewModel() {
    /** The chosen shipping method. */
    val method = mutableStateOf("")
}
