/*
 * A Robolectric test of the language setting. It picks the Arabic option, hands the result back to
 * MainActivity by hand, and checks that the choice is saved. It then follows MainActivity's
 * restart and checks the Arabic list, the Arabic detail page, favourites, and the title after
 * search is closed. The steps must run in this order because each one relies on the activity the
 * one before it produced.
 */
package welverex.musli.bilal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void choosingArabicReloadsTheListAndPagesInArabic() {
        MainActivity main = MainActivityTest.launch();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Settings is started for a result with request code 1, which is the code main must
        // receive back.
        assertEquals(1, request.requestCode);
        // The radio button with id urdu is the option that produces the Arabic text checked below.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, request.intent).setup().get();
        ((RadioButton) settings.findViewById(R.id.urdu)).performClick();
        // Pressing back is what sets the result that is delivered in the next line.
        settings.onBackPressed();
        shadowOf(main).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // A fresh SettingActivity without extras shows the saved choice, so the choice is
        // persisted and not only passed along.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(R.id.urdu, ((RadioGroup) reopened.findViewById(R.id.language)).getCheckedRadioButtonId());

        Intent restart = shadowOf(main).getNextStartedActivity();
        // Main finishes itself and starts a new copy of itself to reload in the new language.
        assertTrue(main.isFinishing());
        MainActivity arabic = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        MainActivityTest.idle();
        assertEquals("الأذكار اليومية", arabic.getSupportActionBar().getTitle().toString());
        RecyclerView rv = arabic.findViewById(R.id.rv);
        // In Arabic the title is the first view in the row.
        assertEquals(R.id.dataTitle, ((ViewGroup) rv.getChildAt(0)).getChildAt(0).getId());
        // The row shows Arabic-Indic digits and a bullet followed by three spaces.
        assertEquals("•   ملاحظة الصباح ٥", MainActivityTest.row(rv, 4, R.id.dataTitle));

        DetailedActivity page = DetailedActivityTest.open(arabic, 4);
        assertEquals("الأذكار اليومية - ٥", page.getSupportActionBar().getTitle().toString());
        assertTrue(DetailedActivityTest.html(page).contains("عن الصباح ٥."));
        shadowOf(page).clickMenuItem(R.id.addfavourite);
        shadowOf(arabic).clickMenuItem(R.id.action_favourite);
        assertEquals(1, rv.getAdapter().getItemCount());
        MainActivityTest.idle();
        // The saved Arabic page appears under its padded id "005".
        assertEquals("005", MainActivityTest.row(rv, 0, R.id.dataID));

        shadowOf(arabic).clickMenuItem(R.id.action_search);
        Toolbar toolbar = arabic.findViewById(R.id.search_toolbar);
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        // Closing search restores the Arabic screen title, not the English one.
        assertEquals("الأذكار اليومية", toolbar.getTitle().toString());
    }
}
