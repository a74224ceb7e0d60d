/*
 * Runs a checkers-style game for one player on an 8x8 grid of LinearLayout squares. The user moves
 * the 'w' pieces toward row 0 and a computer side moves the 'b' pieces toward row 7. Each piece is
 * a GameItem whose ImageView tag stores its square as two digits, row then column, and mapTheBoard
 * turns those tags into the char grid mappedBoard that the move, capture and AI checks read. A
 * first touch selects a piece and a second touch on a highlighted square runs onDragExecute, which
 * moves or captures, chains further jumps and calls changeTurn; changeTurn schedules AIDelayed
 * through AI, and the computer's move ends by calling changeTurn back to the player. The capture
 * searches share eatOptionList, isCanEat, boardLegalPlaces and lastX/lastY, so callers clear or
 * rebuild them before each search. The position and both rows of captured pieces are written to
 * SharedPreferences before each player move and on exit, and both the load at start and undo
 * rebuild the board from that snapshot.
 */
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
import java.util.Random;

/**
 * Registered as the touch listener of all 64 squares in onCreate and as the dismiss listener of
 * the end-of-game dialog, whose dismissal starts the next game through onDismiss.
 */
public class OnePlayerActivity extends Activity implements View.OnTouchListener, View.OnClickListener, DialogInterface.OnDismissListener {

    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Set as the unit id of the interstitial built in admobFunction, and also handed to
     * DialogNewGame as its bannerID each time a game ends.
     */
    private static final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    Singletone s1 = Singletone.getClientInstance();
    /**
     * Char view of the board indexed [row][column], rebuilt from piece tags: 'z' for an empty
     * square, 'w' for a player piece and 'b' for a computer piece, kings included.
     * mapTheBoardForSaveState and loadGameState also write 'e' and 'n' here for kings, so the move
     * checks call mapTheBoard before they read it.
     */
    char mappedBoard[][];
    Button b_player1,b_player2;
    RelativeLayout ln_ver;
    LinearLayout ln_up,ln_down;
    TextView tvUp,tvDown;
    TextView tvBlackWins,tvWhitewins;
    /**
     * The player's twelve pieces. Only startingPlaces and the alternative setup methods replace
     * the entries; newGame and loadTheGame reuse them. A captured piece stays in the array with
     * isEated set, and mapTheBoard skips it.
     */
    GameItem whites[];
    /**
     * Win counters shown in tvBlackWins and tvWhitewins; onCreate reads them from the "blacks2Key"
     * and "whites2Key" preferences, and blacksWin and whitesWin increment them and write them
     * back.
     */
    int blackWins,whiteWins;
    /**
     * The computer's twelve pieces, handled like whites; when the player captures one, its image
     * moves into ln_down and its letter is added to str_ln_down.
     */
    GameItem blacks[];
    /**
     * params sizes a piece on a board square and params2 a smaller image in the ln_up/ln_down rows
     * of captured pieces; onCreate builds both from dimension resources.
     */
    LinearLayout.LayoutParams  params,params2;
    /**
     * The 64 squares, looked up in initBoard. onCreate gives each square a tag holding its own row
     * and column as two digits, which is what onTouch and onDragExecute parse.
     */
    LinearLayout board[][];
    /**
     * Squares a move may end on, set together with the glow background by the move and capture
     * searches. onTouch accepts a target only where this is true, and the searches only ever add
     * marks, so resetBoardLegalPlaces has to run once a move is done or old squares would stay
     * valid.
     */
    boolean boardLegalPlaces[][];
    /**
     * Set by blacksWin and whitesWin and cleared by newGame; while it is set, checkIfCanNotMove
     * and noOneWin declare no draw.
     */
    boolean thereIsWinner = false;
    /**
     * Letters of the captured pieces, one per piece: 'w' or 'e' (king) for player pieces shown in
     * ln_up, 'b' or 'n' (king) for computer pieces shown in ln_down. saveGameState stores both
     * strings and loadGameState redraws the rows from them.
     */
    String str_ln_up = "",str_ln_down = "";
    Sounds snd = Sounds.getInstance();
    /**
     * Piece size in pixels, from the same dimensions as params; moveObject and AIDelayed subtract
     * it from a square's size to centre the animated piece.
     */
    int objectHeight = 0,objectWidth = 0;
    Button btn_new;
    private FrameLayout container;

    /**
     * lastX/lastY hold the signs of the last capture's column and row step, for example -1/-1 for
     * a jump toward column 0 and row 0, and checkIfKingCanEat skips the direction that points back
     * along it. -900, set whenever a turn or a move ends, matches no direction, so a fresh turn
     * searches all four. gamesCount counts finished games for dialogNewGame.
     */
    int lastX = -999,lastY=-999,gamesCount=0;
    /**
     * Board input goes through onTouch, which onCreate registers on every square; this click
     * handler has an empty body.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Called from onTouch once the target square is marked legal, with v the selected piece image
     * and ln the target square. Without a pending capture it just moves v. With one, it finds the
     * EatOption whose landing square is ln and whose winner is v, moves v, sends the jumped piece
     * to a captured row and searches for another jump from the new square. If none is found it
     * clears the capture state and calls changeTurn; otherwise isCanEat stays true, the next
     * landing squares are marked, and the same player moves again.
     */
    public void onDragExecute(View v,LinearLayout ln) {

        // The square currently holding v, taken before any view moves; v is detached from it
        // before being added to ln.
        ViewGroup containerView = ((ViewGroup) v.getParent());
        String o = ln.getTag() + "";
        // Target row and column from the square's tag: board[3][5] carries tag "35", giving i = 3
        // and j = 5.
        int i = Integer.parseInt("" + o.charAt(0));
        int j = Integer.parseInt("" + o.charAt(1));
        // Rebuilt here because the emptiness test below reads mappedBoard, and the follow-up
        // capture search relies on it as well.
        mapTheBoard();
        // if legal:
        if (i != 9 && j != 9) {
            // A digit 9 comes from an off-board tag such as "99", which the captured-piece images
            // carry, so only targets with real coordinates that are marked legal are handled.
            if (boardLegalPlaces[i][j] == true) {
                // For a plain move v leaves its old square here. During a capture it is detached
                // only inside the matching option below, so a touch on another piece's capture
                // landing leaves v where it is.
                if (isCanEat == false)
                    containerView.removeView(v);
                // The target must be empty. The map still shows the moving piece on its old
                // square, because no tag has changed yet.
                if (mappedBoard[i][j] == 'z' ) {
                    if (isCanEat == false) {
                        snd.move1Sound();
                        // Snapshot taken while v's tag still names its old square, so undo returns
                        // to the position before this move.
                        saveGameState();
                        ln.removeAllViews();
                        ln.addView(v);

                        // The tag is the piece's only position record for mapTheBoard, so it has
                        // to change together with the view.
                        v.setTag(i + "" + j);
                        //check if become king:
                        checkIfBecomeKing(i, j);
                    }
                    // Capture: eatOptionList was filled by checkIfCanEat, checkIfCanEatAgain or
                    // checkIfKingCanEat, and boardLegalPlaces holds its landing squares.
                    if (isCanEat == true) {
                        snd.eatSound();
                        // Only the option whose landing square is (i, j) and whose winner is the
                        // view being moved is applied. The list can grow or be refilled while this
                        // loop runs, because the follow-up search below writes into the same list.
                        for (int k = 0; k <= eatOptionList.size() - 1; k++) {
                            if (i == eatOptionList.get(k).y &&
                                    j == eatOptionList.get(k).x) {
                                if (v == eatOptionList.get(k).winEatItem.Item) {

                                    // Detach v from its old square; containerView was read before
                                    // any view moved.
                                    containerView.removeView(v);
                                    if (mappedBoard[i][j] == 'z' ) {
                                        saveGameState();
                                        ln.removeAllViews();
                                        ln.addView(v);
                                        v.setTag(i + "" + j);
                                        checkIfBecomeKing(i, j);
                                    }

                                    // Marking the jumped piece eaten removes it from later board
                                    // maps, win checks and capture searches.
                                    eatOptionList.get(k).looseEatItem.isEated = true;

                                    //remove the loose Item from board:
                                    String s = eatOptionList.get(k).looseEatItem.Item.getTag()+"";
                                    // Square of the jumped piece, from the tag it still carries,
                                    // so its view can be cleared from the board.
                                    int i1 = Integer.parseInt("" + s.charAt(0));
                                    int j1 = Integer.parseInt("" + s.charAt(1));

                                    // Only the view leaves the square; the GameItem stays in its
                                    // array, flagged as captured.
                                    board[i1][j1].removeAllViews();

                                    //add to the opponent list up/down side
                                    if (turn == 'w') {
                                        // turn 'w' means the player took a computer piece, which
                                        // goes to ln_down with 'b' (or 'n' for a king) appended to
                                        // str_ln_down; the other branch sends a player piece to
                                        // ln_up with 'w' or 'e'. These letters are what
                                        // loadGameState uses to rebuild the rows.
                                        ln_down.addView(eatOptionList.get(k).looseEatItem.Item,params2);
                                        if (eatOptionList.get(k).looseEatItem.isKing == false){
                                            str_ln_down+="b";
                                        }else{
                                            str_ln_down+="n";
                                        }
                                    } else {
                                        ln_up.addView(eatOptionList.get(k).looseEatItem.Item,params2);
                                        if (eatOptionList.get(k).looseEatItem.isKing == false){
                                            str_ln_up+="w";
                                        }else{
                                            str_ln_up+="e";
                                        }
                                    }

                                    // Highlights, legal squares and isCanEat are cleared before
                                    // the follow-up search, so afterwards only jumps from the new
                                    // square are marked.
                                    resetColor();
                                    resetBoardLegalPlaces();
                                    isCanEat = false;
                                    //checkIfCanEatAgain:
                                    if (eatOptionList.get(k).winEatItem.isKing == false) {
                                        // A man may only go on jumping from its new square:
                                        // lastX/lastY keep the step of this jump, and
                                        // checkIfCanEatAgain marks any further capture and sets
                                        // isCanEat.
                                        lastX = eatOptionList.get(k).lastX;
                                        lastY= eatOptionList.get(k).lastY;
                                        checkIfCanEatAgain(eatOptionList.get(k).winEatItem);
                                    }else{
                                        // This branch also takes a man crowned by this very jump,
                                        // since checkIfBecomeKing has already run. The list is
                                        // emptied because checkIfKingCanEat only appends, and
                                        // lastX/lastY make it skip the direction pointing back
                                        // along the jump.
                                        int xx = j;
                                        int yy = i;
                                        GameItem g = eatOptionList.get(k).winEatItem;

                                        lastX = eatOptionList.get(k).lastX;
                                        lastY= eatOptionList.get(k).lastY;
                                        while (eatOptionList.size() > 0) {
                                            eatOptionList.remove(0);
                                        }
                                        // xx is the column j and yy the row i, in the x, y order
                                        // that checkIfKingCanEat takes.
                                        checkIfKingCanEat(g, xx, yy);

                                    }
                                }
                            }
                        }
                    }
                    // No further jump: the move is finished, so the last direction, the capture
                    // list and the legal squares are cleared before changeTurn switches sides.
                    if (isCanEat == false) {
                        lastX = -900;
                        lastY = -900;
                        while (eatOptionList.size() > 0) {
                            eatOptionList.remove(0);
                        }
                        resetBoardLegalPlaces();
                        // changeTurn runs with turn still 'w', so it hands the move to the
                        // computer and schedules AI.
                        changeTurn();
                    }
                }
            }
        }
    }

