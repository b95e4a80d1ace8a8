package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;
import app.base.ResourceCallKt;
import app.selbytcryptoexchange.android.base.AppDatabase;
import app.selbytcryptoexchange.android.network.ApiData;
import app.selbytcryptoexchange.android.network.ApiInterface;
import app.selbytcryptoexchange.android.network.RemoteDataSource;
import app.selbytcryptoexchange.android.network.Resource;
import app.selbytcryptoexchange.android.network.models.login.User;
import app.selbytcryptoexchange.android.ui.activities.HomeActivity;
import com.appmysite.baselibrary.utils.AMSFontUtils;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import shop.ShopServer;
import state.PaymentState;
import util.FieldValidator;
import viewmodel.NavigationViewModel;

/** Runs the app under Robolectric against the replacement server, and reads and drives its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;
    /** The server's seed data; default data, app settings and dashboard are read from it on each call. */
    protected JsonObject data;

    @Before
    public void startServer() throws Exception {
        data = ShopServer.loadData();
        server = new ShopServer(data);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.start() + "/");
        System.clearProperty("api.timeout.ms");
        ApiData.getInstance().setLastUsedFragment(null);
        ApiData.getInstance().setDefaultData(null);
        ApiData.getInstance().setAppSettings(null);
        AppDatabase.instance = null;
        PaymentState.wishEnabled = false;
        PaymentState.timerText.setValue("");
        FieldValidator.setRevCat(false);
        AMSFontUtils.INSTANCE.setCurrentParagraphFont(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** HomeActivity started, with the dashboard shown. */
    protected static HomeActivity home() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> activity.defaultErrorViewModel.getDashboard().getValue() != null);
        idle();
        return activity;
    }

    /** Opens a screen from the title bar menu, by its label. */
    protected static void menu(HomeActivity activity, String label) {
        click(activity, "Menu");
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(label));
        idle();
    }

    /** Opens a screen through the app's navigation, over the one on top. */
    protected static void open(HomeActivity activity, String label) {
        new ViewModelProvider(activity).get(NavigationViewModel.class).navigateTo(label + "Fragment");
        idle();
    }

    protected static void back(Activity activity) {
        ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    /** The title bar's title: the screen on top. */
    protected static String title(HomeActivity activity) {
        return activity.titleBar.getTitleView().getText().toString();
    }

    /** Signs in on the sign-in screen shown, as a user of the server's data. */
    protected static void signIn(Activity activity, String email, String password) {
        waitForText(activity, "Sign in to your account");
        setText(activity, "E-mail", email);
        setText(activity, "Password", password);
        click(activity, "Sign in");
    }

    /** Signed in as Ana before the app starts: the login the app stores. */
    protected static void signedIn() throws InterruptedException {
        User user = (User) ((Resource.Success<?>) resource(c -> api().login(Map.of("email", "ana@example.com", "password", "secret1"), c))).getValue();
        PaymentState.INSTANCE.login(RuntimeEnvironment.getApplication()).edit()
            .putString("token", user.getToken()).putString("name", user.getName()).putString("email", user.getEmail()).apply();
    }

    protected static ApiInterface api() {
        return new RemoteDataSource().buildApi(ApiInterface.class);
    }

    /** A suspending call through ResourceCall, as the view models make it. */
    protected static Resource<?> resource(Function1<Continuation<? super Object>, Object> call) throws InterruptedException {
        return (Resource<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ResourceCallKt.ResourceCall(call, c));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.contains(text)));
    }

    /** Every window's views: the activity and any dialog on it. */
    protected static List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) roots.add(global.getRootView(name));
        return roots;
    }

    /** The texts shown: of TextViews and of Compose text nodes, in every window. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof RootForTest) {
            for (SemanticsNode node : nodes(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode())) {
                out.addAll(nodeTexts(node));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> nodeTexts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) out.add(s.getText());
        }
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) {
            out.add(((AnnotatedString) config.get(SemanticsProperties.INSTANCE.getEditableText())).getText());
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            out.addAll((List<String>) config.get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        return out;
    }

    private static List<SemanticsNode> nodes(SemanticsNode root) {
        List<SemanticsNode> out = new ArrayList<>();
        out.add(root);
        for (SemanticsNode child : root.getChildren()) out.addAll(nodes(child));
        return out;
    }

    private static List<SemanticsNode> composeNodes(Predicate<SemanticsNode> match) {
        List<SemanticsNode> out = new ArrayList<>();
        for (View root : roots()) findCompose(root, match, out);
        return out;
    }

    private static void findCompose(View view, Predicate<SemanticsNode> match, List<SemanticsNode> out) {
        if (!view.isShown()) return;
        if (view instanceof RootForTest) {
            for (SemanticsNode node : nodes(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode())) {
                if (match.test(node)) out.add(node);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findCompose(((ViewGroup) view).getChildAt(i), match, out);
        }
    }

    private static List<View> views(Predicate<View> match) {
        List<View> out = new ArrayList<>();
        for (View root : roots()) findViews(root, match, out);
        return out;
    }

    private static void findViews(View view, Predicate<View> match, List<View> out) {
        if (!view.isShown()) return;
        if (match.test(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findViews(((ViewGroup) view).getChildAt(i), match, out);
        }
    }

    /** The nearest node, from the one showing the text upwards, that has the action. */
    @SuppressWarnings("unchecked")
    private static <T> T action(String text, int index, androidx.compose.ui.semantics.SemanticsPropertyKey<T> key) {
        List<SemanticsNode> found = composeNodes(n -> nodeTexts(n).contains(text));
        assertTrue("no " + text + " in " + texts(null), found.size() > index);
        for (SemanticsNode node = found.get(index); node != null; node = node.getParent()) {
            if (node.getConfig().contains(key)) return node.getConfig().get(key);
        }
        throw new AssertionError("no action for " + text);
    }

    protected static void click(Activity activity, String text) {
        click(activity, text, 0);
    }

    /** Clicks the index-th view or Compose node showing exactly this text. */
    @SuppressWarnings("unchecked")
    protected static void click(Activity activity, String text, int index) {
        List<View> found = views(v -> v instanceof TextView && v.isClickable() && ((TextView) v).getText().toString().equals(text));
        if (found.size() > index) {
            found.get(index).performClick();
        } else {
            ((Function0<Boolean>) action(text, index - found.size(), SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        }
        idle();
    }

    /** Types into the Compose text field labelled so. */
    @SuppressWarnings("unchecked")
    protected static void setText(Activity activity, String label, String value) {
        AccessibilityAction<Function1<AnnotatedString, Boolean>> set = action(label, 0, SemanticsActions.INSTANCE.getSetText());
        set.getAction().invoke(new AnnotatedString(value, List.of(), List.of()));
        idle();
    }

    protected static <T extends View> T view(Class<T> type) {
        List<View> found = views(type::isInstance);
        assertTrue("no " + type.getSimpleName(), !found.isEmpty());
        return type.cast(found.get(0));
    }
}
