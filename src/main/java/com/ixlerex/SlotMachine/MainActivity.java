/*
 * Runs a three-reel slot machine game in one activity. The player picks a bet of 1 to 5 and 1 to 3
 * paylines, then spins three wheels and is paid by symbol matches that are read off each payline
 * in turn. A spin deducts betCount × paylineCount credits and scrolls the wheels. The scroll
 * listener calls creditsPaid once the third wheel stops, and creditsPaid chains to
 * calculatePayline2 and calculatePayline3 through delayed Handler posts; each check shows blinking
 * win frames that stopWinningFrameAnimation later clears. Credits and the best total are kept as
 * decimal text in the private files "Scores" and "HighScores", a new best total is sent to a Swarm
 * leaderboard, and a loss counter can force a spin to land all three wheels on one symbol.
 */
package com.ixlerex.SlotMachine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.SwarmActivity;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.delegates.SwarmLoginListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds all game state in instance fields shared by the click handlers, the wheel scroll listener
 * and the delayed runnables. The Handler is built without a Looper argument, so it posts to the
 * thread that created the activity, and every step of a spin runs there one after another.
 */
public class MainActivity extends SwarmActivity {


	
	//Used to post delayed UI updates
	private Handler mHandler = new Handler();
	
	/**
	 * Holds one MediaPlayer per raw sound id. playSound creates each player the first time that id
	 * plays, and onDestroy releases them all. The capacity of 20 only sizes the map and does not
	 * limit it.
	 */
	private Map<Integer, MediaPlayer> mediaPlayers_ = new HashMap<Integer, MediaPlayer>(20);

	/**
	 * Static, so it lives beyond this activity instance. It is set by the login callback and again
	 * by each high-score submission callback before submitScore is called on it.
	 */
	public static SwarmLeaderboard leaderboard;
	
	  /**
	   * Swarm calls this listener during login. Only userLoggedIn acts: it fetches the leaderboard
	   * and keeps it in the static field.
	   */
	  private SwarmLoginListener mySwarmLoginListener = new SwarmLoginListener() {
          	
          	
          	@Override
            public void loginStarted() {
                    // User started the login process
          	}  
          
          	@Override
            public void loginCanceled() {
                    // User canceled the login process
          	}  

          	@Override
            public void userLoggedIn(SwarmActiveUser user) {
                   
                    // The lookup is asynchronous, so leaderboard stays at its previous value until
                    // gotLeaderboard runs. lb is stored as given, with no null check here.
                    SwarmLeaderboard.getLeaderboardById(7817, new SwarmLeaderboard.GotLeaderboardCB() {
                            public void gotLeaderboard(SwarmLeaderboard lb) {
                            	leaderboard = lb;
                            }
                    });
            }

          	@Override
            public void userLoggedOut() {
                    // Your dear user just logged out
          	}  
	  };
	  

		
	 /**
	  * Sets the content view to activity_main and builds a new fullscreen ad object each time it
	  * is called. The ad object is the same field that the info image later shows.
	  */
	 public void onResume(Bundle savedInstanceState) {
		 super.onResume();
			setContentView(R.layout.activity_main);
					
			RevMob revmob = RevMob.start(this, "YOUR_REVMOB_APP_ID");
			fullscreen = revmob.createFullscreen(this, null);
				
	 }
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        // requestWindowFeature has to run before the first setContentView, or Android throws.
	        // The fullscreen flag hides the status bar so the game fills the screen.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	        setContentView(R.layout.main);
	        
	        // Builds a first fullscreen ad object. It is replaced a few steps below, after the
	        // banner has been added.
	        setRevmobFullscreenAd();
	        
	        //initialize Variables
	        betCount = 1;
	        isJackpot = false;
	        isFreeSpin = false;
	        isSpinning = false;
	        isNegative = false;
	        //create terms for payline win
	        isfirstFrame = false;
	        issecondFrame = false;
	        isthirdFrame = false;
	        isfourthFrame = false;
	        isfifthFrame = false;
	        issixthFrame = false;
	        isseventhFrame = false;
	        isWinFrame = false;
	        isAudioEnabled = true;
	        isAutoSpinEnabled = false;
	        isSame = false;
	        
	        // genCount is the loss streak at which the next spin is forced to match. It starts at
	        // 5 and, once loseCount is at least 1, it is redrawn from 4 to 8 on every spin.
	        genCount = 5;
	        loseCount = 0;
	        spinCount = 0;
	        // A new game bets one credit on one payline, so totalBetCredits starts at 1 × 1 = 1.
	        paylineCount = 1;
	        firstWheel = 0;
	        secondWheel = 0;
	        thirdWheel = 0;
	        tempCreditsEarned = 0;
	        totalBetCredits = 1;
	        themeCount = 0;
	        autoSpinCount = 0;
	        totalBetCount = 1;
	        spinningCount = 0;
	        
	        // The reel images and the win-frame images are scaled from this size. The adapter's
	        // layout params also read it when the adapter is built, so it must be set before
	        // initWheel runs.
	        IMAGE_WIDTH = 70;
			IMAGE_HEIGHT = 70;
	        
			
			
			// Declared final so that the info button and info image listeners can both use it to
			// flip between the game view and the info view.
			final ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
        
	        // Each wheel gets its own adapter but shares the same two listeners. The shared scroll
	        // listener counts stops across all three wheels, so one spin ends after three stops in
	        // total.
	        initWheel(R.id.slot_1);
	        initWheel(R.id.slot_2);
	        initWheel(R.id.slot_3);
	        
	        // Swarm app id and app key
	        Swarm.init(this, 0, "YOUR_SWARM_APP_KEY", mySwarmLoginListener);
	        
	        // Builds a banner and adds it to the banner container in the layout. The fullscreen
	        // object created right after replaces the one made by setRevmobFullscreenAd above.
	        final RevMob revmob = RevMob.start(this, "YOUR_REVMOB_APP_ID");
			RevMobBanner banner = revmob.createBanner(this);
			
			ViewGroup view = (ViewGroup) findViewById(
					R.id.banner);

			view.addView(banner);
	        
			fullscreen = revmob.createFullscreen(this, null);
			
			
	        //Used to locate Frames
	        winAnimation1 = (ImageView) findViewById(R.id.winframe1);
	        // Seven win-frame overlay views. Each payline uses three of them, and frame 4 belongs
	        // to all three paylines.
	        winAnimation2 = (ImageView) findViewById(R.id.winframe2);
	        winAnimation3 = (ImageView) findViewById(R.id.winframe3);
	        winAnimation4 = (ImageView) findViewById(R.id.winframe4);
	        winAnimation5 = (ImageView) findViewById(R.id.winframe5);
	        winAnimation6 = (ImageView) findViewById(R.id.winframe6);
	        winAnimation7 = (ImageView) findViewById(R.id.winframe7);
	        
	        // Each payline image is switched between a lit drawable and an empty one to show which
	        // lines are active or which line is being paid.
	        Payline1 = (ImageView) findViewById (R.id.payline1);
	        Payline2 = (ImageView) findViewById (R.id.payline2);
	        Payline3 = (ImageView) findViewById (R.id.payline3);
	        
	      //Used to set Text Field for Bet Made - Digital Font
	        Typeface tf0 =  Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");
	        // Every readout uses the same digital font asset, which is loaded again for each view.
	        betMade = (TextView) findViewById(R.id.betMade);
	        betMade.setTypeface(tf0);
	        
	        //Used to set Text Field for Total Credits - Digital Font
	        Typeface tf =  Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");
	        totalCredits = (TextView) findViewById(R.id.totalCredits);
	        totalCredits.setTypeface(tf);
	        
	        //Used to set Text Field for Current Winnings - Digital Font
	        Typeface tf1 =  Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");
	        currentWinnings = (TextView) findViewById(R.id.currentCredits);
	        currentWinnings.setTypeface(tf1);
	       
	        //Used to set Text Field for Paylines - Digital Font
	        Typeface tf2 =  Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");
	        paylineView = (TextView) findViewById(R.id.totalBet);
	        paylineView.setTypeface(tf2);
	        
	      //Used to set Text Field for Total Credits label - Digital Font
	        Typeface tf3 =  Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");
	        TotalCreditView = (TextView) findViewById(R.id.totalCreditsText);
	        TotalCreditView.setTypeface(tf3);
	        TotalCreditView.setText("TOTAL CREDITS:");
	        
	        
	        //Find out if score file exist 
	        File fileExist = getFileStreamPath("Scores");
	        // Scores holds the credit balance from the last save as decimal text. When the file
	        // exists it is read back; otherwise it is created holding 1000.
	        if(fileExist.exists())
	        {
	            try
	            {
	                // Lines are joined with no separator. For example, a file holding "12" and
	                // "34" on two lines reads as 1234.
	                BufferedReader myReader = new BufferedReader( new InputStreamReader(openFileInput("Scores")));     

	                String aDataRow = "";

	                StringBuffer myBuffer = new StringBuffer();

	                while ((aDataRow = myReader.readLine()) != null)
	                {
	                    myBuffer.append(aDataRow);
	                }
	                myReader.close();


	                totalCredits = (TextView) findViewById(R.id.totalCredits);
	                if(totalCredits == null)
	                {
	                    Log.e("TEST", "Wtf");
	                }

	                
	                // The file text is put on screen first and then parsed back from the view. If
	                // parsing fails, the screen shows the raw text while the balance used for play
	                // is the 1000 set next.
	                totalCredits.setText(myBuffer.toString());
	                
	                // This default is kept when the text is not a number. For example, the text
	                // "abc" leaves the balance at 1000.
	                totalCreditsEarned = 1000;
	                  //Try to see if it is a number
		   	  		  try {  
		   	  		     totalCreditsEarned = Integer.parseInt(totalCredits.getText().toString());  
		   	  		  } catch(NumberFormatException nfe) {  
		   	  		    System.out.println("Could not parse " + nfe);  
		   	  		  } 
	            }
	            catch (Exception ex)
	            {
	                // A read failure is only printed. totalCreditsEarned then keeps whatever it
	                // held, which is its field default of 0 if the failure came before the 1000
	                // above was set.
	                ex.printStackTrace();
	            }
	        }
	        else
	        {
	            //If file doesn't exist
	            try
	            {
	                // On the first run, the game starts at 1000 credits and saves them, so that
	                // the next launch takes the read branch instead.
	                totalCreditsEarned = 1000;
	        	
	        	
	                BufferedWriter myWriter = new BufferedWriter(new OutputStreamWriter(openFileOutput("Scores", MODE_PRIVATE)));

	                String aDataRow = Integer.toString(totalCreditsEarned);

	                myWriter.write(aDataRow);

	                myWriter.close();

	            }
	            catch (Exception ex)
	            {
	                ex.printStackTrace();
	            }
	        }

	        //Find out if High Score file exist 
	        File fileExist1 = getFileStreamPath("HighScores");
	        // HighScores holds the best balance seen so far. A missing file is seeded with the
	        // balance just loaded, so the best score starts equal to it.
	        if(fileExist1.exists())
	        {
	            //Try to get the Score
	            try
	            {
	                //Get content of file
	                BufferedReader myReader = new BufferedReader( new InputStreamReader(openFileInput("HighScores")));     

	                String aDataRow = "";

	                StringBuffer myBuffer = new StringBuffer();

	                while ((aDataRow = myReader.readLine()) != null)
	                {
	                    myBuffer.append(aDataRow);
	                }
	                myReader.close();

	                //Try to see if it is a number
		  	  		  try {  
		  	  		     // If parsing fails, highScore keeps its field default of 0. The next
		  	  		     // high-score check that finds a positive balance then replaces it.
		  	  		     highScore = Integer.parseInt(myBuffer.toString());  
		  	  		  } catch(NumberFormatException nfe) {  
		  	  		    System.out.println("Could not parse " + nfe);  
		  	  		  }  
	                
	            }
	            catch (Exception ex)
	            {
	                ex.printStackTrace();
	            }
	        }
	        else
	        {
	            //If file doesn't exist
	            try
	            {
	                
	        	
	                highScore = totalCreditsEarned;

	                BufferedWriter myWriter = new BufferedWriter(new OutputStreamWriter(openFileOutput("HighScores", MODE_PRIVATE)));

	                String aDataRow = Integer.toString(highScore);

	                myWriter.write(aDataRow);

	                myWriter.close();


	            }
	            catch (Exception ex)
	            {
	                ex.printStackTrace();
	            }
	        }
	        
