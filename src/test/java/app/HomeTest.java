/*
 * Checks how the home activity starts. It loads default data, app settings and the dashboard,
 * waits for the paragraph font with a timeout, and starts the sign-in activity exactly once when
 * guests may not browse and no one is signed in. The tests change the shared data JSON before
 * home() runs, so each change shapes what the server returns for that start. Other tests cover the
 * loading placeholder, the sign-in prompt and the title refresh.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import app.selbytcryptoexchange.android.network.ApiData;
import app.selbytcryptoexchange.android.ui.activities.HomeActivity;
import app.selbytcryptoexchange.android.ui.activities.MainActivity;
import com.appmysite.baselibrary.utils.AMSFontUtils;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import state.PaymentState;

public class HomeTest extends AppTest {
    /**
     * Sets the theme's paragraph font and turns guest browsing off by writing 0; it must run
     * before home() to affect that start.
     */
    private void guestsMayNotBrowse(String font) {
        data.getAsJsonObject("default_data").getAsJsonObject("theme").addProperty("paragraph_font", font);
        data.getAsJsonObject("default_data").getAsJsonObject("theme").getAsJsonObject("app_settings")
            .getAsJsonObject("general_settings").addProperty("guest_browsing_allowed_bool", 0);
    }

    /** Init goes on once: the sign-in activity is started once, past the font timeout too. */
    private static void initWentOnOnce(HomeActivity activity, String log) {
        // Four seconds of fake time goes past the font timeout, so both the completion path and
        // the timeout path have had their chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // A second start would show up here; null proves init went on only once, even though both
        // the font callback and the timeout could trigger it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(log)));
    }

    @Test
    public void startLoadsDefaultDataSettingsAndDashboard() {
        data.getAsJsonObject("app_settings").addProperty("wishlist_enabled", false);
        // Set to true beforehand, so a false value afterwards can only come from the
        // wishlist_enabled setting that the start loaded.
        PaymentState.wishEnabled = true;
        home();
        assertNotNull(ApiData.getInstance().getDefaultData());
        assertFalse(PaymentState.wishEnabled);
        assertTrue(texts().containsAll(List.of("Canvas Tote", "Wool Scarf", "Desk Lamp")));
    }

    @Test
    public void loadedFontRemovesTheTimeout() {
        guestsMayNotBrowse("dejavu_sans");
        HomeActivity activity = home();
        // Waits for the font before the clock advances, so the completion path continues init
        // rather than the timeout.
        waitFor(() -> AMSFontUtils.INSTANCE.getCurrentParagraphFont() != null);
        initWentOnOnce(activity, "Font loading completed");
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("timed out")));
    }

    @Test
    public void fontTimeoutGoesOnWithoutTheFont() {
        guestsMayNotBrowse("no_such_font");
        initWentOnOnce(home(), "Font loading timed out");
        // With an unknown font name the font stays null, yet init still goes on through the
        // timeout.
        assertNull(AMSFontUtils.INSTANCE.getCurrentParagraphFont());
    }

    @Test
    public void guestsOrSignedInUsersStayHome() throws Exception {
        HomeActivity guest = home();
        // With the default data guests may browse, so nothing is started even after the timeout
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(guest).getNextStartedActivity());
        // Guest browsing is turned off for the second start, but because the user is signed in,
        // home stays put.
        guestsMayNotBrowse("dejavu_sans");
        signedIn();
        HomeActivity user = home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(user).getNextStartedActivity());
    }

    @Test
    public void homeShowsShimmerThenValuesWithTheirImages() {
        // A delayed server keeps the placeholder's Loading text visible right after launch.
        server.delayMillis = 300;
        launch(HomeActivity.class);
        assertTrue(texts().contains("Loading"));
        waitForText("Canvas Tote");
        // Three images with drawables means the images have loaded, not only the text.
        waitFor(() -> views().stream().filter(v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null).count() == 3);
        assertFalse(texts().contains("Loading"));
    }

    @Test
    public void signInPromptAnsweredFalseStaysAndTrueGoesHome() {
        HomeActivity activity = home();
        click("Not now");
        // Answering Not now removes the prompt at once.
        assertFalse(texts().contains("Not now"));
        menu(activity, "List");
        back(activity);
        click("Sign in");
        signIn("ben@example.com", "secret2");
        // After a valid sign-in the title returns to home and the prompt does not come back.
        waitFor(() -> title(activity).equals("Selbyt Shop"));
        assertFalse(texts().contains("Not now"));
    }

    @Test
    public void titleRefreshShowsTheNewTitle() {
        HomeActivity activity = home();
        // Deselecting the title view first means isSelected afterwards proves the refresh selected
        // it.
        activity.titleBar.getTitleView().setSelected(false);
        menu(activity, "CustomPageList");
        assertEquals("CustomPageList", title(activity));
        assertTrue(activity.titleBar.getTitleView().isSelected());
    }
}
