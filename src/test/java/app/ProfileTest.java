/*
 * Checks the profile screen and its popups, logging out, the bottom sheet's fallback cases, the
 * exit prompt, and the edit-profile form in AuthActivity. Each test signs in first so the profile
 * shows the stored user. Logging out clears that state, after which gated screens ask for sign-in
 * again. The edit form shows a field's error once that field gains focus, and Save writes the new
 * name into the login preferences.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import app.selbytcryptoexchange.android.ui.activities.AuthActivity;
import app.selbytcryptoexchange.android.ui.activities.HomeActivity;
import app.ui.lambdas.BottomSheetFragment;
import com.google.android.material.textfield.TextInputEditText;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import state.PaymentState;

public class ProfileTest extends AppTest {
    @Test
    public void profileShowsTheUserAndItsRows() throws Exception {
        signedIn();
        HomeActivity activity = home();
        menu(activity, "ProfileCompose");
        assertTrue(texts().containsAll(List.of("Ana Lima", "ana@example.com", "Edit profile", "Language", "Notifications", "Delete account", "Log out")));
        click("Edit profile");
        // Edit profile leaves the home activity and starts AuthActivity.
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachPopupOpensFromItsRowWithItsOwnText() throws Exception {
        signedIn();
        HomeActivity activity = home();
        menu(activity, "ProfileCompose");
        // Pairs each row's label with the text its popup shows; Cancel must close each popup so
        // the next row can be clicked.
        String[][] rows = {{"Language", "The app follows your device language."}, {"Notifications", "Order updates are sent to your e-mail address."},
            {"Delete account", "To delete your account, write to the shop from your account e-mail address."}};
        for (String[] row : rows) {
            click(row[0]);
            waitForText(row[1]);
            click("Cancel");
            assertFalse(texts().contains(row[1]));
        }
        click("Log out");
        waitForText("You will need to sign in again to see your orders.");
        // Log out is now shown both on the row and in the dialog, and the index argument picks the
        // dialog's button.
        click("Log out", 2);
        assertFalse(PaymentState.INSTANCE.isLogin(RuntimeEnvironment.getApplication()));
        // With the user logged out, the gated wish list shows the sign-in prompt.
        menu(activity, "WishList");
        waitForText("Sign in to your account");

        // Builds the sheet once with an unknown screen name and once with no arguments; in both
        // cases it must show no Cancel button.
        for (String screen : new String[] {"nothing", null}) {
            BottomSheetFragment sheet = screen == null ? new BottomSheetFragment() : BottomSheetFragment.Companion.newInstance(screen);
            sheet.show(activity.getSupportFragmentManager(), "sheet");
            idle();
            assertFalse(texts().contains("Cancel"));
            sheet.dismiss();
            idle();
        }
        click("Home");
        // Back on home, with nothing left to pop, asks before closing the app; Exit then finishes
        // the activity.
        back(activity);
        waitForText("Close the app?");
        click("Exit", 1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editProfileValidatesTheFocusedFieldAndSaves() throws Exception {
        signedIn();
        Activity auth = launch(AuthActivity.class).get();
        idle();
        assertTrue(texts().containsAll(List.of("Ana Lima", "ana@example.com")));
        List<TextInputEditText> fields = views().stream().filter(v -> v instanceof TextInputEditText).map(v -> (TextInputEditText) v).toList();
        TextInputEditText name = fields.get(0), email = fields.get(1);
        // An invalid address shows its error once the field has focus and the main thread has run.
        email.setText("ana@");
        email.requestFocus();
        idle();
        assertEquals("Enter a valid e-mail address", email.getError().toString());
        email.setText("ana.lima@example.com");
        // Moving focus away and back validates the corrected address again and clears the error.
        name.requestFocus();
        email.requestFocus();
        idle();
        assertEquals(null, email.getError());
        name.setText("");
        name.requestFocus();
        idle();
        assertEquals("This field is required", name.getError().toString());
        name.setText("Ana L.");
        click("Save");
        assertTrue(auth.isFinishing());
        // Reads the name back from the login preferences, where Save stored it.
        assertEquals("Ana L.", PaymentState.INSTANCE.login(RuntimeEnvironment.getApplication()).getString("name", null));
    }
}
