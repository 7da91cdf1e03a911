/*
 * Shows entries one per swipe page in a ViewPager of NUM_PAGES pages, starting at the "position"
 * extra, with a banner ad, a share action and a favourite toggle. Page changes update the shared
 * position field and the title, and through invalidateOptionsMenu they refresh the favourite icon
 * and the share intent. Favourites are a "-"-separated list of page numbers under "favouriteList"
 * in LANG_PREFS, read through SettingActivity.prefs. When MainActivity.lang is 0 the pages run in
 * reverse, so page p shows dataList entry NUM_PAGES-1-p and is titled NUM_PAGES-p.
 */
package welverex.musli.bilal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DetailedActivity extends AppCompatActivity {
    /**
     * Fixed page count. The index arithmetic below reaches dataList entries 0 to NUM_PAGES-1, so
     * the list needs at least this many entries.
     */
    static final int NUM_PAGES = 132;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    Toolbar toolbar;
    /**
     * Current page index, 0 to NUM_PAGES-1, updated by pageChange and read by the title, share and
     * favourite code.
     */
    int position;
    private ShareActionProvider mShareActionProvider;
    Context context;
    /**
     * Null until setFavouriteImage first runs with a created menu item.
     */
    Boolean isPageLiked;
    private MenuItem menuItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed);
        AdView mAdView = findViewById(R.id.detailadView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        context = getApplicationContext();
        // A missing extra opens page 0.
        position = getIntent().getIntExtra("position",0);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarTitle();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.backbtn);
        Log.w("Test", "Oncreate");
        mPager = findViewById(R.id.pager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new pageChange());
        mPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // The title was already built from position, so it is right even when no page-selected
        // event fires here.
        mPager.setCurrentItem(position);
    }
    @Override
    public void onBackPressed() {
        WebAppInterface.stop();
        finish();
    }
    public void setActionBarTitle(){
        String p;
        // Example: position 0 gives the Arabic-digit form of 132 when lang is 0, and "1"
        // otherwise.
        if(MainActivity.lang==0){p=getString(R.string.app_name_ar)+" - "+numberToArabic(NUM_PAGES-position);}else{p = getString(R.string.app_name)+" - "+(position+1);}
        SpannableString s = new SpannableString(p);
        s.setSpan(new CustomTypefaceSpan(DetailedActivity.this, "ArchitectsDaughter.ttf"), 0, s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }
    public String numberToArabic(int i){
        // Builds the number from the lowest digit up by prepending. For 132: 2 gives digits[2],
        // then 13 adds digits[3] in front, then 1 adds digits[1]. Zero or a negative input returns
        // an empty string.
        String arabic = "";
        String[] digits = {"٠","١","٢","٣","٤","٥","٦","٧","٨","٩",};
        while (i>0){
            arabic=digits[i%10]+arabic;
            i/=10;
        }
        return arabic;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detailed, menu);
        Log.w("Test", "onCreateOptionsMenu");
        menuItem = menu.findItem(R.id.addfavourite);
        setFavouriteImage();
        MenuItem item = menu.findItem(R.id.menu_share);
        // The share intent is rebuilt whenever the menu is created, and pageChange invalidates the
        // menu, so it follows the current page.
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        mShareActionProvider.setShareIntent(getDefaultIntent());
        return true;
    }
    /**
     * Caches the stored favourite state in isPageLiked, which the addfavourite click uses to
     * decide between adding and removing. It only logs when the menu item is not created yet.
     */
    private void setFavouriteImage(){
        Log.w("Test", "setFavouriteImage");
        if (menuItem!=null){
            if (isLikedPage()){
                menuItem.setIcon(getResources().getDrawable(R.drawable.like));
                Log.w("Like", "true");
                isPageLiked = true;
            }else {
                menuItem.setIcon(getResources().getDrawable(R.drawable.unlike));
                Log.w("Like", "false");
                isPageLiked = false;
            }}else {
            Log.w("Menu", "Menu item null");
        }
    }
    private Intent getDefaultIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        String shareSubject,shareString;
        if(MainActivity.lang==0){
            // The entry index mirrors the reversed page order. substring(4) and substring(3) drop
            // the first 4 or 3 title characters, so a shorter title throws.
            shareSubject = MainActivity.dataList.get(NUM_PAGES-1-position)._title.substring(4);
            shareString = MainActivity.dataList.get(NUM_PAGES-1-position)._content;
        }else{
            shareSubject = MainActivity.dataList.get(position)._title.substring(3);
            shareString = MainActivity.dataList.get(position)._content;
        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        // Html.fromHtml turns the HTML content into plain text for sharing.
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareString).toString());
        return shareIntent;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                WebAppInterface.stop();
                finish();
                return true;
            case R.id.menu_share:
                WebAppInterface.stop();
                // break rather than return, so control still reaches super.onOptionsItemSelected
                // below.
                startActivity(Intent.createChooser(getDefaultIntent(), "Share via"));
                break;
            case R.id.addfavourite:
                if(isPageLiked){
                    SharedPreferences.Editor spe = getSharedPreferences("LANG_PREFS", MODE_PRIVATE).edit();
                    String oldList = SettingActivity.prefs.getString("favouriteList","");
                    // Matches whole entries only: removing 2 from "12-2-" leaves "12-".
                    String newList = ("-"+oldList).replace("-"+position+"-","-").substring(1);
                    // The edit targets the same LANG_PREFS file that SettingActivity.prefs was
                    // opened on in MainActivity, so setFavouriteImage below sees the change.
                    spe.putString("favouriteList",newList);
                    spe.commit();
                } else {
                    SharedPreferences.Editor spe = getSharedPreferences("LANG_PREFS", MODE_PRIVATE).edit();
                    // Adding prepends, so the newest favourite comes first: liking page 5 while
                    // "12-" is stored gives "5-12-".
                    String favList = position+"-"+SettingActivity.prefs.getString("favouriteList","");
                    spe.putString("favouriteList",favList);
                    spe.commit();
                }
                // Re-reads the stored list to flip both the icon and isPageLiked.
                setFavouriteImage();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isLikedPage(){
        // split drops trailing empty strings, so "5-12-" gives ["5","12"]. An empty list gives
        // [""], which the isEmpty check treats as no favourites.
        String[] favIDs = SettingActivity.prefs.getString("favouriteList","").split("-");
        if (favIDs != null && !favIDs[0].isEmpty()) {
            for (String items :
                    favIDs) {
                // Every entry must parse as an integer, or parseInt throws.
                if (Integer.parseInt(items)==position)
                    return true;
            }
        }
        return false;
    }
    private class pageChange implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs on every scroll callback, not only when a new page settles.
            WebAppInterface.stop();
        }
        @Override
        public void onPageSelected(int pos) {
            position = pos;
            // invalidateOptionsMenu makes onCreateOptionsMenu run again, refreshing the favourite
            // icon and share intent for the new position.
            invalidateOptionsMenu();
            setActionBarTitle();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    /**
     * FragmentStatePagerAdapter keeps fragments only for nearby pages and saves the state of the
     * others. Each page index gets a fragment from ScreenSlideFragment.create.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return ScreenSlideFragment.create(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
