/*
 * Runs the start screen. It loads the all-time high score and games played from the database into
 * labels, applies the custom fonts, wires the new-game, unlimited-mode and help buttons, and
 * passes the launch to AppRater. The boolean resource show_ads chooses between two setups. With
 * ads off, the banner and the ad-free promo are hidden. With ads on, the unlimited-mode button is
 * hidden, a banner and an interstitial are loaded, and the interstitial is shown before a new game
 * starts.
 */
package game.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dataBase.DataBaseUtil;

import enums.StringsEnum;

import main.dopewars.R;

import model.game.GameAllTime;

import util.AppRater;
import util.Help;
import util.StringUtil;
import util.Util;
import util.activity.ActivityUtils;

public class MainMenuActivity extends Activity{

	/**
	 * Each constructor call sets this, so getContext returns the most recently created menu, or
	 * null before any exists.
	 */
	private static MainMenuActivity instance;
	
	private GameAllTime allTime = new GameAllTime();
	
	public MainMenuActivity() {
		instance = this;
	}
	
	public static Activity getContext() {
		return instance;
	}
	
	private DataBaseUtil dbUtil;
    
	public static final int SWARM_APP_ID = 8107;
	public static final int SWARM_LEADERBOARD_ID = 12109;
	public static final String SWARM_APP_KEY = "YOUR_SWARM_APP_KEY";
	
	/**
	 * Created only when show_ads is true and null otherwise, so every use below is guarded by that
	 * flag.
	 */
	private InterstitialAd interstitialAd;
	
	
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);   
        dbUtil = new DataBaseUtil();
        // Must run before fillHighScoreLabel, which reads both values from allTime.
        dbUtil.fillAllTimeObj(allTime, this);
        setButtonListener();
        fillHighScoreLabel();
        
        ActivityUtils.initViewWithFontTextViews(this,       		
       		R.id.highScoreMenu,
       		R.id.gamesPlayedMenu);
        
        ActivityUtils.initViewWithFontButtons(this,       		
       		R.id.newGameButton,
       		R.id.helpButton,
       		R.id.unlimitedModeButton);
        
        initRateApp();
        
        initHelp();
        
        processAds();
    }

	private void processAds() {
    	View adFreeBanner = findViewById(R.id.adfreeApp);
    	
    	if (!this.getResources().getBoolean(R.bool.show_ads)) {
    		findViewById(R.id.adView).setVisibility(View.GONE);
    		adFreeBanner.setVisibility(View.GONE);
    	} else {
    		findViewById(R.id.unlimitedModeButton).setVisibility(View.GONE);
    		findViewById(R.id.centerBtnsTop).setVisibility(View.GONE);
    		// Centers the new-game button in its RelativeLayout parent with a 20 pixel top margin,
    		// while the unlimited-mode button and centerBtnsTop are hidden.
    		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    		params.addRule(RelativeLayout.CENTER_IN_PARENT);
    		params.setMargins(0, 20, 0, 0);
    		findViewById(R.id.newGameButton).setLayoutParams(params);
    		
    		adFreeBanner.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the store listing, through a market URI, for the package named by the
					// pro_app string.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getResources().getString(R.string.pro_app))));
				}
			});
    		
    		AdView adView = (AdView)findViewById(R.id.adView);        	
    		AdRequest adRequest = new AdRequest.Builder().build();
    		
    		adView.loadAd(adRequest);
    		
    		// The banner and the first interstitial load share one AdRequest; startNewGame builds
    		// a fresh request for each later reload.
    		interstitialAd = new InterstitialAd(this);
        	interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
        	interstitialAd.loadAd(adRequest);
    	}
		
	}

	private void initHelp() {
		Button helpButton = (Button) findViewById(R.id.helpButton);
		helpButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getContext returns the static instance, which is the most recently constructed
				// menu and not necessarily the enclosing one.
				Context context = getContext();				
				Help.initHelp(context, context.getResources().getString(R.string.helpMsg), getResources());
			}
		});		
	}

	private void initRateApp() {
    	AppRater.app_launched(this, getResources().getString(R.string.app_name),getPackageName());
		
	}

	/**
     * Fill high score and games played label 
     */
    private void fillHighScoreLabel() {
    	final TextView highScore = (TextView) findViewById(R.id.highScoreMenu);
    	// The label text is the high score formatted by Util.formatNrToCurrency with the currency
    	// string appended, joined by StringUtil.formLabel to the localized HIGH_SCORE caption.
    	highScore.setText(StringUtil.formLabel(
    			StringsEnum.HIGH_SCORE.getDisplayValue(this.getResources()),
    			new StringBuilder()
    			.append(Util.formatNrToCurrency(allTime.getHighScore())).append(this.getResources().getString(R.string.currency)).toString()
   		));
    	
    	 final TextView gamesPlayed = (TextView) findViewById(R.id.gamesPlayedMenu);
    	 gamesPlayed.setText(StringUtil.formLabel(
				StringsEnum.GAMES_PLAYED.getDisplayValue(this.getResources()), allTime.getGamesPlayed()
			));
    }
 	
	private void setButtonListener() {
		Button newGame = (Button) findViewById(R.id.newGameButton);
		newGame.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The show_ads check comes first, so isLoaded is never called on a null
				// interstitialAd. If ads are on but no interstitial has loaded yet, the game
				// starts at once.
				if(getResources().getBoolean(R.bool.show_ads) && interstitialAd.isLoaded()) {
					interstitialAd.show();
					// The game starts when the player closes the ad, not when it is shown.
					interstitialAd.setAdListener(new AdListener() {
						
						@Override
						public void onAdClosed() {
							startNewGame();
						}
					});
				} else {
					startNewGame();	
				}
			}
			
			
		});		
		
		Button unlimitedButton = (Button) findViewById(R.id.unlimitedModeButton);
		unlimitedButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), DopeWarsAndrActivity.class);
				// Only this path sends IS_UNLIMITED as true; startNewGame starts the same activity
				// without the extra.
				intent.putExtra("IS_UNLIMITED", true);
				startActivity(intent);
			}
		});
	}

	private void startNewGame() {
		Intent intent = new Intent(getContext(), DopeWarsAndrActivity.class);
		startActivity(intent);
		
		// Loads a new interstitial after each start, whether or not one was shown, so one can be
		// ready for the next new game.
		if(this.getResources().getBoolean(R.bool.show_ads)) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}
	
	@Override
	protected void  onDestroy (){
		super.onDestroy();
		// Releases the adapter held by DataBaseUtil, if there is one, when the menu is torn down.
		if (dbUtil.getMySQLiteAdapter() != null) {
			dbUtil.getMySQLiteAdapter().close();
		}
		
	}
}
