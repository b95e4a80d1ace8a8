/*
 * Invokes each repository call class and raw API method against the test server and checks the
 * decoded result, then checks how resource() maps errors to Resource.Failure. The call classes
 * take a repository built over the same ApiInterface plus the stored token, and some also take a
 * store id, a body or a query map. value() unwraps a Resource.Success, so a failed call surfaces
 * as a ClassCastException at that call.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.repository.AddWishListCall;
import app.repository.CreateOrderCall;
import app.repository.DefaultErrorRepository;
import app.repository.GetAppSettingsCall;
import app.repository.GetAsyncDashboardCall;
import app.repository.GetDefaultDataCall;
import app.repository.GetNewProductCall;
import app.repository.GetProductDetailsCall;
import app.repository.GetProductReviewsCall;
import app.repository.ProductDetailsRepository;
import app.selbytcryptoexchange.android.network.Resource;
import app.selbytcryptoexchange.android.network.models.appSettings.AppSettingsData;
import app.selbytcryptoexchange.android.network.models.defaultData.DefaultData;
import app.selbytcryptoexchange.android.network.models.product.Order;
import app.selbytcryptoexchange.android.network.models.product.Product;
import app.selbytcryptoexchange.android.network.models.product.ProductSettings;
import app.selbytcryptoexchange.android.network.models.reviewRating.ReviewRatingData;
import app.selbytcryptoexchange.android.network.models.wishlist.AddWishList;
import app.selbytcryptoexchange.android.network.response.ErrorBody;
import com.google.gson.JsonObject;
import core.BaseRepository;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import retrofit2.Response;
import state.PaymentState;

public class NetworkTest extends AppTest {
    /**
     * Runs the suspending call through resource() and returns its success value; any failure shows
     * up as a ClassCastException on the cast.
     */
    private static Object value(Function1<Continuation<? super Object>, Object> call) throws InterruptedException {
        return ((Resource.Success<?>) resource(call)).getValue();
    }

    @Test
    public void eachCallAnswersItsInputWithItsHeaders() throws Exception {
        signedIn();
        String token = PaymentState.INSTANCE.token(RuntimeEnvironment.getApplication());
        DefaultErrorRepository start = new DefaultErrorRepository(api());
        ProductDetailsRepository products = new ProductDetailsRepository(api());
        // DefaultErrorRepository serves the start-up calls and ProductDetailsRepository serves the
        // product calls; each call object is invoked with the continuation that resource()
        // supplies.
        DefaultData defaults = (DefaultData) value(c -> new GetDefaultDataCall(start, token).invoke(c));
        assertEquals("dejavu_sans", defaults.getTheme().getParagraph_font());
        assertTrue(((AppSettingsData) value(c -> new GetAppSettingsCall(start, token).invoke(c))).getWishlist_enabled());
        assertEquals(3, ((List<?>) value(c -> new GetAsyncDashboardCall(start, token).invoke(c))).size());
        assertTrue(((ProductSettings) value(c -> new GetProductDetailsCall(products, token).invoke(c))).getShow_reviews());
        HashMap<String, Object> product = new HashMap<>(Map.of("product_id", 2));
        assertEquals("Wool Scarf", ((Product) value(c -> new GetNewProductCall(products, token, product).invoke(c))).getName());
        HashMap<String, Object> query = new HashMap<>(Map.of("product_id", 1, "page", 2, "per_page", 5));
        List<?> reviews = (List<?>) value(c -> new GetProductReviewsCall(products, token, query).invoke(c));
        // Page 2 at 5 per page starts with review id 6, since (2 − 1) × 5 + 1 = 6, showing that
        // both query values reach the server.
        assertEquals(6, ((ReviewRatingData) reviews.get(0)).getId());
        JsonObject added = (JsonObject) value(c -> new AddWishListCall(products, token, "store-1", new AddWishList(3)).invoke(c));
        assertEquals(1, added.get("count").getAsInt());
        HashMap<String, Object> order = new HashMap<>(Map.of("line_items", List.of(Map.of("product_id", 1, "quantity", 2))));
        // Two units of product 1 at 12.50 give the 25.0 total.
        assertEquals(25.0, ((Order) value(c -> new CreateOrderCall(products, token, "store-1", order).invoke(c))).getTotal(), 0);
        Map<String, String> noStore = BaseRepository.headers(products, "store-1", 3);
        // The same add, sent with headers built by BaseRepository.headers and 3 as the last
        // argument instead of the store-id map, is rejected with 422.
        assertEquals(422, ((Resource.Failure) resource(c -> api().addWishList(token, noStore, new AddWishList(3), c))).getErrorCode().intValue());
    }

    @Test
    public void resourceCallTurnsEachOutcomeIntoAResource() throws Exception {
        // A rejected login keeps its HTTP status and decodes the error body into ErrorBody.
        Resource<?> wrong = resource(c -> api().login(Map.of("email", "ana@example.com", "password", "nope"), c));
        assertEquals(new Resource.Failure(false, 401, new ErrorBody("Invalid e-mail or password", 401)), wrong);
        // An HttpException whose body is plain text, not error JSON, gives a failure with neither
        // code nor body, so the 500 is not kept.
        Resource<?> unreadable = resource(c -> {
            throw new HttpException(Response.error(500, ResponseBody.create(null, "oops")));
        });
        assertEquals(new Resource.Failure(false, null, null), unreadable);
        // A delay longer than the timeout gives the failure whose first field is true and whose
        // code and body are null.
        server.delayMillis = 1000;
        System.setProperty("api.timeout.ms", "100");
        assertEquals(new Resource.Failure(true, null, null), resource(c -> api().getPages(1, c)));
    }
}