    /**
     * Looks for another jump by winEatItem, a man that has just captured, starting from the square
     * in its tag. The direction depends on turn: the player's pieces look at row y - 1 and land on
     * y - 2, the computer's look at y + 1 and land on y + 2, each to both sides. Each capture
     * found marks its landing square legal and glowing, sets isCanEat and appends an EatOption.
     * The list is not cleared here, so callers empty it when only these options should remain.
     */
    private void checkIfCanEatAgain(GameItem winEatItem) {
        // Reset so that isCanEat afterwards tells only whether this piece can continue.
        isCanEat = false;
        mapTheBoard();
        char t1;
        GameItem[] listBlacksOrWhites;
        // t1 is the opposing side's letter on the map, and listBlacksOrWhites the array searched
        // for the jumped piece.
        if (turn == 'w') {
            t1 = 'b';
            listBlacksOrWhites = blacks;
        } else {
            t1 = 'w';
            listBlacksOrWhites = whites;
        }
        String o = "" + winEatItem.Item.getTag();
        int y = Integer.parseInt("" + o.charAt(0));
        int x = Integer.parseInt("" + o.charAt(1));
        // Player pieces capture toward row 0, computer pieces toward row 7.
        if (turn == 'w') {
            //left
            try {
                // Near an edge an index becomes -1 or 8 and the array access throws; the empty
                // catch then treats that direction as having no capture. Example: a piece on row 1
                // next to an opponent on row 0 reaches row -1, and that direction is skipped.
                if (mappedBoard[y - 1][x - 1] == t1 && mappedBoard[y - 2][x - 2] == 'z') {
                    boardLegalPlaces[y - 2][x - 2] = true;
                    board[y - 2][x - 2].setBackgroundResource(R.drawable.glow);
                    isCanEat = true;
                    EatOption e = new EatOption();
                    e.x = x - 2;
                    e.y = y - 2;
                    // The jumped piece is found by scanning the live opposing pieces for the tag
                    // of the square in between; the options built here do not set lastX/lastY.
                    for (int k = 0; k < 12; k++) {
                        if (!listBlacksOrWhites[k].isEated) {
                            String s = "" + listBlacksOrWhites[k].Item.getTag();
                            int y1 = Integer.parseInt("" + s.charAt(0));
                            int x1 = Integer.parseInt("" + s.charAt(1));
                            if (x1 == x - 1 && y1 == y - 1) {
                                e.looseEatItem = listBlacksOrWhites[k];
                                e.winEatItem = winEatItem;
                            }
                        }
                    }
                    // Appended to whatever the list already holds; the caller decides whether
                    // older entries stay.
                    eatOptionList.add(e);
                }
            } catch (Exception e) {

            }
            //right
            try {
                if (mappedBoard[y - 1][x + 1] == t1 && mappedBoard[y - 2][x + 2] == 'z') {
                    boardLegalPlaces[y - 2][x + 2] = true;
                    board[y - 2][x + 2].setBackgroundResource(R.drawable.glow);
                    isCanEat = true;
                    EatOption e = new EatOption();
                    e.x = x + 2;
                    e.y = y - 2;
                    for (int k = 0; k < 12; k++) {
                        if (!listBlacksOrWhites[k].isEated) {
                            String s = "" + listBlacksOrWhites[k].Item.getTag();
                            int y1 = Integer.parseInt("" + s.charAt(0));
                            int x1 = Integer.parseInt("" + s.charAt(1));
                            if (x1 == x + 1 && y1 == y - 1) {
                                e.looseEatItem = listBlacksOrWhites[k];
                                e.winEatItem = winEatItem;
                            }
                        }
                    }
                    eatOptionList.add(e);
                }
            } catch (Exception e) {

            }
        } else {
            //left
            try {
                // The same two checks toward row 7 for the computer's pieces.
                if (mappedBoard[y + 1][x - 1] == t1 && mappedBoard[y + 2][x - 2] == 'z') {
                    boardLegalPlaces[y + 2][x - 2] = true;
                    board[y + 2][x - 2].setBackgroundResource(R.drawable.glow);
                    isCanEat = true;
                    EatOption e = new EatOption();
                    e.x = x - 2;
                    e.y = y + 2;
                    for (int k = 0; k < 12; k++) {
                        if (!listBlacksOrWhites[k].isEated) {
                            String s = "" + listBlacksOrWhites[k].Item.getTag();
                            int y1 = Integer.parseInt("" + s.charAt(0));
                            int x1 = Integer.parseInt("" + s.charAt(1));
                            if (x1 == x - 1 && y1 == y + 1) {
                                e.looseEatItem = listBlacksOrWhites[k];
                                e.winEatItem = winEatItem;
                            }
                        }
                    }
                    eatOptionList.add(e);
                }
            } catch (Exception e) {

            }
            //right
            try {
                if (mappedBoard[y + 1][x + 1] == t1 && mappedBoard[y + 2][x + 2] == 'z') {
                    boardLegalPlaces[y + 2][x + 2] = true;
                    board[y + 2][x + 2].setBackgroundResource(R.drawable.glow);
                    isCanEat = true;
                    EatOption e = new EatOption();
                    e.x = x + 2;
                    e.y = y + 2;
                    for (int k = 0; k < 12; k++) {
                        if (!listBlacksOrWhites[k].isEated) {
                            String s = "" + listBlacksOrWhites[k].Item.getTag();
                            int y1 = Integer.parseInt("" + s.charAt(0));
                            int x1 = Integer.parseInt("" + s.charAt(1));
                            if (x1 == x + 1 && y1 == y + 1) {
                                e.looseEatItem = listBlacksOrWhites[k];
                                e.winEatItem = winEatItem;
                            }
                        }
                    }
                    eatOptionList.add(e);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Crowns the piece of the side to move that stands on (i, j) when that square lies on its far
     * row: row 0 for the player's pieces, row 7 for the computer's. The piece is found by tag and
     * must be live and not yet a king; it gets isKing and the king image from s1. Any other square
     * leaves everything unchanged.
     */
    private void checkIfBecomeKing(int i, int j) {
        if (turn == 'w') {
            if (i == 0) {
                for (int k = 0; k < 12; k++) {
                    String s = "" + whites[k].Item.getTag();
                    int i1 = Integer.parseInt("" + s.charAt(0));
                    int j1 = Integer.parseInt("" + s.charAt(1));
                    if (i == i1 && j == j1 && whites[k].isEated == false && whites[k].isKing == false) {
                        whites[k].isKing = true;
                        // isKing is what later selects the king capture search and the 'e' letter
                        // in the saved position.
                        whites[k].Item.setBackgroundResource(s1.userImageKing);
                    }
                }
            }
        } else if (i == 7) {
            for (int k = 0; k < 12; k++) {
                String s = "" + blacks[k].Item.getTag();
                int i1 = Integer.parseInt("" + s.charAt(0));
                int j1 = Integer.parseInt("" + s.charAt(1));
                if (i == i1 && j == j1 && blacks[k].isEated == false && blacks[k].isKing == false) {
                    blacks[k].isKing = true;
                    blacks[k].Item.setBackgroundResource(s1.computerImageKing);
                }
            }
        }
    }

    /**
     * Passes the move to the other side, moves the bg_fl highlight to its frame, and runs the
     * checks that open a turn. Toward the computer it checks for a win and schedules AI; toward
     * the player it checks for a win, marks any capture available and, if there is none, checks
     * whether the player can move at all.
     */
    private void changeTurn() {
        if (turn == 'w') {
            fl_Black.setBackgroundResource(R.drawable.bg_fl);
            fl_White.setBackgroundResource(R.drawable.bg_transparent);
            turn = 'b';
            // The win check runs before AI: when the player has just taken the last computer
            // piece, whitesWin sets turn back to 'w', so AI schedules nothing.
            checkIfWin();
            resetColor();
            lastX = -900;
            lastY = -900;
            // AI only posts the computer move for later, so changeTurn returns before the computer
            // plays.
            AI();
        } else {
            fl_White.setBackgroundResource(R.drawable.bg_fl);
            fl_Black.setBackgroundResource(R.drawable.bg_transparent);
            turn = 'w';
            lastX = -900;
            lastY = -900;
            // The board is repainted before checkIfCanEat, so the glow that search puts on capture
            // landings stays visible.
            checkIfWin();
            resetColor();
            checkIfCanEat();
            // With no capture the player may still be blocked, and checkIfCanNotMove turns that
            // into a draw.
            if (isCanEat == false) {
                checkIfCanNotMove();
            }
        }
    }

    /**
     * Declares a draw when the player, whose turn it is, has no simple move for any live piece.
     * checkWhereCanPut marks one piece's legal squares and, with no capture pending as here,
     * clears the grid on each call, so the grid is scanned after every piece. The glow
     * checkWhereCanPut leaves is removed by the resetColor at the end.
     */
    private void checkIfCanNotMove() {
        if (thereIsWinner == false) {
            resetBoardLegalPlaces();
            boolean bb1 = false;
            if (turn == 'w') {
                for (int i = 0; i < 12; i++) {
                    if (whites[i].isEated == false) {
                        checkWhereCanPut(whites[i].Item);
                        for (int k = 0; k < 8; k++) {
                            for (int j = 0; j < 8; j++) {
                                if (boardLegalPlaces[k][j] == true) {
                                    bb1 = true;
                                }
                            }
                        }
                    }
                }
            }
            if (bb1 == false) {
                // noOneWin opens the draw dialog; the thereIsWinner test above keeps a finished
                // game from also being reported as a draw.
                noOneWin();
            }
        }
        resetColor();
    }

    /**
     * Capture moves found by the latest search, each with a landing square x/y, the capturing
     * piece, the jumped piece and, where the search sets them, the jump's direction signs in
     * lastX/lastY. checkIfCanEat and getUserEatOptions clear it first; checkIfCanEatAgain and
     * checkIfKingCanEat append to it.
     */
    ArrayList<EatOption> eatOptionList;

    /**
     * Restores the saved position and the captured-piece rows from the "MyPrefs" preferences. A
     * non-empty "GameStateKey" string is copied row by row into mappedBoard and rebuilt by
     * loadTheGame, and isLoad is set so onCreate skips the opening layout. The rows of captured
     * pieces are redrawn after that, because loadTheGame empties ln_up and ln_down.
     */
    private void loadGameState() {

        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String s = "";
        if(sharedpreferences.contains("GameStateKey")) {
            s = sharedpreferences.getString("GameStateKey", "");
        }
        if (!s.equals("")) {
            isLoad = true;
            // The string has to hold at least 64 letters, as saveGameState writes exactly 64;
            // letter k = 8 * i + j, so letter 10 is row 1, column 2.
            char[] character = s.toCharArray();
            int k = 0;
            for (int i = 0; i < 8; i++) {
                for (int j = 0; j < 8; j++) {
                    mappedBoard[i][j] = character[k];
                    k++;
                }
            }
            loadTheGame();
        }

        // Each letter becomes a new ImageView, not a GameItem: 'w' and 'e' redraw a captured
        // player piece or king in ln_up, and any other letter is ignored.
        if(sharedpreferences.contains("GameState_LN_UP_Key1Players")) {
            str_ln_up = sharedpreferences.getString("GameState_LN_UP_Key1Players", "");
            if (!str_ln_up.equals("")) {
                char[] character = str_ln_up.toCharArray();
                for (int k = 0; k < character.length; k++) {

                    try {
                        if (character[k] == 'w') {
                            ImageView item = new ImageView(this);
                            item.setBackgroundResource(s1.userImage);
                            // The "99" tag gives row and column 9, which lie off the board.
                            item.setTag("99");
                            ln_up.addView(item, params2);
                        }

                        if (character[k] == 'e') {
                            ImageView item = new ImageView(this);
                            item.setBackgroundResource(s1.userImageKing);
                            item.setTag("99");
                            ln_up.addView(item, params2);
                        }
                    }catch (Exception e){

                    }
                }
            }
        }

        // The same for ln_down, with 'b' and 'n' for captured computer pieces and kings.
        if(sharedpreferences.contains("GameState_LN_DOWN_Key1Players")) {
            str_ln_down = sharedpreferences.getString("GameState_LN_DOWN_Key1Players", "");
            if (!str_ln_down.equals("")) {
                char[] character = str_ln_down.toCharArray();
                for (int k = 0; k < character.length; k++) {

                    try {

                        if (character[k] == 'b') {
                            ImageView item = new ImageView(this);
                            item.setBackgroundResource(s1.computerImage);
                            item.setTag("99");
                            ln_down.addView(item, params2);
                        }
                        if (character[k] == 'n') {
                            ImageView item = new ImageView(this);
                            item.setBackgroundResource(s1.computerImageKing);
                            item.setTag("99");
                            ln_down.addView(item, params2);
                        }
                    }catch (Exception e){

                    }
                }
            }
        }
    }
    /**
     * Rebuilds the views and piece state from mappedBoard, which loadGameState has just filled
     * with the saved letters. All 24 pieces are first reset to captured, non-king, default image
     * and tag "00"; then the map is scanned row by row and each 'w', 'e', 'b' or 'n' takes the
     * next free piece of its side and is put on that square. After a load the player moves first.
     */
    private void loadTheGame() {

        turn = 'w';


        ln_down.removeAllViews();
        ln_up.removeAllViews();

        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                board[i][j].removeAllViews();
            }
        }

        // Every piece keeps a two-digit tag even while captured, because several loops parse the
        // tag before they check isEated.
        for (int i = 0; i < 12; i++) {
            try {
                blacks[i].Item.setBackgroundResource(s1.computerImage);
                blacks[i].isEated = true;
                blacks[i].isKing = false;
                blacks[i].Item.setTag("00");

                whites[i].Item.setBackgroundResource(s1.userImage);
                whites[i].isEated = true;
                whites[i].isKing = false;
                whites[i].Item.setTag("00");

            } catch (Exception e) {
                break;

            }
        }

        // Next free slot in whites and blacks; a 'w' or 'e' fills whites[whiteCount] and advances
        // it, and the same goes for blacks.
        int whiteCount = 0,blackCount = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                try {
                    // A thirteenth 'w' or 'b' overruns its array, and the inner catch skips it; a
                    // thirteenth 'e' or 'n' reaches the outer catch, which ends the load.
                    try {
                        if (mappedBoard[i][j] == 'w') {
                            whites[whiteCount].isEated = false;
                            whites[whiteCount].Item.setTag(i + "" + j);
                            board[i][j].addView(whites[whiteCount].Item, params);
                            whiteCount++;
                        }
                    } catch (Exception e) {

                    }
                    // 'e' marks a player king, so the slot is also crowned and given the king
                    // image.
                    if (mappedBoard[i][j] == 'e') {
                        whites[whiteCount].isEated = false;
                        whites[whiteCount].isKing = true;
                        whites[whiteCount].Item.setTag(i + "" + j);
                        whites[whiteCount].Item.setBackgroundResource(s1.userImageKing);
                        board[i][j].addView(whites[whiteCount].Item, params);
                        whiteCount++;
                    }
                    try {
                        if (mappedBoard[i][j] == 'b') {
                            blacks[blackCount].isEated = false;
                            blacks[blackCount].Item.setTag(i + "" + j);
                            board[i][j].addView(blacks[blackCount].Item, params);
                            blackCount++;
                        }
                    } catch (Exception e) {

                    }
                    // 'n' marks a computer king, handled the same way.
                    if (mappedBoard[i][j] == 'n') {
                        blacks[blackCount].isEated = false;
                        blacks[blackCount].isKing = true;
                        blacks[blackCount].Item.setTag(i + "" + j);
                        blacks[blackCount].Item.setBackgroundResource(s1.computerImageKing);
                        board[i][j].addView(blacks[blackCount].Item, params);
                        blackCount++;
                    }
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    /**
     * Writes the current position and both captured-piece strings to the "MyPrefs" preferences,
     * each with commit(), which writes synchronously. The position is 64 letters, row by row, from
     * mapTheBoardForSaveState; for the opening layout row 0 gives "zbzbzbzb".
     */
    private void saveGameState() {

        // This fills the shared mappedBoard with king letters, which is why the move checks run
        // mapTheBoard again before they read it.
        mapTheBoardForSaveState();
        String s = "";
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                s+= mappedBoard[i][j];
            }
        }
        //save the board:
        SharedPreferences settings =
                getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("GameStateKey", s);
        editor.commit();

        //save the graveyards:
        settings =
                getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = settings.edit();
        // Stored under separate keys, and loadGameState reads all three back.
        editor.putString("GameState_LN_UP_Key1Players", str_ln_up);
        editor.commit();

        settings =
                getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("GameState_LN_DOWN_Key1Players", str_ln_down);
        editor.commit();
    }

    /**
     * Like mapTheBoard, but kings are written as 'e' (player) and 'n' (computer), so a reload can
     * restore isKing. Captured pieces are skipped, so their tags have no effect.
     */
    private void mapTheBoardForSaveState() {
        for (int i = 0; i <8; i++) {
            for (int j = 0; j <8; j++) {
                mappedBoard[i][j] = 'z';
            }
        }
        for (int i = 0; i <12; i++) {
            //whites[i]:
            if (whites[i].isEated != true) {
                String o = whites[i].Item.getTag()+"";
                int y = Integer.parseInt(""+o.charAt(0)); //index_i
                int x = Integer.parseInt(""+o.charAt(1)); //index_j
                if (whites[i].isKing == false ) {
                    mappedBoard[y][x] = 'w';
                }
                else{
                    mappedBoard[y][x] = 'e';
                }
            }
            //blacks[i]:
            if (blacks[i].isEated != true) {
                String o = blacks[i].Item.getTag()+"";
                int y = Integer.parseInt(""+o.charAt(0)); //index_i
                int x = Integer.parseInt(""+o.charAt(1)); //index_j
                if (blacks[i].isKing == false) {
                    mappedBoard[y][x] = 'b';
                }
                else{
                    mappedBoard[y][x] = 'n';
                }
            }
        }
    }
    /**
     * Builds the screen and the game in a fixed order: views and ad setup, saved win counts, sizes
     * and the animation overlay, the 24 GameItems, the board arrays, the square lookups and tags,
     * and only then the saved game or the opening layout. The load needs the squares, the tags and
     * the piece arrays in place, because loadTheGame puts existing GameItems into the squares.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ln_ver = (RelativeLayout)findViewById(R.id.ln_ver);

        tvUp = (TextView)findViewById(R.id.tv_up);
        tvDown = (TextView)findViewById(R.id.tv_down);
        // The upper label names the computer and the lower one the player.
        tvUp.setText("Android");

        tvDown.setText("Player");

        b_player1 = (Button)findViewById(R.id.b_player_white);

        // The side indicators show the player's and the computer's piece images from s1.
        b_player1.setBackgroundResource(s1.userImage);

        b_player2 = (Button)findViewById(R.id.b_player_black);

        b_player2.setBackgroundResource(s1.computerImage);

        // The default locale's country decides whether the AppBrain interstitial and banner are
        // shown, here and again in onDismiss.
        country = Locale.getDefault().getCountry();

        if (!country.equals("IL")) {
            //Appbrain: Interstitial ad.:
            AppBrain.getAds().showInterstitial(this);
            // container receives the banner that loadAd builds; it is assigned only in this
            // branch.
            container = (FrameLayout) findViewById(R.id.frame_appbrain);
            loadAd();
        }
        btn_new = (Button)findViewById(R.id.btn_new);
        tvBlackWins = (TextView)findViewById(R.id.tvblackwins);
        tvWhitewins = (TextView)findViewById(R.id.tvwhitewins);

        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);


        // Each count is read only when present; otherwise the field keeps 0 and its label is left
        // as it is.
        if(sharedpreferences.contains("blacks2Key")) {
            blackWins = sharedpreferences.getInt("blacks2Key", 0);
            tvBlackWins.setText(blackWins + "");
        }
        if(sharedpreferences.contains("whites2Key")) {
            whiteWins = sharedpreferences.getInt("whites2Key", 0);
            tvWhitewins.setText(whiteWins + "");
        }
        //=========================================================


        ln_up = (LinearLayout)findViewById(R.id.ln_up);
        ln_down = (LinearLayout)findViewById(R.id.ln_down);


        // getDimension returns pixels as a float; the int casts give the size of a piece on a
        // square, used for params, for the centring offsets and for MyDrawing.
        float width = getResources().getDimension(R.dimen.activity_main_w);
        float height = getResources().getDimension(R.dimen.activity_main_h);

        params = new LinearLayout.LayoutParams((int)width, (int)height );
        params.gravity = Gravity.CENTER;

        objectHeight = (int)height;
        objectWidth = (int)width;

        // The overlay that draws a piece sliding between squares; it stays invisible until
        // moveObject, AIDelayed or changePlace start an animation.
        ourDrawView = new MyDrawing(this,(int)width,(int)height);
        ourDrawView.setVisibility(View.INVISIBLE);

        // The overlay sits in rl_draw with a transparent background, so the board shows through
        // it.
        rlDraw = (RelativeLayout)findViewById(R.id.rl_draw);
        rlDraw.addView(ourDrawView);

        rlDraw.setBackgroundColor(Color.TRANSPARENT);

        width = getResources().getDimension(R.dimen.up_and_down_ln_w);
        height = getResources().getDimension(R.dimen.up_and_down_ln_h);
        // Smaller size used for the images in the captured-piece rows.
        params2 = new LinearLayout.LayoutParams((int)width, (int)height);
        params2.gravity = Gravity.CENTER;

        // Frames around the two side indicators; the one with bg_fl marks whose turn it is.
        fl_Black = (FrameLayout)findViewById(R.id.fl_black);
        fl_White = (FrameLayout)findViewById(R.id.fl_white);

        // turn is 'w' on a fresh activity, so the player's frame is highlighted first.
        if (turn == 'w') {
            fl_White.setBackgroundResource(R.drawable.bg_fl);
            fl_Black.setBackgroundResource(R.drawable.bg_transparent);
        } else {
            fl_Black.setBackgroundResource(R.drawable.bg_fl);
            fl_White.setBackgroundResource(R.drawable.bg_transparent);
        }


        // The pieces exist before loadGameState so loadTheGame can place them; startingPlaces
        // replaces them with new ones when nothing was saved.
        int blackSeqCount = 12;
        blacks = new GameItem[blackSeqCount];
        for (int i = 0; i < blackSeqCount; i++) {
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
        }
        //=================================
        int whiteSeqCount = 12;

        whites = new GameItem[whiteSeqCount];
        for (int i = 0; i < whiteSeqCount; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
        }

        board = new LinearLayout[8][8];
        boardLegalPlaces= new boolean[8][8];

        //map the board:
        mappedBoard = new char[8][8];

        // The capture searches write into this list; AIDelayed later swaps in a copy of it.
        eatOptionList = new ArrayList<EatOption>();

        //=================================
        initBoard();
        //=================================
        for (int i = 0; i < 8; i++) {
            // Every square gets onTouch and a tag of its own coordinates, so square (6, 3) carries
            // tag "63".
            for (int j = 0; j < 8; j++) {
                board[i][j].setOnTouchListener(this);
                board[i][j].setTag(i + "" + j);
            }
        }

        // Restores any saved game; isLoad tells whether it did.
        loadGameState();
        // Without a saved game the opening layout is built with new pieces.
        if (isLoad == false) {
            startingPlaces();
        }
        //Update Board:
        try {
            // Clears highlights and marks any capture for the side to move, which is the player at
            // this point.
            resetColor();
            checkIfCanEat();
        }catch (Exception e){

        }
        //==================================================
    }

    /**
     * Fills board with the 64 square layouts of the activity layout; board[r][c] gets the view
     * whose id is n followed by r and c.
     */
    private void initBoard() {

        // 1st line:
        board[0][0] = (LinearLayout) findViewById(R.id.n00);
        board[0][1] = (LinearLayout) findViewById(R.id.n01);
        board[0][2] = (LinearLayout) findViewById(R.id.n02);
        board[0][3] = (LinearLayout) findViewById(R.id.n03);
        board[0][4] = (LinearLayout) findViewById(R.id.n04);
        board[0][5] = (LinearLayout) findViewById(R.id.n05);
        board[0][6] = (LinearLayout) findViewById(R.id.n06);
        board[0][7] = (LinearLayout) findViewById(R.id.n07);
        // 2nd line:
        board[1][0] = (LinearLayout) findViewById(R.id.n10);
        board[1][1] = (LinearLayout) findViewById(R.id.n11);
        board[1][2] = (LinearLayout) findViewById(R.id.n12);
        board[1][3] = (LinearLayout) findViewById(R.id.n13);
        board[1][4] = (LinearLayout) findViewById(R.id.n14);
        board[1][5] = (LinearLayout) findViewById(R.id.n15);
        board[1][6] = (LinearLayout) findViewById(R.id.n16);
        board[1][7] = (LinearLayout) findViewById(R.id.n17);
        // 3rd line:
        board[2][0] = (LinearLayout) findViewById(R.id.n20);
        board[2][1] = (LinearLayout) findViewById(R.id.n21);
        board[2][2] = (LinearLayout) findViewById(R.id.n22);
        board[2][3] = (LinearLayout) findViewById(R.id.n23);
        board[2][4] = (LinearLayout) findViewById(R.id.n24);
        board[2][5] = (LinearLayout) findViewById(R.id.n25);
        board[2][6] = (LinearLayout) findViewById(R.id.n26);
        board[2][7] = (LinearLayout) findViewById(R.id.n27);
        // 4th line:
        board[3][0] = (LinearLayout) findViewById(R.id.n30);
        board[3][1] = (LinearLayout) findViewById(R.id.n31);
        board[3][2] = (LinearLayout) findViewById(R.id.n32);
        board[3][3] = (LinearLayout) findViewById(R.id.n33);
        board[3][4] = (LinearLayout) findViewById(R.id.n34);
        board[3][5] = (LinearLayout) findViewById(R.id.n35);
        board[3][6] = (LinearLayout) findViewById(R.id.n36);
        board[3][7] = (LinearLayout) findViewById(R.id.n37);
        // 5th line:
        board[4][0] = (LinearLayout) findViewById(R.id.n40);
        board[4][1] = (LinearLayout) findViewById(R.id.n41);
        board[4][2] = (LinearLayout) findViewById(R.id.n42);
        board[4][3] = (LinearLayout) findViewById(R.id.n43);
        board[4][4] = (LinearLayout) findViewById(R.id.n44);
        board[4][5] = (LinearLayout) findViewById(R.id.n45);
        board[4][6] = (LinearLayout) findViewById(R.id.n46);
        board[4][7] = (LinearLayout) findViewById(R.id.n47);
        // 6th line:
        board[5][0] = (LinearLayout) findViewById(R.id.n50);
        board[5][1] = (LinearLayout) findViewById(R.id.n51);
        board[5][2] = (LinearLayout) findViewById(R.id.n52);
        board[5][3] = (LinearLayout) findViewById(R.id.n53);
        board[5][4] = (LinearLayout) findViewById(R.id.n54);
        board[5][5] = (LinearLayout) findViewById(R.id.n55);
        board[5][6] = (LinearLayout) findViewById(R.id.n56);
        board[5][7] = (LinearLayout) findViewById(R.id.n57);
        // 7th line:
        board[6][0] = (LinearLayout) findViewById(R.id.n60);
        board[6][1] = (LinearLayout) findViewById(R.id.n61);
        board[6][2] = (LinearLayout) findViewById(R.id.n62);
        board[6][3] = (LinearLayout) findViewById(R.id.n63);
        board[6][4] = (LinearLayout) findViewById(R.id.n64);
        board[6][5] = (LinearLayout) findViewById(R.id.n65);
        board[6][6] = (LinearLayout) findViewById(R.id.n66);
        board[6][7] = (LinearLayout) findViewById(R.id.n67);
        // 8th line:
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
     * Ends the game when one side has no live piece: no computer piece left calls whitesWin, no
     * player piece left calls blacksWin. Both tests run, and each opens its own dialog if it
     * holds.
     */
    public void checkIfWin() {

        boolean b = true;
        for (int i = 0; i < 12; i++)
        {
            if (blacks[i].isEated != true)
            {
                b=false;
            }
        }
        if (b == true)
        {
            whitesWin();
        }


        b = true;
        for (int i = 0; i < 12; i++)
        {
            if (whites[i].isEated == false)
            {
                b=false;
            }
        }
        if (b == true) {
            blacksWin();
        }
    }
    /**
     * Records a computer win: sets thereIsWinner, sets turn to 'b' so the next game opens with the
     * computer's move, updates and stores the count, and shows the end dialog.
     */
    public void blacksWin() {
        thereIsWinner = true;
        turn = 'b';
        blackWins++;
        tvBlackWins.setText(Integer.toString(blackWins));

        SharedPreferences settings =
                getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("blacks2Key", blackWins);
        editor.commit();

        dialogNewGame('b');
    }

    /**
     * Records a player win the same way, with turn set to 'w' so the player opens the next game.
     */
    public void whitesWin() {
        thereIsWinner = true;
        turn = 'w';
        whiteWins++;
        tvWhitewins.setText(Integer.toString(whiteWins));

        SharedPreferences settings =
                getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("whites2Key", whiteWins);
        editor.commit();

        dialogNewGame('w');
    }

    /**
     * Shows the draw dialog unless a winner has already been declared; turn becomes 'w' so the
     * player opens the next game. thereIsWinner is not set here.
     */
    public void noOneWin() {
        if (thereIsWinner == false) {
            turn = 'w';
            dialogNewGame('z');
        }
    }
    /**
     * Default locale country, read in onCreate; onDismiss reads it, so it is set before any game
     * can end.
     */
    String country;
    /**
     * Runs when the end-of-game dialog closes: the AppBrain interstitial when the locale check
     * passes, then newGame with whatever turn the end handler left.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        if (!country.equals("IL")) {
            //Appbrain: Interstitial ad.:
            AppBrain.getAds().showInterstitial(this);
        }
        newGame();
    }
    /**
     * Counts the finished game, stores the default display's size into s1.screenWidth and
     * s1.screenHeight, and shows DialogNewGame with the result text, the game count and the
     * interstitial unit id. winner is 'w' for the player, 'b' for the computer, and any other
     * letter, such as the 'z' from noOneWin, means a draw.
     */
    public void dialogNewGame(char winner /*b,w,z*/) {
        gamesCount++;
        // The screen size is read from the default display each time a game ends.
        Display display = getWindowManager().getDefaultDisplay();

        int width = display.getWidth();  // deprecated
        int height = display.getHeight();  // deprecated

        s1.screenWidth = width;
        s1.screenHeight = height;
        String txt = "";
        if (winner == 'w')
            txt = "Player Win!!!";
        else if (winner == 'b')
            txt = "Android Win!!!";
        else
            txt = "Game Over - Draw!";


        String bannerID = INTERSTITIAL_UNIT_ID;
        //==========================================================================
        //Admob:
        DialogNewGame myDialog = new DialogNewGame(this,txt,gamesCount,bannerID);
        myDialog.show();
        // The dismiss listener is this activity, so closing the dialog runs onDismiss and starts
        // the next game.
        myDialog.setOnDismissListener(this);
        myDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
        //==========================================================================

    }

    /**
     * Starts over at once, keeping the current turn.
     */
    public void btnNewClicked(View v) {
        newGame();
    }

    /**
     * Resets to the opening layout while reusing the existing GameItems. It clears the
     * captured-piece strings and rows, the selection and capture flags, thereIsWinner and the
     * square highlights, then puts twelve computer pieces on rows 0 to 2 and twelve player pieces
     * on rows 5 to 7, all on squares that resetColor paints with bg_black. Whoever turn names
     * moves first, and for the computer AI is scheduled here.
     */
    public void newGame() {
        str_ln_down = ""; //the graveyards
        str_ln_up = ""; //the graveyards
        // board[row][column]:

        for (int i = 0; i < 12; i++) {
            // A move animation may have left a piece invisible, and the reset below does not touch
            // visibility.
            whites[i].Item.setVisibility(View.VISIBLE);
            blacks[i].Item.setVisibility(View.VISIBLE);
        }

        // Dropping the selection and the pending-capture flags keeps onTouch and AIDelayed from
        // acting on the previous game's state.
        isCanEat = false;
        isComputerCanEatAgain = false;
        ln_Saved = null;
        iv_Saved = null;
        //====================================
        resetColor();
        thereIsWinner = false;

        if (turn == 'w') {
            fl_White.setBackgroundResource(R.drawable.bg_fl);
            fl_Black.setBackgroundResource(R.drawable.bg_transparent);
        } else {
            fl_Black.setBackgroundResource(R.drawable.bg_fl);
            fl_White.setBackgroundResource(R.drawable.bg_transparent);
        }

        // Both captured-piece rows and all squares are emptied before the pieces go back, since a
        // view that still has a parent cannot be added to another ViewGroup.
        ln_down.removeAllViews();
        ln_up.removeAllViews();

        //=============================
        // Over Board:
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                board[i][j].removeAllViews();
            }
        }

        //initial the black:
        for (int i = 0; i < 12; i++) {
            // Crowned pieces get their plain image back here; each tag is set again as its piece
            // is placed.
            blacks[i].Item.setBackgroundResource(s1.computerImage);
            blacks[i].isEated = false;
            blacks[i].isKing = false;
        }
        //first line:
        board[0][1].addView(blacks[0].Item, params); blacks[0].Item.setTag("01");
        board[0][3].addView(blacks[1].Item, params); blacks[1].Item.setTag("03");
        board[0][5].addView(blacks[2].Item, params); blacks[2].Item.setTag("05");
        board[0][7].addView(blacks[3].Item, params); blacks[3].Item.setTag("07");
        //2nd line:
        board[1][0].addView(blacks[4].Item, params); blacks[4].Item.setTag("10");
        board[1][2].addView(blacks[5].Item, params); blacks[5].Item.setTag("12");
        board[1][4].addView(blacks[6].Item, params); blacks[6].Item.setTag("14");
        board[1][6].addView(blacks[7].Item, params); blacks[7].Item.setTag("16");
        //3rd line:
        board[2][1].addView(blacks[8].Item, params); blacks[8].Item.setTag("21");
        board[2][3].addView(blacks[9].Item, params); blacks[9].Item.setTag("23");
        board[2][5].addView(blacks[10].Item, params); blacks[10].Item.setTag("25");
        board[2][7].addView(blacks[11].Item, params); blacks[11].Item.setTag("27");
        //==========================================
        for (int i = 0; i < 12; i++) {
            whites[i].Item.setBackgroundResource(s1.userImage);

            whites[i].isEated = false;
            whites[i].isKing = false;
        }
        //6th line:
        board[5][0].addView(whites[0].Item, params); whites[0].Item.setTag("50");
        board[5][2].addView(whites[1].Item, params); whites[1].Item.setTag("52");
        board[5][4].addView(whites[2].Item, params); whites[2].Item.setTag("54");
        board[5][6].addView(whites[3].Item, params); whites[3].Item.setTag("56");
       //7th line:
        board[6][1].addView(whites[4].Item, params); whites[4].Item.setTag("61");
        board[6][3].addView(whites[5].Item, params); whites[5].Item.setTag("63");
        board[6][5].addView(whites[6].Item, params); whites[6].Item.setTag("65");
        board[6][7].addView(whites[7].Item, params); whites[7].Item.setTag("67");
        //8th line:
        board[7][0].addView(whites[8].Item, params);whites[8].Item.setTag("70");
        board[7][2].addView(whites[9].Item, params);whites[9].Item.setTag("72");
        board[7][4].addView(whites[10].Item, params);whites[10].Item.setTag("74");
        board[7][6].addView(whites[11].Item, params);whites[11].Item.setTag("76");

        if (turn == 'b'){
            //AI after a short time
            AI();
        }
    }


    /**
     * Opening layout for an activity with no saved game: builds fresh GameItems and ImageViews for
     * both sides and places them as newGame does, with tags matching their squares.
     */
    private void startingPlaces() {
        //black:
        for (int i = 0; i < 12; i++) {
            // The new GameItems replace those made in onCreate.
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
            blacks[i].Item.setBackgroundResource(s1.computerImage);
        }
        //first line:
        board[0][1].addView(blacks[0].Item, params); blacks[0].Item.setTag("01");
        board[0][3].addView(blacks[1].Item, params); blacks[1].Item.setTag("03");
        board[0][5].addView(blacks[2].Item, params); blacks[2].Item.setTag("05");
        board[0][7].addView(blacks[3].Item, params); blacks[3].Item.setTag("07");
        //2nd line:
        board[1][0].addView(blacks[4].Item, params); blacks[4].Item.setTag("10");
        board[1][2].addView(blacks[5].Item, params); blacks[5].Item.setTag("12");
        board[1][4].addView(blacks[6].Item, params); blacks[6].Item.setTag("14");
        board[1][6].addView(blacks[7].Item, params); blacks[7].Item.setTag("16");
        //3rd line:
        board[2][1].addView(blacks[8].Item, params); blacks[8].Item.setTag("21");
        board[2][3].addView(blacks[9].Item, params); blacks[9].Item.setTag("23");
        board[2][5].addView(blacks[10].Item, params); blacks[10].Item.setTag("25");
        board[2][7].addView(blacks[11].Item, params); blacks[11].Item.setTag("27");
        //===========================================
        //white:
        for (int i = 0; i < 12; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
            whites[i].Item.setBackgroundResource(s1.userImage);
        }
        //6th line:
        board[5][0].addView(whites[0].Item, params); whites[0].Item.setTag("50");
        board[5][2].addView(whites[1].Item, params); whites[1].Item.setTag("52");
        board[5][4].addView(whites[2].Item, params); whites[2].Item.setTag("54");
        board[5][6].addView(whites[3].Item, params); whites[3].Item.setTag("56");
        //7th line:
        board[6][1].addView(whites[4].Item, params); whites[4].Item.setTag("61");
        board[6][3].addView(whites[5].Item, params); whites[5].Item.setTag("63");
        board[6][5].addView(whites[6].Item, params); whites[6].Item.setTag("65");
        board[6][7].addView(whites[7].Item, params); whites[7].Item.setTag("67");
        //8th line:
        board[7][0].addView(whites[8].Item, params); whites[8].Item.setTag("70");
        board[7][2].addView(whites[9].Item, params); whites[9].Item.setTag("72");
        board[7][4].addView(whites[10].Item, params); whites[10].Item.setTag("74");
        board[7][6].addView(whites[11].Item, params); whites[11].Item.setTag("76");
    }
    /**
     * Builds the same layout as startingPlaces, with fresh pieces.
     */
    private void startingPlacesTest6() {
        //black:
        for (int i = 0; i < 12; i++) {
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
            blacks[i].Item.setBackgroundResource(s1.computerImage);
        }

        //first line:
        board[0][1].addView(blacks[0].Item, params); blacks[0].Item.setTag("01");
        board[0][3].addView(blacks[1].Item, params); blacks[1].Item.setTag("03");
        board[0][5].addView(blacks[2].Item, params); blacks[2].Item.setTag("05");
        board[0][7].addView(blacks[3].Item, params); blacks[3].Item.setTag("07");
        //2nd line:
        board[1][0].addView(blacks[4].Item, params); blacks[4].Item.setTag("10");
        board[1][2].addView(blacks[5].Item, params); blacks[5].Item.setTag("12");
        board[1][4].addView(blacks[6].Item, params); blacks[6].Item.setTag("14");
        board[1][6].addView(blacks[7].Item, params); blacks[7].Item.setTag("16");
        //3rd line:
        board[2][1].addView(blacks[8].Item, params); blacks[8].Item.setTag("21");
        board[2][3].addView(blacks[9].Item, params); blacks[9].Item.setTag("23");
        board[2][5].addView(blacks[10].Item, params); blacks[10].Item.setTag("25");
        board[2][7].addView(blacks[11].Item, params); blacks[11].Item.setTag("27");

        //===========================================
        //white:
        for (int i = 0; i < 12; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
            whites[i].Item.setBackgroundResource(s1.userImage);
        }
        //6th line:
        board[5][0].addView(whites[0].Item, params); whites[0].Item.setTag("50");
        board[5][2].addView(whites[1].Item, params); whites[1].Item.setTag("52");
        board[5][4].addView(whites[2].Item, params); whites[2].Item.setTag("54");
        board[5][6].addView(whites[3].Item, params); whites[3].Item.setTag("56");
        //7th line:
        board[6][1].addView(whites[4].Item, params); whites[4].Item.setTag("61");
        board[6][3].addView(whites[5].Item, params); whites[5].Item.setTag("63");
        board[6][5].addView(whites[6].Item, params); whites[6].Item.setTag("65");
        board[6][7].addView(whites[7].Item, params); whites[7].Item.setTag("67");
        //8th line:
        board[7][0].addView(whites[8].Item, params); whites[8].Item.setTag("70");
        board[7][2].addView(whites[9].Item, params); whites[9].Item.setTag("72");
        board[7][4].addView(whites[10].Item, params); whites[10].Item.setTag("74");
        board[7][6].addView(whites[11].Item, params); whites[11].Item.setTag("76");
    }

    /**
     * Builds a position with one piece per side: computer piece 0 on (0, 1) and player piece 0 on
     * (5, 0). The other 22 are marked captured with tag "99".
     */
    private void startingTest5() {
        //black:
        blacks = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
            blacks[i].Item.setBackgroundResource(s1.computerImage);
            if(i>0) {
                blacks[i].isEated = true;
                blacks[i].Item.setTag("99");
            }
        }
        //first line:
        board[0][1].addView(blacks[0].Item, params); blacks[0].Item.setTag("01");
        //===========================================
        //white:
        whites = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
            whites[i].Item.setBackgroundResource(s1.userImage);
            if(i>0) {
                whites[i].isEated = true;
                whites[i].Item.setTag("99");
            }

        }
        //6th line:
        board[5][0].addView(whites[0].Item, params); whites[0].Item.setTag("50");
    }
    /**
     * Standard layout, except that computer piece 9 stands on (3, 4) instead of (2, 3).
     */
    private void startingPlacesTest4() {
        //black:
        blacks = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
            blacks[i].Item.setBackgroundResource(s1.computerImage);

        }
        //first line:
        board[0][1].addView(blacks[0].Item, params); blacks[0].Item.setTag("01");
        board[0][3].addView(blacks[1].Item, params); blacks[1].Item.setTag("03");
        board[0][5].addView(blacks[2].Item, params); blacks[2].Item.setTag("05");
        board[0][7].addView(blacks[3].Item, params); blacks[3].Item.setTag("07");
        //2nd line:
        board[1][0].addView(blacks[4].Item, params); blacks[4].Item.setTag("10");
        board[1][2].addView(blacks[5].Item, params); blacks[5].Item.setTag("12");
        board[1][4].addView(blacks[6].Item, params); blacks[6].Item.setTag("14");
        board[1][6].addView(blacks[7].Item, params); blacks[7].Item.setTag("16");
        //3rd line:
        board[2][1].addView(blacks[8].Item, params); blacks[8].Item.setTag("21");
        board[3][4].addView(blacks[9].Item, params); blacks[9].Item.setTag("34");
        board[2][5].addView(blacks[10].Item, params); blacks[10].Item.setTag("25");
        board[2][7].addView(blacks[11].Item, params); blacks[11].Item.setTag("27");

        //===========================================
        //white:
        whites = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
            whites[i].Item.setBackgroundResource(s1.userImage);
        }
        //6th line:
        board[5][0].addView(whites[0].Item, params); whites[0].Item.setTag("50");
        board[5][2].addView(whites[1].Item, params); whites[1].Item.setTag("52");
        board[5][4].addView(whites[2].Item, params); whites[2].Item.setTag("54");
        board[5][6].addView(whites[3].Item, params); whites[3].Item.setTag("56");
        //7th line:
        board[6][1].addView(whites[4].Item, params); whites[4].Item.setTag("61");
        board[6][3].addView(whites[5].Item, params); whites[5].Item.setTag("63");
        board[6][5].addView(whites[6].Item, params); whites[6].Item.setTag("65");
        board[6][7].addView(whites[7].Item, params); whites[7].Item.setTag("67");
        //8th line:
        board[7][0].addView(whites[8].Item, params); whites[8].Item.setTag("70");
        board[7][2].addView(whites[9].Item, params); whites[9].Item.setTag("72");
        board[7][4].addView(whites[10].Item, params); whites[10].Item.setTag("74");
        board[7][6].addView(whites[11].Item, params); whites[11].Item.setTag("76");
    }
    /**
     * Standard layout with computer piece 11, on (2, 7), made a king.
     */
    private void startingPlacesTest2() {
        //black:
        blacks = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
            blacks[i].Item.setBackgroundResource(s1.computerImage);
        }
        //first line:
        board[0][1].addView(blacks[0].Item, params); blacks[0].Item.setTag("01");
        board[0][3].addView(blacks[1].Item, params); blacks[1].Item.setTag("03");
        board[0][5].addView(blacks[2].Item, params); blacks[2].Item.setTag("05");
        board[0][7].addView(blacks[3].Item, params); blacks[3].Item.setTag("07");
        //2nd line:
        board[1][0].addView(blacks[4].Item, params); blacks[4].Item.setTag("10");
        board[1][2].addView(blacks[5].Item, params); blacks[5].Item.setTag("12");
        board[1][4].addView(blacks[6].Item, params); blacks[6].Item.setTag("14");
        board[1][6].addView(blacks[7].Item, params); blacks[7].Item.setTag("16");
        //3rd line:
        board[2][1].addView(blacks[8].Item, params); blacks[8].Item.setTag("21");
        board[2][3].addView(blacks[9].Item, params); blacks[9].Item.setTag("23");
        board[2][5].addView(blacks[10].Item, params); blacks[10].Item.setTag("25");
        board[2][7].addView(blacks[11].Item, params); blacks[11].Item.setTag("27");
        // The loop runs once, for index 11.
        int i = 11;
        for (; i < 12; i++){
            blacks[i].isKing = true;
            blacks[i].Item.setBackgroundResource(s1.computerImageKing);
        }
        //===========================================
        //white:
        whites = new GameItem[12];
        for (i = 0; i < 12; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
            whites[i].Item.setBackgroundResource(s1.userImage);
        }
        //6th line:
        board[5][0].addView(whites[0].Item, params); whites[0].Item.setTag("50");
        board[5][2].addView(whites[1].Item, params); whites[1].Item.setTag("52");
        board[5][4].addView(whites[2].Item, params); whites[2].Item.setTag("54");
        board[5][6].addView(whites[3].Item, params); whites[3].Item.setTag("56");
        //7th line:
        board[6][1].addView(whites[4].Item, params); whites[4].Item.setTag("61");
        board[6][3].addView(whites[5].Item, params); whites[5].Item.setTag("63");
        board[6][5].addView(whites[6].Item, params); whites[6].Item.setTag("65");
        board[6][7].addView(whites[7].Item, params); whites[7].Item.setTag("67");
        //8th line:
        board[7][0].addView(whites[8].Item, params); whites[8].Item.setTag("70");
        board[7][2].addView(whites[9].Item, params); whites[9].Item.setTag("72");
        board[7][4].addView(whites[10].Item, params); whites[10].Item.setTag("74");
        board[7][6].addView(whites[11].Item, params); whites[11].Item.setTag("76");
    }
    /**
     * Computer pieces on their usual rows, player pieces spread over rows 3 to 5.
     */
    private void startingPlacesTest3() {
        //black:
        blacks = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
            blacks[i].Item.setBackgroundResource(s1.computerImage);
        }
        //first line:
        board[0][1].addView(blacks[0].Item, params); blacks[0].Item.setTag("01");
        board[0][3].addView(blacks[1].Item, params); blacks[1].Item.setTag("03");
        board[0][5].addView(blacks[2].Item, params); blacks[2].Item.setTag("05");
        board[0][7].addView(blacks[3].Item, params); blacks[3].Item.setTag("07");
        //2nd line:
        board[1][0].addView(blacks[4].Item, params); blacks[4].Item.setTag("10");
        board[1][2].addView(blacks[5].Item, params); blacks[5].Item.setTag("12");
        board[1][4].addView(blacks[6].Item, params); blacks[6].Item.setTag("14");
        board[1][6].addView(blacks[7].Item, params); blacks[7].Item.setTag("16");
        //3rd line:
        board[2][1].addView(blacks[8].Item, params); blacks[8].Item.setTag("21");
        board[2][3].addView(blacks[9].Item, params); blacks[9].Item.setTag("23");
        board[2][5].addView(blacks[10].Item, params); blacks[10].Item.setTag("25");
        board[2][7].addView(blacks[11].Item, params); blacks[11].Item.setTag("27");

        //===========================================
        //white:
        whites = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
            whites[i].Item.setBackgroundResource(s1.userImage);
        }
        //6th line:
        board[5][0].addView(whites[0].Item, params); whites[0].Item.setTag("50");
        board[5][2].addView(whites[1].Item, params); whites[1].Item.setTag("52");
        board[5][4].addView(whites[2].Item, params); whites[2].Item.setTag("54");
        board[5][6].addView(whites[3].Item, params); whites[3].Item.setTag("56");
        //4th line:
        board[3][0].addView(whites[4].Item, params); whites[4].Item.setTag("30");
        board[3][6].addView(whites[5].Item, params); whites[5].Item.setTag("36");
        board[3][4].addView(whites[6].Item, params); whites[6].Item.setTag("34");
        board[3][2].addView(whites[7].Item, params); whites[7].Item.setTag("32");
        //5th line:
        board[4][7].addView(whites[8].Item, params); whites[8].Item.setTag("47");
        board[4][5].addView(whites[9].Item, params); whites[9].Item.setTag("45");
        board[4][3].addView(whites[10].Item, params); whites[10].Item.setTag("43");
        board[4][1].addView(whites[11].Item, params); whites[11].Item.setTag("41");
        //=============================

        for (int i = 0; i < 12; i++) {
            if (i > 23) {
                blacks[i].isEated = true;
                String o = blacks[i].Item.getTag() + "";
                int y = Integer.parseInt("" + o.charAt(0));
                int x = Integer.parseInt("" + o.charAt(1));
                board[y][x].removeAllViews();

                whites[i].isEated = true;
                o = whites[i].Item.getTag() + "";
                y = Integer.parseInt("" + o.charAt(0));
                x = Integer.parseInt("" + o.charAt(1));
                board[y][x].removeAllViews();
            }
        }
    }

    /**
     * Sparse position: computer pieces 0 and 1 on (1, 6) and (6, 1), player piece 0 a king on (3,
     * 4); all other pieces are captured and only given tags.
     */
    private void startingPlacesTest() {

        //black:
        blacks = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            blacks[i] = new GameItem();
            blacks[i].Item = new ImageView(this);
            blacks[i].Item.setBackgroundResource(s1.computerImage);
            if (i > 1) blacks[i].isEated = true;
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


        //=================================
        //white:
        whites = new GameItem[12];
        for (int i = 0; i < 12; i++) {
            whites[i] = new GameItem();
            whites[i].Item = new ImageView(this);
            whites[i].Item.setBackgroundResource(s1.userImage);
            if (i > 0) whites[i].isEated = true;
        }

        board[3][4].addView(whites[0].Item, params);
        whites[0].Item.setTag("34");
        whites[0].isKing = true;
        whites[0].Item.setBackgroundResource(s1.userImageKing);



        whites[1].Item.setTag("52");
        whites[2].Item.setTag("54");

        //king:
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
    /**
     * True while a capture is available to the side being checked; set by the capture searches and
     * read by onTouch, onDragExecute, checkWhereCanPut and AIDelayed. While it is true
     * checkWhereCanPut does nothing, so only capture landings can be legal.
     */
    boolean isCanEat = false;
    /**
     * Handles ACTION_DOWN on a board square in three cases: nothing selected, the selected square
     * touched again, or another square touched while a piece is selected. Only a player piece can
     * be selected, and only on the player's turn; a second touch on it deselects it; a touch on a
     * legal square calls onDragExecute. When the capture can continue the piece stays selected for
     * its next jump, otherwise the move is animated and the selection cleared. Returning true for
     * ACTION_DOWN asks for the rest of the gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean bl = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            bl = true;
            //at first turn = white;
            char bOrw = turn;
            // Both locals keep the side to move at the time of the touch; onDragExecute may change
            // the turn field, and the test after it compares turn with bOrwSaved.
            char bOrwSaved = bOrw;
            // Selecting: only on the player's turn, so not while the computer's move is pending,
            // and the piece must have a legal target. While a capture is pending, only pieces that
            // appear as winEatItem can be picked.
            if (ln_Saved == null) {
                if (turn == 'w') {
                    try {
                        // v is a square, so its tag gives its row and column; a failed parse or
                        // cast lands in the catch and the touch does nothing.
                        String o = v.getTag() + "";
                        int i1 = Integer.parseInt("" + o.charAt(0));
                        int j1 = Integer.parseInt("" + o.charAt(1));
                        mapTheBoard();
                        if (i1 != 999999) {
                            // Only a square holding a player piece can be selected, since
                            // mappedBoard marks live player pieces, kings included, with 'w'.
                            if (mappedBoard[i1][j1] == bOrw) {
                                // The touched view is the square; its first child, if any, is the
                                // piece image.
                                LinearLayout ln = (LinearLayout) v;
                                ImageView iv = (ImageView) ln.getChildAt(0);
                                if (iv != null) {
                                    //check where the piece can go:
                                    boolean canPut = false;
                                    // With no capture pending this marks the piece's simple moves;
                                    // with one pending it returns at once and the capture landings
                                    // stay marked.
                                    checkWhereCanPut(iv);
                                    if (isCanEat == false) {
                                        for (int i = 0; i < 8; i++) {
                                            for (int j = 0; j < 8; j++) {
                                                if (boardLegalPlaces[i][j] == true)
                                                    canPut = true;
                                            }
                                        }
                                    }else{
                                        // While a capture is pending only a piece that can capture
                                        // may be picked.
                                        for (int p = 0; p<eatOptionList.size();p++){
                                            if (iv == eatOptionList.get(p).winEatItem.Item){
                                                canPut = true;
                                            }
                                        }
                                    }

                                    // A piece with no legal target is not selected, and the touch
                                    // changes nothing.
                                    if (canPut == true) {

                                        // bOrw is 'w' in this branch, so the player's selected
                                        // image marks the choice.
                                        if (bOrw == 'w') iv.setBackgroundResource(s1.userImageClicked);
                                        else
                                            iv.setBackgroundResource(s1.computerImageClicked);
                                        // ln_Saved and iv_Saved hold the selection, and
                                        // iFrom/jFrom the start square for the move animation.
                                        ln_Saved = ln;
                                        iv_Saved = iv;
                                        iFrom = i1;
                                        jFrom = j1;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            } else if (v == ln_Saved) {


                // Deselecting clears highlights only for a simple move, since a pending capture's
                // landing squares must stay marked.
                if (isCanEat == false) {
                    resetColor();

                }
                // Puts the plain or king image back in place of the selected image.
                if (bOrw == 'w') {
                    for (int k = 0; k < 12; k++) {
                        if (whites[k].Item == iv_Saved) {
                            if (whites[k].isKing == true)
                                iv_Saved.setBackgroundResource(s1.userImageKing);
                            else
                                iv_Saved.setBackgroundResource(s1.userImage);
                        }
                    }
                } else {
                    for (int k = 0; k < 12; k++) {
                        if (blacks[k].Item == iv_Saved) {
                            if (blacks[k].isKing == true)
                                iv_Saved.setBackgroundResource(s1.computerImageKing);
                            else
                                iv_Saved.setBackgroundResource(s1.computerImage);
                        }
                    }
                }
                ln_Saved = null;
                iv_Saved = null;
            } else if (ln_Saved != null) {

                try {
                    // Target square of the move.
                    String o = v.getTag() + "";
                    int i1 = Integer.parseInt("" + o.charAt(0));
                    int j1 = Integer.parseInt("" + o.charAt(1));
                    boolean b = false;
                    mapTheBoard();
                    // An index outside the grid makes the lookup throw, which counts as not legal.
                    try {
                        if (boardLegalPlaces[i1][j1] == true) b = true;
                    } catch (Exception e) {
                        b = false;
                    }


                    if (b == true) {
                        LinearLayout ln2 = (LinearLayout) v;

                        // Snapshot for undo before anything moves.
                        saveGameState();

                        boolean isKing = false;

                        // isKing is read before onDragExecute, which may crown the piece;
                        // moveObject receives this earlier value.
                        if (bOrw == 'w') {
                            for (int k = 0; k < 12; k++) {
                                if (whites[k].Item == iv_Saved) {
                                    if (whites[k].isKing == true)
                                        isKing = true;
                                }
                            }
                        } else {
                            for (int k = 0; k < 12; k++) {
                                if (blacks[k].Item == iv_Saved) {
                                    if (blacks[k].isKing == true) isKing = true;
                                }
                            }
                        }
                        //=====================


                        onDragExecute(iv_Saved, ln2);
                        // The capture goes on only if isCanEat is still set and onDragExecute did
                        // not change turn; then the same piece stays selected for its next jump.
                        if ((isCanEat == true) && (turn == bOrwSaved)) {
                            if (iv_Saved != null) {
                                // The piece keeps the selected image while the jump chain goes on.
                                iv_Saved.setBackgroundResource(s1.userImageClicked);
                            }
                            // If the piece now stands on (i1, j1), that is the start of its next
                            // jump. A landing square of another piece's capture moves nothing.
                            if (iv_Saved.getParent() == ln2) {
                                iFrom = i1;
                                jFrom = j1;
                            }
                        } else {


                            // Move finished: the piece gets its plain or king image back, is
                            // animated from iFrom/jFrom, and the selection is cleared.
                            if (bOrw == 'w') {
                                for (int k = 0; k < 12; k++) {
                                    if (whites[k].Item == iv_Saved) {
                                        if (whites[k].isKing == true)
                                            iv_Saved.setBackgroundResource(s1.userImageKing);
                                        else
                                            iv_Saved.setBackgroundResource(s1.userImage);
                                    }
                                }
                            } else {
                                for (int k = 0; k < 12; k++) {
                                    if (blacks[k].Item == iv_Saved) {
                                        if (blacks[k].isKing == true)
                                            iv_Saved.setBackgroundResource(s1.computerImageKing);
                                        else
                                            iv_Saved.setBackgroundResource(s1.computerImage);
                                    }
                                }
                            }
                            //=============Move The Object==============================
                            moveObject(bOrwSaved,i1,j1,iFrom,jFrom,isKing);
                            //==========================================================
                            iv_Saved = null;
                            // With the selection cleared, the next touch starts a new selection
                            // once the turn comes back.
                            ln_Saved = null;
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        return bl;
    }

    /**
     * Animates a move that has already been applied to the views: the piece is hidden on its new
     * square while ourDrawView draws it travelling from board[iFrom][jFrom] to board[i1][j1], and
     * 500 ms later the real pieces are shown again and the overlay hidden. The start square is
     * read from the iFrom/jFrom fields, which hold the same values onTouch passes as arguments.
     */
    public void moveObject(char bOrwSaved,int i1,int j1,int iFrom,int jFrom,boolean isKing){
        mapTheBoard();
        LinearLayout lnFromFinal = board[this.iFrom][this.jFrom];
        LinearLayout lnToFinal = board[i1][j1];
        int wL = lnToFinal.getWidth();
        int wI = objectWidth;
        // Offset that centres a piece in a square, taken from the target square's width and,
        // below, the start square's height: a 120-pixel square and a 90-pixel piece give dX = (120
        // - 90) / 2 = 15. Both offsets are applied at both ends.
        int dX = wL - wI;
        dX = dX / 2;

        wL = lnFromFinal.getHeight();
        wI = objectHeight;
        int dY = wL - wI;
        dY = dY / 2;

        // location is a shared two-element buffer, so each reading is copied into locals before
        // the next call overwrites it.
        lnToFinal.getLocationOnScreen(location);
        int xTo = location[0] + dX;
        int yTo = location[1] + dY;

        lnFromFinal.getLocationOnScreen(location);
        int xFrom = location[0] + dX;
        int yFrom = location[1] + dY;

        ourDrawView.startMove(bOrwSaved, xFrom, yFrom, xTo, yTo,isKing);
        ourDrawView.setVisibility(View.VISIBLE);
        try {
            // Hides the moved piece on its target while the overlay draws it; an empty square
            // throws and is skipped.
            board[i1][j1].getChildAt(0).setVisibility(View.INVISIBLE);
        }catch (Exception e){

        }

        try {
            final Handler handler = new Handler();
            final char fChar = bOrwSaved;
            // The 500 ms delay ends the animation before the computer move, which AI schedules
            // 1000 ms out. Every piece of the side that moved is made visible again, not just the
            // moved one.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < 12; i++) {
                        if (fChar == 'b') {
                            blacks[i].Item.setVisibility(View.VISIBLE);
                        } else {
                            whites[i].Item.setVisibility(View.VISIBLE);
                        }
                    }
                    ourDrawView.setVisibility(View.INVISIBLE);
                }
            }, 500);
        } catch (Exception e) {

        }
    }
    /**
     * Finds the live piece of the side to move whose tag equals v's tag, or null; v may be a piece
     * or a square, since both carry row-column tags. With several matches the last one in the
     * array wins.
     */
    public GameItem getGameItemByView(View v){


        String o = v.getTag()+"";
        int i = Integer.parseInt(""+o.charAt(0));
        int j = Integer.parseInt(""+o.charAt(1));
        //=============================================
        GameItem g=null;
        if (turn == 'w'){
            for (int k = 0; k < 12;k++){
                String s = whites[k].Item.getTag()+"";
                int i1 = Integer.parseInt(""+s.charAt(0));
                int j1 = Integer.parseInt(""+s.charAt(1));
                if (i == i1 && j == j1 && whites[k].isEated == false){
                    g = whites[k];
                }
            }
        }else{
            for (int k = 0; k < 12;k++){
                String s = blacks[k].Item.getTag()+"";
                int i1 = Integer.parseInt(""+s.charAt(0));
                int j1 = Integer.parseInt(""+s.charAt(1));
                if (i == i1 && j == j1 && blacks[k].isEated == false){
                    g = blacks[k];
                }
            }
        }
        return g;
    }

    /**
     * The same search by coordinates for a given side: x is the column and y the row, so (x = 4, y
     * = 3) looks for tag "34".
     */
    public GameItem getGameItemByPoint(int x,int y,char bOrw){
        int i = y;
        int j = x;

        GameItem g=null;
        if (bOrw == 'w'){
            for (int k = 0; k < 12;k++){
                String s = whites[k].Item.getTag()+"";
                int i1 = Integer.parseInt(""+s.charAt(0));
                int j1 = Integer.parseInt(""+s.charAt(1));
                if (i == i1 && j == j1 && whites[k].isEated == false){
                    g = whites[k];
                }
            }
        }else{
            for (int k = 0; k < 12;k++){
                String s = blacks[k].Item.getTag()+"";
                int i1 = Integer.parseInt(""+s.charAt(0));
                int j1 = Integer.parseInt(""+s.charAt(1));
                if (i == i1 && j == j1 && blacks[k].isEated == false){
                    g = blacks[k];
                }
            }
        }
        return g;
    }

    /**
     * Set by loadGameState when a saved position was restored; onCreate reads it to skip
     * startingPlaces.
     */
    boolean isLoad = false;
    /**
     * Side to move: 'w' for the player, 'b' for the computer. AI, onTouch and the searches read
     * it, and AIDelayed switches it for a moment to test the player's replies.
     */
    char turn = 'w';

    /**
     * Schedules the computer move 1000 ms later. That is longer than the 500 ms move animation, so
     * the previous move finishes drawing first. Does nothing unless turn is 'b', both now and when
     * the delay ends: undo gives the turn back to the player, and a new game started during the
     * delay schedules its own move.
     */
    public void AI() {

        if (turn == 'b') {

            try {
                // new Handler() posts to the looper of the thread that calls AI, here the UI
                // thread, so AIDelayed runs there too.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //================================
                        if (turn == 'b') AIDelayed();
                        //===========================
                    }
                }, 1000);
            } catch (Exception e) {

            }
        }
    }
    /**
     * Moves of computer kings gathered by checkWhereCanPut; AIDelayed empties it first and copies
     * the new entries into goListNissan.
     */
    ArrayList<GoOption> goList = new ArrayList<GoOption>();
    ArrayList<GoOption> kingDangerList = new ArrayList<GoOption>();
    ArrayList<GoOption> kingNotDangerList = new ArrayList<GoOption>();
    /**
     * notDangerList and dangerList split the candidate moves by whether the player could capture
     * right after them.
     */
    ArrayList<GoOption> notDangerList = new ArrayList<GoOption>();
    ArrayList<GoOption> dangerList = new ArrayList<GoOption>();
    /**
     * Set while the computer is in the middle of a jump chain; AIDelayed then skips the general
     * capture search and uses the options left for the piece that just jumped.
     */
    boolean isComputerCanEatAgain = false;
    /**
     * All candidate simple moves for this computer turn: one per empty forward square of each man,
     * plus each king move.
     */
    ArrayList<GoOption> goListNissan = new ArrayList<GoOption>();

    int countOfEat = 1;
    /**
     * Plays one computer step. If a capture exists, it tries each capture on the views, undoes it,
     * notes whether a second jump follows, then makes the first capture with the highest count; a
     * further jump schedules another step through AI. Otherwise it lists every simple move, plays
     * each for a moment with turn set to 'w' to see whether the player could then capture, and
     * chooses by a fixed order of preference, falling back to the unsafe move with the smallest
     * follow-up count. Each trial sets tags and views and then restores them.
     */
    public void AIDelayed() {

        //======================================
        //Computer move: eat if it can, otherwise sort the possible moves
        //into danger / not danger lists and pick one of them.
        //======================================
        mapTheBoard();
        // The lists are fields, so they are emptied before each step.
        while (dangerList.size() > 0) {
            dangerList.remove(0);
        }
        while (notDangerList.size() > 0) {
            notDangerList.remove(0);
        }
        while (kingNotDangerList.size() > 0) {
            kingNotDangerList.remove(0);
        }
        while (kingDangerList.size() > 0) {
            kingDangerList.remove(0);
        }
        while (kingNotDangerList.size() > 0) {
            kingNotDangerList.remove(0);
        }
        while (goListNissan.size() > 0) {
            goListNissan.remove(0);
        }
        while (goList.size() > 0) {
            goList.remove(0);
        }

        // During a jump chain eatOptionList already holds only the jumps of the piece that just
        // captured, left there by the previous step, so the fresh search is skipped and only that
        // piece continues.
        if (isComputerCanEatAgain == false)
            checkIfCanEat();
        if (isCanEat == true) {
            //comp. Eat:
            snd.eatSound();
            //==============================
            countOfEat = 1;
            // Ends as the largest count among the options, 1 or 2.
            int maxEatCount = 0;
            //==========================================
            ArrayList<EatOption> eatOptionList2 = new ArrayList<EatOption>();
            // Copy of the options, because the trials below call searches that append to
            // eatOptionList.
            for (int i = 0; i < eatOptionList.size(); i++) {
                EatOption e1 = eatOptionList.get(i);
                eatOptionList2.add(e1);
            }
            // Trial: each capture is applied to the tag and views, the jumped piece marked
            // captured, and a follow-up search run; count becomes 2 if a second jump exists, else
            // 1. Example: option A with no follow-up and option B with one give counts 1 and 2, so
            // maxEatCount is 2.
            for (int i = 0; i < eatOptionList2.size(); i++) {
                int count = 1;
                GameItem a = eatOptionList2.get(i).winEatItem;
                int x_to = eatOptionList2.get(i).x;
                int y_to = eatOptionList2.get(i).y;

                String s = "" + a.Item.getTag();
                int y_from = Integer.parseInt("" + s.charAt(0));
                int x_from = Integer.parseInt("" + s.charAt(1));

                a.Item.setTag(y_to + "" + x_to);
                board[y_from][x_from].removeAllViews();
                board[y_to][x_to].addView(a.Item);

                eatOptionList2.get(i).looseEatItem.isEated = true;

                //==========checkWhereKingCanEat=================
                if (eatOptionList2.get(i).winEatItem.isKing == false) {
                    checkIfCanEatAgain(eatOptionList2.get(i).winEatItem);
                } else {
                    // isCanEat is reset by hand for kings because checkIfKingCanEat only sets it;
                    // lastX/lastY keep the values they had before the trials.
                    isCanEat = false;
                    checkIfKingCanEat(eatOptionList2.get(i).winEatItem, x_to, y_to);

                }
                if (isCanEat == true)
                    count++;

                //============================================
                if (count > maxEatCount)
                    maxEatCount = count;
                // Stored on the copied option, which is the same object the list swap keeps, so
                // the count survives it.
                eatOptionList2.get(i).countOfEat = count;


                // Undo the trial so the next option is tested on the real position.
                a.Item.setTag(y_from + "" + x_from);
                board[y_to][x_to].removeAllViews();
                board[y_from][x_from].addView(a.Item);
                eatOptionList2.get(i).looseEatItem.isEated = false;
            }
            // The options appended during the trials are dropped, and the copy becomes the list.
            while (eatOptionList.size() > 0) {
                eatOptionList.remove(0);
            }
            eatOptionList = eatOptionList2;
            //================================================
            int eatRandom = 0;
            int eatMin = 0;
            int eatMax = eatOptionList.size() - 1;
            Random r = new Random();
            // A random index is drawn when several options exist, but the loop below replaces it
            // with the first option whose count equals maxEatCount, which is always present; in
            // the example above B is chosen.
            if (isRandom == true) {
                if (eatMax > 0) {
                    eatRandom = r.nextInt(eatMax - eatMin + 1) + eatMin;
                }
            }
            //==============================================
            //return to the best choose:

            try {
                for (int i = 0; i < eatOptionList.size(); i++) {
                    if (eatOptionList.get(i).countOfEat == maxEatCount) {
                        eatRandom = i;
                        break;
                    }
                }
            } catch (Exception e) {

            }
            //================================================


            GameItem a = eatOptionList.get(eatRandom).winEatItem;

            // The chosen jump's direction is kept so a king continuing from the landing square
            // does not search back along it.
            lastX = eatOptionList.get(eatRandom).lastX;
            lastY = eatOptionList.get(eatRandom).lastY;

            int x_to = eatOptionList.get(eatRandom).x;
            int y_to = eatOptionList.get(eatRandom).y;

            String s = "" + a.Item.getTag();
            int y_from = Integer.parseInt("" + s.charAt(0));
            int x_from = Integer.parseInt("" + s.charAt(1));

            // Apply the capture: tag first, then the views.
            a.Item.setTag(y_to + "" + x_to);
            board[y_from][x_from].removeAllViews();
            board[y_to][x_to].addView(a.Item);

            //=======================
            //moveObject
            board[y_from][x_from].getLocationOnScreen(point);
            // Animation start: screen position of the start square plus the centring offset,
            // computed as in moveObject.
            int wL = board[y_from][x_from].getWidth();
            int wI = objectWidth;
            int dX = wL - wI;
            dX = dX / 2;
            int xFrom1 = point[0] + dX;
            wL = board[y_from][x_from].getHeight();
            wI = objectHeight;
            int dY = wL - wI;
            dY = dY / 2;
            int yFrom1 = point[1] + dY;
            // Hidden until the 500 ms animation ends, when the runnable shows it again.
            a.Item.setVisibility(View.INVISIBLE);


            // Same offsets as at the start square, so both ends are centred alike.
            board[y_to][x_to].getLocationOnScreen(point);
            int xTo = point[0] + dX;
            int yTo = point[1] + dY;
            ourDrawView.setVisibility(View.VISIBLE);
            ourDrawView.startMove('b', xFrom1, yFrom1, xTo, yTo,a.isKing);
            try {
                final Handler handler = new Handler();
                final GameItem finalA = a;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalA.Item.setVisibility(View.VISIBLE);
                        ourDrawView.setVisibility(View.INVISIBLE);
                    }
                }, 500);
            } catch (Exception e) {

            }

            // turn is still 'b', so this crowns the piece if the jump ended on row 7, before the
            // follow-up search chooses between man and king rules.
            checkIfBecomeKing(y_to, x_to);

            //==========================================================
            eatOptionList.get(eatRandom).looseEatItem.isEated = true;

            // The jumped piece's square comes from its tag, which still names where it stood.
            s = "" + eatOptionList.get(eatRandom).looseEatItem.Item.getTag();
            int y1 = Integer.parseInt("" + s.charAt(0));
            int x1 = Integer.parseInt("" + s.charAt(1));
            board[y1][x1].removeAllViews();
            // The jumped player piece goes to ln_up and its letter to str_ln_up, matching what
            // loadGameState rebuilds.
            ln_up.addView(eatOptionList.get(eatRandom).looseEatItem.Item, params2);
            if (eatOptionList.get(eatRandom).looseEatItem.isKing == false){
                str_ln_up+="w";
            }else{
                str_ln_up+="e";
            }
            // Emptied before the follow-up search, so afterwards the list holds only the capturing
            // piece's next jumps, which the next step uses when isComputerCanEatAgain is set.
            while (eatOptionList.size() > 0) {
                eatOptionList.remove(0);
            }
            //==========================================================
            //Update Board:
            resetColor();

            //do it again to check computer:
            if (a.isKing == true){
                // A king searches again from its new square, with isCanEat reset because
                // checkIfKingCanEat only sets it.
                String o = ""+a.Item.getTag();
                int y = Integer.parseInt(""+o.charAt(0));
                int x = Integer.parseInt(""+o.charAt(1));
                isCanEat = false;
                checkIfKingCanEat(a,x,y);
            }else {
                checkIfCanEatAgain(a);
            }
            // Another jump is possible: the flag keeps the options just found for the next step,
            // which AI schedules 1000 ms later. Otherwise the turn goes back to the player.
            if (isCanEat == true) {

                isComputerCanEatAgain = true;
                AI();
            } else {

                isComputerCanEatAgain = false;
                isCanEat = false;
                // changeTurn with turn 'b' gives the player the move and marks any capture the
                // player has.
                changeTurn(); //whites turn
            }
        } else {
            snd.move1Sound();
            //======The Computer isn't Eat==================
            mapTheBoard();
            for (int i2 = 0; i2 < 12; i2++) {

                String o = "" + blacks[i2].Item.getTag();
                int y = Integer.parseInt("" + o.charAt(0));
                int x = Integer.parseInt("" + o.charAt(1));
                // Men move only toward row 7, to (y + 1, x - 1) or (y + 1, x + 1), and only onto
                // an empty square.
                if (blacks[i2].isEated == false) {
                    if (blacks[i2].isKing == false) {
                        //left
                        try {
                            // Off-board indexes throw, and the catch drops that direction, as for
                            // a man on column 0 looking left.
                            if (mappedBoard[y + 1][x - 1] == 'z') {
                                // Whichever check below matches first, one GoOption for this
                                // square is added, and b stops the later checks from adding it
                                // again.
                                boolean b = false;
                                try {
                                    if (mappedBoard[y + 2][x - 2] == 'w') {
                                        GoOption g = new GoOption();
                                        g.Item = blacks[i2];
                                        g.xTo = x - 1;
                                        g.yTo = y + 1;
                                        goListNissan.add(g);
                                        b = true;
                                    }
                                } catch (Exception e) {
                                }
                                try {
                                    if (b == false) {
                                        if (mappedBoard[y + 2][x] == 'w' && mappedBoard[y][x - 2] == 'z') {
                                            GoOption g = new GoOption();
                                            g.Item = blacks[i2];
                                            g.xTo = x - 1;
                                            g.yTo = y + 1;
                                            goListNissan.add(g);
                                            b = true;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                try {
                                    if (b == false) {
                                        if (mappedBoard[y + 1][x + 1] == 'b' && mappedBoard[y + 2][x + 2] == 'w') {
                                            GoOption g = new GoOption();
                                            g.Item = blacks[i2];
                                            g.xTo = x - 1;
                                            g.yTo = y + 1;
                                            goListNissan.add(g);
                                            b = true;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                if (b == false) {
                                    GoOption g = new GoOption();
                                    g.Item = blacks[i2];
                                    g.xTo = x - 1;
                                    g.yTo = y + 1;
                                    goListNissan.add(g);
                                }
                            }
                        } catch (Exception e) {

                        }
                        //right
                        try {
                            // The same for the square at (y + 1, x + 1).
                            if (mappedBoard[y + 1][x + 1] == 'z') {
                                boolean b = false;
                                try {
                                    if (mappedBoard[y + 2][x + 2] == 'w') {
                                        GoOption g = new GoOption();
                                        g.Item = blacks[i2];
                                        g.xTo = x + 1;
                                        g.yTo = y + 1;
                                        goListNissan.add(g);
                                        b = true;
                                    }
                                } catch (Exception e) {

                                }
                                try {
                                    if (b == false) {
                                        if (mappedBoard[y + 2][x] == 'w' && mappedBoard[y][x + 2] == 'z') {
                                            GoOption g = new GoOption();
                                            g.Item = blacks[i2];
                                            g.xTo = x + 1;
                                            g.yTo = y + 1;
                                            goListNissan.add(g);
                                            b = true;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                try {
                                    if (b == false) {
                                        if (mappedBoard[y + 1][x - 1] == 'b' && mappedBoard[y + 2][x - 2] == 'w') {
                                            GoOption g = new GoOption();
                                            g.Item = blacks[i2];
                                            g.xTo = x + 1;
                                            g.yTo = y + 1;
                                            goListNissan.add(g);
                                            b = true;
                                        }
                                    }
                                } catch (Exception e) {
                                }

                                if (b == false) {
                                    GoOption g = new GoOption();
                                    g.Item = blacks[i2];
                                    g.xTo = x + 1;
                                    g.yTo = y + 1;
                                    goListNissan.add(g);
                                }
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        //================Kings=========================
                        //fills goList with the king moves:
                        checkWhereCanPut(blacks[i2].Item);
                    }
                }
            }
            mapTheBoard();
            //Danger - King
            boolean isAdded = false;
            // Each king move in goList is added once to goListNissan; the two tests only decide
            // which of the adds happens, and isAdded is reset for the next move.
            for (int i = 0; i < goList.size(); i++) {
                GoOption go = goList.get(i);
                String o = "" + goList.get(i).Item.Item.getTag();
                int currentY = Integer.parseInt("" + o.charAt(0));
                int currentX = Integer.parseInt("" + o.charAt(1));
                //================Left======================================
                try {
                    // A king stepping next to a player piece at (yTo + 1, xTo + 1), with the
                    // square opposite empty or being the king's own current square, is a move the
                    // player could jump.
                    if (mappedBoard[go.yTo + 1][go.xTo + 1] == 'w') {
                        if (mappedBoard[go.yTo - 1][go.xTo - 1] == 'z' || (currentY == go.yTo - 1 && currentX == go.xTo - 1)) {
                            goListNissan.add(go);
                            isAdded = true;
                        }
                    }
                } catch (Exception e) {
                }
                //======================right==============================
                try {
                    if (isAdded == false) {
                        if (mappedBoard[go.yTo + 1][go.xTo - 1] == 'w') {
                            if (mappedBoard[go.yTo - 1][go.xTo + 1] == 'z' || (currentY == go.yTo - 1 && currentX == go.xTo + 1)) {
                                goListNissan.add(go);
                                isAdded = true;
                            }
                        }
                    }
                } catch (Exception e) {
                }

                if (isAdded == false)
                    goListNissan.add(go);
                isAdded = false;
            }

            //==========================
            //try every move and check whether the user could eat afterwards:
            GameItem a;
            int x_to;
            int y_to;
            String s;
            int y_from;
            int x_from;
            boolean bDanger = false;
            // Danger test: play each candidate, switch turn to 'w' and ask checkIfCanEat for the
            // player's captures. The move goes to dangerList if one of them takes the moved piece
            // or lands on the square it left, otherwise to notDangerList. A move can enter
            // dangerList more than once.
            for (int i = 0; i < goListNissan.size(); i++) {

                a = goListNissan.get(i).Item;
                x_to = goListNissan.get(i).xTo;
                y_to = goListNissan.get(i).yTo;

                s = "" + a.Item.getTag();
                y_from = Integer.parseInt("" + s.charAt(0));
                x_from = Integer.parseInt("" + s.charAt(1));

                a.Item.setTag(y_to + "" + x_to);
                board[y_from][x_from].removeAllViews();
                board[y_to][x_to].addView(a.Item);

                // checkIfCanEat reads turn to choose the side, so the player is set just for this
                // test and 'b' is restored below.
                turn = 'w';
                checkIfCanEat(); //change by user..

                for (int j = 0; j < eatOptionList.size(); j++) {

                    // The player could capture the moved piece itself.
                    if (eatOptionList.get(j).looseEatItem == goListNissan.get(i).Item) {
                        bDanger = true;
                        dangerList.add(goListNissan.get(i));
                    }

                    // Or a player jump would land on the square the piece just left.
                    if (eatOptionList.get(j).x == x_from && eatOptionList.get(j).y == y_from) {
                        bDanger = true;
                        dangerList.add(goListNissan.get(i));
                    }
                }
                if (!bDanger) {
                    notDangerList.add(goListNissan.get(i));
                }
                bDanger = false;
                //back to the point:
                a.Item.setTag(y_from + "" + x_from);
                // Put the piece back before the next candidate.
                board[y_to][x_to].removeAllViews();
                board[y_from][x_from].addView(a.Item);

                turn = 'b';
            }

            //==============================
            if ((kingDangerList.size() == 0) && (kingNotDangerList.size() == 0) &&
                    (notDangerList.size() == 0) && (dangerList.size() == 0)) {
                // No candidate move at all means the computer is blocked, and noOneWin declares a
                // draw unless a winner is already set.
                noOneWin();
            }
            //==============================
            if (isRandom == true) {
                // Shuffling randomises the order of notDangerList, and the lists built from it
                // below inherit that order.
                shuffleGoOptionsList(notDangerList);
            }
            Random r = new Random();

            //safe moves after which the computer could eat:
            ArrayList<GoOption> threatList = new ArrayList<GoOption>();
            // threatList: moves from notDangerList after which checkIfCanEat, searching for the
            // computer since turn is 'b', finds a capture; any computer capture counts, not only
            // one by the moved piece.
            for (int i = 0; i < notDangerList.size(); i++) {
                a = notDangerList.get(i).Item;

                x_to = notDangerList.get(i).xTo;
                y_to = notDangerList.get(i).yTo;

                s = "" + a.Item.getTag();
                y_from = Integer.parseInt("" + s.charAt(0));
                x_from = Integer.parseInt("" + s.charAt(1));

                a.Item.setTag(y_to + "" + x_to);
                board[y_from][x_from].removeAllViews();
                board[y_to][x_to].addView(a.Item);

                //add threat if can eat:
                checkIfCanEat();
                if (isCanEat == true) {
                    threatList.add(notDangerList.get(i));
                }

                //==========================================
                //back to the point:
                a.Item.setTag(y_from + "" + x_from);
                board[y_to][x_to].removeAllViews();
                board[y_from][x_from].addView(a.Item);
            }

            //==================================================
            ArrayList<EatOption> TempEatOptionList = new ArrayList<EatOption>();
            // eatOptionList is saved and restored around the next search, which replaces its
            // contents.
            for (EatOption object : eatOptionList) {
                TempEatOptionList.add(object);
            }

            // The player's current captures: their jumped pieces are the computer pieces under
            // attack right now.
            turn = 'w';

            checkIfCanEat(); //change by user

            turn = 'b';

            //safe moves of pieces the user could eat now:
            ArrayList<GoOption> runAwayList = new ArrayList<GoOption>();
            // runAwayList gets, for each capture, the first notDangerList move of the piece it
            // would take.
            for (int j = 0; j < eatOptionList.size(); j++) {
                a = eatOptionList.get(j).looseEatItem;
                for (int i = 0; i < notDangerList.size(); i++) {
                    if (a == notDangerList.get(i).Item) {
                        runAwayList.add(notDangerList.get(i));
                        break;
                    }
                }
            }
            while (eatOptionList.size() > 0) {
                eatOptionList.remove(0);
            }
            for (EatOption object : TempEatOptionList) {
                eatOptionList.add(object);
            }

            int runAwayRandom = 0;
            int blockRandom = 0;
            int notDangerRandom = 0;
            int notDangerMin = 0;
            int notDangerMax;

            //========================================
            //safe moves onto a square the user would jump to:
            ArrayList<GoOption> blockList = new ArrayList<GoOption>();

            // getUserEatOptions lists the player's captures without glow; a notDangerList move
            // onto one of their landing squares occupies it and blocks that jump.
            turn = 'w';

            getUserEatOptions();

            turn = 'b';

            for (int j = 0; j < eatOptionList.size(); j++) {
                for (int i = 0; i < notDangerList.size(); i++) {

                    if (eatOptionList.get(j).x == notDangerList.get(i).xTo
                            && eatOptionList.get(j).y == notDangerList.get(i).yTo) {
                        blockList.add(notDangerList.get(i));
                    }

                }
            }
            //==================================================

            if (runAwayList.size() > 0) {

                // Order of preference: move an attacked piece away, then block a jump, then set up
                // a capture, then advance. In each case isRandom picks uniformly from the list,
                // for example r.nextInt(3) + 0 for three entries.
                runAwayRandom = 0;
                notDangerMin = 0;
                notDangerMax = runAwayList.size() - 1;
                if (isRandom == true) {
                    runAwayRandom = r.nextInt(notDangerMax - notDangerMin + 1) + notDangerMin;
                }
                // changePlace makes the move and hands the turn back to the player.
                changePlace(runAwayList.get(runAwayRandom));

            } else if (blockList.size() > 0) {
                blockRandom = 0;
                notDangerMin = 0;
                notDangerMax = blockList.size() - 1;
                if (isRandom == true) {
                    blockRandom = r.nextInt(notDangerMax - notDangerMin + 1) + notDangerMin;
                }
                changePlace(blockList.get(blockRandom));
            } else if (threatList.size() > 0) {
                int threatRandom = 0;
                notDangerMin = 0;
                notDangerMax = threatList.size() - 1;
                if (isRandom == true) {
                    threatRandom = r.nextInt(notDangerMax - notDangerMin + 1) + notDangerMin;
                }
                changePlace(threatList.get(threatRandom));
            } else {
                //keep only the non-king moves that go furthest down:
                int maxY = -1;
                // Last choice among notDangerList: keep only the non-king moves with the largest
                // target row. Example: men moving to rows 3, 4 and 4 give maxY 4 and keep the two
                // moves to row 4; if only kings are in the list, maxY stays -1 and the list is
                // kept whole.
                for (int i = 0; i < notDangerList.size(); i++) {
                    if (notDangerList.get(i).yTo > maxY)
                        if (notDangerList.get(i).Item.isKing == false)
                            maxY = notDangerList.get(i).yTo;
                }
                ArrayList<GoOption> notDangerCopy = new ArrayList<GoOption>();
                if (maxY != -1) {


                    for (GoOption object : notDangerList) {
                        notDangerCopy.add(object);

                    }
                    while (notDangerList.size() > 0) {
                        notDangerList.remove(0);
                    }
                    for (GoOption object : notDangerCopy) {
                        if (object.yTo == maxY)
                            if (object.Item.isKing == false)
                                notDangerList.add(object);
                    }
                }
                if (notDangerList.size() > 0) {

                    notDangerRandom = 0;
                    notDangerMin = 0;
                    notDangerMax = notDangerList.size() - 1;
                    if (isRandom == true) {

                        notDangerRandom = r.nextInt(notDangerMax - notDangerMin + 1) + notDangerMin;
                    }

                    changePlace(notDangerList.get(notDangerRandom));
                } else {

                    // Only unsafe moves remain. For each one, the player's capture that takes the
                    // moved piece or lands on the vacated square is played out to see whether it
                    // can continue.
                    // dangerEatCount becomes 1 or 2, and minSavedSize keeps the smallest value.
                    if (dangerList.size() > 0) {
                        //pick the move that loses the fewest pieces:

                        int minSavedSize = 1000;

                        // For each unsafe move: play it, list the player's captures, and for each
                        // one that takes the moved piece or lands on the vacated square, play that
                        // capture too and check with checkIfCanEatAgain whether the player could
                        // jump again. Each match overwrites the entry's dangerEatCount.
                        for (int i = 0; i < dangerList.size(); i++) {
                            GameItem a1;
                            int x_to1;
                            int y_to1;
                            String s1;
                            int y_from1;
                            int x_from1;
                            a1 = dangerList.get(i).Item;

                            x_to1 = dangerList.get(i).xTo;
                            y_to1 = dangerList.get(i).yTo;

                            s1 = "" + a1.Item.getTag();
                            y_from1 = Integer.parseInt("" + s1.charAt(0));
                            x_from1 = Integer.parseInt("" + s1.charAt(1));

                            a1.Item.setTag(y_to1 + "" + x_to1);
                            board[y_from1][x_from1].removeAllViews();
                            board[y_to1][x_to1].addView(a1.Item);

                            //===================================
                            turn = 'w';
                            // turn is 'w' while the player's replies are tested and goes back to
                            // 'b' at the end of each candidate.
                            checkIfCanEat();
                            for (int j = 0; j < eatOptionList.size(); j++) {
                                // Only the captures this move creates are counted: those landing
                                // on the vacated square or taking the moved piece.
                                if ((x_from1 == eatOptionList.get(j).x && y_from1 == eatOptionList.get(j).y) || eatOptionList.get(j).looseEatItem == a1) {
                                    int count = 1;

                                    String s2 = "" + eatOptionList.get(j).winEatItem.Item.getTag();
                                    int yfrom2 = Integer.parseInt("" + s2.charAt(0));
                                    int xfrom2 = Integer.parseInt("" + s2.charAt(1));

                                    int yto2 = eatOptionList.get(j).y;
                                    int xto2 = eatOptionList.get(j).x;

                                    // Apply the player's capture: move the capturing piece, update
                                    // its tag and mark the jumped piece captured.
                                    board[yfrom2][xfrom2].removeAllViews();
                                    board[yto2][xto2].addView(eatOptionList.get(j).winEatItem.Item);
                                    eatOptionList.get(j).winEatItem.Item.setTag(yto2 + "" + xto2);

                                    eatOptionList.get(j).looseEatItem.isEated = true;
                                    // turn is 'w', so checkIfCanEatAgain looks for a second player
                                    // jump toward row 0.
                                    checkIfCanEatAgain(eatOptionList.get(j).winEatItem);

                                    if (isCanEat == true)
                                        count++;
                                    //==========================================
                                    //get the min saved min count:
                                    if (count < minSavedSize)
                                        minSavedSize = count;
                                    dangerList.get(i).dangerEatCount = count;

                                    //back to point:
                                    eatOptionList.get(j).looseEatItem.isEated = false;
                                    // Undo the player's capture before the next one is tried.
                                    board[yto2][xto2].removeAllViews();
                                    board[yfrom2][xfrom2].addView(eatOptionList.get(j).winEatItem.Item);
                                    eatOptionList.get(j).winEatItem.Item.setTag(yfrom2 + "" + xfrom2);
                                }
                            }
                            // Undo the candidate move.
                            a1.Item.setTag(y_from1 + "" + x_from1);
                            board[y_to1][x_to1].removeAllViews();
                            board[y_from1][x_from1].addView(a1.Item);

                            turn = 'b';
                        }
                        //==============================================
                        int dangerRandom = 0;
                        notDangerMin = 0;
                        notDangerMax = dangerList.size() - 1;
                        // Both branches end by taking the last entry whose dangerEatCount is at
                        // most minSavedSize, which replaces the random draw. Example: counts 2, 1,
                        // 1 give minSavedSize 1 and pick index 2.
                        if (isRandom == true) {
                            dangerRandom = r.nextInt(notDangerMax - notDangerMin + 1) + notDangerMin;
                            //search in case there is the same count.
                            for (int j = 0; j < dangerList.size(); j++) {
                                if (dangerList.get(j).dangerEatCount <= minSavedSize)
                                    dangerRandom = j;
                            }
                        } else {
                            dangerRandom = 0;
                            //search in case there is the same count.
                            for (int j = 0; j < dangerList.size(); j++) {
                                if (dangerList.get(j).dangerEatCount <= minSavedSize)
                                    dangerRandom = j;
                            }
                        }

                        changePlace(dangerList.get(dangerRandom));
                    } else {
                        if (kingDangerList.size() > 0) {
                            int kingDangerRandom = 0;
                            notDangerMin = 0;
                            notDangerMax = kingDangerList.size() - 1;
                            if (isRandom == true) {
                                kingDangerRandom = r.nextInt(notDangerMax - notDangerMin + 1) + notDangerMin;
                            }
                            changePlace(kingDangerList.get(kingDangerRandom));
                        }
                    }


                }
            }
        }
    }

    /**
     * Carries out a chosen simple computer move: reads the piece's screen position, moves its tag
     * and view to the target, hides it while ourDrawView animates the move for 500 ms, crowns it
     * on row 7, and calls changeTurn to give the move to the player.
     */
    private void changePlace(GoOption g) {
        //===================================================
        GameItem a1;
        int x_to1;
        int y_to1;
        String s1;
        int y_from1;
        int x_from1;

        a1 = g.Item;

        //get the old location:
        a1.Item.getLocationOnScreen(point);
        // Start point is the piece's own screen location before it leaves its square.
        int xFrom = point[0];
        int yFrom = point[1];

        x_to1 = g.xTo;
        y_to1 = g.yTo;

        s1 = "" + a1.Item.getTag();
        y_from1 = Integer.parseInt("" + s1.charAt(0));
        x_from1 = Integer.parseInt("" + s1.charAt(1));

        // Tag first, then the view, as in every other move here.
        a1.Item.setTag(y_to1 + "" + x_to1);
        board[y_from1][x_from1].removeAllViews();
        board[y_to1][x_to1].addView(a1.Item);
        //===========MoveOnScreen=================
        a1.Item.setVisibility(View.INVISIBLE);


        // Target point read from the piece itself once it sits in the new square.
        a1.Item.getLocationOnScreen(point);
        int xTo = point[0];
        int yTo = point[1];

        ourDrawView.setVisibility(View.VISIBLE);
        ourDrawView.startMove('b', xFrom, yFrom, xTo, yTo,a1.isKing);

        try {
            final Handler handler = new Handler();
            final GameItem finalA = a1;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalA.Item.setVisibility(View.VISIBLE);
                    ourDrawView.setVisibility(View.INVISIBLE);
                }
            }, 500);
        } catch (Exception e) {

        }
        // turn is still 'b' here, so checkIfBecomeKing applies the computer's far row 7.
        checkIfBecomeKing(y_to1, x_to1);
        changeTurn();
    }

    /**
     * Fisher-Yates shuffle in place: each position from the end swaps with a random index at or
     * below it, so every order is equally likely.
     */
    private void shuffleGoOptionsList(ArrayList<GoOption> myList) {
        Random r = new Random();
        for (int i = myList.size() - 1; i > 0; i--) {
            int temp = r.nextInt(i + 1);
            GoOption saved1 = myList.get(temp);
            myList.set(temp, myList.get(i));
            myList.set(i, saved1);
        }
    }

    /**
     * Marks the simple moves of the piece shown by v in boardLegalPlaces and with glow; for
     * computer men and for any king it also appends each move to goList for AIDelayed. Men step
     * one row forward, toward row 0 for the player and toward row 7 for the computer, onto an
     * empty diagonal square; kings step one square in any of the four diagonals. Nothing is done
     * while a capture is pending, so capture landings stay the only legal squares.
     */
    private void checkWhereCanPut(View v) {
        try {
            // The clearing happens only here, so each call replaces the previous piece's marks.
            if (isCanEat == false) {
                resetColor();
                resetBoardLegalPlaces();
                mapTheBoard();

            } else
                return;

            //==========================================
            String o = v.getTag() + "";
            int y = Integer.parseInt("" + o.charAt(0));
            int x = Integer.parseInt("" + o.charAt(1));

            //search iv:
            GameItem g = getGameItemByView(v);
            // g is the live piece of the side to move on v's square. If there is none it is null,
            // the test throws, and the outer catch ends the call with nothing marked.
            if (g.isKing == false || g.isEated == true) {

                if (turn == 'w') {
                    // Men test emptiness with the square's child count rather than the map, and
                    // the bounds tests keep indexes inside 0 to 7.
                    if (((x - 1) >= 0) && ((y - 1) >= 0))
                        if (board[y - 1][x - 1].getChildCount() < 1) {
                            board[y - 1][x - 1].setBackgroundResource(R.drawable.glow); //green/glow
                            boardLegalPlaces[y - 1][x - 1] = true;
                        }
                    if (((x + 1) <= 7) && ((y - 1) >= 0))
                        if (board[y - 1][x + 1].getChildCount() < 1) {
                            board[y - 1][x + 1].setBackgroundResource(R.drawable.glow);
                            boardLegalPlaces[y - 1][x + 1] = true;
                        }
                } else {
                    // Computer men step toward row 7, and each step is also offered to the AI as a
                    // GoOption.
                    if (((x - 1) >= 0) && ((y + 1) <= 7))
                        if (board[y + 1][x - 1].getChildCount() < 1) {
                            board[y + 1][x - 1].setBackgroundResource(R.drawable.glow);
                            boardLegalPlaces[y + 1][x - 1] = true;

                            //option for AI:
                            GoOption go1 = new GoOption();
                            go1.xTo = x - 1;
                            go1.yTo = y + 1;
                            go1.Item = g;
                            goList.add(go1);
                        }
                    if (((x + 1) <= 7) && ((y + 1) <= 7))
                        if (board[y + 1][x + 1].getChildCount() < 1) {
                            board[y + 1][x + 1].setBackgroundResource(R.drawable.glow);
                            boardLegalPlaces[y + 1][x + 1] = true;

                            //option for AI:
                            GoOption go1 = new GoOption();
                            go1.xTo = x + 1;
                            go1.yTo = y + 1;
                            go1.Item = g;
                            goList.add(go1);
                        }
                }
            } else {


                //if isKing  ++ | -+ | +- | --
                int d = 1; //how far
                // right down
                try {
                    // Kings read the map and rely on the catch for off-board indexes; d is set to
                    // 1 for each direction, so only the adjacent square is offered.
                    if (mappedBoard[y + d][x + d] == 'z') {
                        board[y + d][x + d].setBackgroundResource(R.drawable.glow);
                        boardLegalPlaces[y + d][x + d] = true;

                        //option for AI:
                        GoOption go1 = new GoOption();
                        go1.xTo = x + d;
                        go1.yTo = y + d;
                        go1.Item = g;
                        goList.add(go1);
                        d++;
                    }
                } catch (Exception e) {

                }
                // right up
                d = 1;
                try {
                    if (mappedBoard[y - d][x + d] == 'z') {
                        board[y - d][x + d].setBackgroundResource(R.drawable.glow);
                        boardLegalPlaces[y - d][x + d] = true;

                        //option for AI:
                        GoOption go1 = new GoOption();
                        go1.xTo = x + d;
                        go1.yTo = y - d;
                        go1.Item = g;
                        goList.add(go1);
                        d++;
                    }
                } catch (Exception e) {

                }
                // left down
                try {
                    d = 1;
                    if (mappedBoard[y + d][x - d] == 'z') {
                        board[y + d][x - d].setBackgroundResource(R.drawable.glow);
                        boardLegalPlaces[y + d][x - d] = true;

                        //option for AI:
                        GoOption go1 = new GoOption();
                        go1.xTo = x - d;
                        go1.yTo = y + d;
                        go1.Item = g;
                        goList.add(go1);
                        d++;
                    }
                } catch (Exception e) {

                }
                // left up
                try {
                    d = 1;
                    if (mappedBoard[y - d][x - d] == 'z') {
                        board[y - d][x - d].setBackgroundResource(R.drawable.glow);
                        boardLegalPlaces[y - d][x - d] = true;

                        //option for AI:
                        GoOption go1 = new GoOption();
                        go1.xTo = x - d;
                        go1.yTo = y - d;
                        go1.Item = g;
                        goList.add(go1);
                        d++;
                    }
                } catch (Exception e) {

                }

            }
            //==========================================
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds eatOptionList with every capture the side named by turn can make now, marking each
     * landing square legal and glowing and setting isCanEat if any exists. Men jump forward only,
     * the player's over row y - 1 onto y - 2 and the computer's over y + 1 onto y + 2. Kings go
     * through checkIfKingCanEat, which reads lastX/lastY; changeTurn sets those to -900 first, so
     * no direction is skipped at the start of a turn.
     */
    private void checkIfCanEat() {
        while (eatOptionList.size() > 0) {
            eatOptionList.remove(0);
        }
        isCanEat = false;
        mapTheBoard();
        if (turn == 'w') {
            //white move:
            for (int i = 0; i < 12; i++) {
                // The tag is parsed before isEated is checked, which is why captured pieces keep
                // two-digit tags.
                String o = whites[i].Item.getTag() + "";
                int y = Integer.parseInt("" + o.charAt(0));
                int x = Integer.parseInt("" + o.charAt(1));
                if (whites[i].isEated == false) {
                    if (whites[i].isKing == true) {
                        // A king's captures, in every direction that lastX/lastY do not exclude.
                        checkIfKingCanEat(whites[i], x, y);
                    } else {
                        //left
                        try {
                            // An adjacent computer piece at (y - 1, x - 1) and an empty square
                            // beyond it; near row 0 or column 0 the index goes out of range and
                            // the catch skips the direction. The option records the step as lastX
                            // = -1, lastY = -1.
                            if (mappedBoard[y - 1][x - 1] == 'b') { // eat now:
                                if (mappedBoard[y - 2][x - 2] == 'z') {
                                    boardLegalPlaces[y - 2][x - 2] = true;
                                    board[y - 2][x - 2].setBackgroundResource(R.drawable.glow); //green/glow
                                    isCanEat = true;
                                    EatOption e = new EatOption();
                                    e.x = x - 2;
                                    e.y = y - 2;
                                    for (int k = 0; k < 12; k++) {
                                        if (blacks[k].isEated == false) {
                                            String s = "" + blacks[k].Item.getTag();
                                            int y1 = Integer.parseInt("" + s.charAt(0));
                                            int x1 = Integer.parseInt("" + s.charAt(1));
                                            if (x1 == x - 1 && y1 == y - 1) {
                                                e.looseEatItem = blacks[k];
                                                e.winEatItem = whites[i];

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
                        //right
                        try {
                            if (mappedBoard[y - 1][x + 1] == 'b') { // eat now:
                                if (mappedBoard[y - 2][x + 2] == 'z') {
                                    boardLegalPlaces[y - 2][x + 2] = true;
                                    board[y - 2][x + 2].setBackgroundResource(R.drawable.glow); //green/glow
                                    isCanEat = true;
                                    EatOption e = new EatOption();
                                    e.x = x + 2;
                                    e.y = y - 2;
                                    for (int k = 0; k < 12; k++) {
                                        if (blacks[k].isEated == false) {
                                            String s = "" + blacks[k].Item.getTag();
                                            int y1 = Integer.parseInt("" + s.charAt(0));
                                            int x1 = Integer.parseInt("" + s.charAt(1));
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
            //black move:
            for (int i = 0; i < 12; i++) {
                if (blacks[i].isEated == false) {
                    String o = blacks[i].Item.getTag() + "";
                    int y = Integer.parseInt("" + o.charAt(0));
                    int x = Integer.parseInt("" + o.charAt(1));

                    if (blacks[i].isKing == true) {
                        checkIfKingCanEat(blacks[i], x, y);
                    } else {
                        if (blacks[i].isEated == false) {

                            //left
                            try {
                                // Computer men capture toward row 7: an adjacent player piece at
                                // (y + 1, x ± 1) and an empty square at (y + 2, x ± 2).
                                if (mappedBoard[y + 1][x - 1] == 'w') { // eat now:
                                    if (mappedBoard[y + 2][x - 2] == 'z') {
                                        boardLegalPlaces[y + 2][x - 2] = true;
                                        board[y + 2][x - 2].setBackgroundResource(R.drawable.glow); //green/glow
                                        isCanEat = true;
                                        EatOption e = new EatOption();
                                        e.x = x - 2;
                                        e.y = y + 2;
                                        for (int k = 0; k < 12; k++) {
                                            if (whites[k].isEated == false) {
                                                String s = "" + whites[k].Item.getTag();
                                                int y1 = Integer.parseInt("" + s.charAt(0));
                                                int x1 = Integer.parseInt("" + s.charAt(1));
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
                            //right
                            try {
                                if (mappedBoard[y + 1][x + 1] == 'w') { // eat now:
                                    if (mappedBoard[y + 2][x + 2] == 'z') {
                                        boardLegalPlaces[y + 2][x + 2] = true;
                                        board[y + 2][x + 2].setBackgroundResource(R.drawable.glow); //green/glow
                                        isCanEat = true;
                                        EatOption e = new EatOption();
                                        e.x = x + 2;
                                        e.y = y + 2;
                                        for (int k = 0; k < 12; k++) {
                                            if (whites[k].isEated == false) {
                                                String s = "" + whites[k].Item.getTag();
                                                int y1 = Integer.parseInt("" + s.charAt(0));
                                                int x1 = Integer.parseInt("" + s.charAt(1));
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

    /**
     * Lists the player's captures into eatOptionList whatever turn holds: player men set legal
     * squares but no glow and no direction. Kings still go through checkIfKingCanEat, which glows
     * its landings and reads turn to pick the opposing side, so AIDelayed sets turn to 'w' around
     * the call.
     */
    private void getUserEatOptions() {
        while (eatOptionList.size() > 0) {
            eatOptionList.remove(0);
        }
        isCanEat = false;
        mapTheBoard();
        //white move:
        for (int i = 0; i < 12; i++) {

            String o = whites[i].Item.getTag() + "";
            int y = Integer.parseInt("" + o.charAt(0));
            int x = Integer.parseInt("" + o.charAt(1));
            if (whites[i].isEated == false) {

                if (whites[i].isKing == true) {
                    checkIfKingCanEat(whites[i], x, y);
                } else {
                    //left
                    try {
                        if (mappedBoard[y - 1][x - 1] == 'b') { // eat now:
                            if (mappedBoard[y - 2][x - 2] == 'z') {
                                boardLegalPlaces[y - 2][x - 2] = true;
                                isCanEat = true;
                                EatOption e = new EatOption();
                                e.x = x - 2;
                                e.y = y - 2;
                                for (int k = 0; k < 12; k++) {
                                    if (blacks[k].isEated == false) {
                                        String s = "" + blacks[k].Item.getTag();
                                        int y1 = Integer.parseInt("" + s.charAt(0));
                                        int x1 = Integer.parseInt("" + s.charAt(1));
                                        if (x1 == x - 1 && y1 == y - 1) {
                                            e.looseEatItem = blacks[k];
                                            e.winEatItem = whites[i];
                                        }

                                    }
                                }
                                eatOptionList.add(e);
                            }
                        }
                    } catch (Exception e) {

                    }
                    //right
                    try {
                        if (mappedBoard[y - 1][x + 1] == 'b') { // eat now:
                            if (mappedBoard[y - 2][x + 2] == 'z') {
                                boardLegalPlaces[y - 2][x + 2] = true;
                                isCanEat = true;
                                EatOption e = new EatOption();
                                e.x = x + 2;
                                e.y = y - 2;
                                for (int k = 0; k < 12; k++) {
                                    if (blacks[k].isEated == false) {
                                        String s = "" + blacks[k].Item.getTag();
                                        int y1 = Integer.parseInt("" + s.charAt(0));
                                        int x1 = Integer.parseInt("" + s.charAt(1));
                                        if (x1 == x + 1 && y1 == y - 1) {
                                            e.looseEatItem = blacks[k];
                                            e.winEatItem = whites[i];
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

    /**
     * Finds the captures of the king whiteOrBlack standing on column x, row y, appends them to
     * eatOptionList and marks their landings. In each diagonal it looks only at the adjacent
     * square: an opposing piece there with an empty square behind makes a capture, recorded with
     * the jumped piece and the direction signs. The direction pointing back along the previous
     * jump, read from the lastX/lastY fields, is skipped. isCanEat is only set here, never
     * cleared.
     */
    private void checkIfKingCanEat(GameItem whiteOrBlack, int x, int y) {
        mapTheBoard();
        int dX, dY;
        dX = 1;
        dY = 1;

        //searching all directions, skipping the one the king came from:
        char bOrw;
        // bOrw is the opposing side's letter on the map, chosen from turn.
        if (turn == 'w') bOrw = 'b';
        else bOrw = 'w';

        // pointList gathers, per direction, the jumped square first and then the landing squares.
        ArrayList<Point> pointList = new ArrayList<Point>();

        // u selects the step in column and row: (+1, +1), (-1, +1), (+1, -1), (-1, -1).
        for (int u = 0; u < 4; u++) // dX=+/-, dY=+/-
        {
            GameItem g = null;
            boolean isFound = false;
            while (pointList.size() > 0) {
                pointList.remove(0);
            }
            if (u == 0) {
                // The direction opposite the last jump gets a step of 900, which sends the index
                // off the board so the catch skips it. Example: after a jump with step (-1, -1),
                // the (+1, +1) direction is skipped.
                if (lastX == -1 && lastY == -1) {
                    dX = 900;
                    dY = 900;
                } else {
                    dX = 1;
                    dY = 1;
                }

            }
            if (u == 1) {
                if (lastX == 1 && lastY == -1) {
                    dX = 900;
                    dY = 900;
                } else {
                    dX = -1;
                    dY = 1;
                }

            }
            if (u == 2) {
                if (lastX == -1 && lastY == 1) {
                    dX = 900;
                    dY = 900;
                } else {
                    dX = 1;
                    dY = -1;
                }

            }
            if (u == 3) {
                if (lastX == 1 && lastY == 1) {
                    dX = 900;
                    dY = 900;
                } else {
                    dX = -1;
                    dY = -1;
                }

            }
            // helpx1/helpy1 are the unit step of this direction, used to look one square past the
            // adjacent one and stored in each option as its direction.
            int helpx1;
            if (dX > 0)
                helpx1 = 1;
            else helpx1 = -1;
            int helpy1;
            if (dY > 0)
                helpy1 = 1;
            else helpy1 = -1;
            try {
                // An opposing piece on the adjacent square of this direction, with an empty square
                // right behind it.
                if (mappedBoard[y + dY][x + dX] == bOrw) {
                    if (mappedBoard[y + dY + helpy1][x + dX + helpx1] == 'z' && isFound == false) {
                        isCanEat = true;

                        isFound = true;
                        Point a = new Point();
                        a.set(x + dX, y + dY);
                        pointList.add(a);
                        Point a1 = new Point();
                        // The step grows by one toward the landing square, which is marked and
                        // added here.
                        if (dX > 0) {
                            dX++;
                        } else {
                            dX--;
                        }
                        if (dY > 0) {
                            dY++;
                        } else {
                            dY--;
                        }

                        a1.set(x + dX, y + dY);
                        pointList.add(a1);
                        board[y + dY][x + dX].setBackgroundResource(R.drawable.glow); //green/glow
                        boardLegalPlaces[y + dY][x + dX] = true;


                    }
                }
                if (mappedBoard[y + dY][x + dX] == 'z') {
                    if (isFound == true) {
                        Point a = new Point();
                        a.set(x + dX, y + dY);
                        pointList.add(a);
                        board[y + dY][x + dX].setBackgroundResource(R.drawable.glow); //green/glow
                        boardLegalPlaces[y + dY][x + dX] = true;


                    }
                }
            } catch (Exception e) {

            }

            // first point is the eaten piece, the rest are landing places:
            if (isFound == true) {
                // Point 0 is the jumped square, turned into its GameItem; each later point becomes
                // an EatOption landing there. Point.x is the column and Point.y the row.
                for (int k = 0; k <= pointList.size() - 1; k++) {
                    if (k == 0) {
                        g = getGameItemByPoint(pointList.get(k).x, pointList.get(k).y, bOrw);
                    } else {
                        EatOption e = new EatOption();
                        e.x = pointList.get(k).x;
                        e.y = pointList.get(k).y;
                        e.winEatItem = whiteOrBlack;
                        e.looseEatItem = g;
                        eatOptionList.add(e);

                        e.lastX = helpx1;
                        e.lastY = helpy1;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds mappedBoard from the tags of live pieces only, without marking kings: every square
     * first becomes empty, then each piece's square gets 'w' or 'b'. Example: a live player piece
     * tagged "52" sets mappedBoard[5][2] = 'w'.
     */
    private void mapTheBoard() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                mappedBoard[i][j] = 'z'; // 'z' means empty place...
            }
        }
        for (int i = 0; i < 12; i++) {

            if (whites[i].isEated != true) {
                //whites[i]:
                String o = whites[i].Item.getTag() + "";
                int y = Integer.parseInt("" + o.charAt(0)); //index_i
                int x = Integer.parseInt("" + o.charAt(1)); //index_j
                mappedBoard[y][x] = 'w';
            }
            if (blacks[i].isEated != true) {
                String o = blacks[i].Item.getTag() + "";
                int y = Integer.parseInt("" + o.charAt(0)); //index_i
                int x = Integer.parseInt("" + o.charAt(1)); //index_j
                mappedBoard[y][x] = 'b';
            }
        }
    }

    /**
     * Clears every legal-square mark; the searches only add marks, so this runs between them
     * whenever old squares should stop counting.
     */
    private void resetBoardLegalPlaces() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                boardLegalPlaces[i][j] = false;
            }
        }
    }


    /**
     * Repaints every square with its base background, removing all glow: squares whose row and
     * column add up to an even number get bg_white, the others bg_black. Example: (0, 1) sums to 1
     * and gets bg_black, where the opening layout puts a computer piece.
     */
    public void resetColor() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                //if row%2==0:
                //  if column%2==0 'for white'
                if (i % 2 == 0) {
                    if (j % 2 == 0)
                        board[i][j].setBackgroundResource(R.drawable.bg_white);
                    else
                        board[i][j].setBackgroundResource(R.drawable.bg_black);
                } else {
                    if (j % 2 == 0)
                        board[i][j].setBackgroundResource(R.drawable.bg_black);
                    else
                        board[i][j].setBackgroundResource(R.drawable.bg_white);
                }
            }
        }
    }


    /**
     * Asks before leaving; on Yes the position is saved, so the next start resumes it, and the
     * activity finishes. No keeps the game running.
     */
    @Override
    public void onBackPressed() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Saved so the next launch resumes this position through loadGameState.
                        saveGameState();
                        finish();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure do you want to exit?")
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Exit button with the same confirm, save and finish steps as onBackPressed.
     */
    public void btnExitClicked(View v){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        saveGameState();
                        finish();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure do you want to exit?")
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Returns to the last snapshot. saveGameState runs only around a player move and on exit, so
     * this goes back to the position before the player's last move, taking back the computer's
     * reply as well, and loadTheGame sets turn to 'w'. Visibility is reset first because an
     * animation may have hidden pieces.
     */
    public void btnUndoClicked(View v){
        for (int i = 0; i < 12; i++) {
            whites[i].Item.setVisibility(View.VISIBLE);
            blacks[i].Item.setVisibility(View.VISIBLE);
        }
        loadGameState();
        // A pending computer jump and the player's selection belong to the undone position.
        isComputerCanEatAgain = false;
        ln_Saved = null;
        iv_Saved = null;
        // Legal squares, highlights and captures are recomputed for the restored position.
        resetBoardLegalPlaces();
        resetColor();
        checkIfCanEat();
    }

    /**
     * Overlay view that draws a moving piece; onCreate adds it to rlDraw.
     */
    MyDrawing ourDrawView;
    RelativeLayout rlDraw;
    /**
     * Frames behind the two side indicators; the side to move gets bg_fl, the other
     * bg_transparent.
     */
    FrameLayout fl_Black,fl_White;

    /**
     * Start square of the player's current move, used only for the animation and moved forward
     * between the jumps of a chain.
     */
    int  iFrom=-1,jFrom=-1;
    /**
     * The selected square and its piece image; null means nothing is selected, which onTouch tests
     * first.
     */
    LinearLayout ln_Saved = null;
    ImageView iv_Saved = null;
    /**
     * When true, AIDelayed draws random indices and shuffles notDangerList; when false it takes
     * fixed indices.
     */
    boolean isRandom = true;
    View v1 = null;
    private InterstitialAd interstitialAd;

    /**
     * Replaces whatever container holds with a new AppBrainBanner, sets its listener and style
     * indices, and requests an ad. Called only from the onCreate branch that also assigns
     * container.
     */
    private void loadAd(){
        container.removeAllViews();

        AppBrainBanner banner = new AppBrainBanner(this);

        banner.setBannerListener(new BannerListener() {
            @Override
            public void onAdRequestDone(boolean adShown) {

            }
            @Override
            public void onClick() {


            }

        });

        banner.setTitleIndex(0);
        banner.setButtonTextIndex(2);
        banner.setDesign(4);
        banner.setColors(5);

        container.addView(banner);
        banner.requestAd();
    }

    /**
     * Requests an interstitial with the emulator and this device's ANDROID_ID registered as test
     * devices. interstitialAd is created only in admobFunction, so that has to run first.
     */
    public void loadInterstitial(){

        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(androidId)
                .build();

        interstitialAd.loadAd(adRequest);
    }

    private AdView adView;
    /**
     * Creates the interstitial and a SMART_BANNER AdView, adds the banner to adLayout and loads it
     * at once. The interstitial is loaded separately by loadInterstitial.
     */
    private void admobFunction(){


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown as soon as it finishes loading.
                interstitialAd.show();
            }
        });

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        LinearLayout layout =  (LinearLayout) findViewById(R.id.adLayout);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(AD_UNIT_ID)
                .build();

        adView.loadAd(adRequest);


    }
    /**
     * Asks the user to rate the app; Rate opens the app's store listing, built from
     * getPackageName(), through an ACTION_VIEW intent, and Cancel only closes the dialog.
     */
    public void btnRateClicked(View v){

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        String myUrl ="market://details?id="+getPackageName();
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
                        startActivity(i);
                        break;
                    }
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("If you liked this application, we would be very happy if you will rate us at the market!")
                .setPositiveButton("Rate", dialogClickListener)
                .setNegativeButton("Cancel", dialogClickListener).show();
    }

    /**
     * Reused two-element buffers for getLocationOnScreen, x at index 0 and y at index 1; point
     * serves AIDelayed and changePlace, location serves moveObject.
     */
    int[] point = new int[2];
    int[] location = new int[2];

}
