package welverex.musli.bilal;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as Android does: the activity that the manifest names
 * as launcher. Prints what the list screen shows. Run by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity screen = MainActivityTest.launch();
        System.out.println("== " + screen.getClass().getSimpleName() + ": "
                + ((Toolbar) screen.findViewById(R.id.search_toolbar)).getTitle());
        RecyclerView rows = screen.findViewById(R.id.rv);
        System.out.println(rows.getAdapter().getItemCount() + " rows; on screen:");
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.dataID)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.dataTitle)).getText());
        }
    }
}
