/*
 * Runs the command-line Launcher in-process, passing the activity class and its extras through
 * system properties. It captures standard output to check the printed title and page address. The
 * qualifiers fix a 390x844 dp xxhdpi screen, and NATIVE mode renders with real graphics.
 */
package launcher;

import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
public class LauncherTest {

    /** The README's start command for one screen: a whole-number extra reaches the activity as an int, and the page it loads is printed. */
    @Test
    public void oneScreenWithExtrasShowsItsTitleAndPrintsItsPage() throws Exception {
        System.setProperty("activity", WebViewActivity.class.getName());
        System.setProperty("extras", "type_tag=1,title_tag=Privacy Policy");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(printed, true));
        try {
            new Launcher().run();
        } finally {
            System.setOut(out);
            System.clearProperty("activity");
            System.clearProperty("extras");
        }
        // The whole printed output is the failure message, so a mismatch shows what was printed.
        assertTrue(printed.toString(), printed.toString().contains("Privacy Policy\n(web page: https://www.novelreader.example/policy.html)"));
    }
}
