package jp.rallelix.pawoo;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.rallelix.pawoo.view.activity.RoutingActivity;

/**
 * The README's start: launches the app's launcher under Robolectric against the stub server, does
 * the host's part (starting the screen it routes to) and prints what that screen shows. Run only
 * on request (its name is outside the test patterns).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stub server: type " + Host.server().instanceName() + " as the instance");
        Activity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        Activity screen = Host.startNext(routing);
        Host.run(3000);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Host.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
