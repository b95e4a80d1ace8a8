/*
 * Checks the shell around the screens: the home title and bottom bar, what Back does for each kind
 * of fragment, the chat web history, fragments opened inside each activity, the sign-in gate,
 * connectivity changes, ViewModelFactory and the database provider. backGivesEachKindItsResult
 * opens each kind over the cart and compares the title after Back, so it relies on the cart being
 * the previous screen. The factory test maps names to classes with string rules, so renaming a
 * view model or repository breaks it at Class.forName.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import app.base.BaseFragment;
import app.base.DatabaseProvider;
import app.base.ViewModelFactory;
import app.selbytcryptoexchange.android.R;
import app.selbytcryptoexchange.android.base.AppDatabase;
import app.selbytcryptoexchange.android.base.CartLine;
import app.selbytcryptoexchange.android.network.ApiData;
import app.selbytcryptoexchange.android.network.ApiInterface;
import app.selbytcryptoexchange.android.ui.activities.AuthActivity;
import app.selbytcryptoexchange.android.ui.activities.HomeActivity;
import app.selbytcryptoexchange.android.ui.activities.MainActivity;
import app.ui.lambdas.ChatFragment;
import app.ui.lambdas.ListFragment;
import app.ui.lambdas.SettingsFragment;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import viewmodel.CustomSearchViewModel;
import viewmodel.HomeViewModel;
import viewmodel.NavigationViewModel;

public class ShellTest extends AppTest {
    /**
     * Home's title, which Back returns to for the kinds that do not go back to the previous
     * screen.
     */
    private static final String HOME = "Selbyt Shop";

    @Test
    public void startsOnHomeWithTitleAndBottomBar() {
        HomeActivity activity = home();
        assertTrue(texts().containsAll(List.of("Menu", HOME, "Canvas Tote", "Home", "Chat", "Detail", "Cart", "ProfileCompose")));
    }

    /** Each kind, opened over the cart, or from the bottom bar where the kind reads fromBottom. */
    @Test
    public void backGivesEachKindItsResult() {
        HomeActivity activity = home();
        // Each case gives how the screen is opened, its name, and the title expected after Back:
        // "menu" opens the name plus Fragment over the cart, and "tab" clicks the name in the
        // bottom bar.
        String[][] cases = {
            {"menu", "CustomPageList", "Cart"}, {"tab", "Cart", HOME}, {"menu", "HomeChild", "Cart"}, {"menu", "Chat", "Cart"},
            {"tab", "Chat", HOME}, {"menu", "MainEntry", HOME}, {"menu", "Profile", "Cart"}, {"menu", "HomeSub", HOME},
            {"menu", "DefaultData", "Cart"}, {"menu", "Detail", "Cart"}, {"tab", "Detail", HOME}, {"menu", "List", "Cart"},
            {"menu", "BottomNav", "Cart"}, {"tab", "BottomNav", HOME}, {"menu", "BottomArgs", "Cart"}, {"tab", "BottomArgs", HOME},
            {"menu", "Settings", "Cart"}, {"menu", "Screen", "Cart"}, {"menu", "Transaction", "Transaction"}};
        for (String[] c : cases) {
            // Every case starts from home with the cart open, so an expected title of Cart means
            // Back returned to the previous screen.
            click("Home");
            menu(activity, "Cart");
            if (c[0].equals("menu")) open(activity, c[1] + "Fragment"); else click(c[1]);
            back(activity);
            // The joined case is the assertion message, so a failure names its case.
            assertEquals(String.join(" ", c), c[2], title(activity));
        }
        click("Home");
        // Back on home itself asks before closing the app.
        back(activity);
        waitForText("Close the app?");
    }

    @Test
    public void chatGoesBackInItsHistoryFirst() {
        HomeActivity activity = home();
        menu(activity, "Chat");
        // The chat fragment is second in the manager's list, after home's fragment.
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Two entries give the web view a history, so Back must step back once inside it rather
        // than leave the chat.
        shadowOf(chat.getChatView()).pushEntryToHistory("https://chat.example/1");
        shadowOf(chat.getChatView()).pushEntryToHistory("https://chat.example/2");
        back(activity);
        assertEquals(1, shadowOf(chat.getChatView()).getGoBackInvocations());
    }

    @Test
    public void backClosesTheTaskWhereTheKindSaysSo() {
        HomeActivity activity = home();
        // Back from the Activity kind finishes the whole activity.
        menu(activity, "Activity");
        back(activity);
        assertTrue(activity.isFinishing());

        // Replaces the theme with one that only disables guest browsing; Back from the DefaultData
        // screen then finishes the activity.
        data.getAsJsonObject("default_data").add("theme", JsonParser.parseString("{\"app_settings\":{\"general_settings\":{\"guest_browsing_allowed_bool\":0}}}"));
        HomeActivity guestsOut = home();
        menu(guestsOut, "DefaultData");
        back(guestsOut);
        assertTrue(guestsOut.isFinishing());

        MainActivity main = launch(MainActivity.class).get();
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void screensOpenInEachActivityAndTheBarFollowsThem() {
        ActivityController<MainActivity> main = launch(MainActivity.class);
        FragmentManager fragments = main.get().getSupportFragmentManager();
        BaseFragment<?, ?, ?> entry = (BaseFragment<?, ?, ?>) fragments.findFragmentById(R.id.container);
        // While the activity is resumed, addFragment puts the new fragment into the container.
        entry.addFragment(new ListFragment());
        idle();
        assertTrue(fragments.findFragmentById(R.id.container) instanceof ListFragment);
        // Once the activity is stopped, adding another fragment leaves the back stack at a single
        // entry.
        main.pause().stop();
        entry.addFragment(new SettingsFragment());
        idle();
        assertEquals(1, fragments.getBackStackEntryCount());

        AuthActivity auth = launch(AuthActivity.class).get();
        ((BaseFragment<?, ?, ?>) auth.getSupportFragmentManager().findFragmentById(R.id.container)).addFragment(new ListFragment());
        idle();
        assertTrue(auth.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ListFragment);

        HomeActivity activity = home();
        click("Chat");
        open(activity, "ListFragment");
        back(activity);
        // Opened over Chat, the list keeps the bottom bar hidden after the first Back, and the
        // second Back shows the bar again.
        assertEquals(View.GONE, activity.findViewById(R.id.bottomNavigation).getVisibility());
        back(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavigation).getVisibility());
    }

    @Test
    public void gatedScreenAsksForSignInAndReturnsAfterIt() {
        HomeActivity activity = home();
        menu(activity, "WishList");
        waitForText("Sign in to your account");
        click("Sign in");
        // Sign in with empty fields only shows the required-field error.
        assertTrue(texts().contains("This field is required"));
        signIn("ana@example.com", "wrong");
        waitForText("Invalid e-mail or password");
        signIn("ana@example.com", "secret1");
        waitFor(() -> title(activity).equals("WishList"));
        // ApiData keeps the fragment that asked for sign-in, and that same fragment is the one
        // shown afterwards.
        assertSame(ApiData.getInstance().getLastUsedFragment(), activity.getSupportFragmentManager().getFragments().get(1));
    }

    @Test
    public void connectivityChangeReachesTheScreenOnTop() {
        // With a dashboard of [99], home shows its error text; after the dashboard is changed to
        // [1], toggling the network reloads the screen on top and shows the products.
        data.add("dashboard", JsonParser.parseString("[99]"));
        HomeActivity activity = home();
        assertTrue(texts().contains("The home page could not be loaded."));
        data.add("dashboard", JsonParser.parseString("[1]"));
        network(activity, false);
        network(activity, true);
        waitForText("Canvas Tote");
    }

    @Test
    public void factoryBuildsEachViewModelFromItsRepository() throws Exception {
        ApiInterface api = api();
        Application application = RuntimeEnvironment.getApplication();
        // Each name gives a view model and a repository. A dotted name is a full repository name
        // whose last part also names the model, A=B pairs model A with repository B, and a plain
        // name uses the same word for both.
        String[] names = {"Splash", "MyApps", "Menu", "PageList", "PostList", "Login", "ForgotPassword", "Profile", "Settings",
            "Details", "Webview", "CustomPage", "Home", "Category", "ProductList", "ProductCategory", "Reviews", "Billing",
            "Shipping", "Cart", "ApplyCoupon", "Rewards", "FieldEditor", "Address", "AdditionalField", "Payments", "MyOrders",
            "Bookmark", "app.repository.ProductDetails", "app.repository.DefaultError", "ProductSearch=ProductList"};
        for (String name : names) {
            // For ProductSearch=ProductList this gives model ProductSearch and repository
            // repository.ProductList; for app.repository.DefaultError it gives model DefaultError
            // and the name itself as the repository.
            String model = name.replaceAll(".*\\.|=.*", "");
            String repository = name.contains(".") ? name : "repository." + name.replaceAll(".*=", "");
            Object repo = Class.forName(repository + "Repository").getConstructor(ApiInterface.class).newInstance(api);
            Class<HomeViewModel> type = (Class<HomeViewModel>) Class.forName("viewmodel." + model + "ViewModel");
            // The factory must return an instance of the requested type from the matching
            // repository, and the name serves as the failure message.
            assertTrue(name, type.isInstance(new ViewModelFactory((core.BaseRepository) repo, application).create(type)));
        }
        ViewModelFactory cart = new ViewModelFactory(new repository.CartRepository(api), application);
        // With the cart repository, asking for these two view models throws ClassCastException,
        // while NavigationViewModel throws IllegalArgumentException.
        assertThrows(ClassCastException.class, () -> cart.create(HomeViewModel.class));
        assertThrows(ClassCastException.class, () -> cart.create(CustomSearchViewModel.class));
        assertThrows(IllegalArgumentException.class, () -> cart.create(NavigationViewModel.class));
    }

    @Test
    public void databaseOpensOnceAndKeepsARow() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppDatabase database = new DatabaseProvider().getDatabase(application);
        // A second provider returns the very same database object.
        assertSame(database, new DatabaseProvider().getDatabase(application));
        CartLine line = new CartLine();
        line.productId = 3;
        line.name = "Desk Lamp";
        // The insert and the read each run on a background thread, and get() waits for each, so
        // the read sees the inserted row.
        Executors.newSingleThreadExecutor().submit(() -> database.cartDao().insert(line)).get();
        assertEquals("Desk Lamp", Executors.newSingleThreadExecutor().submit(() -> database.cartDao().all().get(0).name).get());
    }
}
