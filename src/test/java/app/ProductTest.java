/*
 * Opens the tote's product screen from home and checks its attributes, the wish-list and buy-now
 * actions, and the reviews screen with its retry, paging and new-review form. tote() waits for the
 * Reviews text, so each test begins once the product details have loaded.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.selbytcryptoexchange.android.network.Resource;
import app.selbytcryptoexchange.android.ui.activities.HomeActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import state.PaymentState;

public class ProductTest extends AppTest {
    private static HomeActivity tote() {
        HomeActivity activity = home();
        click("Canvas Tote");
        waitForText("Reviews");
        return activity;
    }

    @Test
    public void productShowsEachAttributeAndItsValues() {
        tote();
        // Each attribute value is listed with a bullet under its attribute name.
        assertTrue(texts().containsAll(List.of("Canvas Tote", "12.50", "Colour", "• Natural", "• Black", "Size", "• S", "• M", "• L")));
    }

    @Test
    public void wishListAddAndBuyNowReachTheServer() throws Exception {
        signedIn();
        tote();
        click("Add to wish list");
        waitForText("Added to your wish list.");
        String token = PaymentState.INSTANCE.token(RuntimeEnvironment.getApplication());
        // The API read confirms the add reached the server, not only that the screen showed its
        // message.
        assertEquals(1, ((List<?>) ((Resource.Success<?>) resource(c -> api().getWishList(token, c))).getValue()).size());
        click("Buy now");
        waitForText("Order #1001 placed. Total: 12.50");
    }

    @Test
    public void reviewsRetryAfterAFailedLoadAndLoadTheNextPage() {
        tote();
        // The first reviews load is made to time out, and the delay is cleared before Retry so the
        // retry succeeds.
        server.delayMillis = 1000;
        System.setProperty("api.timeout.ms", "100");
        click("Reviews");
        waitForText("Could not reach the shop");
        server.delayMillis = 0;
        click("Retry");
        waitForText("Sturdy bag, I use it every day.");
        assertTrue(texts().contains("Tom Becker  ★★★★"));
        // The reviews checked as absent must appear only after Load more, which raises the count
        // of lines with a star to 7.
        assertFalse(texts().contains("Good size for groceries."));
        assertFalse(texts().stream().anyMatch(t -> t.startsWith("Sam Carter")));
        click("Load more");
        waitFor(() -> texts().stream().filter(t -> t.contains("★")).count() == 7);
    }

    @Test
    public void newReviewIsPostedThenShown() throws Exception {
        signedIn();
        tote();
        click("Reviews");
        click("Write a review");
        // Submitting the empty form shows the required-field error instead of posting.
        click("Submit");
        assertTrue(texts().contains("This field is required"));
        setText("Your review", "Roomy and strong.");
        click("Submit");
        // The new review appears under the signed-in user's name with five stars, although no
        // rating was picked.
        waitForText("Ana Lima  ★★★★★");
        assertTrue(texts().contains("Roomy and strong."));
    }
}
