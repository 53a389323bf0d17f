/*
 * Shows a single-column list of bundled audio clips, each with a title, a measured duration and a
 * random card colour, plays a preview when a card is tapped, and opens RingtoneActivity for the
 * chosen clip. onCreate builds parallel lists of titles and raw resource ids. It then either
 * reuses durations cached as JSON in the default SharedPreferences or measures them on a
 * background task before building the adapter. One MediaPlayer and mediaPlayerIndex are shared by
 * the play handler, navigation and lifecycle callbacks, which also clear the isPlaying flags on
 * MenuModel items. Interstitial ads may come before the detail screen and always come before the
 * exit confirmation on back.
 */
package com.solrabex.ringtone.kumaoni.mp3.pahariringtone.garhwaliringtone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Raw resource ids of the clips; index i here matches index i of the title, duration, colour
     * and model lists, so all five must stay the same length and order.
     */
    private ArrayList<Integer> arrayList_ringtone;
    private ArrayList<String> arrayList_ringtoneTitle, arrayList_mp3Duration;
    private RecyclerView menuRecyclerView;
    private MenuAdapter menuAdapter;
    private ArrayList<MenuModel> arrayList_menuModelList;
    /**
     * One colour per clip, filled in initializeAdapter and passed both to the card model and to
     * RingtoneActivity so the two screens match.
     */
    private int[] randomAndroidColor;
    private MediaPlayer mediaPlayer;
    /**
     * Position whose audio mediaPlayer holds or last held. It starts at 0 with an idle player that
     * is not playing, so a first tap on position 0 takes the third branch of ringtonePlayer and a
     * first tap elsewhere takes the last.
     */
    private int mediaPlayerIndex=0;
    /**
     * Created only when durations must be measured; LoadData shows it before the work and
     * dismisses it afterwards.
     */
    private ProgressDialog progress;
    private SharedPreferences prefs;
    /**
     * APP_NAME also serves as the SharedPreferences key under which the duration list is cached.
     */
    private String APP_NAME,privacyPolicyURL = "https://privacy-policy.example/";
    private MaxInterstitialAd maxInterstitialAd;
    /**
     * Supplies the interstitial used by transferActivityWithAds; it is set up and asked to create
     * its ad in onCreate.
     */
    private MaxManager maxManager;

    private StartAppAd startAppAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);

        maxManager = MaxManager.getInstance();
        maxManager.initializeMaxSdk(MainActivity.this);
        maxManager.createAd(MainActivity.this, MainActivity.this);

        APP_NAME = getString(R.string.app_name);

        menuRecyclerView = findViewById(R.id.idMenuRV);
        mediaPlayer=new MediaPlayer();
        arrayList_menuModelList = new ArrayList<>();

        showbannerAds();
        // Titles and ids are built before the cache check below, because that check compares the
        // cached list's size with arrayList_ringtone.size().
        ringtoneTitle();
        ringtone();
        startappAdIntialize();
        prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        // Durations are cached under the app name after the first run
        if (prefs.contains(APP_NAME) && getArrayList(APP_NAME).size() == arrayList_ringtone.size()) {
            // The cached list is reused only while it holds one entry per ringtone, as modelList and
            // transferActivity index it by position; else the durations are loaded again.
            arrayList_mp3Duration = getArrayList(APP_NAME);
            initializeAdapter();
        } else {
            // Not cancelable, so the dialog stays up until LoadData.onPostExecute dismisses it and
            // the list exists.
            progress = new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.setCancelable(false);
            // Measuring runs off the main thread; initializeAdapter is called from onPostExecute
            // once arrayList_mp3Duration is filled.
            new LoadData().execute();
        }

    }


    /**
     * Adds a full-width banner whose height comes from R.dimen.banner_height to ad_container and
     * starts loading it.
     */
    private void showbannerAds(){
        MaxAdView adView = new MaxAdView( getString(R.string.max_banner_id), this );
        final int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );
        adView.setLayoutParams(new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx ) );
        final ViewGroup rootView = findViewById( R.id.ad_container );
        rootView.addView( adView );
        adView.loadAd();
    }

    /**
     * Must run only after arrayList_mp3Duration is set, because modelList reads a duration for
     * every position. It builds colours, models and the adapter, then wires the two card
     * callbacks.
     */
    private void initializeAdapter(){
        int[] vibrantColors = getResources().getIntArray(R.array.androidcolors);
        randomAndroidColor = new int[arrayList_ringtone.size()];
        for (int i = 0; i < arrayList_ringtone.size(); i++)
               randomAndroidColor[i]=vibrantColors[new Random().nextInt(vibrantColors.length)];

        modelList();
        menuAdapter = new MenuAdapter(this, arrayList_menuModelList);
        // A span count of 1 makes the grid a plain single-column list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,1);
        menuRecyclerView.setLayoutManager(gridLayoutManager);
        menuRecyclerView.setAdapter(menuAdapter);
        Random random = new Random();

        // ringtonePlayer switches the audio and clears every other card's flag;
        // notifyDataSetChanged then redraws all cards so only the tapped one can show as playing.
        menuAdapter.setCardPlayPauseClickListner(idMenuModel -> {
            ringtonePlayer(idMenuModel.getRingtonePosition());
            menuAdapter.notifyDataSetChanged();
        });

        // Roughly two out of five taps go through an interstitial ad
        menuAdapter.setCardNextClickListener(idMenuModel -> {
            // nextInt(5) yields 0 to 4, and only 0 and 2 take the ad path. For example, a draw of
            // 2 may show an ad first, while a draw of 3 opens the detail screen at once.
            int randomInteger = random.nextInt(5);
            if (randomInteger==0 || randomInteger==2)
                transferActivityWithAds(idMenuModel.getRingtonePosition());
            else
                transferActivity(idMenuModel.getRingtonePosition());
        });

    }

    /**
     * 74 titles in display order; entry i labels the clip at index i of arrayList_ringtone.
     * Adding, removing or reordering one here must be mirrored in ringtone(), and a change in
     * count makes onCreate re-measure instead of using the cache.
     */
    private void ringtoneTitle() {
        arrayList_ringtoneTitle = new ArrayList<>();
        arrayList_ringtoneTitle.add("Bedu Pako Barmasa");
        arrayList_ringtoneTitle.add("Bhalu Lagdu Ringtone");
        arrayList_ringtoneTitle.add("Dena Hoya Kholi Ka Ganesha");
        arrayList_ringtoneTitle.add("Dhol Damau Baja Gena Solrabex");
        arrayList_ringtoneTitle.add("Dhol Damau Baji Gena Ringtone");
        arrayList_ringtoneTitle.add("Fulari Solrabex Ringtone");
        arrayList_ringtoneTitle.add("Fwa Baga Re Ringtone");
        arrayList_ringtoneTitle.add("Ganga Ma Ringtone");
        arrayList_ringtoneTitle.add("Garhwal Dhol Ringtone");
        arrayList_ringtoneTitle.add("Solrabex Genda Phool Ringtone");
        arrayList_ringtoneTitle.add("Solrabex Machi Pani Se Ju Ringtone");
        arrayList_ringtoneTitle.add("Bagpipes Instrumental Music Ringtone");
        arrayList_ringtoneTitle.add("Solrabex Bansuri Tone Ringtone");
        arrayList_ringtoneTitle.add("Solrabex Folk Ringtone");
        arrayList_ringtoneTitle.add("Meru Kutumb Pariwar Rkhi Raji Khushi Maa");
        arrayList_ringtoneTitle.add("Narendra singh Negi Ringtone");
        arrayList_ringtoneTitle.add("Teri Baate Karne Laga Hu");
        arrayList_ringtoneTitle.add("Nind Chori Ringtone");
        arrayList_ringtoneTitle.add("O Babiye Ringtone");
        arrayList_ringtoneTitle.add("Pawna Chori Ringtone");
        arrayList_ringtoneTitle.add("Pink Plazo Ringtone");
        arrayList_ringtoneTitle.add("Swarg Tara Ringtone");
        arrayList_ringtoneTitle.add("Tero Lehenga Ringtone");
        arrayList_ringtoneTitle.add("Teru Meru Milnu Hwege");
        arrayList_ringtoneTitle.add("Thal Ki Bazar");
        arrayList_ringtoneTitle.add("Thando Re Thando");
        arrayList_ringtoneTitle.add("Traditional Bagpiper Bgm Ringtone");
        arrayList_ringtoneTitle.add("Yanku Bhi Na Ringtone");
        arrayList_ringtoneTitle.add("Folk Music Ringtone");
        arrayList_ringtoneTitle.add("Solrabex Ringtone");
        arrayList_ringtoneTitle.add("Teru Machue Ringtone");
        arrayList_ringtoneTitle.add("O Babiye Solrabex Ringtone");
        arrayList_ringtoneTitle.add("Jayti Jay Jawalpa Ma");
        arrayList_ringtoneTitle.add("Hey Suwa Teri Bana");
        arrayList_ringtoneTitle.add("Haldi Baan Ringtone");
        arrayList_ringtoneTitle.add("Haldi Hath Solrabex");
        arrayList_ringtoneTitle.add("Jai Baba Kedarnath Ringtone");
        arrayList_ringtoneTitle.add("Jhumailo Solrabex Song Ringtone");
        arrayList_ringtoneTitle.add("Jaunsari O Babiye Solrabex Ringtone");
        arrayList_ringtoneTitle.add("Khela panso Solrabex song Ringtone");
        arrayList_ringtoneTitle.add("Mera Muluk Chal Ghumi");
        arrayList_ringtoneTitle.add("Masak Been Ringtone");
        arrayList_ringtoneTitle.add("Kala Laghdi Ringtone");
        arrayList_ringtoneTitle.add("Jhumki Solrabex Ringtone");
        arrayList_ringtoneTitle.add("Cham Chamki Ringtone");
        arrayList_ringtoneTitle.add("Dainya Hoya Ya Kholi Ka");
        arrayList_ringtoneTitle.add("Devbhoomi Ringtone");
        arrayList_ringtoneTitle.add("Ghughti Ka Ghol Ringtone");
        arrayList_ringtoneTitle.add("Meethe Ras Se Bhari Re");
        arrayList_ringtoneTitle.add("Bedu Pako Ringtone");

        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 1");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 2");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 3");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 4");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 5");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 6");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 7");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 8");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 9");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 10");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 11");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 12");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 13");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 14");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 15");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 16");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 17");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 18");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 19");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 20");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 21");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 22");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 23");
        arrayList_ringtoneTitle.add("Solrabex Song Ringtone 24");

    }

    /**
     * 74 raw ids, gh1 to gh74, in the same order as the titles.
     */
    private void ringtone() {
        arrayList_ringtone = new ArrayList<>();
        arrayList_ringtone.add(R.raw.gh1);
        arrayList_ringtone.add(R.raw.gh2);
        arrayList_ringtone.add(R.raw.gh3);
        arrayList_ringtone.add(R.raw.gh4);
        arrayList_ringtone.add(R.raw.gh5);
        arrayList_ringtone.add(R.raw.gh6);
        arrayList_ringtone.add(R.raw.gh7);
        arrayList_ringtone.add(R.raw.gh8);
        arrayList_ringtone.add(R.raw.gh9);
        arrayList_ringtone.add(R.raw.gh10);
        arrayList_ringtone.add(R.raw.gh11);
        arrayList_ringtone.add(R.raw.gh12);
        arrayList_ringtone.add(R.raw.gh13);
        arrayList_ringtone.add(R.raw.gh14);
        arrayList_ringtone.add(R.raw.gh15);
        arrayList_ringtone.add(R.raw.gh16);
        arrayList_ringtone.add(R.raw.gh17);
        arrayList_ringtone.add(R.raw.gh18);
        arrayList_ringtone.add(R.raw.gh19);
        arrayList_ringtone.add(R.raw.gh20);
        arrayList_ringtone.add(R.raw.gh21);
        arrayList_ringtone.add(R.raw.gh22);
        arrayList_ringtone.add(R.raw.gh23);
        arrayList_ringtone.add(R.raw.gh24);
        arrayList_ringtone.add(R.raw.gh25);
        arrayList_ringtone.add(R.raw.gh26);
        arrayList_ringtone.add(R.raw.gh27);
        arrayList_ringtone.add(R.raw.gh28);
        arrayList_ringtone.add(R.raw.gh29);
        arrayList_ringtone.add(R.raw.gh30);
        arrayList_ringtone.add(R.raw.gh31);
        arrayList_ringtone.add(R.raw.gh32);
        arrayList_ringtone.add(R.raw.gh33);
        arrayList_ringtone.add(R.raw.gh34);
        arrayList_ringtone.add(R.raw.gh35);
        arrayList_ringtone.add(R.raw.gh36);
        arrayList_ringtone.add(R.raw.gh37);
        arrayList_ringtone.add(R.raw.gh38);
        arrayList_ringtone.add(R.raw.gh39);
        arrayList_ringtone.add(R.raw.gh40);
        arrayList_ringtone.add(R.raw.gh41);
        arrayList_ringtone.add(R.raw.gh42);
        arrayList_ringtone.add(R.raw.gh43);
        arrayList_ringtone.add(R.raw.gh44);
        arrayList_ringtone.add(R.raw.gh45);
        arrayList_ringtone.add(R.raw.gh46);
        arrayList_ringtone.add(R.raw.gh47);
        arrayList_ringtone.add(R.raw.gh48);
        arrayList_ringtone.add(R.raw.gh49);
        arrayList_ringtone.add(R.raw.gh50);
        arrayList_ringtone.add(R.raw.gh51);
        arrayList_ringtone.add(R.raw.gh52);
        arrayList_ringtone.add(R.raw.gh53);
        arrayList_ringtone.add(R.raw.gh54);
        arrayList_ringtone.add(R.raw.gh55);
        arrayList_ringtone.add(R.raw.gh56);
        arrayList_ringtone.add(R.raw.gh57);
        arrayList_ringtone.add(R.raw.gh58);
        arrayList_ringtone.add(R.raw.gh59);
        arrayList_ringtone.add(R.raw.gh60);
        arrayList_ringtone.add(R.raw.gh61);
        arrayList_ringtone.add(R.raw.gh62);
        arrayList_ringtone.add(R.raw.gh63);
        arrayList_ringtone.add(R.raw.gh64);
        arrayList_ringtone.add(R.raw.gh65);
        arrayList_ringtone.add(R.raw.gh66);
        arrayList_ringtone.add(R.raw.gh67);
        arrayList_ringtone.add(R.raw.gh68);
        arrayList_ringtone.add(R.raw.gh69);
        arrayList_ringtone.add(R.raw.gh70);
        arrayList_ringtone.add(R.raw.gh71);
        arrayList_ringtone.add(R.raw.gh72);
        arrayList_ringtone.add(R.raw.gh73);
        arrayList_ringtone.add(R.raw.gh74);

    }

    /**
     * Appends one MenuModel per clip to the list created in onCreate, not playing, carrying its
     * position, duration and colour. The title and duration lists and the colour array must each
     * hold at least arrayList_ringtone.size() entries.
     */
    private void modelList() {
        for (int i = 0; i < arrayList_ringtone.size(); i++)
            arrayList_menuModelList.add(new MenuModel(arrayList_ringtoneTitle.get(i), false,i,arrayList_mp3Duration.get(i),randomAndroidColor[i]));
    }

    /**
     * Picks one of four cases from the last position and whether audio is playing. Example: while
     * clip 2 plays, tapping 5 stops clip 2 and starts 5. Tapping 5 again stops it. A third tap on
     * 5 recreates the player and plays 5 from the start. A tap while nothing plays and the
     * position differs switches the index and starts the new clip.
     */
    private void ringtonePlayer(int ringtonePosition){
        // Clears the flag on every card except the tapped one, so at most the tapped card can
        // still show as playing.
        for(int i=0;i<arrayList_menuModelList.size();i++) {
            if (i!=ringtonePosition)
                arrayList_menuModelList.get(i).setisPlaying(false);
        }

        if (mediaPlayerIndex!=ringtonePosition && mediaPlayer.isPlaying()) {
            mediaPlayerIndex=ringtonePosition;
            mediaPlayer.stop();
            mediaPlayer.release();
            // create returns a prepared player for the raw resource; the old one is released first
            // so only one native player is held at a time.
            mediaPlayer=MediaPlayer.create(this,arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        }
        else if (mediaPlayerIndex==ringtonePosition && mediaPlayer.isPlaying())
            mediaPlayer.stop();
        else if(mediaPlayerIndex==ringtonePosition && !mediaPlayer.isPlaying()){
            // A stopped MediaPlayer cannot start again without being prepared, so the same clip is
            // replayed by recreating the player rather than calling start.
            mediaPlayer.release();
            mediaPlayer=MediaPlayer.create(this,arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        } else {
            mediaPlayerIndex=ringtonePosition;
            mediaPlayer.release();
            mediaPlayer=MediaPlayer.create(this,arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        if (arrayList_menuModelList!=null) {
            for (int i = 0; i < arrayList_menuModelList.size(); i++) {
                arrayList_menuModelList.get(i).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        if(mediaPlayer!=null) {
            if(mediaPlayer.isPlaying()) {
                // Pausing clears the card's flag, so a later tap on the same card takes the
                // not-playing branch of ringtonePlayer and restarts the clip from the beginning
                // instead of resuming.
                mediaPlayer.pause();
                arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Frees the native player held for the last clip when the activity goes away.
        if(mediaPlayer!=null)
            mediaPlayer.release();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and touch the dialog and views; only
     * doInBackground runs on the worker thread.
     */
    public class LoadData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            getMp3Duration();
            return (null);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            progress.dismiss();
            initializeAdapter();
        }
    }

    /**
     * Measures every clip in list order, so the resulting durations line up with titles by index.
     * The list is saved only when it is non-empty, and later launches reuse it while its size
     * still equals the clip count.
     */
    private void getMp3Duration(){
        arrayList_mp3Duration = new ArrayList<>();
        for(int i = 0; i < arrayList_ringtone.size(); i++)
            arrayList_mp3Duration.add(getRingtoneDuration(arrayList_ringtone.get(i)));

        if(arrayList_mp3Duration.size()>0)
            saveArrayList(arrayList_mp3Duration,APP_NAME);
    }

    /**
     * Builds an android.resource URI from the package name and the numeric raw id, reads the
     * duration metadata in milliseconds and formats it with timerConversion.
     */
    private String getRingtoneDuration(int mp3File) {
        Uri myUri;
        long timeInmillisec;

        myUri = Uri.parse("android.resource://"+getPackageName()+"/raw/"+mp3File);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this, myUri);

        timeInmillisec = Long.parseLong( mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        String elapsedTime=timerConversion(timeInmillisec);
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            // release declares IOException from API 29 on; the duration is already read.
        }

        return elapsedTime;
    }

    /**
     * Splits milliseconds into hours, minutes and truncated seconds. For example, 83500 gives 0 h,
     * 1 min, 23 s, so "01:23". 3725000 gives 1 h, 62 % 60 = 2 min, 5 s, so "01:02:05". The hours
     * field appears only when it is above zero.
     */
    public String timerConversion(long value) {
        String videoTime;
        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;

        if (hrs > 0) {
            videoTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            videoTime = String.format("%02d:%02d", mns, scs);
        }
        return videoTime;
    }

    /**
     * Stores the list as one JSON string under key. apply updates the in-memory preferences at
     * once and writes to disk in the background.
     */
    public void saveArrayList(ArrayList<String> list, String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Parses the JSON back into an ArrayList of String through a TypeToken, since the generic
     * element type is erased at runtime. onCreate checks prefs.contains before calling it.
     */
    public ArrayList<String> getArrayList(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Stops any preview so it does not keep playing under the detail screen, then passes the
     * clip's index, title, raw id, duration text and card colour as extras under the keys "index",
     * "title", "ringtone", "duration" and "color".
     */
    private void transferActivity(int position){
        if (mediaPlayer!=null ) {
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index",position);
        bundle.putString("title", arrayList_ringtoneTitle.get(position));
        bundle.putInt("ringtone", arrayList_ringtone.get(position));
        bundle.putString("duration", arrayList_mp3Duration.get(position));
        bundle.putInt("color",randomAndroidColor[position]);
        Intent in= new Intent(this, RingtoneActivity.class);

        in.putExtras(bundle);
        startActivity(in);
    }

    /**
     * Navigation is deferred to the ad callbacks when an ad is shown. It happens after the ad is
     * closed or fails to display, and at once when no ad is ready.
     */
    private void transferActivityWithAds(int position) {

        maxInterstitialAd = maxManager.getAd();

        if (maxInterstitialAd.isReady()) {
            maxInterstitialAd.showAd();
            maxInterstitialAd.setListener( new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) { }

                @Override
                public void onAdDisplayed(MaxAd ad) { }

                @Override
                public void onAdHidden(MaxAd ad) {
                    transferActivity(position);
                    // Loading a new ad after one closes lets a later tap on the ad path find one
                    // ready.
                    maxInterstitialAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) { }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) { }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) { transferActivity(position); }
            } );
        }else
            transferActivity(position);

    }

    /**
     * Shows a full-width, centred, animated settings dialog with a transparent window background,
     * so only the inflated layout is visible. Because the dialog is not cancelable, it closes only
     * through its buttons, and each of the three action buttons dismisses it after starting its
     * intent.
     */
    public void settingClicked(View view){
        Dialog dialog = new Dialog(MainActivity.this);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.setting_dialog,null));
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton ibLikeUs = dialog.findViewById(R.id.idLikeUs);
        ImageButton ibShareUs = dialog.findViewById(R.id.idShareUs);
        ImageButton ibPrivacyPolicy = dialog.findViewById(R.id.idPrivacyPolicy);
        ImageButton ibCancel = dialog.findViewById(R.id.idSettingCanecl);

        ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ibLikeUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: scheme opens this package's store listing in a store app that
                // handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });

        ibShareUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares this package's store link as plain text through a system chooser titled
                // with the app name.
                ShareCompat.IntentBuilder.from(MainActivity.this)
                        .setType("text/plain")
                        .setChooserTitle(getString(R.string.app_name))
                        .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();
                dialog.dismiss();
            }
        });

        ibPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyURL)));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showStartappInterstial();
    }

    /**
     * Not cancelable, so the user must choose Yes, which finishes the activity, or No, which only
     * closes the dialog.
     */
    private void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.drawable.splashicon);
        builder.setMessage("Are you sure want to exit from app?");
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
                dialog.cancel();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Initialises the StartApp SDK, turns off its splash, records a consent value and starts
     * loading an interstitial. A failed load is retried with a call that has no listener, so each
     * failed first load leads to at most one retry.
     */
    private void startappAdIntialize(){
        StartAppSDK.init(this, getString(R.string.startapp_Id));
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                false);
        startAppAd= new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                startAppAd.loadAd();
            }
        });
    }

     /**
      * The exit dialog follows in every case: after the interstitial is hidden, when it is not
      * displayed, or straight away when no ad is ready.
      */
     private void showStartappInterstial(){
        if(startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    showExitDialog();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    showExitDialog();
                }
            });
        }else
            showExitDialog();
    }

}
