/*
 * Checks the paged list screens and the wish list inside the home activity. It covers page and
 * post lists, their column count, scrolling to load more pages, and the wish list's loading, empty
 * and timeout states. listLayout replaces the settings held by ApiData, so the next opening of a
 * screen uses the given layout. The tests read that layout as one or two columns through
 * columns().
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.selbytcryptoexchange.android.network.ApiData;
import app.selbytcryptoexchange.android.network.models.appSettings.AppSettingsData;
import app.selbytcryptoexchange.android.network.models.wishlist.AddWishList;
import app.selbytcryptoexchange.android.ui.activities.HomeActivity;
import androidx.compose.ui.semantics.SemanticsActions;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import state.PaymentState;

public class ListsTest extends AppTest {
    /**
     * Replaces the settings in ApiData with one whose second argument is the given layout; in
     * these tests, layout 1 turns the two-column lists into one column.
     */
    private static void listLayout(int layout) {
        ApiData.getInstance().setAppSettings(new AppSettingsData(true, layout, 2, List.of()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void customPagesShowAndScrollingLoadsTheNextPages() {
        HomeActivity activity = home();
        menu(activity, "CustomPageList");
        waitForText("Page 1");
        assertEquals(1, columns("Page \\d+"));
        // Takes the Compose scrollBy action from the first page's semantics, so the test can
        // scroll the list directly.
        Function2<Float, Float, Boolean> scroll = (Function2<Float, Float, Boolean>) property("Page 1", 0, SemanticsActions.INSTANCE.getScrollBy()).getAction();
        // Each poll scrolls 100 pixels down and succeeds once any page numbered 11 to 29 is on
        // screen.
        waitFor(() -> scroll.invoke(0f, 100f) && texts().stream().anyMatch(t -> t.matches("Page (1[1-9]|2\\d)")));
    }

    @Test
    public void pageListKeepsItsOptionOnFirstViewAndRefresh() {
        HomeActivity activity = home();
        menu(activity, "PageListCompose");
        waitForText("Page 2");
        assertEquals(2, columns("Page \\d+"));
        // Going offline and back online refreshes the screen; the list must still show two columns
        // afterwards, as it did on first view.
        network(activity, false);
        network(activity, true);
        waitForText("Page 2");
        assertEquals(2, columns("Page \\d+"));
    }

    @Test
    public void postsShowAsGridOrListAsTheSettingsSay() {
        HomeActivity activity = home();
        menu(activity, "CustomPostCompose");
        waitForText("Post 1");
        assertEquals(2, columns("Post \\d+"));
        // Going back before the layout changes means the screen is built anew on reopening and
        // reads the new setting.
        back(activity);
        listLayout(1);
        menu(activity, "CustomPostCompose");
        waitForText("Post 1");
        assertEquals(1, columns("Post \\d+"));
    }

    @Test
    public void wishListShowsProgressThenItsProducts() throws Exception {
        signedIn();
        String token = PaymentState.INSTANCE.token(RuntimeEnvironment.getApplication());
        // Products 2 and 3 are added through the API before home starts, so the wish list has
        // items to show.
        resource(c -> api().addWishList(token, Map.of("store_id", "store-1"), new AddWishList(2), c));
        resource(c -> api().addWishList(token, Map.of("store_id", "store-1"), new AddWishList(3), c));
        HomeActivity activity = home();
        // The delay is set after home() so only the wish-list request is slowed, which keeps its
        // loading text visible.
        server.delayMillis = 300;
        menu(activity, "WishList");
        assertTrue(texts().contains("Loading…"));
        waitForText("Wool Scarf  24.00");
        assertEquals(2, columns(".*  \\d+\\.\\d\\d"));
        back(activity);
        listLayout(1);
        menu(activity, "WishList");
        waitForText("Wool Scarf  24.00");
        assertEquals(1, columns(".*  \\d+\\.\\d\\d"));
    }

    @Test
    public void wishListShowsEmptyAndTimeoutStates() throws Exception {
        signedIn();
        HomeActivity activity = home();
        menu(activity, "WishList");
        waitForText("Your wish list is empty.");
        back(activity);
        // A 1000 ms server delay against a 100 ms timeout forces the timeout state; both are set
        // before the screen opens so its request picks them up.
        server.delayMillis = 1000;
        System.setProperty("api.timeout.ms", "100");
        menu(activity, "WishList");
        waitForText("The server did not answer in time");
    }
}
