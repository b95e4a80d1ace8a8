package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;
import shop.ShopServer;
import state.PaymentState;
import util.FieldValidator;
import viewmodel.NavigationViewModel;

import static androidx.compose.ui.semantics.SemanticsProperties.INSTANCE;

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
        FieldValidator.setRevCat(false);
        AMSFontUtils.INSTANCE.setCurrentParagraphFont(null);
    }

    /** Destroys the activities, and lets Compose's shared UI dispatcher finish its work before the next test. */
    @After
    public void stopServer() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
        idle();
        server.stop();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    protected static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        started.add(controller);
        return controller;
    }

    /** HomeActivity started, with the dashboard shown. */
    protected static HomeActivity home() {
        HomeActivity activity = launch(HomeActivity.class).get();
        waitFor(() -> activity.defaultErrorViewModel.getDashboard().getValue() != null);
        idle();
        return activity;
    }

    /** Opens a screen from the title bar menu (shown on home), by its label. */
    protected static void menu(HomeActivity activity, String label) {
        click("Menu");
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(label));
        idle();
    }

    /** Opens a screen through the app's navigation, over the one on top. */
    protected static void open(HomeActivity activity, String screen) {
        new ViewModelProvider(activity).get(NavigationViewModel.class).navigateTo(screen);
        idle();
    }

    /** A connectivity change, as the system reports it. */
    protected static void network(Activity activity, boolean available) {
        for (ConnectivityManager.NetworkCallback callback : shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            if (available) callback.onAvailable(ShadowNetwork.newInstance(1)); else callback.onLost(ShadowNetwork.newInstance(1));
        }
        idle();
    }

    /** The columns of the list or grid whose items' texts match: how many places they start at. */
    protected static long columns(String items) {
        return nodes().stream().filter(n -> texts(n).stream().anyMatch(t -> t.matches(items)))
            .map(n -> n.getBoundsInRoot().getLeft()).distinct().count();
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
    protected static void signIn(String email, String password) {
        waitForText("Sign in to your account");
        setText("E-mail", email);
        setText("Password", password);
        click("Sign in");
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

    /** Runs the main looper a frame's time on; lazy lists compose their items in the layout pass that follows. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (View view : views()) if (view instanceof RootForTest) ((RootForTest) view).measureAndLayoutForTest();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out; showing " + texts(), System.currentTimeMillis() < end);
            idle();
        }
    }

    protected static void waitForText(String text) {
        waitFor(() -> texts().stream().anyMatch(t -> t.contains(text)));
    }

    /** Every shown view of every window: the activities and any dialog. */
    protected static List<View> views() {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) add(global.getRootView(name), out);
        return out;
    }

    private static void add(View view, List<View> out) {
        if (!view.isShown()) return;
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) add(((ViewGroup) view).getChildAt(i), out);
    }

    /** Every Compose semantics node shown. */
    protected static List<SemanticsNode> nodes() {
        List<SemanticsNode> out = new ArrayList<>();
        for (View view : views()) if (view instanceof RootForTest) addNode(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    private static void addNode(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) addNode(child, out);
    }

    /** The texts shown: of TextViews and of Compose nodes (text, field text, description). */
    protected static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View view : views()) if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (SemanticsNode node : nodes()) out.addAll(texts(node));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> texts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(INSTANCE.getText())) for (AnnotatedString s : config.get(INSTANCE.getText())) out.add(s.getText());
        if (config.contains(INSTANCE.getEditableText())) out.add(config.get(INSTANCE.getEditableText()).getText());
        if (config.contains(INSTANCE.getContentDescription())) out.addAll(config.get(INSTANCE.getContentDescription()));
        return out;
    }

    /** From the index-th node showing the text upwards, the first that has the property. */
    protected static <T> T property(String text, int index, SemanticsPropertyKey<T> key) {
        List<SemanticsNode> found = new ArrayList<>();
        for (SemanticsNode node : nodes()) if (texts(node).contains(text)) found.add(node);
        assertTrue("no " + text + " in " + texts(), found.size() > index);
        for (SemanticsNode node = found.get(index); node != null; node = node.getParent()) {
            if (node.getConfig().contains(key)) return node.getConfig().get(key);
        }
        throw new AssertionError("no " + key.getName() + " for " + text);
    }

    protected static void click(String text) {
        click(text, 0);
    }

    /** Clicks the index-th TextView (or its clickable parent), or else Compose node, showing exactly this text. */
    @SuppressWarnings("unchecked")
    protected static void click(String text, int index) {
        List<View> found = new ArrayList<>();
        for (View v : views()) {
            if (!(v instanceof TextView) || !((TextView) v).getText().toString().equals(text)) continue;
            while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) found.add(v);
        }
        if (found.size() > index) found.get(index).performClick();
        else ((Function0<Boolean>) property(text, index - found.size(), SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        idle();
    }

    /** Types into the Compose text field labelled or showing this text. */
    protected static void setText(String label, String value) {
        property(label, 0, SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(value, List.of(), List.of()));
        idle();
    }

    protected static <T extends View> T view(Class<T> type) {
        for (View view : views()) if (type.isInstance(view)) return type.cast(view);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
