package telvetra.packgk.dl.telvetra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Locale;

public class TwoPlayersActivity extends Activity implements View.OnTouchListener, View.OnClickListener, DialogInterface.OnDismissListener {

    // The ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
    private AdView adView;
    private FrameLayout container;
    private InterstitialAd interstitialAd;
    // holds the country code, ads are not shown when it is Israel
    String country;
	MyDrawing ourDrawView;
    GameItem[] whites;
    GameItem[] blacks;

    Singletone s1 = Singletone.getClientInstance();
    Sounds snd = Sounds.getInstance();

    Button b_player1, b_player2, b_undo, btn_new;
    boolean thereIsWinner = false;
    char turn = 'w'; //w is white - user player1, b is black - computer OR player 2
    int blackWins;
    int whiteWins;
    TextView tvUp, tvDown, tvBlackWins, tvWhitewins;
    LinearLayout[][] board;
    boolean isCanEat = false;
    /**
     * Cell codes: 'z' empty, 'w' white, 'b' black. After saveGameState the same array also holds
     * 'e' (white king) and 'n' (black king) until mapTheBoard runs again.
     */
    char[][] mappedBoard;
    /**
     * Piece size in pixels; moveObject uses it to centre the animated piece on a square.
     */
    int objectHeight = 0;
    int objectWidth = 0;
    /**
     * Each entry holds a landing square (x column, y row), the capturing item, the captured item,
     * and the capture direction.
     */
    ArrayList<EatOption> eatOptionList;
    /**
     * One letter per captured piece, in capture order: ln_up holds 'w'/'e' (white man/king),
     * ln_down holds 'b'/'n' (black man/king).
     */
    String str_ln_up = "", str_ln_down = "";
    /**
     * Direction of the last capture in a king's chain. -999 at start and -900 after a turn match
     * no direction.
     */
    int lastX = -999;
    int lastY = -999;
    boolean[][] boardLegalPlaces;
    FrameLayout fl_Black, fl_White;
    /**
     * Number of finished games in this activity; passed to DialogNewGame.
     */
    int gamesCount = 0;
    View v1 = null;
    /**
     * Non-null while a piece is selected; iv_Saved is the piece image inside it.
     */
    LinearLayout ln_Saved = null;
    ImageView iv_Saved = null;
    /**
     * Row and column of the selected piece. During a capture chain they move to each landing
     * square.
     */
    int iFrom = -1, jFrom = -1;
    int[] location = new int[2];
    boolean isLoad = false; // this is used to indicate if the state is load or not
    // the current screen is a screen which has continuously games, if there is a winner, you
    // can clear the board and play the next game at one screen
    
    LinearLayout.LayoutParams params;
    LinearLayout.LayoutParams params2;
    LinearLayout ln_up, ln_down;
    RelativeLayout ln_ver;
    RelativeLayout rlDraw;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        tvUp = (TextView)findViewById(R.id.tv_up);
        tvDown = (TextView)findViewById(R.id.tv_down);
        ln_ver = (RelativeLayout)findViewById(R.id.ln_ver);

        tvUp.setText("Player 2");
        tvDown.setText("Player 1");
        b_player1 = (Button) findViewById(R.id.b_player_white);
        b_player1.setBackgroundResource(s1.userImage);
        b_player2 = (Button) findViewById(R.id.b_player_black);
        b_player2.setBackgroundResource(s1.computerImage);
        b_undo = (Button) findViewById(R.id.btn_undo);
        // get the country code to determine if we should show ads or not
		country = Locale.getDefault().getCountry();
		// Ads are shown only when the default locale's country is not "IL". An empty country code
		// also shows them.
		if(!country.equals("IL") ) // if it is Israel, do not show ads!
		{
			AppBrain.getAds().showInterstitial(this);
			container = (FrameLayout) findViewById(R.id.frame_appbrain);
			 loadAd();
		}       
		btn_new = (Button)findViewById(R.id.btn_new);
        tvBlackWins = (TextView)findViewById(R.id.tvblackwins);
        tvWhitewins = (TextView)findViewById(R.id.tvwhitewins);
        // load the data about number of wins
        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // On first run the keys are missing, so the counters stay 0 and the text views keep their
        // layout text.
        if(sharedpreferences.contains("blacks1Key")) {
            blackWins = sharedpreferences.getInt("blacks1Key", 0);
            tvBlackWins.setText(""+blackWins);
        }
        if(sharedpreferences.contains("whites1Key")) {
            whiteWins = sharedpreferences.getInt("whites1Key", 0);
            tvWhitewins.setText(""+whiteWins);
        }

        ln_up = (LinearLayout)findViewById(R.id.ln_up);
        ln_down = (LinearLayout)findViewById(R.id.ln_down);
        // params is parameters for displaying the images on the board
        float f1 = getResources().getDimension(R.dimen.activity_main_w);
        float f2 = getResources().getDimension(R.dimen.activity_main_h);
        // Size of a piece placed on a board square. The same numbers become
        // objectWidth/objectHeight below.
        params = new LinearLayout.LayoutParams((int)f1, (int)f2);
        params.gravity = Gravity.CENTER;
		// create the surface view for showing the move of the items
        ourDrawView = new MyDrawing(this, (int)f1, (int)f2);
        ourDrawView.setVisibility(View.INVISIBLE);
        rlDraw = (RelativeLayout)findViewById(R.id.rl_draw);
        rlDraw.addView(ourDrawView);
        
        rlDraw.setBackgroundColor(Color.TRANSPARENT);

        objectHeight = (int)f2; // set the height
        objectWidth = (int)f1; // set the width        
        // params2 is parameters for displaying the images outside the board, in the up and down linear layouts
		f1 = getResources().getDimension(R.dimen.up_and_down_ln_w);
        f2 = getResources().getDimension(R.dimen.up_and_down_ln_h);
        params2 = new LinearLayout.LayoutParams((int)f1, (int)f2);
        params2.gravity = Gravity.CENTER;

        fl_Black = (FrameLayout)findViewById(R.id.fl_black);
        fl_White = (FrameLayout)findViewById(R.id.fl_white);
        if(turn == 'w'){
        	fl_White.setBackgroundResource(R.drawable.bg_fl); // set player WHITE with ring around him so he know that it his turn   
        	fl_Black.setBackgroundResource(R.drawable.bg_transparent);// set player BLACK without ring around him because it is no his turn
        }
        else{
        	fl_Black.setBackgroundResource(R.drawable.bg_fl);// set player BLACK with ring around him so he know that it his turn
        	fl_White.setBackgroundResource(R.drawable.bg_transparent);// set player WHITE without ring around him because it is no his turn
        }
        
        // build object to reflect the board
        board = new LinearLayout[8][8];
        // boardlegalplaces[][] - holds the places that the pointed item can go, it includes
        // even the place that it can eat other item
        boardLegalPlaces = new boolean[8][8];
        // mappedboard is a char array that reflect the items in the board by characters
        mappedBoard = new char[8][8];
        // eatoptionlist is array list that include the items that can be eated at specific time
        // the item that can be eated is the item that can reach by the pointed item 
        eatOptionList = new ArrayList<EatOption>();

        // board must be filled from the layout before the listener loop below touches it.
        initBoard();

