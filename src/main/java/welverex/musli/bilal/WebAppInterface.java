package welverex.musli.bilal;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class WebAppInterface {
    Context mContext;
    /**
     * Static, so every instance shares one player and its state; the first constructor makes mp,
     * and later pages keep it, so that stop() still reaches a sound that plays.
     */
    private static MediaPlayer mp;
    private static String sound;
    private static boolean isPlaying;
    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {
        mContext = c;
        if (mp == null) mp = new MediaPlayer();
    }

    /** Called from the web page: plays the raw sound named after the clicked
     * element's title, or toggles pause/resume if it is already loaded.
     **/
    @JavascriptInterface
    public void playSound(String title) {
        Log.d("WebAppInterface","javascript called");
        // Maps a title to a raw resource name, e.g. "1-2" gives "sound102". Tapping a new title
        // restarts playback, while tapping the same one toggles pause.
        String s = "sound" + title.replaceAll("-|_","0");

        if(!s.equals(sound)){
            stop();
            MediaPlayer prepared = MediaPlayer.create(mContext,mContext.getResources().getIdentifier(s,"raw",mContext.getPackageName()));
            // No such sound, or one that can't be prepared: keep the idle player that stop() left.
            if (prepared == null) return;
            sound=s;
            // The idle player is released before the prepared one takes its place.
            mp.release();
            mp = prepared;
            mp.setOnCompletionListener(new WebappCompletion());
            play();

        }
        else{

            if(isPlaying){
                pause();
            }
            else{

                resume();
            }
        }
    }

    public void play(){
        mp.start();
        isPlaying = true;
    }
    public void resume(){
        mp.start();
        isPlaying = true;
    }
    public void pause(){
        mp.pause();
        isPlaying = false;
    }

    public static void stop(){
        Log.d("Mediaplayer","Realeased");
        mp.stop();
        mp.reset();
        mp.release();
        // Leaves an unprepared player so a later stop() still has an object to act on.
        mp = new MediaPlayer();
        isPlaying = false;
        sound = null;
    }

    private class WebappCompletion implements MediaPlayer.OnCompletionListener{

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Clearing sound here means the next tap on the same block starts it from the
            // beginning instead of resuming.
            stop();
        }
    }
}
