package welverex.musli.bilal;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Starts the launcher activity as Android does. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String row(RecyclerView rv, int child, int id) {
        return ((TextView) rv.getChildAt(child).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEveryEnglishEntryWithPaddedIds() {
        MainActivity main = launch();
        assertEquals("Daily Remembrance", main.getSupportActionBar().getTitle().toString());
        RecyclerView rv = main.findViewById(R.id.rv);
        assertEquals(132, rv.getAdapter().getItemCount());
        assertEquals("001", row(rv, 0, R.id.dataID));
        assertEquals("•  Morning note 1", row(rv, 0, R.id.dataTitle));
        rv.scrollToPosition(131);
        idle();
        assertEquals("132", row(rv, rv.getChildCount() - 1, R.id.dataID));
        assertEquals("•  Patience note 11", row(rv, rv.getChildCount() - 1, R.id.dataTitle));
    }
}
