/*
 * Robolectric tests for the list screen, plus the helpers other test classes share. launch
 * resolves the launcher activity from the manifest, idle drains the main looper so that posted
 * RecyclerView layout runs, and row reads one TextView of an on-screen row. The tests cover the
 * full list with padded ids, multi-word search and closing it, and the favourites view and leaving
 * it.
 */
package welverex.musli.bilal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Starts the launcher activity as Android does. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher is no longer MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    static void idle() {
        // Runs everything queued on the main thread, such as RecyclerView layout, so that children
        // exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String row(RecyclerView rv, int child, int id) {
        // child is an index among laid-out views, not an adapter position.
        return ((TextView) rv.getChildAt(child).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEveryEnglishEntryWithPaddedIds() {
        MainActivity main = launch();
        assertEquals("Daily Remembrance", main.getSupportActionBar().getTitle().toString());
        RecyclerView rv = main.findViewById(R.id.rv);
        assertEquals(132, rv.getAdapter().getItemCount());
        // Ids are zero-padded to three digits: entry 1 shows as "001" and entry 132 as "132".
        assertEquals("001", row(rv, 0, R.id.dataID));
        assertEquals("•  Morning note 1", row(rv, 0, R.id.dataTitle));
        rv.scrollToPosition(131);
        idle();
        // After scrolling to the last position, the last laid-out child is entry 132.
        assertEquals("132", row(rv, rv.getChildCount() - 1, R.id.dataID));
        assertEquals("•  Patience note 11", row(rv, rv.getChildCount() - 1, R.id.dataTitle));
    }

    /**
     * Fires the toolbar menu item the way a tap would, including its handler.
     */
    static void tapMenu(MainActivity main, int id) {
        ((Toolbar) main.findViewById(R.id.search_toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void searchKeepsTitlesWithEveryWordAndClosesFromTheBackArrow() {
        MainActivity main = launch();
        Toolbar toolbar = main.findViewById(R.id.search_toolbar);
        EditText field = main.findViewById(R.id.search_view);
        RecyclerView rv = main.findViewById(R.id.rv);
        tapMenu(main, R.id.action_search);
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.headerPoster).getVisibility());
        field.setText("Morning 1");
        // Only titles that contain both words "Morning" and "1" remain, which here is three.
        assertEquals(3, rv.getAdapter().getItemCount());
        field.setText("morning patience");
        // No title contains both words, so the list is empty.
        assertEquals(0, rv.getAdapter().getItemCount());
        tapMenu(main, R.id.action_clear);
        assertEquals("", field.getText().toString());
        // Clearing the field restores all 132 entries.
        assertEquals(132, rv.getAdapter().getItemCount());
        // The toolbar's last child is treated as its navigation (back) button.
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        assertEquals(View.GONE, field.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.headerPoster).getVisibility());
        assertNotNull(toolbar.getMenu().findItem(R.id.action_search));
    }

    @Test
    public void favouritesShowOnlySavedEntriesUntilBackFav() {
        MainActivity main = launch();
        RecyclerView rv = main.findViewById(R.id.rv);
        ImageView header = main.findViewById(R.id.headerPoster);
        tapMenu(main, R.id.action_favourite);
        // With nothing saved, the menu item only shows a toast and leaves the list as it was.
        assertEquals("No Favourite Items", ShadowToast.getTextOfLatestToast());
        assertEquals(132, rv.getAdapter().getItemCount());
        // Children 0 and 2 are entries 1 and 3, each favourited from its own detail page.
        for (int child : new int[] {0, 2}) {
            shadowOf(DetailedActivityTest.open(main, child)).clickMenuItem(R.id.addfavourite);
        }
        tapMenu(main, R.id.action_favourite);
        idle();
        assertEquals("Favourite Items shown", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rv.getAdapter().getItemCount());
        // Favourites are listed newest first, so entry 3 comes before entry 1.
        assertEquals("003", row(rv, 0, R.id.dataID));
        assertEquals("001", row(rv, 1, R.id.dataID));
        // The header switches to the detail poster while favourites are shown, and search is
        // hidden.
        assertEquals(R.drawable.header_poster_detail, shadowOf(((BitmapDrawable) header.getDrawable()).getBitmap()).getCreatedFromResId());
        Toolbar toolbar = main.findViewById(R.id.search_toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        // backFav brings back the full list, the normal poster and search, and hides itself.
        main.findViewById(R.id.backFav).performClick();
        assertEquals(132, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.backFav).getVisibility());
        assertEquals(R.drawable.header_poster, shadowOf(((BitmapDrawable) header.getDrawable()).getBitmap()).getCreatedFromResId());
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isVisible());
    }
}
