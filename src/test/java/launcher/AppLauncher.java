package launcher;

import android.app.Activity;

import com.bririvan.writting.AppTest;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import bookserver.BookServer;

/**
 * Starts the stub book server on 127.0.0.1, then the app (MMApp and the manifest's launcher
 * activity) under Robolectric, pointed at that server, and prints what the screen shows.
 * Not a test: README's run command runs it through JUnitCore.
 */
public class AppLauncher extends AppTest {

    @Test
    public void run() {
        Activity activity = launch();
        waitFor(() -> server.requests.size() >= 3);
        System.out.println("Book server: " + server.baseUrl());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : visibleTexts(activity)) {
            System.out.println("  " + text);
        }
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
