/*
 * Lets the user choose the app's language with a radio group and keeps the choice in the private
 * "LANG_PREFS" preferences. onCreate sets up the toolbar with a styled title, restores the saved
 * radio button, and only then registers the activity as listener. Each later change writes a
 * numeric code, a short language name and the checked button id. Leaving by the up arrow or back
 * returns RESULT_OK to the caller.
 */
package welverex.musli.bilal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

public class SettingActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    Toolbar toolbar;
    RadioGroup rg;
    static SharedPreferences prefs ;
    String appName,lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setActionBarTitle();

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.backbtn);

        prefs = getSharedPreferences("LANG_PREFS",MODE_PRIVATE);
        rg = findViewById(R.id.language);
        // With no saved id, the English button is checked. This runs before the listener is
        // attached, so restoring the button does not write the preferences back.
        rg.check(prefs.getInt("lang_btn_id",R.id.eng));
        rg.setOnCheckedChangeListener(this);

    }
    public void setActionBarTitle(){

        // A lang of 0 matches the lang_code stored below for the urdu button, so that case shows
        // the Arabic app name. The whole title is drawn in the ArchitectsDaughter font.
        if(MainActivity.lang == 0){
            this.appName = getString(R.string.app_name_ar);
        }
        else{
            this.appName = getString(R.string.app_name);
        }
        SpannableString s = new SpannableString(this.appName);
        s.setSpan(new CustomTypefaceSpan(this, "ArchitectsDaughter.ttf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(s);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_general, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, yet every item returns true, marking the selection as
        // consumed.
        switch (item.getItemId()){
            case android.R.id.home:
                Intent i=new Intent();
                setResult(RESULT_OK, i);
                finish();
                break;
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        Intent i=new Intent();
        setResult(RESULT_OK, i);
        finish();
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Log.w("SettingActivity","Radio Changed");
        SharedPreferences.Editor editor = getSharedPreferences("LANG_PREFS",MODE_PRIVATE).edit();
        // The id is read from the group rather than from i. Urdu stores code 0 with name "ar", and
        // English stores code 1 with "en". Any other id writes no code but still saves its button
        // id. commit() writes synchronously.
        switch(radioGroup.getCheckedRadioButtonId()){
            case R.id.eng:
                editor.putInt("lang_code",1);
                editor.putString("lang_name","en");
                Log.d("Checked","english");
                break;
            case R.id.urdu:
                editor.putInt("lang_code",0);
                editor.putString("lang_name","ar");
                Log.d("Checked","urdu");
                break;
        }
        editor.putInt("lang_btn_id",radioGroup.getCheckedRadioButtonId());
        editor.commit();
    }
}
