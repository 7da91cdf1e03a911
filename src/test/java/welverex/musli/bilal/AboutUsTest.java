/*
 * A Robolectric test that opens the About screen from the main screen's menu by replaying the
 * intent MainActivity started. It then checks the title, the bold text, that exactly one link can
 * be tapped, and that the Up arrow finishes the screen.
 */
package welverex.musli.bilal;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    @Test
    public void aboutOpensFromTheMenuWithATappableLinkAndUpClosesIt() {
        MainActivity main = MainActivityTest.launch();
        MainActivityTest.tapMenu(main, R.id.action_about);
        AboutUs about = Robolectric.buildActivity(AboutUs.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("About", about.getSupportActionBar().getTitle().toString());
        TextView text = about.findViewById(R.id.aboutus);
        assertTrue(text.getText().toString().startsWith("Short made-up notes"));
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        // Without LinkMovementMethod the URLSpan would be shown but would not react to taps.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        // android.R.id.home is the action bar's Up item.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
