/*
 * Shows the about screen: a toolbar with a back arrow and a custom-font title chosen by
 * MainActivity.lang, above a bold custom-font text whose links respond to taps. Both the back key
 * and the toolbar arrow only finish the activity.
 */
package welverex.musli.bilal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class AboutUs extends AppCompatActivity {
    Toolbar toolbar;
    String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come before setActionBarTitle and the getSupportActionBar calls
        // below so that they configure this toolbar.
        setSupportActionBar(toolbar);
        setActionBarTitle();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.backbtn);
        TextView aboutus = findViewById(R.id.aboutus);
        // LinkMovementMethod makes link spans in the text open when tapped; without it they only
        // render as links.
        aboutus.setMovementMethod(LinkMovementMethod.getInstance());
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/ArchitectsDaughter.ttf");
        aboutus.setTypeface(font);
        // Passing the current typeface with BOLD gives a bold style of the asset font instead of a
        // default bold face.
        aboutus.setTypeface(aboutus.getTypeface(), Typeface.BOLD);
    }
    public void setActionBarTitle(){
        // lang 0 selects the Arabic string; any other value selects the English one.
        if(MainActivity.lang==0){title = getString(R.string.action_about_ar);}else{title = getString(R.string.about_us);}
        SpannableString s = new SpannableString(title);
        // The span covers the whole title, from index 0 to its length.
        s.setSpan(new CustomTypefaceSpan(AboutUs.this, "ArchitectsDaughter.ttf"), 0, s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_general, menu);
        return true;
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch(item.getItemId())
        {
            case android.R.id.home:
                // The up arrow closes this screen directly, the same as onBackPressed.
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