        for (int i = 0; i < 8; i++)
            for (int j = 0; j < 8; j++) {
                board[i][j].setOnTouchListener(this); // to be able to get touchevent 
                // Square tags are two digits, row then column; "36" is row 3, column 6. Every
                // parse in this class reads charAt(0) as the row and charAt(1) as the column, so
                // indices must stay single-digit. A piece's ImageView carries the tag of the
                // square it stands on.
                board[i][j].setTag(""+i+j); // set tag to every item, the tag show the position of the item
            }
        // show the game items in the start of the play
       startingPlaces();
       loadGameState(); // try to load the last saved state if there is one
       // Repaints the squares after a load, clearing any glow.
       resetColor(); // reset the color of the board
        // check at the start of the play if can eat number of items
        try {
            // Marks forced captures for the side to move, including after a restored position.
            checkIfCanEat();
        }
        catch(Exception e) {
        }
    }

    private void initBoard() {

        board[0][0] = (LinearLayout) findViewById(R.id.n00);
        board[0][1] = (LinearLayout) findViewById(R.id.n01);
        board[0][2] = (LinearLayout) findViewById(R.id.n02);
        board[0][3] = (LinearLayout) findViewById(R.id.n03);
        board[0][4] = (LinearLayout) findViewById(R.id.n04);
        board[0][5] = (LinearLayout) findViewById(R.id.n05);
        board[0][6] = (LinearLayout) findViewById(R.id.n06);
        board[0][7] = (LinearLayout) findViewById(R.id.n07);

        board[1][0] = (LinearLayout) findViewById(R.id.n10);
        board[1][1] = (LinearLayout) findViewById(R.id.n11);
        board[1][2] = (LinearLayout) findViewById(R.id.n12);
        board[1][3] = (LinearLayout) findViewById(R.id.n13);
        board[1][4] = (LinearLayout) findViewById(R.id.n14);
        board[1][5] = (LinearLayout) findViewById(R.id.n15);
        board[1][6] = (LinearLayout) findViewById(R.id.n16);
        board[1][7] = (LinearLayout) findViewById(R.id.n17);

        board[2][0] = (LinearLayout) findViewById(R.id.n20);
        board[2][1] = (LinearLayout) findViewById(R.id.n21);
        board[2][2] = (LinearLayout) findViewById(R.id.n22);
        board[2][3] = (LinearLayout) findViewById(R.id.n23);
        board[2][4] = (LinearLayout) findViewById(R.id.n24);
        board[2][5] = (LinearLayout) findViewById(R.id.n25);
        board[2][6] = (LinearLayout) findViewById(R.id.n26);
        board[2][7] = (LinearLayout) findViewById(R.id.n27);

        board[3][0] = (LinearLayout) findViewById(R.id.n30);
        board[3][1] = (LinearLayout) findViewById(R.id.n31);
        board[3][2] = (LinearLayout) findViewById(R.id.n32);
        board[3][3] = (LinearLayout) findViewById(R.id.n33);
        board[3][4] = (LinearLayout) findViewById(R.id.n34);
        board[3][5] = (LinearLayout) findViewById(R.id.n35);
        board[3][6] = (LinearLayout) findViewById(R.id.n36);
        board[3][7] = (LinearLayout) findViewById(R.id.n37);

        board[4][0] = (LinearLayout) findViewById(R.id.n40);
        board[4][1] = (LinearLayout) findViewById(R.id.n41);
        board[4][2] = (LinearLayout) findViewById(R.id.n42);
        board[4][3] = (LinearLayout) findViewById(R.id.n43);
        board[4][4] = (LinearLayout) findViewById(R.id.n44);
        board[4][5] = (LinearLayout) findViewById(R.id.n45);
        board[4][6] = (LinearLayout) findViewById(R.id.n46);
        board[4][7] = (LinearLayout) findViewById(R.id.n47);

        board[5][0] = (LinearLayout) findViewById(R.id.n50);
        board[5][1] = (LinearLayout) findViewById(R.id.n51);
        board[5][2] = (LinearLayout) findViewById(R.id.n52);
        board[5][3] = (LinearLayout) findViewById(R.id.n53);
        board[5][4] = (LinearLayout) findViewById(R.id.n54);
        board[5][5] = (LinearLayout) findViewById(R.id.n55);
        board[5][6] = (LinearLayout) findViewById(R.id.n56);
        board[5][7] = (LinearLayout) findViewById(R.id.n57);

        board[6][0] = (LinearLayout) findViewById(R.id.n60);
        board[6][1] = (LinearLayout) findViewById(R.id.n61);
        board[6][2] = (LinearLayout) findViewById(R.id.n62);
        board[6][3] = (LinearLayout) findViewById(R.id.n63);
        board[6][4] = (LinearLayout) findViewById(R.id.n64);
        board[6][5] = (LinearLayout) findViewById(R.id.n65);
        board[6][6] = (LinearLayout) findViewById(R.id.n66);
        board[6][7] = (LinearLayout) findViewById(R.id.n67);

        board[7][0] = (LinearLayout) findViewById(R.id.n70);
        board[7][1] = (LinearLayout) findViewById(R.id.n71);
        board[7][2] = (LinearLayout) findViewById(R.id.n72);
        board[7][3] = (LinearLayout) findViewById(R.id.n73);
        board[7][4] = (LinearLayout) findViewById(R.id.n74);
        board[7][5] = (LinearLayout) findViewById(R.id.n75);
        board[7][6] = (LinearLayout) findViewById(R.id.n76);
        board[7][7] = (LinearLayout) findViewById(R.id.n77);

    }

    /**
     * Each side has exactly 12 items. A side wins when all 12 of the other side are captured.
     */
    public void checkIfWin() {
        boolean b = true;

        //check if whites not win

        for (int i = 0; i < 12; i++)
            if (!blacks[i].isEated) {
                //if there is atleast one black that not eated so there is not a winner
                b = false;
            }

        if (b == true)
        	// winner is white
            whitesWin();

        b = true;
        //check if blacks not win
        for (int i = 0; i < 12; i++)
            if (!whites[i].isEated) {
                //if there is atleast one white that not eated so there is not a winner
                b = false;
            }

        if (b == true)
            blacksWin();

    }

    public void blacksWin() {
        for (int i = 0; i < 12; i++) {

        }

        // Black moves first in the next game. The count is saved under "blacks1Key" and read back
        // in onCreate.
        thereIsWinner = true;
        turn = 'b';
        blackWins++;
        tvBlackWins.setText(Integer.toString(blackWins));
        SharedPreferences settings = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("blacks1Key",blackWins);
        editor.commit();
        dialogNewGame('b');

    }

    /**
     * The winner moves first in the next game: turn is set here and newGame reads it. The count is
     * saved under "whites1Key" and read back in onCreate.
     */
    public void whitesWin() {
        thereIsWinner = true;
        turn = 'w';
        whiteWins++;
        tvWhitewins.setText(Integer.toString(whiteWins));
        SharedPreferences settings = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("whites1Key",whiteWins);
        editor.commit();
        btn_new.setVisibility(View.VISIBLE);
        dialogNewGame('w');
    }

    public void noOneWin() {
        // Skipped when a win was already recorded in this turn. White moves first after a draw.
        if (!thereIsWinner) {
            turn = 'w';
            btn_new.setVisibility(View.VISIBLE);
            dialogNewGame('z');
        }
    }
    

    @Override
    public void onDismiss(DialogInterface dialog) 
    {
		// Same locale rule as onCreate. Closing the result dialog always starts a new game.
		if(!country.equals("IL") ) // if it is Israel, do not show ads!
		{
			AppBrain.getAds().showInterstitial(this);			
		}
    	
    	      newGame(); //open new game when the dialog is closed
    }
    
    public void dialogNewGame(char winner)
    {
    	// Screen size goes into s1 before the dialog is built.
    	gamesCount++;
    	Display display = getWindowManager().getDefaultDisplay();
    	s1.screenWidth = display.getWidth();
    	s1.screenHeight = display.getHeight();
		String txt;
		// txt is the text that shows in the dialog
		if(winner == 'w')
			txt = "Player 1 win!!!";
		else if(winner == 'b')
			txt = "Player 2 win!!!";
		else
			txt = "Game Over - Draw!";
		
		DialogNewGame myDialog = new DialogNewGame(this,txt,gamesCount,INTERSTITIAL_UNIT_ID);	//this is the costum dialog
		myDialog.show();
		// Closing the dialog calls onDismiss, which starts newGame.
		myDialog.setOnDismissListener(this); // here we get call when we close the dialog
		myDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black); // here set the dialog transparent
    }

    public void btnNewClicked(View v) {
    	newGame();
    }
    
    // startNewGame
    public void newGame()
    {
    	// Captured-piece strings are cleared so the next save does not carry over the previous
    	// game's captures.
    	str_ln_down = ""; // reset this string
        str_ln_up = ""; // reset this string
        isCanEat = false;        
        ln_Saved = null;
        iv_Saved = null;
        resetColor();
        thereIsWinner = false;
        // turn is whatever the previous game's result left: the winner, or white after a draw.
        if(turn == 'w'){
        	fl_White.setBackgroundResource(R.drawable.bg_fl); // set player WHITE with ring around him so he know that it his turn   
        	fl_Black.setBackgroundResource(R.drawable.bg_transparent);// set player BLACK without ring around him because it is no his turn
        }
        else{
        	fl_Black.setBackgroundResource(R.drawable.bg_fl);// set player BLACK with ring around him so he know that it his turn
        	fl_White.setBackgroundResource(R.drawable.bg_transparent);// set player WHITE without ring around him because it is no his turn
        }

        
        // Every ImageView is detached from its old parent first. Android's addView throws
        // IllegalStateException for a view that still has a parent, and the 24 GameItems are
        // reused below.
        ln_down.removeAllViews(); // delete all the items that are eated on the down linear layut- it is in case of newgame!
        ln_up.removeAllViews(); // delete all the items that are eated on the up linear layut- it is in case of newgame!

        for (int i = 0; i < 8; i++)
            for (int j = 0; j < 8; j++) {board[i][j].removeAllViews(); }// delete all items

        // reset blacks
        for (int i = 0; i < 12; i++)
        {
        	blacks[i].Item.setBackgroundResource(s1.computerImage);
        	blacks[i].isEated = false;
        	blacks[i].isKing = false; // reset the king
        }
        // blacks
        board[0][1].addView(blacks[0].Item, params);
        blacks[0].Item.setTag("01");
        board[0][3].addView(blacks[1].Item, params);
        blacks[1].Item.setTag("03");
        board[0][5].addView(blacks[2].Item, params);
        blacks[2].Item.setTag("05");
        board[0][7].addView(blacks[3].Item, params);
        blacks[3].Item.setTag("07");
        board[1][0].addView(blacks[4].Item, params);
        blacks[4].Item.setTag("10");
        board[1][2].addView(blacks[5].Item, params);
        blacks[5].Item.setTag("12");
        board[1][4].addView(blacks[6].Item, params);
        blacks[6].Item.setTag("14");
        board[1][6].addView(blacks[7].Item, params);
        blacks[7].Item.setTag("16");
        board[2][1].addView(blacks[8].Item, params);
        blacks[8].Item.setTag("21");
        board[2][3].addView(blacks[9].Item, params);
        blacks[9].Item.setTag("23");
        board[2][5].addView(blacks[10].Item, params);
        blacks[10].Item.setTag("25");
        board[2][7].addView(blacks[11].Item, params);
        blacks[11].Item.setTag("27");

        // reset whites
        for (int i = 0; i < 12; i++)
        {
        	whites[i].Item.setBackgroundResource(s1.userImage);
        	whites[i].isEated = false;
        	whites[i].isKing = false; // reset the king
        }
        // whites
        board[5][0].addView(whites[0].Item, params);
        whites[0].Item.setTag("50");
        board[5][2].addView(whites[1].Item, params);
        whites[1].Item.setTag("52");
        board[5][4].addView(whites[2].Item, params);
        whites[2].Item.setTag("54");
        board[5][6].addView(whites[3].Item, params);
        whites[3].Item.setTag("56");
        board[6][1].addView(whites[4].Item, params);
        whites[4].Item.setTag("61");
        board[6][3].addView(whites[5].Item, params);
        whites[5].Item.setTag("63");
        board[6][5].addView(whites[6].Item, params);
        whites[6].Item.setTag("65");
        board[6][7].addView(whites[7].Item, params);
        whites[7].Item.setTag("67");
        board[7][0].addView(whites[8].Item, params);
        whites[8].Item.setTag("70");
        board[7][2].addView(whites[9].Item, params);
        whites[9].Item.setTag("72");
        board[7][4].addView(whites[10].Item, params);
        whites[10].Item.setTag("74");
        board[7][6].addView(whites[11].Item, params);
        whites[11].Item.setTag("76");
    }

    /**
     * Creates the 24 GameItems. Blacks fill rows 0-2 and whites rows 5-7, on squares where
     * row+column is odd, the ones resetColor paints bg_black. Index order is fixed, e.g. blacks[4]
     * starts at "10".
     */
    private void startingPlaces() {
        blacks = new GameItem[12];

        for (int i = 0; i < 12; i++) {
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
            blacks[i].Item.setBackgroundResource(s1.computerImage);
        }

        board[0][1].addView(blacks[0].Item, params);
        blacks[0].Item.setTag("01");
        board[0][3].addView(blacks[1].Item, params);
        blacks[1].Item.setTag("03");
        board[0][5].addView(blacks[2].Item, params);
        blacks[2].Item.setTag("05");
        board[0][7].addView(blacks[3].Item, params);
        blacks[3].Item.setTag("07");
        board[1][0].addView(blacks[4].Item, params);
        blacks[4].Item.setTag("10");
        board[1][2].addView(blacks[5].Item, params);
        blacks[5].Item.setTag("12");
        board[1][4].addView(blacks[6].Item, params);
        blacks[6].Item.setTag("14");
        board[1][6].addView(blacks[7].Item, params);
        blacks[7].Item.setTag("16");
        board[2][1].addView(blacks[8].Item, params);
        blacks[8].Item.setTag("21");
        board[2][3].addView(blacks[9].Item, params);
        blacks[9].Item.setTag("23");
        board[2][5].addView(blacks[10].Item, params);
        blacks[10].Item.setTag("25");
        board[2][7].addView(blacks[11].Item, params);
        blacks[11].Item.setTag("27");
        whites = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
            whites[i].Item.setBackgroundResource(s1.userImage);
        }
        board[5][0].addView(whites[0].Item, params);
        whites[0].Item.setTag("50");
        board[5][2].addView(whites[1].Item, params);
        whites[1].Item.setTag("52");
        board[5][4].addView(whites[2].Item, params);
        whites[2].Item.setTag("54");
        board[5][6].addView(whites[3].Item, params);
        whites[3].Item.setTag("56");
        board[6][1].addView(whites[4].Item, params);
        whites[4].Item.setTag("61");
        board[6][3].addView(whites[5].Item, params);
        whites[5].Item.setTag("63");
        board[6][5].addView(whites[6].Item, params);
        whites[6].Item.setTag("65");
        board[6][7].addView(whites[7].Item, params);
        whites[7].Item.setTag("67");
        board[7][0].addView(whites[8].Item, params);
        whites[8].Item.setTag("70");
        board[7][2].addView(whites[9].Item, params);
        whites[9].Item.setTag("72");
        board[7][4].addView(whites[10].Item, params);
        whites[10].Item.setTag("74");
        board[7][6].addView(whites[11].Item, params);
        whites[11].Item.setTag("76");

    }

    /**
     * Alternative layout: the full black side and a single white man at row 5, column 0. The other
     * whites are marked captured and tagged "99".
     */
    private void startingTest5() {
        blacks = new GameItem[12];

        for (int i = 0; i < 12; i++) {
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
            blacks[i].Item.setBackgroundResource(s1.computerImage);
        }

        board[0][1].addView(blacks[0].Item, params);
        blacks[0].Item.setTag("01");
        board[0][3].addView(blacks[1].Item, params);
        blacks[1].Item.setTag("03");
        board[0][5].addView(blacks[2].Item, params);
        blacks[2].Item.setTag("05");
        board[0][7].addView(blacks[3].Item, params);
        blacks[3].Item.setTag("07");
        board[1][0].addView(blacks[4].Item, params);
        blacks[4].Item.setTag("10");
        board[1][2].addView(blacks[5].Item, params);
        blacks[5].Item.setTag("12");
        board[1][4].addView(blacks[6].Item, params);
        blacks[6].Item.setTag("14");
        board[1][6].addView(blacks[7].Item, params);
        blacks[7].Item.setTag("16");
        board[2][1].addView(blacks[8].Item, params);
        blacks[8].Item.setTag("21");
        board[2][3].addView(blacks[9].Item, params);
        blacks[9].Item.setTag("23");
        board[2][5].addView(blacks[10].Item, params);
        blacks[10].Item.setTag("25");
        board[2][7].addView(blacks[11].Item, params);
        blacks[11].Item.setTag("27");
        whites = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
            whites[i].Item.setBackgroundResource(s1.userImage);
            if (i > 0) {
                whites[i].isEated = true;
                whites[i].Item.setTag("99");
            }
        }
        board[5][0].addView(whites[0].Item, params);
        whites[0].Item.setTag("50");

    }

    /**
     * Alternative layout: blacks as usual, whites on rows 3, 4 and 5.
     */
    private void startingPlacesTest3() {
        blacks = new GameItem[12];

        for (int i = 0; i < 12; i++) {
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
            blacks[i].Item.setBackgroundResource(s1.computerImage);
        }

        board[0][1].addView(blacks[0].Item, params);
        blacks[0].Item.setTag("01");
        board[0][3].addView(blacks[1].Item, params);
        blacks[1].Item.setTag("03");
        board[0][5].addView(blacks[2].Item, params);
        blacks[2].Item.setTag("05");
        board[0][7].addView(blacks[3].Item, params);
        blacks[3].Item.setTag("07");
        board[1][0].addView(blacks[4].Item, params);
        blacks[4].Item.setTag("10");
        board[1][2].addView(blacks[5].Item, params);
        blacks[5].Item.setTag("12");
        board[1][4].addView(blacks[6].Item, params);
        blacks[6].Item.setTag("14");
        board[1][6].addView(blacks[7].Item, params);
        blacks[7].Item.setTag("16");
        board[2][1].addView(blacks[8].Item, params);
        blacks[8].Item.setTag("21");
        board[2][3].addView(blacks[9].Item, params);
        blacks[9].Item.setTag("23");
        board[2][5].addView(blacks[10].Item, params);
        blacks[10].Item.setTag("25");
        board[2][7].addView(blacks[11].Item, params);
        blacks[11].Item.setTag("27");
        whites = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
            whites[i].Item.setBackgroundResource(s1.userImage);
        }
        board[5][0].addView(whites[0].Item, params);
        whites[0].Item.setTag("50");
        board[5][2].addView(whites[1].Item, params);
        whites[1].Item.setTag("52");
        board[5][4].addView(whites[2].Item, params);
        whites[2].Item.setTag("54");
        board[5][6].addView(whites[3].Item, params);
        whites[3].Item.setTag("56");

        board[3][0].addView(whites[4].Item, params);
        whites[4].Item.setTag("30");
        board[3][6].addView(whites[5].Item, params);
        whites[5].Item.setTag("36");
        board[3][4].addView(whites[6].Item, params);
        whites[6].Item.setTag("34");
        board[3][2].addView(whites[7].Item, params);
        whites[7].Item.setTag("32");

        board[4][7].addView(whites[8].Item, params);
        whites[8].Item.setTag("47");
        board[4][5].addView(whites[9].Item, params);
        whites[9].Item.setTag("45");
        board[4][3].addView(whites[10].Item, params);
        whites[10].Item.setTag("43");
        board[4][1].addView(whites[11].Item, params);
        whites[11].Item.setTag("41");


        for (int i = 0; i < 12; i++) {
            if (i > 23) {
                blacks[i].isEated = true;
                String o = "" + blacks[i].Item.getTag();
                int y = Integer.parseInt("" + o.charAt(0));
                int x = Integer.parseInt("" + o.charAt(1));
                board[y][x].removeAllViews();
                whites[i].isEated = true;
                o = "" + whites[i].Item.getTag();
                y = Integer.parseInt("" + o.charAt(0));
                x = Integer.parseInt("" + o.charAt(1));
                board[y][x].removeAllViews();
            }
        }

    }

    /**
     * Alternative layout: black men at "16" and "61" and a white king at "34". The other items
     * keep tags but are marked captured and are not on the board.
     */
    private void startingPlacesTest() {
        blacks = new GameItem[12];

        for (int i = 0; i < 12; i++) {
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
            blacks[i].Item.setBackgroundResource(s1.computerImage);

            if (i > 1) {
                blacks[i].isEated = true;

            }
        }
        board[1][6].addView(blacks[0].Item, params);
        blacks[0].Item.setTag("16");

        board[6][1].addView(blacks[1].Item, params);
        blacks[1].Item.setTag("61");

        blacks[2].Item.setTag("05");
        blacks[3].Item.setTag("07");
        blacks[4].Item.setTag("10");
        blacks[5].Item.setTag("12");
        blacks[6].Item.setTag("14");
        blacks[7].Item.setTag("16");
        blacks[8].Item.setTag("21");
        blacks[9].Item.setTag("23");
        blacks[10].Item.setTag("25");
        blacks[11].Item.setTag("27");

        whites = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
            whites[i].Item.setBackgroundResource(s1.userImage);
            if (i > 0)
                whites[i].isEated = true;
        }
        board[3][4].addView(whites[0].Item, params);
        whites[0].Item.setTag("34");
        whites[0].isKing = true;
        whites[0].Item.setBackgroundResource(s1.userImageKing);
        whites[1].Item.setTag("52");
        whites[2].Item.setTag("54");
        whites[3].Item.setTag("56");
        whites[3].isKing = true;
        whites[3].Item.setBackgroundResource(s1.userImageKing);
        whites[4].Item.setTag("61");
        whites[5].Item.setTag("63");
        whites[6].Item.setTag("65");
        whites[7].Item.setTag("67");
        whites[8].Item.setTag("70");
        whites[9].Item.setTag("72");
        whites[10].Item.setTag("74");
        whites[11].Item.setTag("76");

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Follow-up capture search for a man that has just captured. Only its forward directions are
     * tried: up for white, down for black. Options are appended to eatOptionList without clearing
     * it, and lastX/lastY are left unset on them.
     */
    private void checkIfCanEatAgain(GameItem winEatItem) {

        //after in your turn you eat some, check if you can eat more

        isCanEat = false;

        mapTheBoard(); // make an array that reflect the board

        char t1; //the char that the other player have (b or w)
        GameItem[] listBlacksOrWhites; //listblacksorwhites array of blacks or whites

        if (turn == 'w') {
            t1 = 'b'; //the char that the other player have (b or w)
            listBlacksOrWhites = blacks;
        } else // b is for black
        {
            t1 = 'w';
            listBlacksOrWhites = whites;
        }
        // y and x of the item we move
        String o = "" + winEatItem.Item.getTag();
        int y = Integer.parseInt("" + o.charAt(0));
        int x = Integer.parseInt("" + o.charAt(1));
        //if it is white turn
        if (turn == 'w') {

            //check up and to the left - eat up
            //if in the mapped board; in [yfrom-1][xfrom-1] there is the other player
            //and in [yfrom-2][xfrom-2] there is 'z' - the empty square
            try {
                if (mappedBoard[y - 1][x - 1] == t1) {
                    if (mappedBoard[y - 2][x - 2] == 'z') {
                        //mark the landing square as legal
                        boardLegalPlaces[y - 2][x - 2] = true;
                        board[y - 2][x - 2].setBackgroundResource(R.drawable.glow);

                        isCanEat = true;
                        EatOption e = new EatOption();

                        e.x = x - 2;
                        e.y = y - 2;
                        //add to the option of eat options the item that we can eat by both parameters- the place that we can get, and 
                        //the item that we can eat
                        for (int k = 0; k < 12; k++) {
                            if (!listBlacksOrWhites[k].isEated) {
                                String s1 = "" + listBlacksOrWhites[k].Item.getTag();
                                int y1 = Integer.parseInt("" + s1.charAt(0));
                                int x1 = Integer.parseInt("" + s1.charAt(1));
                                if (x1 == x - 1 && y1 == y - 1) {
                                    e.looseEatItem = listBlacksOrWhites[k];
                                    e.winEatItem = winEatItem;
                                }
                            }
                        }
                        eatOptionList.add(e);
                    }
                }
            } catch (Exception e) {
            }

            try {
                //check up and to the right - eat up

                if (mappedBoard[y - 1][x + 1] == t1) {
                    if (mappedBoard[y - 2][x + 2] == 'z') {
                        //mark the landing square as legal
                        boardLegalPlaces[y - 2][x + 2] = true;
                        board[y - 2][x + 2].setBackgroundResource(R.drawable.glow);

                        isCanEat = true;
                        EatOption e = new EatOption();

                        e.x = x + 2;
                        e.y = y - 2;
                        //add to the option of eat options the item that we can eat by both parameters- the place that we can get, and 
                        //the item that we can eat
                        for (int k = 0; k < 12; k++) {
                            if (!listBlacksOrWhites[k].isEated) {
                                String s1 = "" + listBlacksOrWhites[k].Item.getTag();
                                int y1 = Integer.parseInt("" + s1.charAt(0));
                                int x1 = Integer.parseInt("" + s1.charAt(1));
                                if (x1 == x + 1 && y1 == y - 1) {
                                    e.looseEatItem = listBlacksOrWhites[k];
                                    e.winEatItem = winEatItem;
                                }
                            }
                        }
                        eatOptionList.add(e);
                    }
                }
            } catch (Exception e) {
            }

        } else // if it is black turn
        {
        	
            	//check down and to the left - eat down
            	//if in the mapped board; in [yfrom+1][xfrom-1] there is white
            	//and in [yfrom+2][xfrom-2] there is 'z' - the empty square
            try {
                if (mappedBoard[y + 1][x - 1] == t1) {
                    if (mappedBoard[y + 2][x - 2] == 'z') {
                        boardLegalPlaces[y + 2][x - 2] = true;
                        board[y + 2][x - 2].setBackgroundResource(R.drawable.glow);

                        isCanEat = true;
                        EatOption e = new EatOption();

                        e.x = x - 2;
                        e.y = y + 2;
                        //add to the option of eat options the item that we can eat by both parameters- the place that we can get, and 
                        //the item that we can eat
                        for (int k = 0; k < 12; k++) {
                            if (!listBlacksOrWhites[k].isEated) {
                                String s1 = "" + listBlacksOrWhites[k].Item.getTag();
                                int y1 = Integer.parseInt("" + s1.charAt(0));
                                int x1 = Integer.parseInt("" + s1.charAt(1));
                                if (x1 == x - 1 && y1 == y + 1) {
                                    e.looseEatItem = listBlacksOrWhites[k];
                                    e.winEatItem = winEatItem;
                                }
                            }
                        }
                        eatOptionList.add(e);
                    }
                }
            } catch (Exception e) {

            }

            try {
                //check down and to the right - eat down
                if (mappedBoard[y + 1][x + 1] == t1) {
                    if (mappedBoard[y + 2][x + 2] == 'z') {
                        boardLegalPlaces[y + 2][x + 2] = true;
                        board[y + 2][x + 2].setBackgroundResource(R.drawable.glow);

                        isCanEat = true;
                        EatOption e = new EatOption();


                        e.x = x + 2;
                        e.y = y + 2;

                        for (int k = 0; k < 12; k++) {
                            if (!listBlacksOrWhites[k].isEated) {
                                String s1 = "" + listBlacksOrWhites[k].Item.getTag();
                                int y1 = Integer.parseInt("" + s1.charAt(0));
                                int x1 = Integer.parseInt("" + s1.charAt(1));
                                if (x1 == x + 1 && y1 == y + 1) {
                                    e.looseEatItem = listBlacksOrWhites[k];
                                    e.winEatItem = winEatItem;
                                }
                            }
                        }
                        eatOptionList.add(e);

                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public void onDragExecute(View from, LinearLayout to) {  //from - the view that we get, to - the square that we want to put
        // the from item in
        ViewGroup vg1 = (ViewGroup) from.getParent();

        String o = "" + to.getTag();
        int i = Integer.parseInt("" + o.charAt(0));
        int j = Integer.parseInt("" + o.charAt(1));
        // A "99" tag, the one given to captured-piece images, parses to 9 and is ignored.
        if (i == 9 || j == 9) return;

        // ignore squares that are not legal places
        if (!boardLegalPlaces[i][j])
        {
        	return;
        }
       



        //delete from the first
        if (!isCanEat)
            vg1.removeView(from);

        // add the item to the area that are legal places
        if (to.getChildCount() < 1)

        {
            //there is no child, it can add another child

            //if it is not eat, if can eat, so there is other flag that he does that already
            if (!isCanEat) {
                snd.move1Sound();
                to.removeAllViews();
                to.addView(from);
                // The tag is updated before checkIfBecomeKing because that method finds the piece
                // by its tag.
                from.setTag("" + i + j);
                checkIfBecomeKing(i, j);
            }

            if (isCanEat) {
                snd.eatSound();
                //the eat option list contains the legal places that the item can reach,
                //together with the item that is eaten when reaching each place
                for (int k = 0; k <= eatOptionList.size() - 1; k++) {
                    // A tap matches an option only when both the landing square and the moving
                    // piece agree. The list can grow during this loop: checkIfCanEatAgain appends,
                    // and the king branch clears and refills it. The bound is re-read on every
                    // pass. New options land at least two squares past (i, j), so they never match
                    // this same tap.
                    if (i == (eatOptionList.get(k).y) && j == (eatOptionList.get(k).x) && from == eatOptionList.get(k).winEatItem.Item) {

                	// delete the item from his previous location
                    vg1.removeView(from);
                	// add the item to the new location
                        if (to.getChildCount() < 1) {
                            to.removeAllViews();
                            to.addView(from);
                            from.setTag("" + i + j);
                            checkIfBecomeKing(i, j);
                        }
                        
                        // The captured piece is marked before the follow-up search calls
                        // mapTheBoard, so its square is empty in the new map.
                        eatOptionList.get(k).looseEatItem.isEated = true;

                        String s = "" + eatOptionList.get(k).looseEatItem.Item.getTag();
                        int i1 = Integer.parseInt("" + s.charAt(0));
                        int j1 = Integer.parseInt("" + s.charAt(1));
                        board[i1][j1].removeAllViews();

                        // White's captures go to ln_down and black's to ln_up. The letters use the
                        // saved-board codes, 'b'/'n' for black man/king and 'w'/'e' for white, so
                        // loadGameState can rebuild these rows.
                        if (turn == 'w') {
                            ln_down.addView(eatOptionList.get(k).looseEatItem.Item, params2);
                            if (!eatOptionList.get(k).looseEatItem.isKing)
                                str_ln_down += "b";
                            else
                                str_ln_down += "n";
                        } else {
                            ln_up.addView(eatOptionList.get(k).looseEatItem.Item, params2);
                            if (!eatOptionList.get(k).looseEatItem.isKing)
                                str_ln_up += "w";
                            else
                                str_ln_up += "e";
                        }

                        // Highlights and legal squares are cleared so the follow-up search marks
                        // only the next capture squares.
                        resetColor();
                        resetBoardLegalPlaces();
                        isCanEat = false;

                        if (!eatOptionList.get(k).winEatItem.isKing) //not king
                        {
                            checkIfCanEatAgain(eatOptionList.get(k).winEatItem);
                        } else {

                            int xx = j;
                            int yy = i;
                            GameItem g = eatOptionList.get(k).winEatItem;

                            // The king's next search must not reverse direction, so this capture's
                            // direction is copied to lastX/lastY before the list is cleared.
                            lastX = eatOptionList.get(k).lastX;
                            lastY = eatOptionList.get(k).lastY;

                            while (eatOptionList.size() > 0)
                                eatOptionList.remove(0);


                            checkIfKingCanEat(g, xx, yy);
                        }

                    }
                }
            }

            // when there is nothing more to eat, the turn is over
            if (!isCanEat) {
                // -900 matches no direction, so the next king search blocks none.
                lastX = -900;
                lastY = -900;

                while (eatOptionList.size() > 0)
                    eatOptionList.remove(0);


                resetColor();
                resetBoardLegalPlaces();
                // changeTurn lists the forced captures of the side now to move.
                changeTurn();
            }
        }

    }

    private void checkIfBecomeKing(int i, int j) {

        if (turn == 'w')// if it is white's turn
        {
            if (i == 0) {
                for (int k = 0; k < 12; k++) {
                    String s = "" + whites[k].Item.getTag();
                    int i1 = Integer.parseInt("" + s.charAt(0));
                    int j1 = Integer.parseInt("" + s.charAt(1));
                    if (i == i1 && j == j1) {
                        if (!whites[k].isEated) {
                            if (!whites[k].isKing) {
                                whites[k].isKing = true;

                                whites[k].Item.setBackgroundResource(s1.userImageKing);
                            }
                        }
                    }
                }
            }
        } else // if it is black's turn
        {
            if (i == 7) {
                for (int k = 0; k < 12; k++) {
                    String s = "" + blacks[k].Item.getTag();
                    int i1 = Integer.parseInt("" + s.charAt(0));
                    int j1 = Integer.parseInt("" + s.charAt(1));
                    if (i == i1 && j == j1) {
                        if (!blacks[k].isEated) {
                            if (!blacks[k].isKing) {
                                blacks[k].isKing = true;
                                blacks[k].Item.setBackgroundResource(s1.computerImageKing);
                            }
                        }

                    }
                }
            }
        }
    }

    private void changeTurn() {
        //after moved some item that didn't eat, so change turn

        if (turn == 'w'){
        	fl_Black.setBackgroundResource(R.drawable.bg_fl); // highlight player black
            fl_White.setBackgroundResource(R.drawable.bg_transparent); // unhighlight player white
            turn = 'b';
        }
            
        else{
        	fl_White.setBackgroundResource(R.drawable.bg_fl);
            fl_Black.setBackgroundResource(R.drawable.bg_transparent);
            turn = 'w';
        }
        // checkIfWin runs first, so a finished game sets thereIsWinner and checkIfCanNotMove skips
        // its draw test. A side with a capture can move, so the draw test runs only without one.
        checkIfWin(); //first! check if win
        checkIfCanEat();
        if (!isCanEat) {
            checkIfCanNotMove();
            // Clears the glow left by the per-piece scan in checkIfCanNotMove.
            resetColor();
        }
    }

    /**
     * Declares a draw when no piece of the side to move has a plain step. It is called only after
     * checkIfCanEat found no capture, since checkWhereCanPut does not list captures.
     */
    private void checkIfCanNotMove() {
        if (!thereIsWinner) {
        	
        	//when we get in this method, this means that we are in again in game after the turn was changed, so position was changed too
        	//that is why we should put the board legal places to false- (nobody) valued!
        	resetBoardLegalPlaces();
        	
        	
            boolean bb1 = false; // true when there is someone that can move
            if (turn == 'w') {
                //it is white's turn
                for (int i = 0; i < 12; i++) {
                    if (!whites[i].isEated) {
                        // checkWhereCanPut clears boardLegalPlaces on every call, so the scan has
                        // to follow each piece inside this loop.
                        checkWhereCanPut(whites[i].Item);
                        for (int k = 0; k < 8; k++) {
                            for (int j = 0; j < 8; j++) {
                                if (boardLegalPlaces[k][j] == true)
                                    bb1 = true; // there is someone that he can move and he is white (it is his turn)
                            }
                        }
                    }
                }
            } else //b
            {
                //it is black's turn
                for (int i = 0; i < 12; i++) {
                    if (!blacks[i].isEated) {
                        checkWhereCanPut(blacks[i].Item);
                        for (int k = 0; k < 8; k++) {
                            for (int j = 0; j < 8; j++) {
                                if (boardLegalPlaces[k][j] == true)
                                    bb1 = true; // there is someone that he can move and he is black (it is his turn)
                            }
                        }
                    }
                }
            }

            // now this is the result

            if (bb1 == false) {
                noOneWin(); // no one can move, bothe players are draw!!! no winner!
            }

        }
    }

    /**
     * Only ACTION_DOWN is handled. A tap selects a piece, deselects it when the same square is
     * tapped, or targets a square for the selected piece.
     */
    public boolean onTouch(View v, MotionEvent event) {
        boolean eventConsumed = false;

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                boolean eK = false;
                char myChar = turn;
                char savedChar = myChar; // save the curret turn

                if (ln_Saved == null) {
                    //nothing is selected yet - select the item to move
                    if (turn != myChar) break;
                    try {
                        String o = "" + v.getTag();
                        int i1 = Integer.parseInt("" + o.charAt(0));
                        int j1 = Integer.parseInt("" + o.charAt(1));
                        // Rebuilt here because saveGameState may have left king codes in
                        // mappedBoard, and the test below compares plain 'w'/'b'.
                        mapTheBoard(); // build [8][8] array that shows the items in the board, this array will help to check if there is some items in the neighbor location

                        if (i1 != 999999)
                            //check if the char of the clicked area is the char of the turn - (w or b)
                            if (mappedBoard[i1][j1] == myChar) {

                                //save the selection only if the item can be put in some place

                                LinearLayout ln = (LinearLayout) v; //the clicked square
                                //the item image that is inside the square
                                ImageView ui = (ImageView) ln.getChildAt(0);
                                if (ui != null) {

                                    checkWhereCanPut(ui);

                                    //now check if boardLegalPlaces has at least one true value
                                    boolean yes = false;

                                    // With a capture pending, a piece is selectable only if it is
                                    // the capturer in some option. Otherwise it needs at least one
                                    // plain step.
                                    if (isCanEat == false) {
                                        for (int r = 0; r < 8; r++)
                                            for (int c = 0; c < 8; c++) {
                                                if (boardLegalPlaces[r][c]) {
                                                    yes = true;
                                                }
                                            }
                                    } else {
                                        for (int p = 0; p < eatOptionList.size(); p++) {
                                            if (ui == eatOptionList.get(p).winEatItem.Item)
                                                yes = true;
                                        }
                                    }

                                    //yes if there is some place that it can go

                                    if (yes) {
                                        // The selected piece shows the clicked image until it is
                                        // deselected or the move ends.
                                        if(myChar == 'w'){
                                        	ui.setBackgroundResource(s1.userImageClicked);
                                        }
                                        else{
                                        	ui.setBackgroundResource(s1.computerImageClicked);
                                        }
                                        
                                        ln_Saved = ln;
                                        iv_Saved = ui;

                                        iFrom = i1;
                                        jFrom = j1;
                                    }

                                }
                            }
                    } catch (Exception e) {
                    }

                } else if (v == ln_Saved) //if click the one that silected
                {
                    // While a capture is pending the glow is kept, so the capture squares stay
                    // visible after deselecting.
                    if (!isCanEat)
                        resetColor();


                    // Restores the king or plain image according to the piece's isKing.
                    if (myChar == 'w') {
                        for (int k = 0; k < 12; k++)
                            if (whites[k].Item == iv_Saved) {
                                if (whites[k].isKing)
                                    iv_Saved.setBackgroundResource(s1.userImageKing);
                                else
                                    iv_Saved.setBackgroundResource(s1.userImage);
                            }
                    } else
                        for (int k = 0; k < 12; k++)
                            if (blacks[k].Item == iv_Saved) {
                                if (blacks[k].isKing)
                                    iv_Saved.setBackgroundResource(s1.computerImageKing);
                                else
                                    iv_Saved.setBackgroundResource(s1.computerImage);
                            }
	            ln_Saved = null; //clear the selection
	            iv_Saved = null;
                } else //if you click on some place you would go and not chossen place
                {                	
                    if (ln_Saved != null) {
                        try {
                            String o = "" + v.getTag();
                            int yTo = Integer.parseInt("" + o.charAt(0));
                            int xTo = Integer.parseInt("" + o.charAt(1));
                            
                            boolean bLegal = false;

                            mapTheBoard();
                            try {
                                // boardLegalPlaces still holds the squares marked when this piece
                                // was selected.
                                if (boardLegalPlaces[yTo][xTo])
                                    bLegal = true; //that on this place you can put
                            } catch (Exception e) {

                            }
                            
                            // move only to a place that is allowed by "boardlegalplaces[][]", otherwise ignore
                            if (bLegal) {

                                // The state is saved before the move is applied, so btnUndoClicked
                                // restores the position before this move. Only one step back is
                                // kept.
                                LinearLayout lnTo = (LinearLayout) v;

                                //save turn state
                                saveGameState();

                                // eK is read before onDragExecute because a promotion inside it
                                // changes isKing. The animation shows the piece as it was before
                                // the move.
                                int k;

                                if (myChar == 'w') {
                                    for ( k = 0; k < 12; k++)
                                        if (whites[k].Item == iv_Saved)
                                            if (whites[k].isKing)
                                                eK = true;
                                    } else {
                                    for (k = 0; k < 12; k++)
                                        if (blacks[k].Item == iv_Saved)
                                            if (blacks[k].isKing)
                                                eK = true;
                                }
                                onDragExecute(iv_Saved, lnTo); //put it in the selected location - eat or move

                                // After a capture that allows another, onDragExecute leaves turn
                                // unchanged and isCanEat true. The piece stays selected, and its
                                // origin moves to the landing square so the next tap continues the
                                // chain. The slide animation runs only once the move is over. A
                                // landing square of another piece's capture moves nothing.
                                if (isCanEat && turn == savedChar) {
                                    if (iv_Saved.getParent() == lnTo) {
                                        iFrom = yTo;
                                        jFrom = xTo;
                                    }
                                } else {
                                    if (myChar == 'w') {
                                        for (k = 0; k < 12; k++)
                                            if (whites[k].Item == iv_Saved) {
                                                if (whites[k].isKing)
                                                    iv_Saved.setBackgroundResource(s1.userImageKing);
                                                else
                                                    iv_Saved.setBackgroundResource(s1.userImage);
                                            }
                                    } else {
                                        for (k = 0; k < 12; k++)
                                            if (blacks[k].Item == iv_Saved) {
                                                if (blacks[k].isKing)
                                                    iv_Saved.setBackgroundResource(s1.computerImageKing);
                                                else
                                                    iv_Saved.setBackgroundResource(s1.computerImage);
                                            }
                                    }

                                    // savedChar is passed instead of turn because onDragExecute
                                    // has already switched turn when the move ended.
                                    moveObject(savedChar, yTo, xTo, iFrom, jFrom, eK);
                                    iv_Saved = null; //now no have place
                                    ln_Saved = null;
                                }

                            }

                        } catch (Exception e) {
                        }
                    }
                }
                eventConsumed = true;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        return eventConsumed;
    }

	/**
	 * Slides a copy of the piece on ourDrawView from the origin square to the target, then reveals
	 * the real piece. Coordinates come from iFrom/jFrom and the screen positions of both squares.
	 */
	public void moveObject(char myChar, int yTo, int xTo, int yFrom, int xFrom, boolean isKing) {
		mapTheBoard();
		LinearLayout ln1, ln2;

		// ln1 - FROM
		ln1 = board[iFrom][jFrom];
		ln2 = board[yTo][xTo];

		// Centres the sprite in the square: (square width - piece width) / 2, e.g. squares of 60
		// px and pieces of 40 px give 10. dY comes from the origin square's height. Both offsets
		// are applied to both squares.
		int dX = ln2.getWidth() - objectWidth;
		dX = dX / 2;
		int dY = ln1.getHeight() - objectHeight;
		dY = dY / 2;

		// location is a shared buffer, so each position is copied out before the next
		// getLocationOnScreen call overwrites it.
		ln2.getLocationOnScreen(location);
		int xTo2 = location[0] + dX;
		int yTo2 = location[1] + dY;

		ln1.getLocationOnScreen(location);
		int xFrom2 = location[0] + dX;
		int yFrom2 = location[1] + dY;

		// animate the move on the drawing view
		ourDrawView.startMove(myChar, xFrom2, yFrom2, xTo2, yTo2, isKing);
		ourDrawView.setVisibility(View.VISIBLE);

		try {			
			// The real piece stays hidden while the copy slides. The catch covers a square with no
			// child.
			board[yTo][xTo].getChildAt(0).setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}

		try {
			Handler handler = new Handler();
			final char fChar = myChar;
			// After 500 ms every piece of the moving side is made visible and the drawing view is
			// hidden. The delay sets how long the destination piece stays hidden.
			handler.postDelayed(new Runnable() {
				public void run() {
					for (int i = 0; i < 12; i++) {
						if (fChar == 'b')
							blacks[i].Item.setVisibility(View.VISIBLE);
						else
							whites[i].Item.setVisibility(View.VISIBLE);
					}

					ourDrawView.setVisibility(View.INVISIBLE);

				}
			}, 500);
		} catch (Exception e) {
		}
	}

    /**
     * Looks up the live piece of the side to move by the view's tag. Returns null when there is
     * none.
     */
    public GameItem getGameItemByView(View from) {
        GameItem g = null;
        String o = "" + from.getTag();
        int i = Integer.parseInt("" + o.charAt(0));
        int j = Integer.parseInt("" + o.charAt(1));

        if (turn == 'w') {

            for (int k = 0; k < 12; k++) {

                String s = "" + whites[k].Item.getTag();
                int i1 = Integer.parseInt("" + s.charAt(0));
                int j1 = Integer.parseInt("" + s.charAt(1));
                if (i == i1 && j == j1) {
                    if (!whites[k].isEated) {
                        g = whites[k];
                    }
                }
            }
        } else {
            for (int k = 0; k < 12; k++) {
                String s = "" + blacks[k].Item.getTag();
                int i1 = Integer.parseInt("" + s.charAt(0));
                int j1 = Integer.parseInt("" + s.charAt(1));
                if (i == i1 && j == j1) {
                    if (!blacks[k].isEated) {
                        g = blacks[k];
                    }
                }
            }
        }
        return g;
    }

    /**
     * x is the column, y the row, and the side is given explicitly. Returns null when no live
     * piece of that side stands there.
     */
    public GameItem getGameItemByPoint(int x, int y, char fromBlackOrWhites) {
        int i = y;
        int j = x;
        GameItem g = null;

        if (fromBlackOrWhites == 'w') {

            for (int k = 0; k < 12; k++) {

                String s = "" + whites[k].Item.getTag();
                int i1 = Integer.parseInt("" + s.charAt(0));
                int j1 = Integer.parseInt("" + s.charAt(1));
                if (i == i1 && j == j1) {
                    if (!whites[k].isEated) {
                        g = whites[k];
                    }
                }
            }
        } else {
            for (int k = 0; k < 12; k++) {

                String s = "" + blacks[k].Item.getTag();
                int i1 = Integer.parseInt("" + s.charAt(0));
                int j1 = Integer.parseInt("" + s.charAt(1));
                if (i == i1 && j == j1) {
                    if (!blacks[k].isEated) {
                        g = blacks[k];
                    }
                }
            }
        }
        return g;
    }

    private void checkWhereCanPut(View from) { //compute the places on the board where the item can be put
        try {
            // While a capture is pending this returns at once. Only the capture squares marked by
            // checkIfCanEat stay legal, which makes capturing compulsory.
            if (isCanEat)
                return;

            resetColor();

            resetBoardLegalPlaces();

            mapTheBoard(); //refresh the map always

            String o = "" + from.getTag();
            int y = Integer.parseInt("" + o.charAt(0));
            int x = Integer.parseInt("" + o.charAt(1));

            //game item
            GameItem g = getGameItemByView(from);
            // getGameItemByView returns null when the tagged square holds no live piece of the
            // side to move. g.isKing then throws, and the outer catch leaves nothing marked.
            if (!g.isKing) {
                // A man moves one square forward diagonally: white toward row 0, black toward row
                // 7. Bounds are checked explicitly here.
                if (turn == 'w') {
                    //white moves up, check up-left


                    if (x - 1 >= 0 && y - 1 >= 0)
                        if (board[y - 1][x - 1].getChildCount() < 1) {
                            board[y - 1][x - 1].setBackgroundResource(R.drawable.glow);
                            boardLegalPlaces[y - 1][x - 1] = true;
                        }

                    //up-right
                    if (x + 1 <= 7 && y - 1 >= 0)
                        if (board[y - 1][x + 1].getChildCount() < 1) {
                            board[y - 1][x + 1].setBackgroundResource(R.drawable.glow);
                            boardLegalPlaces[y - 1][x + 1] = true;
                        }
                } else {
                    //black moves down, check down-left
                    if (x - 1 >= 0 && y + 1 <= 7)
                        if (board[y + 1][x - 1].getChildCount() < 1) {
                            board[y + 1][x - 1].setBackgroundResource(R.drawable.glow);
                            boardLegalPlaces[y + 1][x - 1] = true;
                        }

                    //down-right
                    if (x + 1 <= 7 && y + 1 <= 7)
                        if (board[y + 1][x + 1].getChildCount() < 1) {
                            board[y + 1][x + 1].setBackgroundResource(R.drawable.glow);
                            boardLegalPlaces[y + 1][x + 1] = true;
                        }
                }
            } else // king
            {
                // A king is offered only the four adjacent squares. Indices off the board throw,
                // and each catch skips just that direction.
                int d = 1;

                // the king can step one square in every diagonal direction
                try {
                    if (mappedBoard[y + d][x + d] == 'z') {
                        board[y + d][x + d].setBackgroundResource(R.drawable.glow);
                        boardLegalPlaces[y + d][x + d] = true;
                        d++;
                    }
                } catch (Exception e) {
                }
                d = 1;
                try {
                    if (mappedBoard[y - d][x + d] == 'z') {
                        board[y - d][x + d].setBackgroundResource(R.drawable.glow);
                        boardLegalPlaces[y - d][x + d] = true;
                        d++;
                    }
                } catch (Exception e) {
                }
                d = 1;
                try {
                    if (mappedBoard[y + d][x - d] == 'z') {
                        board[y + d][x - d].setBackgroundResource(R.drawable.glow);
                        boardLegalPlaces[y + d][x - d] = true;
                        d++;
                    }
                } catch (Exception e) {
                }
                d = 1;
                try {
                    if (mappedBoard[y - d][x - d] == 'z') {
                        board[y - d][x - d].setBackgroundResource(R.drawable.glow);
                        boardLegalPlaces[y - d][x - d] = true;
                        d++;
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

    }

    private void checkIfCanEat() {
        //check where we can reach and what we can eat, the result is kept in eatOptionList

        //reset the eat option list to be able to save new options

    	while (eatOptionList.size() > 0){
    		eatOptionList.remove(0);
    	}

        // Cleared first, so a side with no capture ends with isCanEat false and an empty option
        // list.
        isCanEat = false;
        mapTheBoard(); // refresh the map that shows the map

        if (turn == 'w') {
            for (int i = 0; i < 12; i++) {
                String o = "" + whites[i].Item.getTag();
                int y = Integer.parseInt("" + o.charAt(0));
                int x = Integer.parseInt("" + o.charAt(1));

                if (!whites[i].isEated) {
                    if (whites[i].isKing) {
                        checkIfKingCanEat(whites[i], x, y); // if it is a king, so you should check it in different way
                    } else {
                        //check up and to the left - eat up
                        //if in the mapped board; in [yfrom-1][xfrom-1] there is black
                        //and in [yfrom-2][xfrom-2] there is 'z' - the empty square
                        try {
                            // Off-board indices, such as reading row -1 for a piece on row 1,
                            // throw and the empty catch skips that direction. This is the only
                            // edge check for man captures here and in checkIfCanEatAgain.
                            if (mappedBoard[y - 1][x - 1] == 'b') {
                                if (mappedBoard[y - 2][x - 2] == 'z') {
                                    //mark the landing square as legal
                                    boardLegalPlaces[y - 2][x - 2] = true;
                                    board[y - 2][x - 2].setBackgroundResource(R.drawable.glow);

                                    isCanEat = true;
                                    EatOption e = new EatOption();

                                    e.x = x - 2;
                                    e.y = y - 2;
                                    //add to the option of eat options the item that we can eat by both parameters- the place that we can get, and 
                                    //the item that we can eat
                                    for (int k = 0; k < 12; k++) {
                                        if (!blacks[k].isEated) {
                                            String s1 = "" + blacks[k].Item.getTag();
                                            int y1 = Integer.parseInt("" + s1.charAt(0));
                                            int x1 = Integer.parseInt("" + s1.charAt(1));
                                            if (x1 == x - 1 && y1 == y - 1) {
                                                e.looseEatItem = blacks[k];
                                                e.winEatItem = whites[i];
                                                // lastX/lastY on each option record the capture
                                                // direction: up-left (-1,-1), up-right (1,-1),
                                                // down-left (-1,1), down-right (1,1). Only a king
                                                // continuing a chain reads them.
                                                e.lastX = -1;
                                                e.lastY = -1;
                                            }
                                        }
                                    }
                                    eatOptionList.add(e);
                                }
                            }
                        } catch (Exception e) {
                        }

                        try {
                            //check up and to the right - eat up
                            if (mappedBoard[y - 1][x + 1] == 'b') {
                                if (mappedBoard[y - 2][x + 2] == 'z') {
                                    //mark the landing square as legal
                                    boardLegalPlaces[y - 2][x + 2] = true;
                                    board[y - 2][x + 2].setBackgroundResource(R.drawable.glow);

                                    isCanEat = true;
                                    EatOption e = new EatOption();

                                    e.x = x + 2;
                                    e.y = y - 2;
                                    //add to the option of eat options the item that we can eat by both parameters- the place that we can get, and 
                                    //the item that we can eat


                                    for (int k = 0; k < 12; k++) {
                                        if (!blacks[k].isEated) {
                                            String s1 = "" + blacks[k].Item.getTag();
                                            int y1 = Integer.parseInt("" + s1.charAt(0));
                                            int x1 = Integer.parseInt("" + s1.charAt(1));
                                            if (x1 == x + 1 && y1 == y - 1) {
                                                e.looseEatItem = blacks[k];
                                                e.winEatItem = whites[i];
                                                e.lastX = 1;
                                                e.lastY = -1;
                                            }
                                        }
                                    }
                                    eatOptionList.add(e);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < 12; i++) {
                if (!blacks[i].isEated) {
                    String o = "" + blacks[i].Item.getTag();
                    int y = Integer.parseInt("" + o.charAt(0));
                    int x = Integer.parseInt("" + o.charAt(1));

                    if (blacks[i].isKing) {
                        checkIfKingCanEat(blacks[i], x, y);
                    } else {
                        if (!blacks[i].isEated) {
                            //check down and to the left - eat down
                            //if in the mapped board; in [yfrom+1][xfrom-1] there is white
                            //and in [yfrom+2][xfrom-2] there is 'z' - the empty square
                            try {
                                if (mappedBoard[y + 1][x - 1] == 'w') {
                                    if (mappedBoard[y + 2][x - 2] == 'z') {
                                        boardLegalPlaces[y + 2][x - 2] = true;
                                        board[y + 2][x - 2].setBackgroundResource(R.drawable.glow);

                                        isCanEat = true;
                                        EatOption e = new EatOption();

                                        e.x = x - 2;
                                        e.y = y + 2;
                                        //add to the option of eat options the item that we can eat by both parameters- the place that we can get, and 
                                        //the item that we can eat


                                        for (int k = 0; k < 12; k++) {
                                            if (!whites[k].isEated) {
                                                String s1 = "" + whites[k].Item.getTag();
                                                int y1 = Integer.parseInt("" + s1.charAt(0));
                                                int x1 = Integer.parseInt("" + s1.charAt(1));
                                                if (x1 == x - 1 && y1 == y + 1) {
                                                    e.looseEatItem = whites[k];
                                                    e.winEatItem = blacks[i];
                                                    e.lastX = -1;
                                                    e.lastY = 1;
                                                }
                                            }
                                        }
                                        eatOptionList.add(e);
                                    }
                                }
                            } catch (Exception e) {

                            }
                            try {
                                //check down and to the right - eat down
                                if (mappedBoard[y + 1][x + 1] == 'w') {
                                    if (mappedBoard[y + 2][x + 2] == 'z') {
                                        boardLegalPlaces[y + 2][x + 2] = true;
                                        board[y + 2][x + 2].setBackgroundResource(R.drawable.glow);

                                        isCanEat = true;
                                        EatOption e = new EatOption();


                                        e.x = x + 2;
                                        e.y = y + 2;

                                        for (int k = 0; k < 12; k++) {
                                            if (!whites[k].isEated) {
                                                String s1 = "" + whites[k].Item.getTag();
                                                int y1 = Integer.parseInt("" + s1.charAt(0));
                                                int x1 = Integer.parseInt("" + s1.charAt(1));
                                                if (x1 == x + 1 && y1 == y + 1) {
                                                    e.looseEatItem = whites[k];
                                                    e.winEatItem = blacks[i];
                                                    e.lastX = 1;
                                                    e.lastY = 1;
                                                }
                                            }
                                        }
                                        eatOptionList.add(e);

                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }

            }
        }
    }

    private void checkIfKingCanEat(GameItem whiteOrBlack, int x, int y) //check if the king can eat and add the options to the eat option list
    {
        //dX - delta x
        // x and y of the item that I point on him (mouse down on him)
        mapTheBoard();
        int dX = 1;
        int dY = 1;
        ArrayList<Point> pointList = new ArrayList<Point>();
        char bOrw;

        if (turn == 'w')
            bOrw = 'b';
        else
            bOrw = 'w';

        // check the four diagonal directions
        for (int u = 0; u < 4; u++) {
            GameItem g = null;
            boolean isFound = false;

            while (pointList.size() > 0)
                pointList.remove(0);

            //the king cannot go back in the direction that he came from
            if (u == 0) {
                // lastX/lastY hold the unit direction of the previous capture in this chain, -1 or
                // 1 per axis. Direction u=0 steps (+1,+1), which reverses a capture that went
                // (-1,-1), so that direction is blocked. Setting dX and dY to 900 makes the array
                // index below throw, and the catch skips the direction. Between turns lastX/lastY
                // are -900 (or -999 at start), which blocks no direction.
                if (lastX == -1 && lastY == -1) {
                    dX = 900;
                    dY = 900;
                }
                else {
                    dX = 1;
                    dY = 1;
                }
            }
            // Same rule for direction (-1,+1): it is blocked when the previous capture went
            // (+1,-1).
            if (u == 1) {
                if (lastX == 1 && lastY == -1) {
                    dX = 900;
                    dY = 900;
                } else {
                    dX = -1;
                    dY = 1;
                }
            }
            // Direction (+1,-1) is blocked when the previous capture went (-1,+1).
            if (u == 2) {
                if (lastX == -1 && lastY == 1) {
                    dX = 900;
                    dY = 900;
                } else {
                    dX = 1;
                    dY = -1;
                }
            }
            // Direction (-1,-1) is blocked when the previous capture went (+1,+1).
            if (u == 3) {
                if (lastX == 1 && lastY == 1) {
                    dX = 900;
                    dY = 900;
                } else {
                    dX = -1;
                    dY = -1;
                }
            }
            // the unit step of the current direction
            int helpx1, helpy1;

            // helpx1/helpy1 are the unit signs of dX/dY. For a blocked direction they come out as
            // +1, but the 900 index throws before they are used.
            if (dX > 0)
                helpx1 = 1;
            else
                helpx1 = -1;

            if (dY > 0)
                helpy1 = 1;
            else
                helpy1 = -1;


            // Only the square directly beside the king is tested for an opponent, and the square
            // just past it must be empty. Example: a king at y=3, x=4 with dX=dY=1 needs the
            // opponent at row 4, column 5 and lands at row 5, column 6. Off-board indices throw,
            // and the catch ends this direction.
            try {
                // an opponent item next to the king with an empty square behind it
                if (mappedBoard[y + dY][x + dX] == bOrw && mappedBoard[y + dY + helpy1][x + dX + helpx1] == 'z')
                    if (!isFound) {
                        isCanEat = true;

                        isFound = true;

                        Point point = new Point();
                        point.set(x + dX, y + dY);
                        pointList.add(point);

                        Point point1 = new Point();
                        // dX/dY move one step further out, so from here on they address the
                        // landing square, not the opponent.
                        if (dX > 0)
                            dX++;
                        else dX--;
                        if (dY > 0)
                            dY++;
                        else dY--;

                        point1.set(x + dX, y + dY);
                        pointList.add(point1);

                        board[y + dY][x + dX].setBackgroundResource(R.drawable.glow);
                        boardLegalPlaces[y + dY][x + dX] = true;
                    }
                // Runs only after a capture was found. At that point dX/dY still address the
                // landing square.
                if (mappedBoard[y + dY][x + dX] == 'z')
                    if (isFound) {
                        Point point = new Point();
                        point.set(x + dX, y + dY);
                        pointList.add(point);
                        board[y + dY][x + dX].setBackgroundResource(R.drawable.glow);
                        boardLegalPlaces[y + dY][x + dX] = true;
                    }
            } catch (Exception e) {
            }
            // the first point is the eaten item, the rest are landing squares
            if (isFound) {

                for (int k = 0; k <= pointList.size() - 1; k++) {
                    EatOption e = new EatOption();

                    if (k == 0) {
                        g = getGameItemByPoint(pointList.get(k).x,pointList.get(k).y, bOrw);
                    } else {
                        e.x = pointList.get(k).x;
                        e.y = pointList.get(k).y;
                        e.winEatItem = whiteOrBlack;
                        e.looseEatItem = g;
                        eatOptionList.add(e);
                        // lastX/lastY are written after the option is added. The list holds the
                        // same object, so onDragExecute still reads this capture's direction.
                        e.lastX = helpx1;
                        e.lastY = helpy1;
                    }
                }
            }
        }
    }

    /**
     * Men and kings map to the same letter here. Code that reads mappedBoard calls this first,
     * because saveGameState writes king codes into the same array.
     */
    private void mapTheBoard() { //make map refelction of the location of the checkers characters

        for (int i = 0; i < 8; i++)
            for (int j = 0; j < 8; j++) {
                mappedBoard[i][j] = 'z';
            }

        for (int i = 0; i < 12; i++) {
            if (!whites[i].isEated) {
                String o = "" + whites[i].Item.getTag();
                int y = Integer.parseInt("" + o.charAt(0));
                int x = Integer.parseInt("" + o.charAt(1));
                mappedBoard[y][x] = 'w';
            }
            if (!blacks[i].isEated) {
                String o = "" + blacks[i].Item.getTag();
                int y = Integer.parseInt("" + o.charAt(0));
                int x = Integer.parseInt("" + o.charAt(1));
                mappedBoard[y][x] = 'b';
            }
        }
    }

    private void resetBoardLegalPlaces() {
        for (int i = 0; i < 8; i++)
            for (int j = 0; j < 8; j++) {
                boardLegalPlaces[i][j] = false;
            }
    }

    /**
     * A square with row+column even gets bg_white and one with odd gets bg_black; pieces stand on
     * the odd ones. This also removes every glow.
     */
    public void resetColor() {

        for (int i = 0; i < 8; i++)
        {
        	for (int j = 0; j < 8; j++)
        	{
        		if(i % 2 == 0)
        		{
        			if(j % 2 == 0)
        				board[i][j].setBackgroundResource(R.drawable.bg_white);
	                else
	                	board[i][j].setBackgroundResource(R.drawable.bg_black);
	            } else {
        				if(j % 2 == 0)
	                		board[i][j].setBackgroundResource(R.drawable.bg_black);
        				else
	                        board[i][j].setBackgroundResource(R.drawable.bg_white);
	                }
        	}
        }
    }

    public void btnExitClicked(View v)
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which)
                {
	                case DialogInterface.BUTTON_POSITIVE:
	                	// Saving before finish lets onCreate resume this game through
	                	// loadGameState.
	                	saveGameState();
	                    finish();
	                    break;

	                default:
	                	break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure do you want to exit?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

	@Override
	public void onBackPressed() 
	{
		{//ask if user want to exit
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which)
			        {
			            case DialogInterface.BUTTON_POSITIVE:
			            	// Saving before finish lets onCreate resume this game through
			            	// loadGameState.
			            	saveGameState();
			                finish();
			                break;

			            default:

			            break;
			        }
			    }
			};
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure do you want to exit?").setPositiveButton("Yes", dialogClickListener)
			    .setNegativeButton("No", dialogClickListener).show();	
		}	
	}
	
	public void loadInterstitial() {
		// interstitialAd must already exist, as admobFunction creates it; otherwise loadAd below
		// throws NullPointerException.
		String deviceID = Settings.Secure
		.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice(deviceID).build();
		interstitialAd.loadAd(adRequest);
	}
	 private void admobFunction()
	 {
       // Create an interstitial view and load it. 
           interstitialAd = new InterstitialAd(this);
           interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
           // The interstitial is shown as soon as it finishes loading.
           interstitialAd.setAdListener(new AdListener() 
           {
           @Override
           public void onAdLoaded() 
           {
              interstitialAd.show();

           }
           });

           // Create an ad.
           adView = new AdView(this);
           adView.setAdSize(AdSize.SMART_BANNER);
           adView.setAdUnitId(AD_UNIT_ID);

           // Add the AdView to the view hierarchy.
           LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
           // The layout must contain R.id.adLayout for the banner to be added.
           layout.addView(adView);

           // Create an ad request.
           AdRequest adRequest = new AdRequest.Builder()
           .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
           .addTestDevice(AD_UNIT_ID).build();

           // Start loading the ad in the background.
           adView.loadAd(adRequest);
	 }


    public void btnRateClicked(View v) {
    	
    	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
    	    @Override
    	    public void onClick(DialogInterface dialog, int which) {
    	        switch (which){
    	        case DialogInterface.BUTTON_POSITIVE:
        	    	// The market: scheme with this app's package name opens its store listing.
        	    	// Only the positive button acts.
        	    	String myUrl = "market://details?id="+getPackageName();
        	        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
        	        startActivity(i);
    	        	break;
    	        }
    	    }
    	};

    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage("If you liked this application, we would be very happy if you will rate us at the market!").setPositiveButton("Rate", dialogClickListener)
    	    .setNegativeButton("Cancel", dialogClickListener).show();    	
    }

    /**
     * Restores the turn, the board and both captured-piece rows. When no board is saved, the board
     * keeps whatever is already placed on it.
     */
    private void loadGameState() {
        // load current game state from the shared preferences

        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        if (sharedpreferences.contains("GameStateTurnKeyTwoPlayers")) {
            String savedTurn = sharedpreferences.getString("GameStateTurnKeyTwoPlayers", "");
            // The value is the single char written by saveGameState. If it somehow held both
            // letters, 'b' would win because it is tested last.
            if (savedTurn.contains("w"))
                turn = 'w';

            if (savedTurn.contains("b"))
                turn = 'b';

            if (turn == 'b'){
            	fl_Black.setBackgroundResource(R.drawable.bg_fl); // set BLACK
            	fl_White.setBackgroundResource(R.drawable.bg_transparent); // set WHITE
            }
            else{
            	fl_White.setBackgroundResource(R.drawable.bg_fl); // set WHITE
            	fl_Black.setBackgroundResource(R.drawable.bg_transparent); // set BLACK
            }
        }

        String gameState = "";


        // An empty or missing string means no board was saved.
        if (sharedpreferences.contains("GameStateKey2Players"))
            gameState = sharedpreferences.getString("GameStateKey2Players", "");

        
       if(!gameState.equals("")) // it exist last game state that we saved
       {
      	 isLoad = true; // the state is load
      	 // the state is store in one string (combaine of all the elements in the [8][8] list called mappedboard
            char[] cArray = gameState.toCharArray(); // char array contain all the chars that are in "gamestate"
            // cArray needs at least 64 chars. A shorter saved string throws
            // ArrayIndexOutOfBoundsException in this loop, and nothing in this method catches it.
            int k = 0;
            // this is a loop to enter the array to the specific array
            for(int i = 0; i < 8; i++){
            	for(int j = 0; j < 8; j++){
            		mappedBoard[i][j] = cArray[k];
            		k++;
            	}
            }
            loadTheGame(); // this load the game according to mappedBoard
       }
        // Captured rows are rebuilt with new ImageViews tagged "99", not the GameItem views.
        // Letters other than the two codes for this row are ignored.
        if (sharedpreferences.contains("GameState_LN_UP_Key2Players"))
        {// load the items that eated already to the up eated linearlayout
            str_ln_up = sharedpreferences.getString("GameState_LN_UP_Key2Players", "");
            if(!str_ln_up.equals(""))
            {
            	char[] cArray = str_ln_up.toCharArray();
                 for(int k = 0; k < cArray.length; k++)
                 {
                 	try{ 
                 		if(cArray[k] == 'w')
                 		{
                 			// if it is 'w' then it is a regular white,
                 			ImageView iv = new ImageView(this);
                 			iv.setBackgroundResource(s1.userImage);
                 			iv.setTag("99");
                 			ln_up.addView(iv,params2);
                 		}
                 		if(cArray[k] == 'e')
                 		{
                 			// if it is 'e' then it is a king
                         	ImageView iv = new ImageView(this);
                         	iv.setBackgroundResource(s1.userImageKing);
                         	iv.setTag("99");
                         	ln_up.addView(iv,params2);
                 		}
                 }catch (Exception e) {}
                 }
            }
        }
        if (sharedpreferences.contains("GameState_LN_DOWN_Key2Players")) 
        {// load the items that eated already to the down eated linearlayout
            str_ln_down = sharedpreferences.getString("GameState_LN_DOWN_Key2Players", "");
            if(!str_ln_down.equals(""))
            {
	            char[] cArray = str_ln_down.toCharArray();
	            for(int k = 0; k < cArray.length; k++)
	            {
	            	try{  
	            		if(cArray[k] == 'b')
	            		{
	            			// if it is 'b' then it is a regular black,
	            			ImageView iv = new ImageView(this);
	            			iv.setBackgroundResource(s1.computerImage);
	            			iv.setTag("99");
	            			ln_down.addView(iv,params2);
	            		}
	            		if(cArray[k] == 'n')
	            		{
	            			// if it is 'n' then it is a black king
	                    	ImageView iv = new ImageView(this);
	                    	iv.setBackgroundResource(s1.computerImageKing);
	                    	iv.setTag("99");
	                    	ln_down.addView(iv,params2);
	            		}
	            }catch (Exception e) {}
	            }
            }
        }
    }
    
    /**
     * Rebuilds the pieces from a mappedBoard filled with 'z', 'w', 'b', 'e' and 'n'. Captured rows
     * are emptied here and refilled by loadGameState.
     */
    private void loadTheGame() // to load back the state of the game from "mappedboard
    {
    	ln_down.removeAllViews(); // delete the items that are eated in the down linear layout
        ln_up.removeAllViews(); // delete the items that are eated in the up linear layout
        
        for (int i = 0; i < 8; i++)
            for (int j = 0; j < 8; j++) {board[i][j].removeAllViews(); }// delete all items

        // reset blacks and whites
        for (int i = 0; i < 12; i++)
        {
        	// Every piece is first marked captured and tagged "00", so only squares found in
        	// mappedBoard bring one back. The existing GameItems are reused, so startingPlaces
        	// must have created all 24 before this runs.
        	try{ 	
	        	blacks[i].Item.setBackgroundResource(s1.computerImage);
	        	blacks[i].isEated = true;
	        	blacks[i].isKing = false; // reset the king
	        	blacks[i].Item.setTag("00");
	        	
	        	whites[i].Item.setBackgroundResource(s1.userImage);
	        	whites[i].isEated = true;
	        	whites[i].isKing = false; // reset the king
	        	whites[i].Item.setTag("00");
	        	}	catch(Exception e)
	        	{
	                break;
	        	}
        }
        // Pieces are revived in row-major order, so after a load an array index no longer matches
        // a starting square. A 13th piece of one colour runs past index 11. For 'w' and 'b' the
        // inner catch skips that square; for 'e' and 'n' the outer catch ends the whole load.
        int countWhites = 0; // to hold the num of whites and enter the specific array index
        int countBlacks = 0; // to hold the num of blacks too
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				try {
					
				try {
				if(mappedBoard[i][j] == 'w')
				{
					whites[countWhites].isEated = false;
                    whites[countWhites].Item.setTag(""+i+j);
                    board[i][j].addView(whites[countWhites].Item,params);
                    countWhites++;
				}} catch(Exception e)
	        	{
	        	}
		
				if(mappedBoard[i][j] == 'e')
				{
					whites[countWhites].isEated = false;
					whites[countWhites].isKing = true;
                    whites[countWhites].Item.setTag(""+i+j);
                    whites[countWhites].Item.setBackgroundResource(s1.userImageKing);
                    board[i][j].addView(whites[countWhites].Item,params);
                    countWhites++;
				}
				
				try { 
				if(mappedBoard[i][j] == 'b')
				{
					blacks[countBlacks].isEated = false;
                    blacks[countBlacks].Item.setTag(""+i+j);
                    board[i][j].addView(blacks[countBlacks].Item,params);
                    countBlacks++;
				}} catch(Exception e)
	        	{
	        	}
				
				if(mappedBoard[i][j] == 'n')
				{
					blacks[countBlacks].isEated = false;
					blacks[countBlacks].isKing = true;
                    blacks[countBlacks].Item.setTag(""+i+j);
                    blacks[countBlacks].Item.setBackgroundResource(s1.computerImageKing);
                    board[i][j].addView(blacks[countBlacks].Item,params);
                    countBlacks++;
				}
				} catch(Exception e)
	        	{
	        		return;
	        	}
			}
		}
    	
    }

    /**
     * Saves mappedBoard as a 64-char row-major string: 'z' empty, 'w'/'b' men, 'e'/'n' kings.
     * Square (i, j) is char i*8+j, so row 2, column 3 is char 19. The turn is saved as one char,
     * along with both captured-piece strings. Each commit writes synchronously.
     */
    private void saveGameState() { //convert your board to the mappedBoard
    	mapTheBoardForSaveState();
        String s = "";
        for (int i = 0; i < 8; i++)
            for (int j = 0; j < 8; j++) {
                s += mappedBoard[i][j];
            }
        SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("GameStateKey2Players", s);
        editor.commit();
        editor = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        editor.putString("GameStateTurnKeyTwoPlayers", "" + turn);
        editor.commit();
        editor = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        editor.putString("GameState_LN_UP_Key2Players", str_ln_up);
        editor.commit();
        editor = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        editor.putString("GameState_LN_DOWN_Key2Players", str_ln_down);
        editor.commit();        
    }
    
    /**
     * Writes king codes into the same mappedBoard that play logic reads. Callers re-run
     * mapTheBoard before reading it.
     */
    private void mapTheBoardForSaveState() // to map the board according to king or regular item, kings are saved with different characters
    {
    	for (int i = 0; i < 8; i++)
            for (int j = 0; j < 8; j++) {
                mappedBoard[i][j] = 'z';
            }

        for (int i = 0; i < 12; i++) {
            if (!whites[i].isEated) {
                String o = "" + whites[i].Item.getTag();
                int y = Integer.parseInt("" + o.charAt(0));
                int x = Integer.parseInt("" + o.charAt(1));
                if(!whites[i].isKing)
                	mappedBoard[y][x] = 'w'; // 'w' is regular white
                else
                	mappedBoard[y][x] = 'e'; // 'e' is king white
            }
            if (!blacks[i].isEated) {
                String o = "" + blacks[i].Item.getTag();
                int y = Integer.parseInt("" + o.charAt(0));
                int x = Integer.parseInt("" + o.charAt(1));
                if(!blacks[i].isKing)
                	mappedBoard[y][x] = 'b'; // 'b' is regular black
                else
                	mappedBoard[y][x] = 'n'; // 'n' is king black
            }
        }
    }
    
    public void btnUndoClicked(View v)
    {
    	// Restores the position saved before the last move and drops any selection, which belongs
    	// to the position left. checkIfCanEat then rebuilds the forced captures, since the option
    	// list is not saved.
    	loadGameState();
    	ln_Saved = null;
    	iv_Saved = null;
    	resetBoardLegalPlaces();
    	resetColor();
    	 // check at the start of the undo if can eat number of items
        checkIfCanEat();
    }
    
    private void loadAd() {
		// Cleared first so repeated calls leave exactly one banner in the container.
		container.removeAllViews();

		AppBrainBanner banner = new AppBrainBanner(this);
		banner.setBannerListener(new BannerListener() {
			@Override
			public void onClick() {
			}

			@Override
			public void onAdRequestDone(boolean adShown) {
			}
		});

		banner.setTitleIndex(0);
		banner.setButtonTextIndex(2);
		banner.setDesign(4);
		banner.setColors(5);
		container.addView(banner);
		banner.requestAd();
	}
}
