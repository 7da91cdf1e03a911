/*
 * Robolectric tests for the paged detail screen. The static helpers open a page by tapping a list
 * row, read the current page's WebView and its HTML, and swipe the pager, and the other test
 * classes reuse them. The tests check titles while paging, favourite toggling and how it is
 * stored, the share intent, and sound playback through the "Android" script bridge. Every helper
 * ends by idling the main looper, so later checks see the views that posted work produced.
 */
package welverex.musli.bilal;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailedActivityTest {
    /** Taps the list's row at child index, as a user does, and opens the page it asks for. */
    static DetailedActivity open(MainActivity main, int child) {
        RecyclerView rv = main.findViewById(R.id.rv);
        // The index counts the RecyclerView's laid-out children, not adapter positions, so it only
        // reaches rows that are currently on screen.
        rv.getChildAt(child).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Replays the intent MainActivity started, as Android would, instead of building
        // DetailedActivity directly.
        DetailedActivity page = Robolectric.buildActivity(DetailedActivity.class, intent).setup().get();
        MainActivityTest.idle();
        return page;
    }

    static WebView webView(DetailedActivity page) {
        ViewPager pager = page.findViewById(R.id.pager);
        // Asks the pager's adapter for the fragment at the current position; the root view of that
        // fragment is the WebView built in ScreenSlideFragment.
        return (WebView) ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /**
     * Passing false jumps to the page without smooth scrolling, and idling afterwards lets the
     * page-change work run before the test asserts.
     */
    static void swipe(DetailedActivity page, int to) {
        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(to, false);
        MainActivityTest.idle();
    }

    static String html(DetailedActivity page) {
        // The HTML string most recently given to loadDataWithBaseURL on the current page's
        // WebView.
        return shadowOf(webView(page)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void tappedRowOpensItsPageAndSwipingMovesTitle() {
        MainActivity main = MainActivityTest.launch();
        DetailedActivity page = open(main, 4);
        ViewPager pager = page.findViewById(R.id.pager);
        // One page for each of the 132 list entries.
        assertEquals(132, pager.getAdapter().getCount());
        // Child 4 is the fifth row, so the title ends in "- 5".
        assertEquals("Daily Remembrance - 5", page.getSupportActionBar().getTitle().toString());
        String html = html(page);
        assertTrue(html.contains("On morning, 5."));
        // The placeholders in html_start are replaced: "%ipt" becomes 14pt and "%%%%" collapses to
        // the single "%" in 100% 100%.
        assertTrue(html.contains("font-size:14pt") && html.contains("background-size:100% 100%;"));
        assertFalse(html.contains("%%") || html.contains("%i"));
        // Each opening div has a matching closing div.
        assertEquals(html.split("<div").length, html.split("</div").length);
        // Pager index 5 is the sixth entry, so the title becomes "- 6".
        swipe(page, 5);
        assertEquals("Daily Remembrance - 6", page.getSupportActionBar().getTitle().toString());
        assertTrue(html(page).contains("On morning, 6."));
    }

    static int favouriteIcon(DetailedActivity page) {
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // The favourite item's icon is identified by the drawable resource it was created from.
        return shadowOf(toolbar.getMenu().findItem(R.id.addfavourite).getIcon()).getCreatedFromResId();
    }

    @Test
    public void favouriteTogglesAndIsStoredForThePage() {
        MainActivity main = MainActivityTest.launch();
        DetailedActivity page = open(main, 1);
        assertEquals(R.drawable.unlike, favouriteIcon(page));
        shadowOf(page).clickMenuItem(R.id.addfavourite);
        assertEquals(R.drawable.like, favouriteIcon(page));
        // Opening the same row again shows the saved state, so the favourite outlives the activity
        // it was set in.
        assertEquals(R.drawable.like, favouriteIcon(open(main, 1)));
        swipe(page, 11);
        shadowOf(page).clickMenuItem(R.id.addfavourite);
        // Page indices are kept as "index-" pieces with the newest first: index 1 is saved, then
        // index 11, which gives "11-1-".
        assertEquals("11-1-", SettingActivity.prefs.getString("favouriteList", ""));
        swipe(page, 1);
        shadowOf(page).clickMenuItem(R.id.addfavourite);
        assertEquals(R.drawable.unlike, favouriteIcon(page));
        // Removing index 1 takes out only its own piece and leaves "11-".
        assertEquals("11-", SettingActivity.prefs.getString("favouriteList", ""));
    }

    @Test
    public void shareSendsTitleLessPrefixAndPlainContent() {
        MainActivity main = MainActivityTest.launch();
        DetailedActivity page = open(main, 3);
        shadowOf(page).clickMenuItem(R.id.menu_share);
        // The started activity is a chooser, and the actual send intent is carried in
        // EXTRA_INTENT.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The subject is the entry's title without the "•  " bullet that the list adds.
        assertEquals("Morning note 4", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the entry's content with its HTML removed. trim drops any whitespace left
        // around it.
        assertEquals("On morning, 4.", send.getStringExtra(Intent.EXTRA_TEXT).trim());
    }

    static MediaPlayer player() throws Exception {
        Field mp = WebAppInterface.class.getDeclaredField("mp");
        mp.setAccessible(true);
        // mp is a private static field, so reflection reads it with a null receiver.
        return (MediaPlayer) mp.get(null);
    }

    @Test
    public void tappedBlockPlaysPausesResumesSwitchesAndStopsOnSwipe() throws Exception {
        // MediaInfo(400, 0) gives each sound a 400 ms duration and no preparation delay.
        for (int sound : new int[] {R.raw.sound101, R.raw.sound102}) {
            // The host's part: Robolectric plays a raw resource only once its source is known.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://welverex.musli.bilal/" + sound),
                    new ShadowMediaPlayer.MediaInfo(400, 0));
        }
        DetailedActivity page = open(MainActivityTest.launch(), 0);
        WebAppInterface android = (WebAppInterface) shadowOf(webView(page)).getJavascriptInterface("Android");
        // The test shows that the block id "1-1" plays sound101 and "1-2" plays sound102.
        android.playSound("1-1");
        MediaPlayer first = player();
        assertEquals(R.raw.sound101, shadowOf(first).getSourceResId());
        assertEquals(State.STARTED, shadowOf(first).getState());
        // Playing the id that is already active pauses it, and a third call resumes it.
        android.playSound("1-1");
        assertEquals(State.PAUSED, shadowOf(first).getState());
        android.playSound("1-1");
        assertEquals(State.STARTED, shadowOf(first).getState());
        // A different id releases the current player (END) and creates a new one for its own
        // sound.
        android.playSound("1-2");
        assertEquals(State.END, shadowOf(first).getState());
        MediaPlayer second = player();
        assertEquals(R.raw.sound102, shadowOf(second).getSourceResId());
        assertEquals(State.STARTED, shadowOf(second).getState());
        // Swiping to another page stops and releases the playing sound.
        swipe(page, 1);
        assertEquals(State.END, shadowOf(second).getState());
        // An id with no registered sound, sent twice, must not leave the bridge stuck: a later
        // "1-1" still starts a player.
        android.playSound("9-9");
        android.playSound("9-9");
        android.playSound("1-1");
        assertEquals(State.STARTED, shadowOf(player()).getState());
    }
}
