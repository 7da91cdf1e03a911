package welverex.musli.bilal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * One page of DetailedActivity: its entry's HTML in a WebView, whose script reaches
 * WebAppInterface as "Android".
 */
public class ScreenSlideFragment extends Fragment {
    private static final String ARG_PAGE = "page";
    private static final int TEXT_SIZE_PT = 14;

    public static ScreenSlideFragment create(int position) {
        ScreenSlideFragment fragment = new ScreenSlideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int page = getArguments().getInt(ARG_PAGE);
        // When lang is 0, page p reads entry NUM_PAGES-1-p.
        Data data = MainActivity.dataList.get(MainActivity.lang == 0 ? DetailedActivity.NUM_PAGES - 1 - page : page);
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // Made here, before the pager's first layout calls WebAppInterface.stop().
        webView.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");
        // html_start is no format pattern: "%%%%" stands for the "%" that CSS wants.
        String start = TextHtml.html_start.replace("%%%%", "%").replace("%ipt", TEXT_SIZE_PT + "pt");
        webView.loadDataWithBaseURL("file:///android_asset/", start + data._content + TextHtml.html_end,
                "text/html", "UTF-8", null);
        return webView;
    }
}
