/*
 * Simulates an air-conditioner remote on one screen: each key press plays a short beep, vibrates
 * for 40 ms and, for the temperature and mode keys, steps counterTemp or counterMode and rewrites
 * the matching display views. Eleven keys are gated by an Audience Network interstitial. When one
 * is loaded it is shown, a new load is started with a listener made for that press, and the
 * press's own effect then runs from that listener's click, error or dismissal callback instead of
 * at once. When no ad is loaded, the effect runs immediately. onCreate sets up both ads and the
 * views, onDestroy tears the ads down, and back_btn and ac_quit leave through onBackPressed to
 * StartActivity.
 */
package com.aldenex.smarthyundaiacremotecontrol;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * All remote state lives in instance fields and nothing here saves it, so a new instance of this
 * activity begins again at counterTemp 16 and counterMode 0, whatever the views showed before.
 */
public class RemoteActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and reused by every gated key. Each gated press shows it when it is
     * loaded and then reloads it with a listener made for that press. onDestroy destroys it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set only by loadbanner, which onCreate calls, and destroyed in onDestroy; nothing else reads
     * it in between.
     */
    private AdView adView;
    /**
     * Holds the newest beep player in the branches that assign it. Each such press overwrites it,
     * and each player releases itself when playback completes, so the field can point to a player
     * that is already released. The mode and temperature-down paths keep their player in a local
     * instead, with the same self-release.
     */
    private MediaPlayer mPlayer ;
    /**
     * This is the displayed temperature. It starts at 16, and the increments cap it at 30 by
     * resetting anything above that, as the decrements floor it at 16.
     */
    public int counterTemp=16;
    /**
     * Mode index kept in 0 to 4, where 0 is Auto, 1 Fan, 2 Dry, 3 Heat and 4 Cool. ac_mode steps
     * it up and wraps 4 to 0; ac_fan steps it down and wraps 0 to 4. Because it starts at 0, the
     * first ac_mode press shows Fan and the first ac_fan press shows Cool.
     */
    public int counterMode=0;
    /**
     * Bound in onCreate and only written afterwards. display_temp gets new text only when
     * counterTemp lands on a value from 16 to 30, and display_mode_tv gets one of the five mode
     * names.
     */
    TextView display_temp,display_mode_tv;
    /**
     * Shows the drawable for counterMode. It is set in the same block as display_mode_tv, so the
     * icon and the name change together.
     */
    ImageView display_mode_iv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because loadbanner and the findViewById calls below look
        // up views inside it.
        setContentView(R.layout.activity_remote);
        // Initializes the ad SDK before the interstitial and banner objects are created below.
        AudienceNetworkAds.initialize(this);
        // The placement id comes from the string resource poster. This single object is the one
        // every gated key checks, shows and reloads.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.poster));
        // This first load carries no listener, so nothing on this screen reacts to the first ad's
        // events. The first gated press that finds it loaded shows it and attaches that press's
        // listener only to the load that follows.
        interstitialAd.loadAd();
        // Runs after setContentView because it looks up banner_container in the inflated layout.
        loadbanner();
        // These three views are the only ones the key handlers write to. onCreate binds them
        // before any click can be handled.
        display_temp=findViewById(R.id.display_temp);
        display_mode_tv=findViewById(R.id.display_mode_tv);
        display_mode_iv=findViewById(R.id.display_mode_iv);
    }

    /**
     * Builds a banner from the banner string resource at the BANNER_HEIGHT_50 size, adds it to
     * banner_container and starts its load. No listener is attached, so a failed banner load
     * triggers nothing in this class.
     */
    private void loadbanner() {
        adView = new AdView(this, getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner view goes into the container before its load starts. adView keeps the
        // reference that onDestroy needs.
        adContainer.addView(adView);
        adView.loadAd();
    }
    /**
     * Handles one click by switching on the view's id; an id not listed does nothing, since there
     * is no default case. Every gated case has the same shape: if an ad is loaded, show it, build
     * a listener that holds the key's effect, and reload with that listener; otherwise run the
     * effect at once.
     */
    public void onViewClicked( View view) {
        switch (view.getId()){
            // Display key: feedback only, with no state change. The beep and vibration come at
            // once, or from the reload's listener callbacks.
            case R.id.ac_display:
                // A null interstitial, or one that has not finished loading, sends the press to
                // the else branch, which gives feedback at once.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    // Shows the ad that is already loaded. The listener built below is passed only
                    // to the reload that follows this call.
                    interstitialAd.show();
                    // This listener belongs to the reload started below, so its callbacks report
                    // on that next ad, not on the one just shown.
                    InterstitialAdListener adListener=new InterstitialAdListener(){
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Beeps when the reloaded ad is clicked. The field is overwritten, and
                            // any earlier player it held keeps playing until its own completion
                            // releases it.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            // Looping is turned off, so the beep plays once and then completes,
                            // which fires the release registered on the next line.
                            mPlayer.setLooping(false);
                            // Releasing on completion frees the player even though nothing keeps a
                            // live reference to it. mPlayer still holds the released object
                            // afterwards.
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            // A 40 ms pulse, the same short buzz that every key gives along with
                            // its beep.
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Shows the reloaded ad as soon as it arrives, so one press can lead
                            // to a second ad. The beep then waits for that ad to be clicked or
                            // closed.
                            interstitialAd.show();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // If the reload fails, the press still gets its beep here, because no
                            // ad will be shown and closed to give it.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Closing the reloaded ad gives the press its beep. This listener has
                            // no clicked flag, so a click followed by a close gives two beeps.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        // Nothing runs when the ad is displayed; the feedback waits for a click, a
                        // close or an error.
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        // Left empty; the interface requires this method, and impressions change
                        // nothing here.
                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    };
                    // Starts the next load right after show, carrying this press's listener, so
                    // the key's effect is tied to the next ad's events.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
                else
                {mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    // No ad was ready, so the feedback happens now and no reload starts. loadAd
                    // runs only in onCreate and inside the loaded branches. If the first load
                    // never succeeds, nothing here loads again, and every gated key keeps taking
                    // its immediate path.
                    mPlayer.start();
                    mPlayer.setLooping(false);
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                    vib.vibrate(40) ;}
                break;

            // Mode-up key: advances counterMode through 0 to 4 with wraparound and updates both
            // the mode icon and the mode label.
            case R.id.ac_mode:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    InterstitialAdListener adListener=new InterstitialAdListener(){
                        // A clicked ad is dismissed later as well, and the press acts only once.
                        boolean clicked;
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Set before the step so that the close which follows this click
                            // returns early.
                            clicked = true;
                            // Uses a local player rather than mPlayer. It still releases itself on
                            // completion.
                            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mediaPlayer.start();
                            mediaPlayer.setLooping(false);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // Example: counterMode 2 (Dry) becomes 3, and the chain below shows
                            // Heat.
                            counterMode++;
                            // Wraps past Cool: 4 becomes 5 and is reset to 0, so the chain shows
                            // Auto. The reset must come before the chain, because no branch
                            // handles 5.
                            if (counterMode>4){counterMode=0;}
                            // These are separate ifs rather than else-ifs, but after the wrap the
                            // value is always in 0 to 4, so exactly one branch matches.
                            if (counterMode==0){
                                display_mode_iv.setImageResource(R.drawable.auto);
                                display_mode_tv.setText("Auto");
                            }
                            if (counterMode==1){
                                display_mode_iv.setImageResource(R.drawable.fan);
                                display_mode_tv.setText("Fan");
                            }if (counterMode==2){
                                display_mode_iv.setImageResource(R.drawable.dry);
                                display_mode_tv.setText("Dry");
                            }if (counterMode==3){
                                display_mode_iv.setImageResource(R.drawable.heat);
                                display_mode_tv.setText("Heat");
                            }if (counterMode==4){
                                display_mode_iv.setImageResource(R.drawable.cool);
                                display_mode_tv.setText("Cool");
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // As with every gated key, the reloaded ad is shown on arrival, and
                            // the mode step waits for that ad's click or close.
                            interstitialAd.show();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // When the reload fails, the step is applied here, because no ad will
                            // be closed to carry it.
                            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mediaPlayer.start();
                            mediaPlayer.setLooping(false);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // Same single step and wrap as in the click path: for example, 4
                            // becomes 0 and Auto shows.
                            counterMode++;
                            if (counterMode>4){counterMode=0;}
                            if (counterMode==0){
                                display_mode_iv.setImageResource(R.drawable.auto);
                                display_mode_tv.setText("Auto");
                            }
                            if (counterMode==1){
                                display_mode_iv.setImageResource(R.drawable.fan);
                                display_mode_tv.setText("Fan");
                            }if (counterMode==2){
                                display_mode_iv.setImageResource(R.drawable.dry);
                                display_mode_tv.setText("Dry");
                            }if (counterMode==3){
                                display_mode_iv.setImageResource(R.drawable.heat);
                                display_mode_tv.setText("Heat");
                            }if (counterMode==4){
                                display_mode_iv.setImageResource(R.drawable.cool);
                                display_mode_tv.setText("Cool");
                            }
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Example: counterMode is 1 and the ad is clicked, so onAdClicked
                            // moves it to 2 and shows Dry. When the ad is then closed, this
                            // returns before stepping again, so the screen stays on Dry rather
                            // than moving to Heat.
                            if (clicked) { return; }
                            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mediaPlayer.start();
                            mediaPlayer.setLooping(false);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // Reached only when the ad was closed without a click; it applies one
                            // step, as the click path does.
                            counterMode++;
                            if (counterMode>4){counterMode=0;}
                            if (counterMode==0){
                                display_mode_iv.setImageResource(R.drawable.auto);
                                display_mode_tv.setText("Auto");
                            }
                            if (counterMode==1){
                                display_mode_iv.setImageResource(R.drawable.fan);
                                display_mode_tv.setText("Fan");
                            }if (counterMode==2){
                                display_mode_iv.setImageResource(R.drawable.dry);
                                display_mode_tv.setText("Dry");
                            }if (counterMode==3){
                                display_mode_iv.setImageResource(R.drawable.heat);
                                display_mode_tv.setText("Heat");
                            }if (counterMode==4){
                                display_mode_iv.setImageResource(R.drawable.cool);
                                display_mode_tv.setText("Cool");
                            }
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    };
                    // From here on, the mode step depends on this reload. It happens on an error,
                    // or on a click or close of the ad that onAdLoaded shows. If none of these
                    // fire, counterMode stays as it is.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
                else
                {MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    // Without an ad the step is applied at once: for example, counterMode 0
                    // becomes 1 and Fan shows.
                    mediaPlayer.start();
                    mediaPlayer.setLooping(false);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                    vib.vibrate(40) ;
                    // The pre-increment gives the same result as the post-increment in the
                    // listener paths, because the value is not used in the same expression.
                    ++counterMode;
                    // Same wrap as the listener paths: 5 is reset to 0 before the label chain
                    // runs.
                    if (counterMode>4){counterMode=0;}
                    if (counterMode==0){
                        display_mode_iv.setImageResource(R.drawable.auto);
                        display_mode_tv.setText("Auto");
                    }
                    if (counterMode==1){
                        display_mode_iv.setImageResource(R.drawable.fan);
                        display_mode_tv.setText("Fan");
                    }if (counterMode==2){
                        display_mode_iv.setImageResource(R.drawable.dry);
                        display_mode_tv.setText("Dry");
                    }if (counterMode==3){
                        display_mode_iv.setImageResource(R.drawable.heat);
                        display_mode_tv.setText("Heat");
                    }if (counterMode==4){
                        display_mode_iv.setImageResource(R.drawable.cool);
                        display_mode_tv.setText("Cool");
                    }
                }
                break;

            // Timer key: feedback only, gated like ac_display. counterTemp and counterMode are
            // left untouched.
            case R.id.ac_timer:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    InterstitialAdListener adListener=new InterstitialAdListener(){
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Click on the reloaded ad: beep and buzz only, with no clicked flag,
                            // so the close that follows also beeps.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Shows the reloaded ad on arrival, as the other keys do.
                            interstitialAd.show();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A failed reload still gives the press its beep.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Closing the reloaded ad gives the beep; this also runs after a
                            // click.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    };
                    // The reload carries this press's listener, so the timer key's beep depends on
                    // the next ad's events.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
                else
                {mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    // No ad ready: the beep and buzz come immediately.
                    mPlayer.start();
                    mPlayer.setLooping(false);
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                    vib.vibrate(40) ;}
                break;

            // Swing key: feedback only, gated like ac_timer. It changes no field of this class.
            case R.id.ac_swing:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    InterstitialAdListener adListener=new InterstitialAdListener(){
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Click on the reloaded ad beeps, and the close that follows also
                            // beeps, since this listener has no flag.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The reloaded ad is shown as soon as it loads.
                            interstitialAd.show();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A failed reload still produces the beep.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Closing the ad beeps whether or not it was clicked first.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    };
                    // Reload with this press's listener; the beep now waits on its callbacks.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
                else
                {mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    // No ad ready: immediate feedback.
                    mPlayer.start();
                    mPlayer.setLooping(false);
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                    vib.vibrate(40) ;}
                break;

            // Settings key has no ad gate: each press beeps and vibrates at once and changes
            // nothing else.
            case R.id.ac_setting :
                mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                mPlayer.start();
                mPlayer.setLooping(false);
                mPlayer.setOnCompletionListener(MediaPlayer::release);
                // Cases without braces share the switch block's scope, so each of these locals
                // needs its own name, vib2 to vib5. Reusing one name across them would not
                // compile.
                Vibrator vib2 = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                vib2.vibrate(40) ;
                break;

            // Sleep key: feedback only, gated like ac_timer.
            case R.id.ac_sleep:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    InterstitialAdListener adListener=new InterstitialAdListener(){
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Click on the reloaded ad: beep and buzz. The later close beeps
                            // again, since there is no flag here.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Shows the reloaded ad on arrival.
                            interstitialAd.show();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A failed reload still gives the beep.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Closing the ad gives the beep.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    };
                    // Reload carrying this press's listener.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
                else
                {mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    // No ad ready: immediate feedback.
                    mPlayer.start();
                    mPlayer.setLooping(false);
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                    vib.vibrate(40) ;}
                break;

            // Hour key: feedback without an ad gate, as with ac_setting.
            case R.id.ac_hour:
                mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                mPlayer.start();
                mPlayer.setLooping(false);
                mPlayer.setOnCompletionListener(MediaPlayer::release);
                Vibrator vib3 = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                vib3.vibrate(40) ;
                break;

            // Turbo key: feedback without an ad gate, changing no state.
            case R.id.ac_turbo:
                mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                mPlayer.start();
                mPlayer.setLooping(false);
                mPlayer.setOnCompletionListener(MediaPlayer::release);
                Vibrator vib4 = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                vib4.vibrate(40) ;
                break;

            // Menu key: feedback only, gated like ac_timer.
            case R.id.ac_menu:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    InterstitialAdListener adListener=new InterstitialAdListener(){
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Click on the reloaded ad: beep and buzz. The following close also
                            // beeps.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Shows the reloaded ad on arrival.
                            interstitialAd.show();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A failed reload still gives the beep.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Closing the ad gives the beep, with or without a prior click.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    };
                    // Reload carrying this press's listener.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
                else
                {mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    // No ad ready: immediate feedback.
                    mPlayer.start();
                    mPlayer.setLooping(false);
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                    vib.vibrate(40) ;}
                break;

            // Lock key: feedback without an ad gate; nothing else changes.
            case R.id.ac_lock :
                mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                mPlayer.start();
                mPlayer.setLooping(false);
                mPlayer.setOnCompletionListener(MediaPlayer::release);
                Vibrator vib5 = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                vib5.vibrate(40) ;
                break;

            // Temperature-up key: raises counterTemp by one, up to 30, and rewrites display_temp.
            case R.id.acup:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    InterstitialAdListener adListener=new InterstitialAdListener(){
                        // A clicked ad is dismissed later as well, and the press acts only once.
                        boolean clicked;
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Set first, so that the close of this clicked ad returns early and
                            // the temperature rises only once.
                            clicked = true;

                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // The increment comes before the label chain, so the chain shows the
                            // new value. At 30 the value reaches 31, which no branch labels.
                            counterTemp++;

                            // Maps each value from 16 to 30 to its own text. Any value outside
                            // that range sets nothing and leaves the previous text on screen.
                            if (counterTemp == 16) {display_temp.setText("16"); }
                            if (counterTemp == 17) {display_temp.setText("17"); }
                            if (counterTemp == 18) {display_temp.setText("18"); }
                            if (counterTemp == 19) {display_temp.setText("19"); }
                            if (counterTemp == 20) {display_temp.setText("20"); }
                            if (counterTemp == 21) {display_temp.setText("21"); }
                            if (counterTemp == 22) {display_temp.setText("22"); }
                            if (counterTemp == 23) {display_temp.setText("23"); }
                            if (counterTemp == 24) {display_temp.setText("24"); }
                            if (counterTemp == 25) {display_temp.setText("25"); }
                            if (counterTemp == 26) {display_temp.setText("26"); }
                            if (counterTemp == 27) {display_temp.setText("27"); }
                            if (counterTemp == 28) {display_temp.setText("28"); }
                            if (counterTemp == 29) {display_temp.setText("29"); }
                            if (counterTemp == 30) {display_temp.setText("30"); }
                            // The clamp runs after the chain. At 30, a press gives 31, no text is
                            // set, and the value drops back to 30, so the display keeps showing
                            // 30.
                            if (counterTemp >=31) {   counterTemp = 30;     }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The reloaded ad is shown on arrival; the rise waits for its click or
                            // close.
                            interstitialAd.show();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                            // A failed reload raises the temperature here, once.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // Same step as the click path: for example, 24 becomes 25 and the
                            // chain shows 25.
                            counterTemp++;

                            if (counterTemp == 16) {display_temp.setText("16"); }
                            if (counterTemp == 17) {display_temp.setText("17"); }
                            if (counterTemp == 18) {display_temp.setText("18"); }
                            if (counterTemp == 19) {display_temp.setText("19"); }
                            if (counterTemp == 20) {display_temp.setText("20"); }
                            if (counterTemp == 21) {display_temp.setText("21"); }
                            if (counterTemp == 22) {display_temp.setText("22"); }
                            if (counterTemp == 23) {display_temp.setText("23"); }
                            if (counterTemp == 24) {display_temp.setText("24"); }
                            if (counterTemp == 25) {display_temp.setText("25"); }
                            if (counterTemp == 26) {display_temp.setText("26"); }
                            if (counterTemp == 27) {display_temp.setText("27"); }
                            if (counterTemp == 28) {display_temp.setText("28"); }
                            if (counterTemp == 29) {display_temp.setText("29"); }
                            if (counterTemp == 30) {display_temp.setText("30"); }
                            if (counterTemp >=31) {   counterTemp = 30;     }

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Example: counterTemp is 20 and the ad is clicked, so the click path
                            // sets it to 21 and shows 21. The close then returns here, so the
                            // value stays at 21 instead of 22.
                            if (clicked) { return; }
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // Reached only when the ad was closed without a click.
                            counterTemp++;

                            if (counterTemp == 16) {display_temp.setText("16"); }
                            if (counterTemp == 17) {display_temp.setText("17"); }
                            if (counterTemp == 18) {display_temp.setText("18"); }
                            if (counterTemp == 19) {display_temp.setText("19"); }
                            if (counterTemp == 20) {display_temp.setText("20"); }
                            if (counterTemp == 21) {display_temp.setText("21"); }
                            if (counterTemp == 22) {display_temp.setText("22"); }
                            if (counterTemp == 23) {display_temp.setText("23"); }
                            if (counterTemp == 24) {display_temp.setText("24"); }
                            if (counterTemp == 25) {display_temp.setText("25"); }
                            if (counterTemp == 26) {display_temp.setText("26"); }
                            if (counterTemp == 27) {display_temp.setText("27"); }
                            if (counterTemp == 28) {display_temp.setText("28"); }
                            if (counterTemp == 29) {display_temp.setText("29"); }
                            if (counterTemp == 30) {display_temp.setText("30"); }
                            if (counterTemp >=31) {   counterTemp = 30;     }
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    };
                    // The rise is deferred to this reload's listener. If the reload neither fails
                    // nor leads to a clicked or closed ad, this press never changes counterTemp.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
                else
                {mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    // No ad ready: the step happens now. For example, 16 becomes 17 and the
                    // display shows 17.
                    mPlayer.start();
                    mPlayer.setLooping(false);
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                    vib.vibrate(40) ;
                    // The pre-increment gives the same result as the listener paths.
                    ++counterTemp;

                    if (counterTemp == 16) {display_temp.setText("16"); }
                    if (counterTemp == 17) {display_temp.setText("17"); }
                    if (counterTemp == 18) {display_temp.setText("18"); }
                    if (counterTemp == 19) {display_temp.setText("19"); }
                    if (counterTemp == 20) {display_temp.setText("20"); }
                    if (counterTemp == 21) {display_temp.setText("21"); }
                    if (counterTemp == 22) {display_temp.setText("22"); }
                    if (counterTemp == 23) {display_temp.setText("23"); }
                    if (counterTemp == 24) {display_temp.setText("24"); }
                    if (counterTemp == 25) {display_temp.setText("25"); }
                    if (counterTemp == 26) {display_temp.setText("26"); }
                    if (counterTemp == 27) {display_temp.setText("27"); }
                    if (counterTemp == 28) {display_temp.setText("28"); }
                    if (counterTemp == 29) {display_temp.setText("29"); }
                    if (counterTemp == 30) {display_temp.setText("30"); }
                    // As in the listener paths, 31 falls back to 30 and the display is left
                    // showing 30.
                    if (counterTemp >=31) {   counterTemp = 30;     }

                }
                break;

            // Down key: lowers counterTemp by one, floored at 16. It uses the same label table and
            // timing as the up key.
            case R.id.ac_down:
                // Gated like acup; only the step direction and the floor check differ.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    InterstitialAdListener adListener=new InterstitialAdListener(){
                        // A clicked ad is dismissed later as well, and the press acts only once.
                        boolean clicked;
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Set before the step, so that the later close of this clicked ad does
                            // not lower the value a second time.
                            clicked = true;
                            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mediaPlayer.start();
                            mediaPlayer.setLooping(false);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // Example: 25 becomes 24 and the chain shows 24.
                            counterTemp--;
                            if (counterTemp == 16) {display_temp.setText("16"); }
                            if (counterTemp == 17) {display_temp.setText("17"); }
                            if (counterTemp == 18) {display_temp.setText("18"); }
                            if (counterTemp == 19) {display_temp.setText("19"); }
                            if (counterTemp == 20) {display_temp.setText("20"); }
                            if (counterTemp == 21) {display_temp.setText("21"); }
                            if (counterTemp == 22) {display_temp.setText("22"); }
                            if (counterTemp == 23) {display_temp.setText("23"); }
                            if (counterTemp == 24) {display_temp.setText("24"); }
                            if (counterTemp == 25) {display_temp.setText("25"); }
                            if (counterTemp == 26) {display_temp.setText("26"); }
                            if (counterTemp == 27) {display_temp.setText("27"); }
                            if (counterTemp == 28) {display_temp.setText("28"); }
                            if (counterTemp == 29) {display_temp.setText("29"); }
                            if (counterTemp == 30) {display_temp.setText("30"); }
                            // The floor runs after the chain. At 16, a press gives 15, no text is
                            // set, and the value returns to 16, leaving 16 on screen.
                            if (counterTemp <=15) {   counterTemp = 16;     }
                            if (counterTemp >=31) {   counterTemp = 30;     } }

                        @Override
                        public void onAdLoaded(Ad ad) { interstitialAd.show(); }
                        @Override
                        public void onError(Ad ad, AdError adError) {

                            // A failed reload lowers the temperature here by one step.
                            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mediaPlayer.start();
                            mediaPlayer.setLooping(false);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // Same single step and floor as the click path.
                            counterTemp--;
                            if (counterTemp == 16) {display_temp.setText("16"); }
                            if (counterTemp == 17) {display_temp.setText("17"); }
                            if (counterTemp == 18) {display_temp.setText("18"); }
                            if (counterTemp == 19) {display_temp.setText("19"); }
                            if (counterTemp == 20) {display_temp.setText("20"); }
                            if (counterTemp == 21) {display_temp.setText("21"); }
                            if (counterTemp == 22) {display_temp.setText("22"); }
                            if (counterTemp == 23) {display_temp.setText("23"); }
                            if (counterTemp == 24) {display_temp.setText("24"); }
                            if (counterTemp == 25) {display_temp.setText("25"); }
                            if (counterTemp == 26) {display_temp.setText("26"); }
                            if (counterTemp == 27) {display_temp.setText("27"); }
                            if (counterTemp == 28) {display_temp.setText("28"); }
                            if (counterTemp == 29) {display_temp.setText("29"); }
                            if (counterTemp == 30) {display_temp.setText("30"); }
                            if (counterTemp <=15) {   counterTemp = 16;     }
                            if (counterTemp >=31) {   counterTemp = 30;     }
                        }
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Example: counterTemp is 18 and the ad is clicked, which lowers it to
                            // 17. The close then returns here, so it stays at 17 rather than 16.
                            if (clicked) { return; }
                            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mediaPlayer.start();
                            mediaPlayer.setLooping(false);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // Reached only when the ad was closed without a click.
                            counterTemp--;
                            if (counterTemp == 16) {display_temp.setText("16"); }
                            if (counterTemp == 17) {display_temp.setText("17"); }
                            if (counterTemp == 18) {display_temp.setText("18"); }
                            if (counterTemp == 19) {display_temp.setText("19"); }
                            if (counterTemp == 20) {display_temp.setText("20"); }
                            if (counterTemp == 21) {display_temp.setText("21"); }
                            if (counterTemp == 22) {display_temp.setText("22"); }
                            if (counterTemp == 23) {display_temp.setText("23"); }
                            if (counterTemp == 24) {display_temp.setText("24"); }
                            if (counterTemp == 25) {display_temp.setText("25"); }
                            if (counterTemp == 26) {display_temp.setText("26"); }
                            if (counterTemp == 27) {display_temp.setText("27"); }
                            if (counterTemp == 28) {display_temp.setText("28"); }
                            if (counterTemp == 29) {display_temp.setText("29"); }
                            if (counterTemp == 30) {display_temp.setText("30"); }
                            if (counterTemp <=15) {   counterTemp = 16;     }
                            if (counterTemp >=31) {   counterTemp = 30;     }

                        } @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }
                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }};
                    // Reload carrying the down step; the step waits for an error, a click or a
                    // close on this next ad.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener).build());
                }
                else
                {MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    // No ad ready: the value is lowered now. For example, 17 becomes 16 and shows
                    // 16; one more press gives 15, which is floored back to 16.
                    mediaPlayer.start();
                    mediaPlayer.setLooping(false);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                    vib.vibrate(40) ;
                    // The pre-decrement matches the post-decrement used in the listener paths.
                    --counterTemp;
                    if (counterTemp == 16) {display_temp.setText("16"); }
                    if (counterTemp == 17) {display_temp.setText("17"); }
                    if (counterTemp == 18) {display_temp.setText("18"); }
                    if (counterTemp == 19) {display_temp.setText("19"); }
                    if (counterTemp == 20) {display_temp.setText("20"); }
                    if (counterTemp == 21) {display_temp.setText("21"); }
                    if (counterTemp == 22) {display_temp.setText("22"); }
                    if (counterTemp == 23) {display_temp.setText("23"); }
                    if (counterTemp == 24) {display_temp.setText("24"); }
                    if (counterTemp == 25) {display_temp.setText("25"); }
                    if (counterTemp == 26) {display_temp.setText("26"); }
                    if (counterTemp == 27) {display_temp.setText("27"); }
                    if (counterTemp == 28) {display_temp.setText("28"); }
                    if (counterTemp == 29) {display_temp.setText("29"); }
                    if (counterTemp == 30) {display_temp.setText("30"); }
                    if (counterTemp <=15) {   counterTemp = 16;     }
                    if (counterTemp >=31) {   counterTemp = 30;     }

                }
                break;

            // Mode-down key: steps counterMode backward with wraparound from 0 to 4, mirroring
            // ac_mode and using the same five labels.
            case R.id.ac_fan:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    InterstitialAdListener adListener=new InterstitialAdListener(){
                        // A clicked ad is dismissed later as well, and the press acts only once.
                        boolean clicked;
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Set before the step, so that the later close of this clicked ad does
                            // not step again.
                            clicked = true;
                            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mediaPlayer.start();
                            mediaPlayer.setLooping(false);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // Example: counterMode 3 (Heat) becomes 2, and Dry shows.
                            counterMode--;
                            // Wrap: 0 becomes -1 and is reset to 4, so Cool shows. The reset must
                            // come before the chain, because no branch handles -1.
                            if (counterMode<0){counterMode=4;}
                            if (counterMode==0){
                                display_mode_iv.setImageResource(R.drawable.auto);
                                display_mode_tv.setText("Auto");
                            }
                            if (counterMode==1){
                                display_mode_iv.setImageResource(R.drawable.fan);
                                display_mode_tv.setText("Fan");
                            }if (counterMode==2){
                                display_mode_iv.setImageResource(R.drawable.dry);
                                display_mode_tv.setText("Dry");
                            }if (counterMode==3){
                                display_mode_iv.setImageResource(R.drawable.heat);
                                display_mode_tv.setText("Heat");
                            }if (counterMode==4){
                                display_mode_iv.setImageResource(R.drawable.cool);
                                display_mode_tv.setText("Cool");
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The reloaded ad is shown on arrival; the backward step waits for its
                            // click or close.
                            interstitialAd.show();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mediaPlayer.start();
                            mediaPlayer.setLooping(false);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // A failed reload applies the single backward step here.
                            counterMode--;
                            if (counterMode<0){counterMode=4;}
                            if (counterMode==0){
                                display_mode_iv.setImageResource(R.drawable.auto);
                                display_mode_tv.setText("Auto");
                            }
                            if (counterMode==1){
                                display_mode_iv.setImageResource(R.drawable.fan);
                                display_mode_tv.setText("Fan");
                            }if (counterMode==2){
                                display_mode_iv.setImageResource(R.drawable.dry);
                                display_mode_tv.setText("Dry");
                            }if (counterMode==3){
                                display_mode_iv.setImageResource(R.drawable.heat);
                                display_mode_tv.setText("Heat");
                            }if (counterMode==4){
                                display_mode_iv.setImageResource(R.drawable.cool);
                                display_mode_tv.setText("Cool");
                            }
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Example: counterMode is 0 and a click moves it to 4 (Cool). The
                            // close then returns here, so it stays on Cool instead of moving to
                            // Heat.
                            if (clicked) { return; }
                            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mediaPlayer.start();
                            mediaPlayer.setLooping(false);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // Reached only for a close without a click; it applies one backward
                            // step.
                            counterMode--;
                            if (counterMode<0){counterMode=4;}
                            if (counterMode==0){
                                display_mode_iv.setImageResource(R.drawable.auto);
                                display_mode_tv.setText("Auto");
                            }
                            if (counterMode==1){
                                display_mode_iv.setImageResource(R.drawable.fan);
                                display_mode_tv.setText("Fan");
                            }if (counterMode==2){
                                display_mode_iv.setImageResource(R.drawable.dry);
                                display_mode_tv.setText("Dry");
                            }if (counterMode==3){
                                display_mode_iv.setImageResource(R.drawable.heat);
                                display_mode_tv.setText("Heat");
                            }if (counterMode==4){
                                display_mode_iv.setImageResource(R.drawable.cool);
                                display_mode_tv.setText("Cool");
                            }
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    };
                    // Reload carrying this press's backward step.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
                else
                {MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    // No ad ready: the step is applied immediately.
                    mediaPlayer.start();
                    mediaPlayer.setLooping(false);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                    vib.vibrate(40) ;
                    // The pre-decrement gives the same result as the listener paths; for example,
                    // 1 becomes 0 and Auto shows.
                    --counterMode;
                    if (counterMode<0){counterMode=4;}
                    if (counterMode==0){
                        display_mode_iv.setImageResource(R.drawable.auto);
                        display_mode_tv.setText("Auto");
                    }
                    if (counterMode==1){
                        display_mode_iv.setImageResource(R.drawable.fan);
                        display_mode_tv.setText("Fan");
                    }if (counterMode==2){
                        display_mode_iv.setImageResource(R.drawable.dry);
                        display_mode_tv.setText("Dry");
                    }if (counterMode==3){
                        display_mode_iv.setImageResource(R.drawable.heat);
                        display_mode_tv.setText("Heat");
                    }if (counterMode==4){
                        display_mode_iv.setImageResource(R.drawable.cool);
                        display_mode_tv.setText("Cool");
                    }
                }
                break;

            // Quit key: after the beep, it leaves through onBackPressed to StartActivity. It is
            // gated like the other keys, so with an ad loaded the exit waits for the next ad's
            // click, its close or a failed reload.
            case R.id.ac_quit:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    InterstitialAdListener adListener=new InterstitialAdListener(){
                        // A clicked ad is dismissed later as well, and the press acts only once.
                        boolean clicked;
                        @Override
                        public void onAdClicked(Ad ad) {
                            // The flag stops the close that follows a click from calling
                            // onBackPressed a second time on a screen that is already finishing.
                            clicked = true;
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // Calls the activity's own onBackPressed from inside the listener,
                            // which opens StartActivity and finishes this screen.
                            onBackPressed();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            interstitialAd.show();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            // A failed reload still quits, so the key does not wait for an ad that
                            // will not come.
                            onBackPressed();
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // A close without a prior click quits here; after a click, this
                            // returns early.
                            if (clicked) { return; }
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                            onBackPressed();
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    };
                    // Reload carrying the exit; the screen stays open until one of its callbacks
                    // runs.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
                else
                {mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    // No ad ready: the beep starts, and the exit follows in the same press.
                    mPlayer.start();
                    mPlayer.setLooping(false);
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                    vib.vibrate(40) ;
                    // The exit comes right after the beep and buzz have started.
                    onBackPressed();
                }

                break;

            // Power key: feedback only, gated like ac_display. It changes no field of this class.
            case R.id.power_btn:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    InterstitialAdListener adListener=new InterstitialAdListener(){

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Click on the reloaded ad: beep and buzz. The close that follows
                            // beeps again, since there is no flag.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Shows the reloaded ad on arrival.
                            interstitialAd.show();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A failed reload still gives the beep.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Closing the ad gives the beep.
                            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                            mPlayer.start();
                            mPlayer.setLooping(false);
                            mPlayer.setOnCompletionListener(MediaPlayer::release);
                            Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                            vib.vibrate(40) ;
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    };
                    // Reload carrying this press's listener.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
                else
                {mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    // No ad ready: immediate feedback.
                    mPlayer.start();
                    mPlayer.setLooping(false);
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    Vibrator vib = ( Vibrator ) getSystemService( Context.VIBRATOR_SERVICE  ) ;
                    vib.vibrate(40) ;}
                break;

            // Back key: no beep, no vibration and no ad. It goes straight to onBackPressed.
            case R.id.back_btn:
                onBackPressed();
                break;

        }
    }

    /**
     * back_btn, ac_quit and the system back key all end up here, and each way opens StartActivity
     * and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        // The superclass runs its usual back handling first; the two lines after it still run.
        super.onBackPressed();
        // Opens StartActivity as the next screen, built from the application context.
        startActivity(new Intent(getApplicationContext(),StartActivity.class));
        // Ends this screen after starting the next one, so it is removed rather than left under
        // StartActivity.
        finish();
    }

    /**
     * The banner and the interstitial go with the screen, so that neither keeps it alive nor calls
     * back into it after it has closed.
     */
    @Override
    protected void onDestroy() {
        // Both ad objects were created in onCreate, and both are destroyed here before the
        // superclass call.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
