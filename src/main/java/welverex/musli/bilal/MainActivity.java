/*
 * Main list screen. It loads the entries for the language stored in LANG_PREFS from a JSON asset
 * into the static dataList and shows them through RVAdapter over filterList. From here the user
 * can search titles, show favourites, or open the settings and about screens. Search and
 * favourites refill filterList in place and notify the adapter. The static lang and dataList
 * fields are read by DetailedActivity and RVAdapter, so this onCreate must run first. It also
 * loads a banner and an interstitial ad, and CounterClass reloads and shows the interstitial every
 * two minutes.
 */
package welverex.musli.bilal;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends AppCompatActivity  {
    /**
     * Raw array from the asset; it stays null if reading or parsing fails.
     */
    static JSONArray jsonData;
    static List<Data> dataList;
    RecyclerView rv;
    Toolbar toolbar;
    Context mContext;
    List<Data> filterList;
    RVAdapter adapter;
    EditText et;
    ImageView headerPoster;
    ImageButton backFav;
    String mSearchQuery;
    /**
     * Language code from "lang_code", default 1. Value 0 selects Arabic strings and reversed page
     * and row order elsewhere; value 2 retitles menu items in onPrepareOptionsMenu.
     */
    static int lang;
    String appName;
    AdView adView;
	AdRequest bannerRequest;
	AdRequest fullScreenAdRequest;
	InterstitialAd fullScreenAd;
	CounterClass mTimerFullScreenAd;
    private Menu menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = getApplicationContext();
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		enableAd();
        // prefs must be set before lang and parseJSONData read it.
        SettingActivity.prefs = getSharedPreferences("LANG_PREFS",MODE_PRIVATE);
        lang = SettingActivity.prefs.getInt("lang_code",1);
        Log.w("Language",""+lang);
        toolbar = findViewById(R.id.search_toolbar);
        headerPoster = findViewById(R.id.headerPoster);
        backFav = findViewById(R.id.backFav);
        if(lang==0){appName = getString(R.string.app_name_ar);}else{appName = getString(R.string.app_name);}
        SpannableString s = new SpannableString(appName);
        s.setSpan(new CustomTypefaceSpan(mContext, "ArchitectsDaughter.ttf"), 0, s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toolbar.setTitle(s);
        setSupportActionBar(toolbar);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationOnClickListener(new BackListener());
        et = findViewById(R.id.search_view);
        et.setVisibility(View.GONE);
        // Fresh lists on each create, so a relaunch rebuilds dataList for a newly chosen language.
        dataList = new ArrayList<Data>();
        filterList = new ArrayList<Data>();
        jsonData = parseJSONData();
        // Each array item becomes one Data; optString returns an empty string for a missing key.
        for(int i=0;i<jsonData.length();i++){
            dataList.add(new Data(jsonData.optJSONObject(i).optString("index"),
                                  jsonData.optJSONObject(i).optString("title"),
                                  jsonData.optJSONObject(i).optString("content")));
        }
        rv=findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        rv.setLayoutManager(llm);
        // filterList starts as a copy of every entry and is the list the adapter holds. Later code
        // clears and refills it rather than replacing it, so the adapter keeps seeing the changes.
        filterList.addAll(dataList);
        adapter = new RVAdapter(filterList);
        rv.setAdapter(adapter);
    }
    @Override
    public void onRestart() {
        // Each return to this screen after it was stopped recreates it, reloading the language and
        // data.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is SettingActivity. RESULT_OK relaunches this screen to load the newly
        // chosen language, unless onRestart, which runs first on the way back, already has.
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK && !isFinishing()){
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if(lang==2){
            // Indexes 1 to 3 are positions in menu_main, so reordering that menu changes which
            // items get these titles.
            menu.getItem(1).setTitle(R.string.arabic);
            menu.getItem(2).setTitle(R.string.action_settings_ar);
            menu.getItem(3).setTitle(R.string.action_about_ar);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.action_settings:
                Intent i = new Intent(this, SettingActivity.class);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(i, 1);
                break;
            case R.id.action_clear:
                // Clearing the text fires SearchWatcher with an empty query. That query splits to
                // [""], which every title contains, so the full list returns.
                et.setText("");
                break;
            case R.id.action_search:
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.menu_clear);
                toolbar.setNavigationIcon(R.drawable.backbtn);
                headerPoster.setVisibility(View.GONE);
                et.setVisibility(View.VISIBLE);
                et.addTextChangedListener(new SearchWatcher());
                et.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Focus is requested first so the keyboard opens for the search field.
                imm.showSoftInput(et, 0);
                break;
            case R.id.action_favourite:
                // Same "-"-separated page string as DetailedActivity writes. Page p shows dataList
                // entry p, or entry NUM_PAGES-1-p when lang is 0.
                String[] favIDs = SettingActivity.prefs.getString("favouriteList","").split("-");
                if (favIDs != null && !favIDs[0].isEmpty()) {
                    // favData follows the stored order, newest favourite first, and may hold
                    // duplicates if the string does.
                    final List<Data> favData = new ArrayList<Data>();
                    for (String items :
                            favIDs) {
                        int page = Integer.parseInt(items);
                        favData.add(dataList.get(lang==0 ? DetailedActivity.NUM_PAGES-1-page : page));
                        Log.w("item", items);
                    }
                    filterList.clear();
                    filterList.addAll(favData);
                    adapter.notifyDataSetChanged();
                    headerPoster.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.header_poster_detail));
                    backFav.setVisibility(View.VISIBLE);
                    // Uses the menu saved in onCreateOptionsMenu. Search stays hidden while
                    // favourites are shown and backFav makes it visible again.
                    final MenuItem menuitem = menu.findItem(R.id.action_search);
                    menuitem.setVisible(false);
                    backFav.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                        // Restores every entry and the normal header image.
                        filterList.clear();
                        filterList.addAll(dataList);
                        adapter.notifyDataSetChanged();
                        backFav.setVisibility(View.GONE);
                        headerPoster.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.header_poster));
                            menuitem.setVisible(true);
                        }
                    });
                    Toast.makeText(getApplicationContext(), "Favourite Items shown", Toast.LENGTH_SHORT).show();
                }else {Toast.makeText(getApplicationContext(), "No Favourite Items", Toast.LENGTH_SHORT).show();}
                break;
            case R.id.action_about:
                Intent intent = new Intent(this, AboutUs.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    private class BackListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Leaving search restores the main menu and header and hides the field. The typed text
            // and the filtered list stay as they were.
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_main);
            toolbar.setNavigationIcon(null);
            et.setVisibility(View.GONE);
            headerPoster.setVisibility(View.VISIBLE);
            SpannableString s = new SpannableString(appName);
            s.setSpan(new CustomTypefaceSpan(mContext, "ArchitectsDaughter.ttf"), 0, s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            toolbar.setTitle(s);
        }
    }
    private class SearchWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each edit searches the full dataList, not the previous results, so deleting
            // characters widens the list again.
            mSearchQuery = et.getText().toString();
            filterList.clear();
            filterList.addAll(performSearch(dataList, mSearchQuery));
            adapter.notifyDataSetChanged();
        }
    }
    public JSONArray parseJSONData(){
        JSONArray array = null;
        try {
            // With the default lang_name "en", this opens json/hisnulmuslim_en.json.
            String fileLocation = "json/hisnulmuslim_"+ SettingActivity.prefs.getString("lang_name","en") +".json";
            InputStream is = mContext.getAssets().open(fileLocation);
            // available() is taken as the whole file size, and one read is expected to fill the
            // buffer.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String json = new String(buffer,"UTF-8");

            array = new JSONArray(json) ;
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException x) {
            x.printStackTrace();
        }
        return array;
    }
    private List<Data> performSearch(List<Data> datas, String query){
        // Splits the query on whitespace. An entry matches when its lower-cased title contains
        // every word as a substring, in any order. For "morning dua", numberOfMatches counts down
        // from 2 and the entry is added when it reaches 0. A leading space adds an empty first
        // word, which matches every title.
        String[] queryByWords = query.toLowerCase().split("\\s+");
        List<Data> dataFiltered = new ArrayList<Data>();
        for (Data data :
                datas) {
            String content = data._title.toLowerCase();
            int numberOfMatches = queryByWords.length;
            for (String word :
                    queryByWords) {
                // The first missing word ends the check for this entry.
                if(!content.contains(word)){
                    break;
                    }
                numberOfMatches--;
                if (numberOfMatches==0){
                    dataFiltered.add(data);
                    }
                }
            }
        return dataFiltered;
    }

	private void enableAd() {
		adView = findViewById(R.id.adView);
		bannerRequest = new AdRequest.Builder().build();
		adView.loadAd(bannerRequest);
		fullScreenAd = new InterstitialAd(this);
		fullScreenAd.setAdUnitId(getApplicationContext().getString(R.string.admob_intersitials));
		fullScreenAdRequest = new AdRequest.Builder().build();
		fullScreenAd.loadAd(fullScreenAdRequest);
		fullScreenAd.show();
		// Ticks every 120000 ms, two minutes, over 100000000 ms, about 27.8 hours. Each tick
		// reloads and shows the interstitial.
		mTimerFullScreenAd = new CounterClass(100000000, 120 * 1000);
		mTimerFullScreenAd.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks once the activity is destroyed.
		if (mTimerFullScreenAd != null) {
			mTimerFullScreenAd.cancel();
		}
	}

	public class CounterClass extends CountDownTimer {
		public CounterClass(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

		}

		@SuppressLint("NewApi")
		@TargetApi(9)
		@Override
		public void onTick(long millisUntilFinished) {
			Log.e("CounterClassJane", "Timer ticked !!");
			fullScreenAd.loadAd(fullScreenAdRequest);
			fullScreenAd.show();
		}
	}
}
