/*
 * Drives the cart, billing, checkout and order-history screens through the UI, then checks what
 * they show and what reaches the server. Most tests build on toteInCart. It stores a billing
 * record in the checkout preferences before home starts and then adds the tote to the cart, so the
 * billing screen can show saved values. The order tests read the result back through the same API,
 * using the token stored for the signed-in user. One test moves the main looper's fake clock
 * forward to run the payment timer and the redirect that follows it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import app.selbytcryptoexchange.android.network.Resource;
import app.selbytcryptoexchange.android.network.models.product.Order;
import app.selbytcryptoexchange.android.ui.activities.HomeActivity;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import state.PaymentState;
import viewmodel.CheckoutViewModelsKt;

public class CheckoutTest extends AppTest {
    /**
     * Gets the checkout preferences for the test application through the same function the app
     * code exposes, so a value written here is the one the billing screen later shows.
     */
    private static SharedPreferences checkout() {
        return CheckoutViewModelsKt.checkout(RuntimeEnvironment.getApplication());
    }

    /** Ana's address saved, home started, and the tote added to the cart from its product screen. */
    private static HomeActivity toteInCart() {
        // The billing record is stored as a JSON string under the key billing and written before
        // home() runs, so the billing screen finds the city and country the tests assert on.
        checkout().edit().putString("billing", "{\"first_name\":\"Ana\",\"last_name\":\"Lima\",\"city\":\"Porto\",\"country\":\"Brazil\"}").apply();
        HomeActivity activity = home();
        click("Canvas Tote");
        waitForText("Add to cart");
        click("Add to cart");
        // Waiting for the total confirms the tote reached the cart before the caller goes on: one
        // unit at 12.50.
        waitForText("Total: 12.50");
        return activity;
    }

    @Test
    public void cartShowsItsLinesTotalAndTitleButtons() {
        HomeActivity activity = toteInCart();
        // The cart line joins the name, the multiplication sign with the quantity, and the line
        // total after two spaces, so the string must match exactly.
        assertTrue(texts().contains("Canvas Tote × 1  12.50"));
        assertTrue(texts().contains("Wish list"));
        // Opened straight from the product, the cart's title bar offers the wish-list button but
        // not Profile; reopened from the menu after Home, it shows both.
        assertFalse(texts().contains("Profile"));
        click("Home");
        menu(activity, "Cart");
        waitForText("Total: 12.50");
        assertTrue(texts().containsAll(List.of("Wish list", "Profile")));
    }

    @Test
    public void billingShowsSavedValuesAndDropdownsPickFromTheSearchedOptions() {
        toteInCart();
        click("Checkout");
        waitForText("Porto");
        assertTrue(texts().containsAll(List.of("First name", "Ana", "City", "Country", "Brazil", "State")));
        click("Country");
        SearchView search = view(SearchView.class);
        RecyclerView options = view(RecyclerView.class);
        // Filtering ignores case: both "an" and "An" leave 2 country options, and an empty query
        // brings back all 7.
        search.setQuery("an", false);
        assertEquals(2, options.getAdapter().getItemCount());
        search.setQuery("An", false);
        assertEquals(2, options.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(7, options.getAdapter().getItemCount());
        search.setQuery("Germ", false);
        // Lets the filtered list settle before its single remaining match is clicked.
        idle();
        click("Germany");
        assertTrue(texts().contains("Germany"));
        // Picking an option closes the picker, so no SearchView is left in the hierarchy.
        assertTrue(views().stream().noneMatch(v -> v instanceof SearchView));
        click("Country");
        // Reopening the picker starts with an empty query, not the last search text.
        assertEquals("", view(SearchView.class).getQuery().toString());
        click("Country");
        click("State");
        click("Ontario");
        assertTrue(texts().contains("Ontario"));
    }

    /** Billing saved, shipping shown, methods chosen, the order placed; then the timer and the redirect. */
    @Test
    public void checkoutPlacesTheOrderThenRedirectsToMyOrders() throws Exception {
        // Signs in first so the placed order belongs to a user whose token the API read below can
        // use.
        signedIn();
        HomeActivity activity = toteInCart();
        click("Checkout");
        waitForText("Porto");
        // The first Continue leads to the shipping summary, which is built from the saved billing
        // name, city and country.
        click("Continue");
        assertTrue(texts().containsAll(List.of("Ana Lima", "Porto", "Brazil")));
        click("Continue");
        click("Express delivery");
        click("Continue");
        click("Card on delivery");
        click("Place order");
        waitForText("Order #1001 placed. Total: 12.50");
        String token = PaymentState.INSTANCE.token(RuntimeEnvironment.getApplication());
        // Reads the orders back with the stored token; the first one is the order just placed, and
        // its total must equal the 12.50 shown on screen.
        Order order = (Order) ((List<?>) ((Resource.Success<?>) resource(c -> api().getOrders(token, c))).getValue()).get(0);
        assertEquals(12.5, order.getTotal(), 0);
        // Just after the order is placed the timer reads 4:5x, meaning under five minutes remain
        // and fewer than ten seconds have passed.
        assertTrue(PaymentState.timerText.getValue().matches("4:5\\d"));
        // Advancing the main looper's clock by five minutes runs the timer out; idle() then runs
        // the work that expiry posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        idle();
        assertFalse(texts().stream().anyMatch(t -> t.startsWith("Complete the payment")));
        // Once the timer has expired, the payment prompt is gone and a single-digit redirect
        // countdown is shown.
        assertTrue(view(TextView.class) != null && texts().stream().anyMatch(t -> t.matches("Redirecting in \\d seconds")));
        // Ten more seconds let the countdown finish, after which My Orders lists the pending order
        // with the same total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitForText("Order #1001 · pending · 12.50");
        assertEquals("MyOrders", title(activity));
    }

    @Test
    public void myOrdersShowProgressThenTheOrders() throws Exception {
        signedIn();
        String token = PaymentState.INSTANCE.token(RuntimeEnvironment.getApplication());
        // Product 2 at quantity 1 is what gives the 24.00 total checked below; the order is
        // created through the API so the screen has something to list.
        Map<String, Object> body = Map.of("line_items", List.of(Map.of("product_id", 2, "quantity", 1)));
        resource(c -> api().createOrder(token, Map.of("store_id", "store-1"), body, c));
        HomeActivity activity = home();
        // The delay is set only after home() so the home load is not slowed, but the orders
        // request is, which keeps the loading text on screen long enough to assert.
        server.delayMillis = 300;
        menu(activity, "MyOrders");
        assertTrue(texts().contains("Loading your orders…"));
        waitForText("Order #1001 · pending · 24.00");
    }
}
