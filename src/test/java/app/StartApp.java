package app;

import app.selbytcryptoexchange.android.ui.activities.HomeActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a user would here: the replacement server, then HomeActivity, printing the log and
 * what the screen shows. -Dscreen=NAME (a label of the title bar menu, e.g. CustomPageList) opens that
 * screen from the menu too. Run with: mvn test -Dtest=StartApp
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        HomeActivity activity = home();
        System.out.println("Screen: " + texts());
        String screen = System.getProperty("screen");
        if (screen == null) return;
        menu(activity, screen);
        for (int i = 0; i < 40; i++) idle();
        System.out.println("Screen: " + texts());
    }
}
