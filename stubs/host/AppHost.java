/*
 * Stand-in for the Android host that starts the app: under Robolectric it starts the stub server,
 * launches SplashActivity as the launcher would (lifecycle, main looper, its 2-second timer),
 * follows it into the activity it opens (and on past one that closes at once, as MainActivity
 * does for LoginActivity while no user is stored), and writes a PNG of each screen it reaches under
 * target/screens/. With -Dstart.user=<id> the device holds that user, as after an earlier log in.
 * Run it with the README's start command.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.android.zne.recruitapp.SpInfo;
import com.android.zne.recruitapp.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0, new File("stubs/server"));
        System.setProperty("recruitapp.server", server.baseUrl());
        try {
            if (System.getProperty("start.user") != null) {
                SpInfo.SetId(RuntimeEnvironment.getApplication(), Integer.parseInt(System.getProperty("start.user")));
            }
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = null;
            while (next == null) {
                run(3000);
                snap(screen);
                next = nextScreen();
                if (next == null && screen.isFinishing()) {
                    return;
                }
            }
            do {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                run(3000);
            } while (screen.isFinishing() && (next = nextScreen()) != null);
            snap(screen);
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for that many milliseconds of real time. */
    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next activity the app opened, passing over system screens such as permission requests. */
    private static Intent nextScreen() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                return next;
            }
        }
        return null;
    }

    private static void snap(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