	        betoneButton = (ImageButton) findViewById (R.id.betone);
	        // Bet One steps the per-line bet through 1, 2, 3, 4, 5 and back to 1. For example, a
	        // bet of 5 becomes 6, which wraps to 1.
	        betoneButton.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v)
	            {
	            	playSound(R.raw.betone);  
    	    		
    	    		betCount++;
    	    		if (betCount > 5)
    	    		{
    	    			betCount = 1;	
    	    			
    	    		}
    	    		// The stake is recomputed on every change; for example, bet 4 on 3 paylines
    	    		// makes a spin cost 12 credits. The spin handler recomputes it again before
    	    		// charging.
    	    		totalBetCredits = betCount * paylineCount;
    	    		betMade.setText(Integer.toString(betCount));
    	    		
	            }
	        });
	        
	        betmaxButton = (ImageButton) findViewById (R.id.betmax);
	        // Bet Max jumps straight to the top bet of 5, whatever the current bet is, and does
	        // not wrap.
	        betmaxButton.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v)
	            {
		        		playSound(R.raw.betone);  
		        		
		        		betCount = 5;	
		        		totalBetCredits = betCount * paylineCount;	
		        		betMade.setText(Integer.toString(betCount));
		        		
	            }
	        });
	        
	        paylineButton = (ImageButton) findViewById (R.id.payline);
	        // Cycles the active paylines through 1, 2, 3 and back to 1, lights the matching
	        // payline images and updates the stake.
	        paylineButton.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v)
	            {
		        		playSound(R.raw.payline);  
			        	paylineCount++;	
			        	if (paylineCount > 3)
			        	{
			        		paylineCount = 1;	
			        		
			        	}
		        		
		        		//show the selected paylines
		        		if (paylineCount == 1)
		        		{
		        			// Lines are added in order, so two paylines always means lines one and
		        			// two, and three means all three.
		        			Payline1.setImageResource(R.drawable.payline_1);
		        			Payline2.setImageResource(R.drawable.empty_payline_1);
		        			Payline3.setImageResource(R.drawable.empty_payline_1);
		        		}else if (paylineCount == 2)
		        		{
		        			Payline1.setImageResource(R.drawable.payline_1);
		        			Payline2.setImageResource(R.drawable.payline_2);
		        			Payline3.setImageResource(R.drawable.empty_payline_1);
		        		}else if (paylineCount == 3)
		        		{
		        			Payline1.setImageResource(R.drawable.payline_1);
		        			Payline2.setImageResource(R.drawable.payline_2);
		        			Payline3.setImageResource(R.drawable.payline_3);
		        		}
		        		// Updates the stake to match the new line count; for example, bet 2 on 3
		        		// lines gives 6.
		        		totalBetCredits = betCount * paylineCount;
		        		paylineView.setText(Integer.toString(paylineCount));
	            	
	            
	            }
	        });
	        
	        
	        infoButton = (ImageButton) findViewById(R.id.info);
	        // Slides the game view out to the left and the info view in from the right. It also
	        // prepares a fresh fullscreen ad object, which is shown when the player comes back.
	        infoButton.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View arg0) {
	                	
	                	flipper.setInAnimation(inFromRightAnimation());
			            flipper.setOutAnimation(outToLeftAnimation());
	                	flipper.showNext();
	                	setRevmobFullscreenAd();
	                		
	                	isFlipper = true;
						
	                }
	        });
	        
			ImageView infoImage = (ImageView) findViewById(R.id.info_view);

			// Tapping the info image slides back to the game view and shows the fullscreen ad
			// object most recently stored in the field.
			infoImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
							flipper.setInAnimation(inFromLeftAnimation());
				            flipper.setOutAnimation(outToRightAnimation());
				            isFlipper = false;
				            fullscreen.show();
							flipper.showPrevious();
							
							
				}
			});
			   
			
	        
	        leaderboardButton = (ImageButton) findViewById(R.id.leaderboard);
	        leaderboardButton.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View arg0) {
	                
	                	// Opens the Swarm dashboard over the game.
	                	Swarm.showDashboard();
	                
	                }
	        });
	        
	        soundButton = (ImageButton) findViewById(R.id.sound);
	        // isAudioEnabled was set to true above, so at startup this branch is skipped and the
	        // layout's own sound icon stays in place.
	        if (isAudioEnabled == false)
	        {
	        	soundButton.setImageResource(R.drawable.volume_on);
	        }
	        
	        // Toggles sound. The volume_on image is shown while sound is off, and volume_off while
	        // it is on. playSound checks the flag on every call, so turning sound off does not
	        // stop a sound that is already playing.
	        soundButton.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View arg0) {
	                
	                if (isAudioEnabled)
	                {
	                	isAudioEnabled = false;
	                	soundButton.setImageResource(R.drawable.volume_on);
	                }else
	                {
	                	isAudioEnabled = true;
	                	soundButton.setImageResource(R.drawable.volume_off);
	                }
	                
	                }
	        });
	        	        
	        //========================================================================================
	        //Spin the Wheels
	        //========================================================================================
	        spinButton = (ImageButton) findViewById (R.id.spin);
	        // Runs a spin: reset the win readout, check the stake, charge it, decide whether to
	        // force a match, start the three wheels, and lock the buttons until the result has
	        // been paid.
	        spinButton.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v)
	            {
		        			 // Ignores taps while a spin or its payout is still running.
		        			 // unhideButtons clears the flag when the last payline check finishes.
		        			 if (isSpinning == false)
		        			{
		        				//garbage collect images to increase memory 
		        				System.gc();
		        				
		        				//value used for paying out credits per playing
			        			creditsEarned = 0;
			        			// tempCreditsEarned carries wins from earlier paylines to the last
			        			// payline check, so it must start at 0 for every spin.
			        			tempCreditsEarned = 0;
			        			currentWinnings.setText(Integer.toString(creditsEarned));
		        				
			        				//See if the bet is Greater or equal to the total credits
					        		totalBetCredits = betCount * paylineCount;
					        		
					        		
					        		// When credits cannot cover the stake, nothing is charged and
					        		// no wheel moves; the dialog offers a reset to 1000 instead.
					        		// For example, 10 credits with bet 4 on 3 lines (a stake of
					        		// 12) opens it.
					        		if (totalCreditsEarned < totalBetCredits){
					        			
					        			//need to reset credits
					        			showAlertDialog();
					        			
					        		}else
					        		{
					        		
					        		
					        //=========================================
	        				//Determine if the wheels should lie or not
	        				//=========================================
	        				spinningCount++;
	        				isSpinning = true;
	        				
	        				
	        				
	    					// After any loss, the threshold is redrawn on each spin as
	    					// (int)(random × 5) + 4. Math.random is below 1, so the result ranges
	    					// from 4 to 8.
	    					if (loseCount >= 1)
	    					{
	    						//GENCount compares to loseCount 	        						 	
	    						genCount = (int) (Math.random()*5)+4;
	    						
	    					}
	    					
	    					// Forces a match once losses reach the threshold; for example,
	    					// loseCount 6 against a drawn genCount of 5 forces it. loseCount is
	    					// then reset so the streak starts again. Losses are counted per
	    					// payline check, so one spin on three lines can add up to 3.
	    					if (loseCount >= genCount)
	        				{
	        					//Force all three wheels onto the same symbol
	        					isSame = true;
	        					loseCount = 0;
	        					
	        					// One draw in 0 to 49 is shared by all three wheels. Each copy is
	        					// then offset by that wheel's last stopped item, so that every
	        					// wheel ends on the same symbol, whatever item it started from.
	        					// Example: a draw of 30 with firstWheel at 4 gives 26.
	        					randomValue1 = (int) (Math.random()*50);
	        					randomValue2 = randomValue1;
	        					randomValue3 = randomValue1;
	        					
	        					if (randomValue1 >= firstWheel)
	        					{
	        						//randomValue is at or above the wheel value
	        						randomValue1 = randomValue1 - firstWheel;
	        						
	        					}else if (randomValue1 < firstWheel)
	        					{
	        						// When the draw is below the wheel's item, the gap is
	        						// subtracted from 9, the number of symbols. Example: a draw of
	        						// 2 with firstWheel at 5 gives a gap of 3 and a value of 6. A
	        						// draw equal to the item gives 0.
	        						int value = 0;
	        						value = firstWheel - randomValue1;
	        						randomValue1 = 9 - value;
	        					}
	        					
	        					// The same offset rule is applied to the second wheel. A draw of
	        					// 30 with secondWheel at 7 gives 23, and a draw of 3 with
	        					// secondWheel at 7 gives 9 − 4 = 5.
	        					if (randomValue2 >= secondWheel)
	        					{
	        						randomValue2 = randomValue2 - secondWheel;
	        						
	        					}else if (randomValue2 < secondWheel )
	        					{
	        						int value = 0;
	        						value = secondWheel - randomValue2;
	        						randomValue2 = 9 - value;
	        					}
	        					
	        					// Same offset rule again, based on thirdWheel. All three wheels
	        					// start from the same draw, so all three end on the same symbol.
	        					if (randomValue3 >= thirdWheel)
	        					{
	        						randomValue3 = randomValue3 - thirdWheel;
	        						
	        					}else if (randomValue3 < thirdWheel)
	        					{
	        						int value = 0;
	        						value = thirdWheel - randomValue3;
	        						randomValue3 = 9 - value;
	        					}
	        					        					
	        				}
	        				
	    					
	    					// The spin sound plays first; then the stake is charged and the wheels
	    					// start.
	    					playSound(R.raw.cs5);
	        				
	    					// The stake leaves the balance now, and winnings are added back only
	    					// after the wheels stop. On a win, the display therefore drops first
	    					// and rises later.
	    					totalCreditsEarned = totalCreditsEarned - totalBetCredits;
	    					 totalCredits.setText(Integer.toString(totalCreditsEarned));
	    					 // spinCount counts wheels that have stopped. It must be 0 here so
	    					 // that the third stop of this spin, and not an earlier one, triggers
	    					 // the payout.
	    					 spinCount = 0;
	    					
	    					// mixWheel3 clears isSame, so these three calls must keep this order
	    					// for all three wheels to read the forced values.
	    					mixWheel1(R.id.slot_1);
	    					mixWheel2(R.id.slot_2);
	    					mixWheel3(R.id.slot_3);
	    					
	    					
	    					isSpinning = true;
	    					
	    					// Disables the spin, bet and payline buttons and blanks the payline
	    					// images while the wheels turn.
	    					hideButtons();
	    					
					        		}	
		        		}//if (isSpinning == false)
	            
	            
	        	}
	       	});
	        
	        
	        // Each symbol gets three separate AnimationDrawables, one for each win frame on a
	        // payline, because a drawable holds a single callback and animates only the one view
	        // it is attached to.
	        coin1_win1 = new AnimationDrawable();
	        melon1_win1 = new AnimationDrawable();
	        wine3_win1 = new AnimationDrawable();
	        coin3_win1 = new AnimationDrawable();
	        cherrys1_win1 = new AnimationDrawable();
	        wine2_win1 = new AnimationDrawable();
	        mango1_win1 = new AnimationDrawable();
	        coin2_win1 = new AnimationDrawable();
	        wine1_win1 = new AnimationDrawable();
	        
	        // This set is used for the second frame of a winning triple, and for the second frame
	        // of a winning pair.
	        coin1_win2 = new AnimationDrawable();
	        melon1_win2 = new AnimationDrawable();
	        wine3_win2 = new AnimationDrawable();
	        coin3_win2 = new AnimationDrawable();
	        cherrys1_win2 = new AnimationDrawable();
	        wine2_win2 = new AnimationDrawable();
	        mango1_win2 = new AnimationDrawable();
	        coin2_win2 = new AnimationDrawable();
	        wine1_win2 = new AnimationDrawable();
	       
	        // This set is used only for the third frame of a winning triple, since pairs light
	        // just two frames.
	        coin1_win3 = new AnimationDrawable();
	        melon1_win3 = new AnimationDrawable();
	        wine3_win3 = new AnimationDrawable();
	        coin3_win3 = new AnimationDrawable();
	        cherrys1_win3 = new AnimationDrawable();
	        wine2_win3 = new AnimationDrawable();
	        mango1_win3 = new AnimationDrawable();
	        coin2_win3 = new AnimationDrawable();
	        wine1_win3 = new AnimationDrawable();
	        
	     // Scale your images at first.
			Bitmap coin1B = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.coin2_1)).getBitmap(),
					IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, true);
			// Win-frame bitmaps are scaled to half the reel size, 35 × 35 from 70 × 70. They are
			// listed in the same symbol order as the reel adapter's items, so index n names the
			// same symbol in both places.
			Bitmap melon1B = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(
					R.drawable.melon_2)).getBitmap(), IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, true);
			Bitmap wine3B = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.wine2_3)).getBitmap(),
					IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, true);
			Bitmap coin3B= Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.coin2_3)).getBitmap(),
					IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, true);
			Bitmap cherrys1B = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.cherrys_2)).getBitmap(),
					IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, true);
			Bitmap wine2B = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.wine2_2)).getBitmap(),
					IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, true);
			Bitmap mango1B = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.mango_2)).getBitmap(),
					IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, true);
			Bitmap coin2B = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.coin2_2)).getBitmap(),
					IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, true);
			Bitmap wine1B = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.wine2_1)).getBitmap(),
					IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, true);
			// The empty icon is the off half of every blink.
			Bitmap emptyB = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.emptyicon)).getBitmap(),
					IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, true);
			
			// The same scaled drawable is added as frames to three AnimationDrawables. Only the
			// AnimationDrawable objects differ from one view to the next.
			coin1Scaled = new BitmapDrawable(coin1B);
			melon1Scaled = new BitmapDrawable(melon1B);
			wine3Scaled = new BitmapDrawable(wine3B);
			coin3Scaled = new BitmapDrawable(coin3B);
			cherrys1Scaled = new BitmapDrawable(cherrys1B);
			wine2Scaled = new BitmapDrawable(wine2B);
			mango1Scaled = new BitmapDrawable(mango1B);
			coin2Scaled = new BitmapDrawable(coin2B);
			wine1Scaled = new BitmapDrawable(wine1B);
			emptyScaled = new BitmapDrawable(emptyB);
			
	      //Coin1 images
	        coin1_win1.addFrame(coin1Scaled, 200);
	        // Six 200 ms frames alternate between the symbol and the empty icon, so one cycle
	        // blinks three times in 1.2 s. An AnimationDrawable loops by default, so the stop
	        // posted 1.5 s after the start ends it 0.3 s into its second cycle.
	        coin1_win1.addFrame(emptyScaled, 200);
	        coin1_win1.addFrame(coin1Scaled, 200);
	        coin1_win1.addFrame(emptyScaled, 200);
	        coin1_win1.addFrame(coin1Scaled, 200);
	        coin1_win1.addFrame(emptyScaled, 200);
	        
	      //Coin1 images
	        coin1_win2.addFrame(coin1Scaled, 200);
	        coin1_win2.addFrame(emptyScaled, 200);
	        coin1_win2.addFrame(coin1Scaled, 200);
	        coin1_win2.addFrame(emptyScaled, 200);
	        coin1_win2.addFrame(coin1Scaled, 200);
	        coin1_win2.addFrame(emptyScaled, 200);
	        
	      //Coin1 images
	        coin1_win3.addFrame(coin1Scaled, 200);
	        coin1_win3.addFrame(emptyScaled, 200);
	        coin1_win3.addFrame(coin1Scaled, 200);
	        coin1_win3.addFrame(emptyScaled, 200);
	        coin1_win3.addFrame(coin1Scaled, 200);
	        coin1_win3.addFrame(emptyScaled, 200);
	        
	      //melon images
	        melon1_win1.addFrame(melon1Scaled, 200);
	        // Melon is symbol 1, which pays 400 × bet as a triple. It blinks with the same
	        // six-frame pattern.
	        melon1_win1.addFrame(emptyScaled, 200);
	        melon1_win1.addFrame(melon1Scaled, 200);
	        melon1_win1.addFrame(emptyScaled, 200);
	        melon1_win1.addFrame(melon1Scaled, 200);
	        melon1_win1.addFrame(emptyScaled, 200);
	        
	      //melon images
	        melon1_win2.addFrame(melon1Scaled, 200);
	        melon1_win2.addFrame(emptyScaled, 200);
	        melon1_win2.addFrame(melon1Scaled, 200);
	        melon1_win2.addFrame(emptyScaled, 200);
	        melon1_win2.addFrame(melon1Scaled, 200);
	        melon1_win2.addFrame(emptyScaled, 200);
	        
	      //melon images
	        melon1_win3.addFrame(melon1Scaled, 200);
	        melon1_win3.addFrame(emptyScaled, 200);
	        melon1_win3.addFrame(melon1Scaled, 200);
	        melon1_win3.addFrame(emptyScaled, 200);
	        melon1_win3.addFrame(melon1Scaled, 200);
	        melon1_win3.addFrame(emptyScaled, 200);
	        
	        
	      //wine3 images
	        wine3_win1.addFrame(wine3Scaled, 200);
	        // wine3 is symbol 2, which pays 300 × bet as a triple.
	        wine3_win1.addFrame(emptyScaled, 200);
	        wine3_win1.addFrame(wine3Scaled, 200);
	        wine3_win1.addFrame(emptyScaled, 200);
	        wine3_win1.addFrame(wine3Scaled, 200);
	        wine3_win1.addFrame(emptyScaled, 200);
	        
	      //wine3 images
	        wine3_win2.addFrame(wine3Scaled, 200);
	        wine3_win2.addFrame(emptyScaled, 200);
	        wine3_win2.addFrame(wine3Scaled, 200);
	        wine3_win2.addFrame(emptyScaled, 200);
	        wine3_win2.addFrame(wine3Scaled, 200);
	        wine3_win2.addFrame(emptyScaled, 200);
	        
	      //wine3 images
	        wine3_win3.addFrame(wine3Scaled, 200);
	        wine3_win3.addFrame(emptyScaled, 200);
	        wine3_win3.addFrame(wine3Scaled, 200);
	        wine3_win3.addFrame(emptyScaled, 200);
	        wine3_win3.addFrame(wine3Scaled, 200);
	        wine3_win3.addFrame(emptyScaled, 200);
	        
	      //coin3 images
	        coin3_win1.addFrame(coin3Scaled, 200);
	        // coin3 is symbol 3, which pays 200 × bet as a triple.
	        coin3_win1.addFrame(emptyScaled, 200);
	        coin3_win1.addFrame(coin3Scaled, 200);
	        coin3_win1.addFrame(emptyScaled, 200);
	        coin3_win1.addFrame(coin3Scaled, 200);
	        coin3_win1.addFrame(emptyScaled, 200);
	        
	      //coin3 images
	        coin3_win2.addFrame(coin3Scaled, 200);
	        coin3_win2.addFrame(emptyScaled, 200);
	        coin3_win2.addFrame(coin3Scaled, 200);
	        coin3_win2.addFrame(emptyScaled, 200);
	        coin3_win2.addFrame(coin3Scaled, 200);
	        coin3_win2.addFrame(emptyScaled, 200);
	        
	      //coin3 images
	        coin3_win3.addFrame(coin3Scaled, 200);
	        coin3_win3.addFrame(emptyScaled, 200);
	        coin3_win3.addFrame(coin3Scaled, 200);
	        coin3_win3.addFrame(emptyScaled, 200);
	        coin3_win3.addFrame(coin3Scaled, 200);
	        coin3_win3.addFrame(emptyScaled, 200);
	        
	        
	        
	      //cherrys1 images
	        cherrys1_win1.addFrame(cherrys1Scaled, 200);
	        // Cherries are symbol 4, one of the two symbols that also pay as a pair, so all three
	        // of its sets can be shown.
	        cherrys1_win1.addFrame(emptyScaled, 200);
	        cherrys1_win1.addFrame(cherrys1Scaled, 200);
	        cherrys1_win1.addFrame(emptyScaled, 200);
	        cherrys1_win1.addFrame(cherrys1Scaled, 200);
	        cherrys1_win1.addFrame(emptyScaled, 200);
	        
	      //cherrys1 images
	        cherrys1_win2.addFrame(cherrys1Scaled, 200);
	        cherrys1_win2.addFrame(emptyScaled, 200);
	        cherrys1_win2.addFrame(cherrys1Scaled, 200);
	        cherrys1_win2.addFrame(emptyScaled, 200);
	        cherrys1_win2.addFrame(cherrys1Scaled, 200);
	        cherrys1_win2.addFrame(emptyScaled, 200);
	        
	      //cherrys1 images
	        cherrys1_win3.addFrame(cherrys1Scaled, 200);
	        cherrys1_win3.addFrame(emptyScaled, 200);
	        cherrys1_win3.addFrame(cherrys1Scaled, 200);
	        cherrys1_win3.addFrame(emptyScaled, 200);
	        cherrys1_win3.addFrame(cherrys1Scaled, 200);
	        cherrys1_win3.addFrame(emptyScaled, 200);
	        
	      //wine2 images
	        wine2_win1.addFrame(wine2Scaled, 200);
	        // wine2 is symbol 5, the other symbol that pays as a pair as well as a triple.
	        wine2_win1.addFrame(emptyScaled, 200);
	        wine2_win1.addFrame(wine2Scaled, 200);
	        wine2_win1.addFrame(emptyScaled, 200);
	        wine2_win1.addFrame(wine2Scaled, 200);
	        wine2_win1.addFrame(emptyScaled, 200);
	        
	      //wine2 images
	        wine2_win2.addFrame(wine2Scaled, 200);
	        wine2_win2.addFrame(emptyScaled, 200);
	        wine2_win2.addFrame(wine2Scaled, 200);
	        wine2_win2.addFrame(emptyScaled, 200);
	        wine2_win2.addFrame(wine2Scaled, 200);
	        wine2_win2.addFrame(emptyScaled, 200);
	        
	      //wine2 images
	        wine2_win3.addFrame(wine2Scaled, 200);
	        wine2_win3.addFrame(emptyScaled, 200);
	        wine2_win3.addFrame(wine2Scaled, 200);
	        wine2_win3.addFrame(emptyScaled, 200);
	        wine2_win3.addFrame(wine2Scaled, 200);
	        wine2_win3.addFrame(emptyScaled, 200);
	        
	      //mango1 images
	        mango1_win1.addFrame(mango1Scaled, 200);
	        // Mango is symbol 6, which pays only as a triple, at 100 × bet.
	        mango1_win1.addFrame(emptyScaled, 200);
	        mango1_win1.addFrame(mango1Scaled, 200);
	        mango1_win1.addFrame(emptyScaled, 200);
	        mango1_win1.addFrame(mango1Scaled, 200);
	        mango1_win1.addFrame(emptyScaled, 200);
	        
	      //mango1 images
	        mango1_win2.addFrame(mango1Scaled, 200);
	        mango1_win2.addFrame(emptyScaled, 200);
	        mango1_win2.addFrame(mango1Scaled, 200);
	        mango1_win2.addFrame(emptyScaled, 200);
	        mango1_win2.addFrame(mango1Scaled, 200);
	        mango1_win2.addFrame(emptyScaled, 200);
	        
	     //mango1 images
	        mango1_win3.addFrame(mango1Scaled, 200);
	        mango1_win3.addFrame(emptyScaled, 200);
	        mango1_win3.addFrame(mango1Scaled, 200);
	        mango1_win3.addFrame(emptyScaled, 200);
	        mango1_win3.addFrame(mango1Scaled, 200);
	        mango1_win3.addFrame(emptyScaled, 200);
	        
	      //coin2 images
	        coin2_win1.addFrame(coin2Scaled, 200);
	        // coin2 is symbol 7, which pays 100 × bet as a triple.
	        coin2_win1.addFrame(emptyScaled, 200);
	        coin2_win1.addFrame(coin2Scaled, 200);
	        coin2_win1.addFrame(emptyScaled, 200);
	        coin2_win1.addFrame(coin2Scaled, 200);
	        coin2_win1.addFrame(emptyScaled, 200);
	        
	      //coin2 images
	        coin2_win2.addFrame(coin2Scaled, 200);
	        coin2_win2.addFrame(emptyScaled, 200);
	        coin2_win2.addFrame(coin2Scaled, 200);
	        coin2_win2.addFrame(emptyScaled, 200);
	        coin2_win2.addFrame(coin2Scaled, 200);
	        coin2_win2.addFrame(emptyScaled, 200);
	        
	      //coin2 images
	        coin2_win3.addFrame(coin2Scaled, 200);
	        coin2_win3.addFrame(emptyScaled, 200);
	        coin2_win3.addFrame(coin2Scaled, 200);
	        coin2_win3.addFrame(emptyScaled, 200);
	        coin2_win3.addFrame(coin2Scaled, 200);
	        coin2_win3.addFrame(emptyScaled, 200);
	        
	      //wine1 images
	        wine1_win1.addFrame(wine1Scaled, 200);
	        // wine1 is symbol 8, the last index on the wheel, which pays 100 × bet as a triple.
	        wine1_win1.addFrame(emptyScaled, 200);
	        wine1_win1.addFrame(wine1Scaled, 200);
	        wine1_win1.addFrame(emptyScaled, 200);
	        wine1_win1.addFrame(wine1Scaled, 200);
	        wine1_win1.addFrame(emptyScaled, 200);
	        
	      //wine1 images
	        wine1_win2.addFrame(wine1Scaled, 200);
	        wine1_win2.addFrame(emptyScaled, 200);
	        wine1_win2.addFrame(wine1Scaled, 200);
	        wine1_win2.addFrame(emptyScaled, 200);
	        wine1_win2.addFrame(wine1Scaled, 200);
	        wine1_win2.addFrame(emptyScaled, 200);
	        
	      //wine1 images
	        wine1_win3.addFrame(wine1Scaled, 200);
	        wine1_win3.addFrame(emptyScaled, 200);
	        wine1_win3.addFrame(wine1Scaled, 200);
	        wine1_win3.addFrame(emptyScaled, 200);
	        wine1_win3.addFrame(wine1Scaled, 200);
	        wine1_win3.addFrame(emptyScaled, 200);
	        

   

	    }
	    
	    
		/**
		 * Starts the ad session and stores a new fullscreen ad object in the field. The info image
		 * shows it when the player leaves the info view.
		 */
		private void setRevmobFullscreenAd() {
			RevMob revmob = RevMob.start(this, "YOUR_REVMOB_APP_ID");
			fullscreen = revmob.createFullscreen(this, null);

		}
	    
	  
	    /**
	     * Called when a spin starts. Blanking the payline images here lets each payline check
	     * light only its own line later.
	     */
	    private void hideButtons()
	    {
        	Payline1.setImageResource(R.drawable.empty_payline_1);
	        Payline2.setImageResource(R.drawable.empty_payline_1);
	        Payline3.setImageResource(R.drawable.empty_payline_1);
	        
	        //Hide Slot Machine Buttons
	        spinButton.setEnabled(false);
	        paylineButton.setEnabled(false);
	        betoneButton.setEnabled(false);
	        betmaxButton.setEnabled(false);
	    }
	    
	    
	    /**
	     * Ends the spin lock. It is called directly on a losing final check, or through a 3 s
	     * delayed post after a win, so the 1.5 s win frames have stopped before the buttons come
	     * back.
	     */
	    private void unhideButtons()
	    {
	    	isSpinning = false;
	    	
	    	//Set the Payline
    	    if (paylineCount == 1)
    	    {
    	    	Payline1.setImageResource(R.drawable.payline_1);
    	        Payline2.setImageResource(R.drawable.empty_payline_1);
    	        Payline3.setImageResource(R.drawable.empty_payline_1);
    	    }else if (paylineCount == 2)
    	    {
    	    	Payline1.setImageResource(R.drawable.payline_1);
    	        Payline2.setImageResource(R.drawable.payline_2);
    	        Payline3.setImageResource(R.drawable.empty_payline_1);
    	    }else 
    	    {
    	    	// This else covers paylineCount 3, the only other value the payline button
    	    	// produces.
    	    	Payline1.setImageResource(R.drawable.payline_1);
    	        Payline2.setImageResource(R.drawable.payline_2);
    	        Payline3.setImageResource(R.drawable.payline_3);
    	    }
	        
	        //Show Slot Machine Buttons
	        spinButton.setEnabled(true);
	        paylineButton.setEnabled(true);
	        betoneButton.setEnabled(true);
	        betmaxButton.setEnabled(true);
	    }
	  
	
	  /**
	   * Plays a raw sound through one cached MediaPlayer per id. If MediaPlayer.create returns
	   * null, nothing is cached and creation is tried again on the next call.
	   */
	  private void playSound(int id) {
			if (!isAudioEnabled) {
				return;
			}
			// The map is guarded by its own lock, the same one onDestroy takes, so releasing the
			// players cannot overlap a lookup.
			synchronized (mediaPlayers_) {
				MediaPlayer mediaPlayer = mediaPlayers_.get(id);
				if (mediaPlayer == null) {
					mediaPlayer = MediaPlayer.create(this, id);
					if (mediaPlayer != null) {
						mediaPlayers_.put(id, mediaPlayer);
					}
				}
				if (mediaPlayer != null) {
					mediaPlayer.start();
				}
			}

		}

	  /**
	   * Releases the players that playSound kept.
	   */
	  @Override
	  protected void onDestroy() {
			super.onDestroy();
			// Releases every cached player and empties the map, so a released player is never
			// handed out again.
			synchronized (mediaPlayers_) {
				for (MediaPlayer mediaPlayer : mediaPlayers_.values()) {
					mediaPlayer.release();
				}
				mediaPlayers_.clear();
			}
		}
	 
	 /**
	  * Sets up one reel. The adapter supplies the nine symbol images, item 3 is shown at start,
	  * the wheel is marked cyclic, and the view is disabled.
	  */
	 private void initWheel(int id) {
	        WheelView wheel = getWheel(id);
	        wheel.setViewAdapter(new SlotMachineAdapter(this));
	        wheel.setCurrentItem(3);

	        wheel.addChangingListener(changedListener);
	        wheel.addScrollingListener(scrolledListener);
	        wheel.setCyclic(true);
	        wheel.setEnabled(false);
	    }	
	
	 /**
	  * Casts the view with this id, so the id must belong to a WheelView in the current layout.
	  */
	 private WheelView getWheel(int id) {
	        return (WheelView) findViewById(id);
	    }	
	 /**
	  * Returns true when all three wheels show the same item, for example 4, 4, 4.
	  */
	 private boolean test() {
	        int value = getWheel(R.id.slot_1).getCurrentItem();

	        return testWheelValue(R.id.slot_2, value) && testWheelValue(R.id.slot_3, value);
	    }
	 private boolean testWheelValue(int id, int value) {
	        return getWheel(id).getCurrentItem() == value;
	    }
	 	
	 
	    /**
	     * Scrolls wheel 1 over 1 s. Wheels 2 and 3 run for 2 s and 3 s, so slot 1 stops first and
	     * slot 3 last. Without a forced match the scroll is −350 plus 0 to 49 items, that is, from
	     * −350 to −301.
	     */
	    private void mixWheel1(int id) {
	        WheelView wheel = getWheel(id);
	        //scroll(items to scroll, duration)
	     
	        if (isSame)
	        {
	        	
	        	// Counting the 9 items modulo 9, the stop item is firstWheel + randomValue1 − 350,
	        	// which reduces to draw + 1 in both offset branches. For example, a draw of 30
	        	// gives 31 mod 9, which is item 4.
	        	wheel.scroll((randomValue1-350), 1000);
	        	
	        }else
	        {
	        
	        wheel.scroll(-350 + (int) (50 * Math.random()), 1000);
	        	
	        }
	    
	    }
	 
	    /**
	     * Works like mixWheel1, but uses the second forced value and a 2 s run.
	     */
	    private void mixWheel2(int id) {
	        WheelView wheel = getWheel(id);
	        if (isSame)
	        {
	        	 wheel.scroll((randomValue2-350), 2000);
	        	
	        }else
	        {
	        	wheel.scroll(-350 + (int) (50 * Math.random()), 2000);
	        }
	        
	       
	    }
	    
	    private void mixWheel3(int id) {
	        WheelView wheel = getWheel(id);
	        
	        if (isSame)
	        {
	        	 // Cleared here, after the first two wheels have read it, so the next spin is
	        	 // random unless the loss threshold forces a match again.
	        	 isSame = false;
	        	 wheel.scroll((randomValue3-350), 3000);
	        	
	        }else
	        {
	        	wheel.scroll(-350 + (int) (50 * Math.random()), 3000);
	        	
	        }
	    }
	    
	   
	 //Custom Dialog Box to reset credits
		private void showAlertDialog() {
			   // Shown when credits cannot cover the stake. It is not cancelable, so the player
			   // must choose. Yes refills the balance to 1000 and saves it; No leaves the balance
			   // as it is. The spin is not retried in either case.
			   AlertDialog.Builder builder = new AlertDialog.Builder(this);
			   builder.setMessage("You need to reset your credits to continue?")
			          .setCancelable(false)
			          .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			              public void onClick(DialogInterface dialog, int id) {
			            	  
	
			            		  //Reset Credits to 1000
						        	totalCreditsEarned = 1000;
						        	totalCredits.setText(Integer.toString(totalCreditsEarned));
						        	//Save the Credits into a local file
						            try
									{
										BufferedWriter myWriter = new BufferedWriter(new OutputStreamWriter(openFileOutput("Scores", MODE_PRIVATE)));
										
										String aDataRow = Integer.toString(totalCreditsEarned);
										
										myWriter.write(aDataRow);
										
										myWriter.close();
				
									}
									catch (Exception ex)
									{
										ex.printStackTrace();
									}
			            	  
			            	  
			              }
			          })
			          .setNegativeButton("No", new DialogInterface.OnClickListener() {
			              public void onClick(DialogInterface dialog, int id) {
			                   dialog.cancel();
			              }
			          });
			   AlertDialog alert = builder.create();
			   alert.show();
			  }

		/**
		 * Scores payline one, which is read from the items the wheels now show. The first matching
		 * rule sets creditsEarned. The win is then banked at once when one payline is active, or
		 * held in tempCreditsEarned while payline two is checked.
		 */
		private void creditsPaid()
		    {
		        //Pays out the first payline
				isJackpot = false;
				
		        int slot1Value = getWheel(R.id.slot_1).getCurrentItem();
		        int slot2Value = getWheel(R.id.slot_2).getCurrentItem();
		        int slot3Value = getWheel(R.id.slot_3).getCurrentItem();

		        //Save the values
		        firstWheel = slot1Value;
		        secondWheel = slot2Value;
		        thirdWheel = slot3Value;
		        
		        //JACKPOT
		        if (slot1Value == 0 && slot1Value == slot2Value && slot1Value == slot3Value)
		        {
		        	loseCount = 0;
		            isWinFrame = true;
		            isJackpot = true;
		            
		            //New Jackpot Score
		            
		            creditsEarned = 500 * betCount;
		            
		            // The first three arguments mark which wheels won (1), and the last is the
		            // symbol index, which picks the drawables for the frames.
		            winningframeAnimationPaylineOne(1, 1, 1, 0);
		            currentWinnings.setText(Integer.toString(creditsEarned));
		            
		        }else if (slot1Value == 1 && slot1Value == slot2Value && slot1Value == slot3Value)
		        {
		        	
		        	loseCount = 0;
		            creditsEarned = 400 * betCount;
		            winningframeAnimationPaylineOne(1, 1, 1, 1);
		            isWinFrame = true;
		            currentWinnings.setText(Integer.toString(creditsEarned));
		            
		        }else if (slot1Value == 2 && slot1Value == slot2Value && slot1Value == slot3Value)
		        {
		        	loseCount = 0;
		            creditsEarned = 300 * betCount;
		            winningframeAnimationPaylineOne(1, 1, 1, 2);
		            isWinFrame = true;
		            currentWinnings.setText(Integer.toString(creditsEarned));
		        }else if (slot1Value == 3 && slot1Value == slot2Value && slot1Value == slot3Value)
		        {
		        	loseCount = 0;
		            creditsEarned = 200 * betCount;
		            winningframeAnimationPaylineOne(1, 1, 1, 3);
		            isWinFrame = true;
		            currentWinnings.setText(Integer.toString(creditsEarned));
		        }else if (slot1Value == 4 && slot1Value == slot2Value && slot1Value == slot3Value)
		        {
		        	loseCount = 0;
		            creditsEarned = 100 * betCount;
		            winningframeAnimationPaylineOne(1, 1, 1, 4);
		            isWinFrame = true;
		            currentWinnings.setText(Integer.toString(creditsEarned));
		        }else if (slot1Value == 5 && slot1Value == slot2Value && slot1Value == slot3Value)
		        {
		        	
		            creditsEarned = 100 * betCount;
		            winningframeAnimationPaylineOne(1, 1, 1, 5);
		            isWinFrame = true;
		            currentWinnings.setText(Integer.toString(creditsEarned));
		        }else if (slot1Value == 6 && slot1Value == slot2Value && slot1Value == slot3Value)
		        {
		        	
		            creditsEarned = 100 * betCount;
		            winningframeAnimationPaylineOne(1, 1, 1, 6);
		            isWinFrame = true;
		            currentWinnings.setText(Integer.toString(creditsEarned));
		        }else if (slot1Value == 7 && slot1Value == slot2Value && slot1Value == slot3Value)
		        {
		        	
		            creditsEarned = 100 * betCount;
		            winningframeAnimationPaylineOne(1, 1, 1, 7);
		            isWinFrame = true;
		            currentWinnings.setText(Integer.toString(creditsEarned));
		        }else if (slot1Value == 8 && slot1Value == slot2Value && slot1Value == slot3Value)
		        {
		        	
		            creditsEarned = 100 * betCount;
		            winningframeAnimationPaylineOne(1, 1, 1, 8);
		            isWinFrame = true;
		            currentWinnings.setText(Integer.toString(creditsEarned));
		        }        
		        
		        
		        //Two of a kind
		        else if ((slot1Value == 4 && slot1Value == slot2Value) || (slot1Value == 4 && slot1Value == slot3Value) || (slot2Value == 4 && slot2Value == slot3Value))
		        {
		            // Reached only when no triple matched. Pairs pay only for symbols 4 and 5, and
		            // a pair of 4s is checked before a pair of 5s. For example, items 4, 2, 4 pay
		            // 10 × bet and light the frames for wheels 1 and 3.
		            creditsEarned = 10 * betCount;
		            isWinFrame = true;
		            
		            if (slot1Value == 4 && slot1Value == slot2Value)
		            {
		            	winningframeAnimationPaylineOne(1, 1, 0, 4);
		            }else if (slot1Value == 4 && slot1Value == slot3Value)
		            {
		            	winningframeAnimationPaylineOne(1, 0, 1, 4);
		            	
		            }else if (slot2Value == 4 && slot2Value == slot3Value)
		            {
		            	winningframeAnimationPaylineOne(0, 1, 1, 4);
		            	
		            }
		            currentWinnings.setText(Integer.toString(creditsEarned));
		        }
		        else if ((slot1Value == 5 && slot1Value == slot2Value) || (slot1Value == 5 && slot1Value == slot3Value) || (slot2Value == 5 && slot2Value == slot3Value))
		        {
		            
		            // For a pair of 5s, the frames start before the prize is set. The order has no
		            // effect, because the animation method does not read creditsEarned.
		            if (slot1Value == 5 && slot1Value == slot2Value)
		            {
		            	winningframeAnimationPaylineOne(1, 1, 0, 5);
		            }else if (slot1Value == 5 && slot1Value == slot3Value)
		            {
		            	winningframeAnimationPaylineOne(1, 0, 1, 5);
		            }else if (slot2Value == 5 && slot2Value == slot3Value)
		            {
		            	winningframeAnimationPaylineOne(0, 1, 1, 5);
		            }
		            creditsEarned = 10 * betCount;
		            isWinFrame = true;
		            currentWinnings.setText(Integer.toString(creditsEarned));
		        }
		        
		        else
		        {
		            //Keeps track of losses before chancing a payout
		        	//Determine if it should win
		            loseCount++;
		            // A loss on this line adds one to the streak that the spin handler compares
		            // with genCount.
		            creditsEarned = 0;
		            isWinFrame = false;
		        }
		     
		        
		        // The win sound plays once for each paying line, so a spin that wins on two lines
		        // plays it twice, 3 s apart.
		        if (creditsEarned > 0)	
		        {
		        	playSound(R.raw.sswin);  
		        }
		        
		        
		        // With one payline, the win is banked now, the best score is updated and the
		        // balance is saved. With more paylines, banking waits for the later checks.
		        if (paylineCount == 1)
		        {
			        
			        if (creditsEarned > 0)	
			        {
			        
			        	//Adds the credits into Current credits
			        	totalCreditsEarned = totalCreditsEarned + creditsEarned;
			            // On a win the balance rises by the prize; for example, 95 credits after a
			            // stake of 5 plus a 500 jackpot shows 595.
			            totalCredits.setText(Integer.toString(totalCreditsEarned));
			            
						//checks to see if the totalcredits is greater than the highScore
						if (highScore < totalCreditsEarned)
						{
							
							// The high score is written to its file first and then submitted. The
							// leaderboard lookup is asynchronous, and its callback reads highScore
							// when it runs.
							highScore = totalCreditsEarned;
							//Submits score online if there is a high score
							
					        try
							{
								BufferedWriter myWriter = new BufferedWriter(new OutputStreamWriter(openFileOutput("HighScores", MODE_PRIVATE)));
								
								String aDataRow = Integer.toString(highScore);
								
								myWriter.write(aDataRow);
								
								myWriter.close();
		
							}
							catch (Exception ex)
							{
								ex.printStackTrace();
							}
							
							SwarmLeaderboard.getLeaderboardById(7817, new SwarmLeaderboard.GotLeaderboardCB() {
	                            public void gotLeaderboard(SwarmLeaderboard leaderboard) {
	                                    if (leaderboard != null)
	                                    {
	                                    	
	                                    	
	                                    	MainActivity.leaderboard = leaderboard;
	                                    	MainActivity.leaderboard.submitScore(highScore);
	                                    	
	                                    }
	                            }
							});
						}		            
			              
			            // Cleared after banking. The 3 s delay keeps the buttons locked while the
			            // 1.5 s win frames play.
			            creditsEarned = 0;
			        	Runnable mMyRunnable1 = new Runnable() {
	        	           public void run() {
	        	        	   unhideButtons();
	        	           }
	        	        };
	        	        mHandler.postDelayed(mMyRunnable1, 3000);
				        
			        }else
			        {
			        	// A loss unlocks the buttons at once, since there are no frames to wait
			        	// for.
			        	unhideButtons();
			        }
					
			            //Save the Credits into a local file
				        try
						{
							// The balance is saved after every spin on one payline, win or loss.
							BufferedWriter myWriter = new BufferedWriter(new OutputStreamWriter(openFileOutput("Scores", MODE_PRIVATE)));
							
							String aDataRow = Integer.toString(totalCreditsEarned);
							
							myWriter.write(aDataRow);
							
							myWriter.close();
	
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
		        }
		        else{
		        	
			        // With several paylines, line one's win moves into tempCreditsEarned and
			        // payline two is checked 3 s later, after its frames have stopped. After a
			        // loss, payline two is checked at once.
			        if (creditsEarned > 0)	
			        {
			        	tempCreditsEarned = creditsEarned;
			        	creditsEarned = 0;
			        	
			        	Runnable mMyRunnable1 = new Runnable() {
	        	           public void run() {
	        	        	   calculatePayline2();
	        	           }
	        	        };
	        	        mHandler.postDelayed(mMyRunnable1, 3000);
			        }else
			        {
			        	calculatePayline2();
			        	
			        	
			        }
		        	
		        }
		    }
		
		/**
		 * Scores payline two, which pairs wheel 1's previous item, wheel 2's current item and
		 * wheel 3's next item, wrapping over the nine items. For example, items 0, 4, 8 are read
		 * as 8, 4, 0.
		 */
		private void calculatePayline2()
	    {
	        //Pays out the second payline
			
			creditsEarned = 0;
			// Clears the readout so that only this line's win, if any, is shown.
			currentWinnings.setText(Integer.toString(creditsEarned));
			
			
	        int slot1Value = getWheel(R.id.slot_1).getCurrentItem();
	        int slot2Value = getWheel(R.id.slot_2).getCurrentItem();
	        int slot3Value = getWheel(R.id.slot_3).getCurrentItem();

	        //To determine the lines
	        slot1Value--;
	        // Wraps on the 9-item wheel: item 0 minus one is 8, and item 8 plus one is 0.
	        if (slot1Value < 0)
	        {
	        	slot1Value = 8;
	        }
	        slot3Value++;
	        if (slot3Value > 8)
	        {
	        	slot3Value = 0;
	        }
	        

	        // Uses the same pay table and check order as payline one, applied to the shifted
	        // values.
	        if (slot1Value == 0 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	loseCount = 0;
	            isWinFrame = true;
	        	creditsEarned = 500 * betCount;
	        	
	            isJackpot = true;
	            winningframeAnimationPaylineTwo(1, 1, 1, 0);
	            currentWinnings.setText(Integer.toString(creditsEarned));
	            
	    
	        }
	        else if (slot1Value == 1 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	// Three 1s on this line pay 400 × bet, exactly as on payline one.
	        	loseCount = 0;
	            creditsEarned = 400 * betCount;
	            winningframeAnimationPaylineTwo(1, 1, 1, 1);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }
	        else if (slot1Value == 2 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	loseCount = 0;
	            creditsEarned = 300 * betCount;
	            winningframeAnimationPaylineTwo(1, 1, 1, 2);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 3 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	loseCount = 0;
	            creditsEarned = 200 * betCount;
	            winningframeAnimationPaylineTwo(1, 1, 1, 3);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 4 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	loseCount = 0;
	            creditsEarned = 100 * betCount;
	            winningframeAnimationPaylineTwo(1, 1, 1, 4);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 5 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	
	            creditsEarned = 100 * betCount;
	            winningframeAnimationPaylineTwo(1, 1, 1, 5);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 6 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	
	            creditsEarned = 100 * betCount;
	            winningframeAnimationPaylineTwo(1, 1, 1, 6);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 7 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	
	            creditsEarned = 100 * betCount;
	            winningframeAnimationPaylineTwo(1, 1, 1, 7);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 8 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	
	            creditsEarned = 100 * betCount;
	            winningframeAnimationPaylineTwo(1, 1, 1, 8);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }       
	        
	        
	        //Two of a kind
	        else if ((slot1Value == 4 && slot1Value == slot2Value) || (slot1Value == 4 && slot1Value == slot3Value) || (slot2Value == 4 && slot2Value == slot3Value))
	        {
	            // A pair of 4s on this line pays 10 × bet. The final else lights wheels 2 and 3,
	            // the only pair left.
	            creditsEarned = 10 * betCount;
	            isWinFrame = true;
	            
	            if (slot1Value == 4 && slot1Value == slot2Value)
	            {
	            	winningframeAnimationPaylineTwo(1, 1, 0, 4);
	            }else if (slot1Value == 4 && slot1Value == slot3Value)
	            {
	            	winningframeAnimationPaylineTwo(1, 0, 1, 4);
	            	
	            }else// (slot2Value == 4 && slot2Value == slot3Value)
	            {
	            	winningframeAnimationPaylineTwo(0, 1, 1, 4);
	            	
	            }
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }
	        else if ((slot1Value == 5 && slot1Value == slot2Value) || (slot1Value == 5 && slot1Value == slot3Value) || (slot2Value == 5 && slot2Value == slot3Value))
	        {
	            
	            if (slot1Value == 5 && slot1Value == slot2Value)
	            {
	            	winningframeAnimationPaylineTwo(1, 1, 0, 5);
	            }else if (slot1Value == 5 && slot1Value == slot3Value)
	            {
	            	winningframeAnimationPaylineTwo(1, 0, 1, 5);
	            }else// (slot2Value == 5 && slot2Value == slot3Value)
	            {
	            	winningframeAnimationPaylineTwo(0, 1, 1, 5);
	            }
	            creditsEarned = 10 * betCount;
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }
	        
	        else
	        {
	        	// A loss here also feeds the forced-match streak, so multi-line spins build the
	        	// streak faster.
	        	loseCount++;
	            creditsEarned = 0;
	            isWinFrame = false;
	        }
	     
	        
	        if (creditsEarned > 0)	
	        {
	        	playSound(R.raw.sswin);  
	        }
	        
	        
	        // With two paylines this is the last check, so the winnings of both lines are banked
	        // together. For example, 20 from line one and 0 here add 20.
	        if (paylineCount == 2)
	        {
		        //Adds the credits into Current credits
		        tempCreditsEarned = tempCreditsEarned + creditsEarned;
		        
		        // tempCreditsEarned already includes this line's win before creditsEarned is reset
		        // below.
		        if (creditsEarned > 0)	
		        {
		        	Runnable mMyRunnable1 = new Runnable() {
       	           public void run() {
       	        	   unhideButtons();
       	           }
       	        	};
		        	
		        	
		        	creditsEarned = 0;
		        	mHandler.postDelayed(mMyRunnable1, 3000);
		        }else
		        {
		        	unhideButtons();
		        }
			        
			        //Paylines are called on a timed delay to become a ripple effect
			        
		        	//Adds the credits into Current credits
		        	totalCreditsEarned = totalCreditsEarned + tempCreditsEarned;
		            // Banking happens before the delayed unlock runs, so the balance is already
		            // correct when the buttons come back.
		            totalCredits.setText(Integer.toString(totalCreditsEarned));
		            
		            //Save the Credits into a local file
			        try
					{
						BufferedWriter myWriter = new BufferedWriter(new OutputStreamWriter(openFileOutput("Scores", MODE_PRIVATE)));
						
						String aDataRow = Integer.toString(totalCreditsEarned);
						
						myWriter.write(aDataRow);
						
						myWriter.close();

					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					
					//checks to see if the totalcredits is greater than the highScore
					if (highScore < totalCreditsEarned)
					{
						
						// The best-score check runs whether or not this line won, since line one's
						// win may already have raised the balance.
						highScore = totalCreditsEarned;
						//Submits score online if there is a high score
						
				        try
						{
							BufferedWriter myWriter = new BufferedWriter(new OutputStreamWriter(openFileOutput("HighScores", MODE_PRIVATE)));
							
							String aDataRow = Integer.toString(highScore);
							
							myWriter.write(aDataRow);
							
							myWriter.close();
	
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
						
						SwarmLeaderboard.getLeaderboardById(7817, new SwarmLeaderboard.GotLeaderboardCB() {
                            public void gotLeaderboard(SwarmLeaderboard leaderboard) {
                                    if (leaderboard != null)
                                    {
                                    	
                                    	
                                    	MainActivity.leaderboard = leaderboard;
                                    	MainActivity.leaderboard.submitScore(highScore);
                                    	
                                    }
                            }
						});
					}		
					
					
	        }else
	        {
	        	
		        // With three paylines, line two's win joins tempCreditsEarned, and payline three
		        // is checked 3 s later, or at once after a loss.
		        if (creditsEarned > 0)	
		        {
		        	tempCreditsEarned = tempCreditsEarned + creditsEarned;
		        	creditsEarned = 0;
		        	
		        	Runnable mMyRunnable1 = new Runnable() {
       	           public void run() {
       	        	   calculatePayline3();
       	           }
       	        };
       	        mHandler.postDelayed(mMyRunnable1, 3000);

		        }else
		        {
		        	calculatePayline3();
		        }
	        }
	    
		}
		
		/**
		 * Scores payline three, the mirror of payline two: wheel 1's next item, wheel 2's current
		 * item and wheel 3's previous item. For example, items 0, 4, 8 are read as 1, 4, 7. This
		 * check always banks the spin.
		 */
		private void calculatePayline3()
	    {
	        //Pays out the third payline
			
			creditsEarned = 0;
			currentWinnings.setText(Integer.toString(creditsEarned));
			
	        int slot1Value = getWheel(R.id.slot_1).getCurrentItem();
	        int slot2Value = getWheel(R.id.slot_2).getCurrentItem();
	        int slot3Value = getWheel(R.id.slot_3).getCurrentItem();

	        //To determine the lines
	        slot1Value++;
	        // Wraps the same way as payline two, but in the other direction: 8 plus one is 0, and
	        // 0 minus one is 8.
	        if (slot1Value > 8)
	        {
	        	slot1Value = 0;
	        }
	        slot3Value--;
	        if (slot3Value < 0)
	        {
	        	slot3Value = 8;
	        }
	        
	        
	        
	        // Uses the same pay table and check order as the other two paylines, applied to the
	        // mirrored values.
	        if (slot1Value == 0 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	loseCount = 0;
	            isWinFrame = true;
	            isJackpot = true;
	            //New Jackpot Score
	            creditsEarned = 500 * betCount;
	            
	            winningframeAnimationPaylineThird(1, 1, 1, 0);
	            currentWinnings.setText(Integer.toString(creditsEarned));
	            
	        }else if (slot1Value == 1 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	loseCount = 0;
	            creditsEarned = 400 * betCount;
	            winningframeAnimationPaylineThird(1, 1, 1, 1);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 2 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	loseCount = 0;
	            creditsEarned = 300 * betCount;
	            winningframeAnimationPaylineThird(1, 1, 1, 2);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 3 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	loseCount = 0;
	            creditsEarned = 200 * betCount;
	            winningframeAnimationPaylineThird(1, 1, 1, 3);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 4 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	loseCount = 0;
	            creditsEarned = 100 * betCount;
	            winningframeAnimationPaylineThird(1, 1, 1, 4);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 5 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	            creditsEarned = 100 * betCount;
	            winningframeAnimationPaylineThird(1, 1, 1, 5);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 6 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	            creditsEarned = 100 * betCount;
	            winningframeAnimationPaylineThird(1, 1, 1, 6);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 7 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	        	
	            creditsEarned = 100 * betCount;
	            winningframeAnimationPaylineThird(1, 1, 1, 7);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }else if (slot1Value == 8 && slot1Value == slot2Value && slot1Value == slot3Value)
	        {
	         
	            creditsEarned = 100 * betCount;
	            winningframeAnimationPaylineThird(1, 1, 1, 8);
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }        
	        
	        
	        //Two of a kind
	        else if ((slot1Value == 4 && slot1Value == slot2Value) || (slot1Value == 4 && slot1Value == slot3Value) || (slot2Value == 4 && slot2Value == slot3Value))
	        {
	            // A pair of 4s pays 10 × bet here too; the final else is the wheel 2 and wheel 3
	            // pair.
	            creditsEarned = 10 * betCount;
	            isWinFrame = true;
	            
	            if (slot1Value == 4 && slot1Value == slot2Value)
	            {
	            	winningframeAnimationPaylineThird(1, 1, 0, 4);
	            }else if (slot1Value == 4 && slot1Value == slot3Value)
	            {
	            	winningframeAnimationPaylineThird(1, 0, 1, 4);
	            	
	            }else// (slot2Value == 4 && slot2Value == slot3Value)
	            {
	            	winningframeAnimationPaylineThird(0, 1, 1, 4);
	            	
	            }
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }
	        else if ((slot1Value == 5 && slot1Value == slot2Value) || (slot1Value == 5 && slot1Value == slot3Value) || (slot2Value == 5 && slot2Value == slot3Value))
	        {
	            
	            if (slot1Value == 5 && slot1Value == slot2Value)
	            {
	            	winningframeAnimationPaylineThird(1, 1, 0, 5);
	            }else if (slot1Value == 5 && slot1Value == slot3Value)
	            {
	            	winningframeAnimationPaylineThird(1, 0, 1, 5);
	            }else// (slot2Value == 5 && slot2Value == slot3Value)
	            {
	            	winningframeAnimationPaylineThird(0, 1, 1, 5);
	            }
	            creditsEarned = 10 * betCount;
	            isWinFrame = true;
	            currentWinnings.setText(Integer.toString(creditsEarned));
	        }
	        
	        else
	        {
	            //Keeps track of losses before chancing a payout
	            loseCount++;
	            creditsEarned = 0;
	            isWinFrame = false;
	        }
	     
	        
	        // On a win, the unlock is posted 3 s ahead; on a loss, unhideButtons runs before the
	        // banking below. It touches only buttons, images and isSpinning, so the order does not
	        // change the balance.
	        if (creditsEarned > 0)	
	        {
	        	playSound(R.raw.sswin);  
	        	
	        	Runnable mMyRunnable1 = new Runnable() {
      	           public void run() {
      	        	   unhideButtons();
      	           }
      	        };
      	        mHandler.postDelayed(mMyRunnable1, 3000);
      	        
	        }else
	        { 
	        	unhideButtons();
	        	
	        }
	        
	        //Adds the credits into Current credits
	        tempCreditsEarned = tempCreditsEarned + creditsEarned;
	        // Adds this line's win to the earlier lines' wins and banks the sum once. For example,
	        // with bet 2, a pair of 4s on line one (20), nothing on line two and three 3s on line
	        // three (400) bank 420.
	        totalCreditsEarned = totalCreditsEarned + tempCreditsEarned;
	        
            totalCredits.setText(Integer.toString(totalCreditsEarned));
            
            //checks to see if the totalcredits is greater than the highScore
			if (highScore < totalCreditsEarned)
			{
				
				highScore = totalCreditsEarned;
				//Submits score online if there is a high score
				
		        try
				{
					// Saves and then submits, as the other paylines do.
					BufferedWriter myWriter = new BufferedWriter(new OutputStreamWriter(openFileOutput("HighScores", MODE_PRIVATE)));
					
					String aDataRow = Integer.toString(highScore);
					
					myWriter.write(aDataRow);
					
					myWriter.close();

				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				
				SwarmLeaderboard.getLeaderboardById(7817, new SwarmLeaderboard.GotLeaderboardCB() {
                    public void gotLeaderboard(SwarmLeaderboard leaderboard) {
                            if (leaderboard != null)
                            {
                            	
                            	
                            	MainActivity.leaderboard = leaderboard;
                            	MainActivity.leaderboard.submitScore(highScore);
                            	
                            }
                    }
				});
			}		
			
            //Save the Credits into a local file
	        try
			{
				// The balance is saved after every three-payline spin, win or loss.
				BufferedWriter myWriter = new BufferedWriter(new OutputStreamWriter(openFileOutput("Scores", MODE_PRIVATE)));
				
				String aDataRow = Integer.toString(totalCreditsEarned);
				
				myWriter.write(aDataRow);
				
				myWriter.close();

			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

	    }

			//Used to start the animation for the frame
		    private void winningframeAnimationPaylineOne(int slot1Wins, int slot2Wins, int slot3Wins, int symbol)
		    {
		    	
		    	// Lights payline one only and starts frames 3, 4 and 5 blinking. The is…Frame
		    	// flags record which frames are running, so that stopWinningFrameAnimation, posted
		    	// 1.5 s later, stops only those.
		    	Payline1.setImageResource(R.drawable.payline_1);
		    	Payline2.setImageResource(R.drawable.empty_payline_1);
		    	Payline3.setImageResource(R.drawable.empty_payline_1);
		    	
		    	// Looks up the same frame ids that onCreate already stored in these fields.
		    	winAnimation1 = (ImageView) findViewById(R.id.winframe1);
		    	winAnimation2 = (ImageView) findViewById(R.id.winframe2);
		    	winAnimation3 = (ImageView) findViewById(R.id.winframe3);
		    	winAnimation4 = (ImageView) findViewById(R.id.winframe4);
		    	winAnimation5 = (ImageView) findViewById(R.id.winframe5);
		    	winAnimation6 = (ImageView) findViewById(R.id.winframe6);
		    	winAnimation7 = (ImageView) findViewById(R.id.winframe7);
		    	
		    	//Determine winframes
		    	if (slot1Wins ==1 && slot2Wins ==1 && slot3Wins ==1)
		    	{
		    		// A triple gives frames 5, 3 and 4 the symbol's _win1, _win2 and _win3
		    		// drawables, so no drawable is attached to two views.
		    		isfourthFrame = true;
				    isthirdFrame = true;
				    isfifthFrame = true;
				    
				    if (symbol == 0)
				    {
				    	winAnimation5.setBackgroundDrawable(coin1_win1);
				    	winAnimation3.setBackgroundDrawable(coin1_win2);
				    	winAnimation4.setBackgroundDrawable(coin1_win3);
				    	
				    }else if (symbol == 1)
				    {
				    	winAnimation5.setBackgroundDrawable(melon1_win1);
				    	winAnimation3.setBackgroundDrawable(melon1_win2);
				    	winAnimation4.setBackgroundDrawable(melon1_win3);
				    }
				    else if (symbol == 2)
				    {
				    	winAnimation5.setBackgroundDrawable(wine3_win1);
				    	winAnimation3.setBackgroundDrawable(wine3_win2);
				    	winAnimation4.setBackgroundDrawable(wine3_win3);
				    }
				    else if (symbol == 3)
				    {
				    	winAnimation5.setBackgroundDrawable(coin3_win1);
				    	winAnimation3.setBackgroundDrawable(coin3_win2);
				    	winAnimation4.setBackgroundDrawable(coin3_win3);
				    }
				    else if (symbol == 4)
				    {
				    	winAnimation5.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation3.setBackgroundDrawable(cherrys1_win2);
				    	winAnimation4.setBackgroundDrawable(cherrys1_win3);
				    }
				    
				    else if (symbol == 5)
				    {
				    	winAnimation5.setBackgroundDrawable(wine2_win1);
				    	winAnimation3.setBackgroundDrawable(wine2_win2);
				    	winAnimation4.setBackgroundDrawable(wine2_win3);
				    }
				    else if (symbol == 6)
				    {
				    	winAnimation5.setBackgroundDrawable(mango1_win1);
				    	winAnimation3.setBackgroundDrawable(mango1_win2);
				    	winAnimation4.setBackgroundDrawable(mango1_win3);
				    }
				    else if (symbol == 7)
				    {
				    	winAnimation5.setBackgroundDrawable(coin2_win1);
				    	winAnimation3.setBackgroundDrawable(coin2_win2);
				    	winAnimation4.setBackgroundDrawable(coin2_win3);
				    }
				    else if (symbol == 8)
				    {
				    	winAnimation5.setBackgroundDrawable(wine1_win1);
				    	winAnimation3.setBackgroundDrawable(wine1_win2);
				    	winAnimation4.setBackgroundDrawable(wine1_win3);
				    }
				    
				    // The backgrounds are read back as AnimationDrawables to start them; each was
				    // set just above for the symbols listed.
				    AnimationDrawable frameAnimation5 = (AnimationDrawable) winAnimation5.getBackground();
				    
				    AnimationDrawable frameAnimation3 = (AnimationDrawable) winAnimation3.getBackground();
				    
				    AnimationDrawable frameAnimation4 = (AnimationDrawable) winAnimation4.getBackground();
				    
				    frameAnimation3.start();
				    frameAnimation4.start();
				    frameAnimation5.start();
				    
		    	}else if (slot1Wins ==1 && slot2Wins == 1) 
		    	{
		    		// Pair branches only have drawables for symbols 4 and 5, the only symbols that
		    		// pay as pairs.
		    		isfourthFrame = true;
				    isthirdFrame = true;
				    isfifthFrame = false;
				    
				    if (symbol == 4)
				    {
				    	winAnimation3.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation4.setBackgroundDrawable(cherrys1_win2);
				    	
				    }else if (symbol == 5)
				    {
				    	winAnimation3.setBackgroundDrawable(wine2_win1);
				    	winAnimation4.setBackgroundDrawable(wine2_win2);
				    }
				    
				    AnimationDrawable frameAnimation3 = (AnimationDrawable) winAnimation3.getBackground();
		
				    AnimationDrawable frameAnimation4 = (AnimationDrawable) winAnimation4.getBackground();
				              
				    frameAnimation3.start();
				    frameAnimation4.start();
		    		
		    	}else if (slot1Wins ==1 && slot3Wins ==1) 
		    	{
		    		isfourthFrame = false;
				    isthirdFrame = true;
				    isfifthFrame = true;
				    
				    if (symbol == 4)
				    {
				    	winAnimation3.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation5.setBackgroundDrawable(cherrys1_win2);
				    	
				    }else if (symbol == 5)
				    {
				    	winAnimation3.setBackgroundDrawable(wine2_win1);
				    	winAnimation5.setBackgroundDrawable(wine2_win2);
				    }
				    
				    AnimationDrawable frameAnimation3 = (AnimationDrawable) winAnimation3.getBackground();
				    
				    AnimationDrawable frameAnimation5 = (AnimationDrawable) winAnimation5.getBackground();
				    
				    frameAnimation3.start();
				    frameAnimation5.start();
		    	}
		    	else 
		    	{
		    		// This is the wheel 2 and wheel 3 pair, the only case left after the two
		    		// branches above.
		    		isfourthFrame = true;
				    isthirdFrame = false;
				    isfifthFrame = true;
				    
				    
				    if (symbol == 4)
				    {
				    	winAnimation4.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation5.setBackgroundDrawable(cherrys1_win2);
				    	
				    }else if (symbol == 5)
				    {
				    	winAnimation4.setBackgroundDrawable(wine2_win1);
				    	winAnimation5.setBackgroundDrawable(wine2_win2);
				    }
				    
				    AnimationDrawable frameAnimation4 = (AnimationDrawable) winAnimation4.getBackground();
				    
				    AnimationDrawable frameAnimation5 = (AnimationDrawable) winAnimation5.getBackground();
				    
				    frameAnimation4.start();
				    frameAnimation5.start();
		    	}
		    	
		    	
		        // Stops the frames after 1.5 s, before the 3 s unlock or next-line check. Frame 4,
		        // which all paylines share, is therefore cleared before the next line sets it
		        // again.
		        Runnable mMyRunnable1 = new Runnable() {
		           public void run() {
		        	   stopWinningFrameAnimation();
		           }
		        };
		        mHandler.postDelayed(mMyRunnable1, 1500);
		    
			}
			
		    /**
		     * Works like payline one, but lights payline two and uses frames 1, 4 and 7. These
		     * frame views are the fields looked up in onCreate.
		     */
		    private void winningframeAnimationPaylineTwo(int slot1Wins, int slot2Wins, int slot3Wins, int symbol)
		    {
		    	Payline1.setImageResource(R.drawable.empty_payline_1);
			    Payline2.setImageResource(R.drawable.payline_2);
			    Payline3.setImageResource(R.drawable.empty_payline_1);
			    
		    	//Determine winframes
		    	if (slot1Wins ==1 && slot2Wins ==1 && slot3Wins ==1)
		    	{
				    isfirstFrame = true;
				    isfourthFrame = true;
				    isseventhFrame = true;
		    		
				    if (symbol == 0)
				    {
				    	winAnimation1.setBackgroundDrawable(coin1_win1);
				    	winAnimation4.setBackgroundDrawable(coin1_win2);
				    	winAnimation7.setBackgroundDrawable(coin1_win3);
				    	
				    }else if (symbol == 1)
				    {
				    	winAnimation1.setBackgroundDrawable(melon1_win1);
				    	winAnimation4.setBackgroundDrawable(melon1_win2);
				    	winAnimation7.setBackgroundDrawable(melon1_win3);
				    }
				    else if (symbol == 2)
				    {
				    	winAnimation1.setBackgroundDrawable(wine3_win1);
				    	winAnimation4.setBackgroundDrawable(wine3_win2);
				    	winAnimation7.setBackgroundDrawable(wine3_win3);
				    }
				    else if (symbol == 3)
				    {
				    	winAnimation1.setBackgroundDrawable(coin3_win1);
				    	winAnimation4.setBackgroundDrawable(coin3_win2);
				    	winAnimation7.setBackgroundDrawable(coin3_win3);
				    }
				    else if (symbol == 4)
				    {
				    	winAnimation1.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation4.setBackgroundDrawable(cherrys1_win2);
				    	winAnimation7.setBackgroundDrawable(cherrys1_win3);
				    }
				    
				    else if (symbol == 5)
				    {
				    	winAnimation1.setBackgroundDrawable(wine2_win1);
				    	winAnimation4.setBackgroundDrawable(wine2_win2);
				    	winAnimation7.setBackgroundDrawable(wine2_win3);
				    }
				    else if (symbol == 6)
				    {
				    	winAnimation1.setBackgroundDrawable(mango1_win1);
				    	winAnimation4.setBackgroundDrawable(mango1_win2);
				    	winAnimation7.setBackgroundDrawable(mango1_win3);
				    }
				    else if (symbol == 7)
				    {
				    	winAnimation1.setBackgroundDrawable(coin2_win1);
				    	winAnimation4.setBackgroundDrawable(coin2_win2);
				    	winAnimation7.setBackgroundDrawable(coin2_win3);
				    }
				    else if (symbol == 8)
				    {
				    	winAnimation1.setBackgroundDrawable(wine1_win1);
				    	winAnimation4.setBackgroundDrawable(wine1_win2);
				    	winAnimation7.setBackgroundDrawable(wine1_win3);
				    }
		    		
				    // All three backgrounds were just set from the symbol's three sets, so the
				    // casts find AnimationDrawables for symbols 0 to 8.
				    AnimationDrawable frameAnimation1 = (AnimationDrawable) winAnimation1.getBackground();
		
				    AnimationDrawable frameAnimation4 = (AnimationDrawable) winAnimation4.getBackground();
		
				    AnimationDrawable frameAnimation7 = (AnimationDrawable) winAnimation7.getBackground();
				    
				    frameAnimation1.start();
				    frameAnimation4.start();
				    frameAnimation7.start();
		    	}else if (slot1Wins ==1 && slot2Wins == 1) 
		    	{
				    isfirstFrame = true;
				    isfourthFrame = true;
				    isseventhFrame = false;
		    		
				    if (symbol == 4)
				    {
				    	winAnimation1.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation4.setBackgroundDrawable(cherrys1_win2);
				    	
				    }else if (symbol == 5)
				    {
				    	winAnimation1.setBackgroundDrawable(wine2_win1);
				    	winAnimation4.setBackgroundDrawable(wine2_win2);
				    }
				    
				    AnimationDrawable frameAnimation1 = (AnimationDrawable) winAnimation1.getBackground();
		
				    AnimationDrawable frameAnimation4 = (AnimationDrawable) winAnimation4.getBackground();
				              
				    
				    frameAnimation1.start();
				    frameAnimation4.start();
		    		
		    	}else if (slot1Wins ==1 && slot3Wins ==1) 
		    	{
				    isfirstFrame = true;
				    isfourthFrame = false;
				    isseventhFrame = true;
		    		
				    if (symbol == 4)
				    {
				    	winAnimation1.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation7.setBackgroundDrawable(cherrys1_win2);
				    	
				    }else if (symbol == 5)
				    {
				    	winAnimation1.setBackgroundDrawable(wine2_win1);
				    	winAnimation7.setBackgroundDrawable(wine2_win2);
				    }
				    
				    AnimationDrawable frameAnimation1 = (AnimationDrawable) winAnimation1.getBackground();
		
				    AnimationDrawable frameAnimation7 = (AnimationDrawable) winAnimation7.getBackground();
				    
				    frameAnimation1.start();
				    frameAnimation7.start();
		    	}
		    	else 
		    	{
				    // This is the wheel 2 and wheel 3 pair, which lights frames 4 and 7.
				    isfourthFrame = true;
				    isfirstFrame = false;
				    isseventhFrame = true;
		    		
				    if (symbol == 4)
				    {
				    	winAnimation4.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation7.setBackgroundDrawable(cherrys1_win2);
				    	
				    }else if (symbol == 5)
				    {
				    	winAnimation4.setBackgroundDrawable(wine2_win1);
				    	winAnimation7.setBackgroundDrawable(wine2_win2);
				    }
				    
				    AnimationDrawable frameAnimation4 = (AnimationDrawable) winAnimation4.getBackground();
				    
				    AnimationDrawable frameAnimation7 = (AnimationDrawable) winAnimation7.getBackground();
				    
				    frameAnimation4.start();
				    frameAnimation7.start();
		    	}
		    	
		    	
		        Runnable mMyRunnable1 = new Runnable() {
		           public void run() {
		        	   stopWinningFrameAnimation();
		           }
		        };
		        mHandler.postDelayed(mMyRunnable1, 1500);
		    
			}
			
		    
		    /**
		     * Uses the same scheme for payline three, with frames 6, 4 and 2, and also stops them
		     * after 1.5 s.
		     */
		    private void winningframeAnimationPaylineThird(int slot1Wins, int slot2Wins, int slot3Wins, int symbol)
		    {
		    	Payline1.setImageResource(R.drawable.empty_payline_1);
			    Payline2.setImageResource(R.drawable.empty_payline_1);
			    Payline3.setImageResource(R.drawable.payline_3);
			    
		    	//Determine winframes
		    	if (slot1Wins ==1 && slot2Wins ==1 && slot3Wins ==1)
		    	{
		    		isfourthFrame = true;
				    issecondFrame = true;
				    issixthFrame = true;
		    		
				    if (symbol == 0)
				    {
				    	winAnimation6.setBackgroundDrawable(coin1_win1);
				    	winAnimation4.setBackgroundDrawable(coin1_win2);
				    	winAnimation2.setBackgroundDrawable(coin1_win3);
				    	
				    }else if (symbol == 1)
				    {
				    	winAnimation6.setBackgroundDrawable(melon1_win1);
				    	winAnimation4.setBackgroundDrawable(melon1_win2);
				    	winAnimation2.setBackgroundDrawable(melon1_win3);
				    }
				    else if (symbol == 2)
				    {
				    	winAnimation6.setBackgroundDrawable(wine3_win1);
				    	winAnimation4.setBackgroundDrawable(wine3_win2);
				    	winAnimation2.setBackgroundDrawable(wine3_win3);
				    }
				    else if (symbol == 3)
				    {
				    	winAnimation6.setBackgroundDrawable(coin3_win1);
				    	winAnimation4.setBackgroundDrawable(coin3_win2);
				    	winAnimation2.setBackgroundDrawable(coin3_win3);
				    }
				    else if (symbol == 4)
				    {
				    	winAnimation6.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation4.setBackgroundDrawable(cherrys1_win2);
				    	winAnimation2.setBackgroundDrawable(cherrys1_win3);
				    }
				    
				    else if (symbol == 5)
				    {
				    	winAnimation6.setBackgroundDrawable(wine2_win1);
				    	winAnimation4.setBackgroundDrawable(wine2_win2);
				    	winAnimation2.setBackgroundDrawable(wine2_win3);
				    }
				    else if (symbol == 6)
				    {
				    	winAnimation6.setBackgroundDrawable(mango1_win1);
				    	winAnimation4.setBackgroundDrawable(mango1_win2);
				    	winAnimation2.setBackgroundDrawable(mango1_win3);
				    }
				    else if (symbol == 7)
				    {
				    	winAnimation6.setBackgroundDrawable(coin2_win1);
				    	winAnimation4.setBackgroundDrawable(coin2_win2);
				    	winAnimation2.setBackgroundDrawable(coin2_win3);
				    }
				    else if (symbol == 8)
				    {
				    	winAnimation6.setBackgroundDrawable(wine1_win1);
				    	winAnimation4.setBackgroundDrawable(wine1_win2);
				    	winAnimation2.setBackgroundDrawable(wine1_win3);
				    }
		    		
				    AnimationDrawable frameAnimation6 = (AnimationDrawable) winAnimation6.getBackground();
		
				    AnimationDrawable frameAnimation4 = (AnimationDrawable) winAnimation4.getBackground();
		
				    AnimationDrawable frameAnimation2 = (AnimationDrawable) winAnimation2.getBackground();
				    
				    frameAnimation6.start();
				    frameAnimation4.start();
				    frameAnimation2.start();
		    	}else if (slot1Wins ==1 && slot2Wins == 1) 
		    	{
		    		isfourthFrame = true;
				    issixthFrame = true;
				    issecondFrame = false;
		    		
		    		if (symbol == 4)
				    {
				    	winAnimation6.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation4.setBackgroundDrawable(cherrys1_win2);
				    	
				    }else if (symbol == 5)
				    {
				    	winAnimation6.setBackgroundDrawable(wine2_win1);
				    	winAnimation4.setBackgroundDrawable(wine2_win2);
				    }
		    		
				    AnimationDrawable frameAnimation6 = (AnimationDrawable) winAnimation6.getBackground();
		
				    AnimationDrawable frameAnimation4 = (AnimationDrawable) winAnimation4.getBackground();
				              
				    
				    frameAnimation6.start();
				    frameAnimation4.start();
		    		
		    	}else if (slot1Wins ==1 && slot3Wins ==1) 
		    	{
		    		issecondFrame = true;
				    issixthFrame = true;
				    isfourthFrame = false;
		    	
				    if (symbol == 4)
				    {
				    	winAnimation6.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation2.setBackgroundDrawable(cherrys1_win2);
				    	
				    }else if (symbol == 5)
				    {
				    	winAnimation6.setBackgroundDrawable(wine2_win1);
				    	winAnimation2.setBackgroundDrawable(wine2_win2);
				    }
				    
				    AnimationDrawable frameAnimation6 = (AnimationDrawable) winAnimation6.getBackground();
				    
				    AnimationDrawable frameAnimation2 = (AnimationDrawable) winAnimation2.getBackground();
				    
				    frameAnimation6.start();
				    frameAnimation2.start();
		    	}
		    	else 
		    	{
		    		// This is the wheel 2 and wheel 3 pair, which lights frames 4 and 2.
		    		issecondFrame = true;
				    isfourthFrame = true;
				    issixthFrame = false;
		    	
				    if (symbol == 4)
				    {
				    	winAnimation4.setBackgroundDrawable(cherrys1_win1);
				    	winAnimation2.setBackgroundDrawable(cherrys1_win2);
				    	
				    }else if (symbol == 5)
				    {
				    	winAnimation4.setBackgroundDrawable(wine2_win1);
				    	winAnimation2.setBackgroundDrawable(wine2_win2);
				    }
				    
				    AnimationDrawable frameAnimation4 = (AnimationDrawable) winAnimation4.getBackground();
				    
				    AnimationDrawable frameAnimation2 = (AnimationDrawable) winAnimation2.getBackground();
				    
				    frameAnimation4.start();
				    frameAnimation2.start();
		    	}
		    	
		    	
		        Runnable mMyRunnable1 = new Runnable() {
		           public void run() {
		        	   stopWinningFrameAnimation();
		           }
		        };
		        mHandler.postDelayed(mMyRunnable1, 1500);
		    
			}
			
		   /**
		    * Blanks all payline images. For each flagged frame, it stops the animation, drops the
		    * background and clears the flag, so the next win starts from plain frames.
		    */
		   private void stopWinningFrameAnimation()
		    {
			   Payline1.setImageResource(R.drawable.empty_payline_1);
			   Payline2.setImageResource(R.drawable.empty_payline_1);
			   Payline3.setImageResource(R.drawable.empty_payline_1);
			    
		    	if (isfirstFrame)
		    	{
		    		isfirstFrame = false;
			        AnimationDrawable frameAnimation1 = (AnimationDrawable) winAnimation1.getBackground();
			        frameAnimation1.stop();
			        winAnimation1.setBackgroundResource(0);
		    		
		    	}
		    	if (issecondFrame)
		    	{
		    		issecondFrame = false;
			        AnimationDrawable frameAnimation2 = (AnimationDrawable) winAnimation2.getBackground();
			        frameAnimation2.stop();
			        winAnimation2.setBackgroundResource(0);
		    		
		    	}
		    	if (isthirdFrame)
		    	{
		    		isthirdFrame = false;
			        AnimationDrawable frameAnimation3 = (AnimationDrawable) winAnimation3.getBackground();
			        frameAnimation3.stop();
			        winAnimation3.setBackgroundResource(0);
		    		
		    	}
		    	if (isfourthFrame)
		    	{
		    		isfourthFrame = false;
			        AnimationDrawable frameAnimation4 = (AnimationDrawable) winAnimation4.getBackground();
			        frameAnimation4.stop();
			        winAnimation4.setBackgroundResource(0);
		    		
		    	}
		    	if (isfifthFrame)
		    	{
		    		isfifthFrame = false;
			        AnimationDrawable frameAnimation5 = (AnimationDrawable) winAnimation5.getBackground();
			        frameAnimation5.stop();
			        winAnimation5.setBackgroundResource(0);
		    		
		    	}
		    	if (issixthFrame)
		    	{
		    		issixthFrame = false;
			        AnimationDrawable frameAnimation6 = (AnimationDrawable) winAnimation6.getBackground();
			        frameAnimation6.stop();
			        winAnimation6.setBackgroundResource(0);
		    		
		    	}
		    	if (isseventhFrame)
		    	{
		    		isseventhFrame = false;
			        AnimationDrawable frameAnimation7 = (AnimationDrawable) winAnimation7.getBackground();
			        frameAnimation7.stop();
			        winAnimation7.setBackgroundResource(0);
		    		
		    	}
		    }

		    /**
		     * Slides a view in from one parent width to the right, over 500 ms, speeding up as it
		     * goes.
		     */
		    private Animation inFromRightAnimation() {
		    	Animation inFromRight = new TranslateAnimation(
		    			Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
		    			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		    	inFromRight.setDuration(500);
		    	inFromRight.setInterpolator(new AccelerateInterpolator());
		    	return inFromRight;
		    }

		    /**
		     * Slides a view out to one parent width on the left, over 500 ms. It pairs with
		     * inFromRightAnimation when the info view opens.
		     */
		    private Animation outToLeftAnimation() {
		    	Animation outtoLeft = new TranslateAnimation(
		    			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
		    			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		    	outtoLeft.setDuration(500);
		    	outtoLeft.setInterpolator(new AccelerateInterpolator());
		    	return outtoLeft;
		    }

		    /**
		     * Slides a view in from one parent width to the left, over 500 ms, when returning from
		     * the info view.
		     */
		    private Animation inFromLeftAnimation() {
		    	Animation inFromLeft = new TranslateAnimation(
		    			Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
		    			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		    	inFromLeft.setDuration(500);
		    	inFromLeft.setInterpolator(new AccelerateInterpolator());
		    	return inFromLeft;
		    }

		    /**
		     * Slides a view out to one parent width on the right, over 500 ms. It pairs with
		     * inFromLeftAnimation.
		     */
		    private Animation outToRightAnimation() {
		    	Animation outtoRight = new TranslateAnimation(
		    			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
		    			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		    	outtoRight.setDuration(500);
		    	outtoRight.setInterpolator(new AccelerateInterpolator());
		    	return outtoRight;
		    }


	    /**
	     * Wheel scrolled flag
	     */
	    private boolean wheelScrolled = false;

	    /**
	     * Wheel scrolled listener
	     */
	    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() 
	    {
	        public void onScrollingStarted(WheelView wheel) 
	        {
	            // Marks that some wheel is moving; the flag is cleared when a wheel finishes
	            // scrolling.
	            wheelScrolled = true;
	       
	        }

	        // Runs once per wheel stop, and the spin handler resets the count before the wheels
	        // start.
	        public void onScrollingFinished(WheelView wheel) 
	        {
	        	wheelScrolled = false;
	        	spinCount++;
	        	
	        	
	        	// Cases 1 and 2 only play the stop sound. The default case is reached on the third
	        	// stop; it also resets the count and triggers creditsPaid.
	        	switch (spinCount) 
	        	{
					case 1:
						playSound(R.raw.stop);  
						break;

					case 2:
						playSound(R.raw.stop);  
						break;

					default:
						playSound(R.raw.stop);  
						
		        	spinCount = 0;
	        	
		        	//All three wheels have stopped
		        	creditsPaid();
		        	
				}	
	      
	        }
	    };
	    
	    /**
	     * Registered on every wheel, but does nothing when an item changes.
	     */
	    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
	        public void onChanged(WheelView wheel, int oldValue, int newValue) {
	        }
	    };

	
	    /**
	     * Supplies the nine symbol images to each wheel. The index order must match the pay table
	     * and the win-frame drawables, because creditsPaid uses a wheel's current index as its
	     * symbol.
	     */
	    private class SlotMachineAdapter extends AbstractWheelAdapter 
	    {
	        // Slot machine symbols
	        private final int items[] = new int[] 
				{ 
	        			R.drawable.coin1_1, R.drawable.melon1, R.drawable.wine1_3, 
	        			R.drawable.coin1_3, R.drawable.cherrys_1, R.drawable.wine1_2, 
	        			R.drawable.mango_1, R.drawable.coin1_2, R.drawable.wine1_1, 
				};

	        // Cached images
	        private List<SoftReference<Bitmap>> images;

	        //Setup Size for the images
	        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(IMAGE_WIDTH, IMAGE_HEIGHT);
	        
	        // Context used to load the images
	        private Context context;

	        /**
	         * Constructor
	         */
	        public SlotMachineAdapter(Context context) 
	        {
	            // Loads and scales all nine images up front, so the first draw does not have to
	            // decode them.
	            this.context = context;
	            
	            images = new ArrayList<SoftReference<Bitmap>>(items.length);
	            for (int id : items) 
	            {
	                images.add(new SoftReference<Bitmap>(loadImage(id)));
	            }
	        }
	        
	        /**
	         * Decodes the image at full size, scales it to IMAGE_WIDTH × IMAGE_HEIGHT, and
	         * recycles the full-size bitmap to free its memory at once.
	         */
	        private Bitmap loadImage(int id) 
	        {
	            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
	            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, IMAGE_WIDTH, IMAGE_HEIGHT, true);
	            bitmap.recycle();
	            return scaled;
	        }
	        
	        @Override
	        public int getItemsCount() 
	        {
	            // Returns 9, which matches the wrap at 8 in the payline checks and the 9 in the
	            // forced-spin offset.
	            return items.length;
	        }
	        
	        @Override
	        public View getItem(int index, View cachedView, ViewGroup parent) 
	        {
	            // Reuses the recycled view when one is passed in. The soft cache may have been
	            // cleared under memory pressure; in that case the image is reloaded and cached
	            // again.
	            ImageView img;
	            if (cachedView != null) 
	            {
	                img = (ImageView) cachedView;
	            } 
	            else 
	            {
	                img = new ImageView(context);
	            }
	            
	            img.setLayoutParams(params);
	            
	            SoftReference<Bitmap> bitmapRef = images.get(index);
                Bitmap bitmap = bitmapRef.get();
                if (bitmap == null) 
                {
                    bitmap = loadImage(items[index]);
                    images.set(index, new SoftReference<Bitmap>(bitmap));
                }
                img.setImageBitmap(bitmap);
	            	            
	            return img;
	        }
	    }

	    /**
	     * The number of active paylines, from 1 to 3; together with betCount it sets the stake.
	     */
	    int paylineCount;
	    /**
	     * Scroll offsets for a forced match. Each one is from 0 to 49 after the offset step.
	     */
	    int randomValue1, randomValue2, randomValue3;
	    /**
	     * The player's credit balance, saved to Scores as decimal text.
	     */
	    int totalCreditsEarned;
	    /**
	     * The win on the payline currently being checked.
	     */
	    int creditsEarned;
	    /**
	     * Wins from earlier paylines of the current spin, banked by the last payline check.
	     */
	    int tempCreditsEarned;
	    /**
	     * Losing payline checks since the streak was last reset.
	     */
	    int loseCount;
	    int genCount;
	    int themeCount;
	    int autoSpinCount;
	    int spinningCount;
	    int totalBetCount;
	    int totalBetCredits;
	    /**
	     * The items the wheels rested on at the last payout, used to offset forced spins.
	     */
	    int firstWheel;
	    int secondWheel;
	    int thirdWheel;
	    /**
	     * The number of wheels stopped in the current spin, from 0 to 3.
	     */
	    int spinCount;
	    TextView currentWinnings;
	    TextView totalCredits;
	    TextView betMade;
	    TextView paylineView;
	    /**
	     * The per-line bet, from 1 to 5.
	     */
	    int betCount;
	    /**
	     * The reel image size in pixels; win-frame images use half of it.
	     */
	    int IMAGE_WIDTH = 70;
		int IMAGE_HEIGHT = 70;
		/**
		 * The best balance seen, saved to HighScores.
		 */
		int highScore;
		
		//Images used to scale the frames
		Drawable coin1Scaled;
		Drawable melon1Scaled;
		Drawable wine3Scaled;
		Drawable coin3Scaled;
		Drawable cherrys1Scaled;
		Drawable wine2Scaled;
		Drawable mango1Scaled;
		Drawable coin2Scaled;
		Drawable wine1Scaled;
		Drawable emptyScaled;
		
	    boolean isFreeSpin;
	    boolean isSpinning;
	    boolean isJackpot;
	    boolean isNegative;
	    
	    /**
	     * Record which of the seven win frames currently run an animation.
	     */
	    boolean isfirstFrame;
	    boolean issecondFrame;
	    boolean isthirdFrame;
	    boolean isfourthFrame;
	    boolean isfifthFrame;
	    boolean issixthFrame;
	    boolean isseventhFrame;
	    boolean isWinFrame;
	    boolean isFlipper;
	    
	    boolean isAudioEnabled;
	    boolean isAutoSpinEnabled;
	    /**
	     * Set when a spin is forced to match, and cleared by mixWheel3.
	     */
	    boolean isSame;
	    
	    private RevMobFullscreen fullscreen;
	    private RevMob revmob;
		
	    ImageButton betmaxButton;
	    ImageButton betoneButton;
	    ImageButton spinButton;
	    ImageButton paylineButton;
	    ImageButton soundButton;
	    ImageButton leaderboardButton;
	    ImageButton cashButton;
	    ImageButton infoButton;
	    
	    TextView TotalCreditView;
	    
	    //Winning Frames
	    ImageView winAnimation1,
	    			winAnimation2,
	        		winAnimation3,
	        		winAnimation4,
	        		winAnimation5,
	        		winAnimation6,
	        		winAnimation7;
	    
	    //Payline Images
	    ImageView Payline1, Payline2, Payline3;
	    
	    //Animation Drawable - Images for each
	    static AnimationDrawable coin1_win1, melon1_win1, wine3_win1, coin3_win1, cherrys1_win1, wine2_win1, mango1_win1, coin2_win1, wine1_win1;
	    /**
	     * These are static, so they are shared by every activity instance; onCreate replaces all
	     * 27 each time it runs.
	     */
	    static AnimationDrawable coin1_win2, melon1_win2, wine3_win2, coin3_win2, cherrys1_win2, wine2_win2, mango1_win2, coin2_win2, wine1_win2;
	    static AnimationDrawable coin1_win3, melon1_win3, wine3_win3, coin3_win3, cherrys1_win3, wine2_win3, mango1_win3, coin2_win3, wine1_win3;
	    
	}
