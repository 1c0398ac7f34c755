/*
 * Runs a full-screen MIDP canvas for a horse-riding game: it loads menu and game images, restores
 * a saved score from a record store, and drives screen changes from key presses through the shared
 * state value M.GameScreen. All painting is handed to the game object, which is built with this
 * canvas after the images are loaded. draw_mainmenu renders the level menu from those images. run
 * repaints every 100 ms while threadcheck is false. Key handling updates mMenuSelect, isJump,
 * isHigh and mgame.mCurrLevel. Scores are stored as decimal text, one record each, through
 * writeRecord and read back by readRecords1.
 */
package hello;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class main extends Canvas implements Runnable, CommandListener {

    MIDlet mid;
    Display dis;
    game mgame;
    /**
     * run repaints only while this is false; once it is set true the loop keeps sleeping but stops
     * repainting.
     */
    public boolean threadcheck = false;
    int mMenuSelect = 0;//what menu is selected
    int mSelectAnchor;// anchor of select image on main menu
    /**
     * Set when key -7 switches the menu to the high-score screen and cleared when the same key
     * switches back, so one key toggles between the two screens.
     */
    boolean isHigh = false;
    Image mImg_carText;
    Image mImg_sign;
    Image mImg_spalsh;
    Image mImg_level1;
    Image mImg_level2, mImg_level3, mImg_select1, mImg_select2, mImg_Exit;
    Image mImg_blackbg, mImg_carbg, mImg_moon, mImg_Breaker, mImg_stone, mImg_Score, mImg_Cong, mImg_H, mImg_S, mImg_High_Score, mImg_Help;
    /**
     * Filled with fresh objects at the end of load, whether or not the images loaded.
     */
    Bg[] bg = new Bg[4];
    Road[] road = new Road[4];
    Road[] mOppent = new Road[4];
    /**
     * Four-slot image arrays below hold a two-frame cycle: load puts the second copy of frames 0
     * and 1 into slots 2 and 3.
     */
    Image[] mImg_bg = new Image[4];
    Image[] mImg_bg1 = new Image[4];
    Image[] mImg_road = new Image[4];
    Image[] mImg_fire = new Image[2];
    Image[] mImg_redH = new Image[4];
    Image[] mImg_yellowH = new Image[4];
    Image[] mImg_Horse = new Image[4];
    Image[] mImg_multi = new Image[4];
    Image[] mImg_night = new Image[4];
    Image[] mImg_blast = new Image[3];
    Image[] mImg_HorseJump = new Image[2];
    Image mImg_WB;
    Image[] mImg_HD = new Image[3];
    Image[] mImg_bg2 = new Image[4];
    Image[] mImg_BG2 = new Image[4];
    Image mImg_GameOver;
    Car car = new Car();
    boolean isJump = false;
    mfont fstrip;
    private int score1;
    private RecordStore rs = null;
    private RecordStore rs_lev = null;
    public static final String REC_STORE = "gamescore_new";
    public static final String REC_STORE_LEV = "level_new";
    /**
     * Score read from the record store at construction; it is 0 when no record can be read.
     */
    public int Hscore = 0;
    int current_score = 0;
    int counterwin = 0;
    /**
     * The store that openRecStore, readRecords1, writeRecord and deleteRecStore actually use.
     */
    static final String WIN_REC_STORE = "Child3";

    /**
     * The record store must be opened before readRecords1 runs, and images must be loaded before
     * the game object is created with this canvas.
     */
    public main(MIDlet midlet) throws IOException {
        mid = midlet;
        setFullScreenMode(true);
        openRecStore();
        Hscore = readRecords1();
        load();
        mgame = new game(this);
        dis = Display.getDisplay(mid);
        Canvas c = new Canvas() {

            protected void paint(Graphics g) {
            }
        };
        c.hasPointerEvents();

    }

    /**
     * Loading of Game Images like Splash Screen Images and Menu Images
     */
    public void load() {
        try {
            mImg_High_Score = Image.createImage("/highscore.png");
            mImg_Help = Image.createImage("/help.jpg");
            mImg_S = Image.createImage("/s.png");
            mImg_H = Image.createImage("/h.png");
            mImg_spalsh = Image.createImage("/front.jpg");
            mImg_Exit = Image.createImage("/exit.png");
            mImg_level1 = Image.createImage("/level1.png");
            mImg_level2 = Image.createImage("/level2.png");
            mImg_level3 = Image.createImage("/level3.png");
            mImg_select1 = Image.createImage("/sele1.png");
            mImg_select2 = Image.createImage("/sele2.png");
            mImg_blackbg = Image.createImage("/black-bg.png");
            mImg_bg[0] = Image.createImage("/bg1.jpg");
            mImg_bg[1] = Image.createImage("/bg2.jpg");
            // Slots 2 and 3 point to the same images as 0 and 1, so a four-step cycle shows frame
            // 0, 1, 0, 1.
            mImg_bg[2] = mImg_bg[0];
            mImg_bg[3] = mImg_bg[1];

            mImg_bg2[0] = Image.createImage("/back2.jpg");
            mImg_bg2[1] = Image.createImage("/back22.jpg");
            mImg_bg2[2] = mImg_bg2[0];
            mImg_bg2[3] = mImg_bg2[1];


            mImg_road[0] = Image.createImage("/road2.png");
            mImg_road[1] = Image.createImage("/road1.png");
            mImg_road[2] = mImg_road[0];
            mImg_road[3] = mImg_road[1];
            // Only slots 0 and 1 of the red, yellow and plain horse arrays are assigned here;
            // slots 2 and 3 stay null.
            mImg_redH[0] = Image.createImage("/r-horse1.png");
            mImg_redH[1] = Image.createImage("/r-horse2.png");

            mImg_yellowH[0] = Image.createImage("/y-horse1.png");
            mImg_yellowH[1] = Image.createImage("/y-horse2.png");
            mImg_Horse[0] = Image.createImage("/horse1.png");
            mImg_Horse[1] = Image.createImage("/horse2.png");
            mImg_bg1[0] = Image.createImage("/black-bg.png");

            mImg_bg1[1] = mImg_bg1[0];
            mImg_bg1[2] = mImg_bg1[0];
            mImg_bg1[3] = mImg_bg1[0];

            mImg_multi[0] = Image.createImage("/multy.png");
            mImg_multi[1] = Image.createImage("/multy1.png");
            mImg_multi[2] = mImg_multi[0];
            mImg_multi[3] = mImg_multi[1];
            mImg_night[0] = Image.createImage("/night1.png");
            mImg_night[1] = Image.createImage("/night2.png");
            mImg_night[2] = mImg_night[0];
            mImg_night[3] = mImg_night[1];

            mImg_moon = Image.createImage("/moon.png");

            mImg_HorseJump[0] = Image.createImage("/horse2.png");
            mImg_HorseJump[1] = Image.createImage("/j2.png");
            mImg_fire[0] = Image.createImage("/fire1.png");
            mImg_fire[1] = Image.createImage("/fire2.png");

            mImg_WB = Image.createImage("/wb.png");
            mImg_HD[0] = Image.createImage("/j3.png");
            mImg_HD[1] = Image.createImage("/j4.png");
            mImg_HD[2] = Image.createImage("/j5.png");

            mImg_Score = Image.createImage("/score.png");
            mImg_GameOver = Image.createImage("/go.png");
            mImg_Cong = Image.createImage("/lc.png");

            mImg_stone = Image.createImage("/stone.png");
            mImg_Breaker = Image.createImage("/breaker.png");

            // The splash screen is the starting state, but it is set only if every image above
            // loaded; an IOException skips this line and the font creation.
            M.GameScreen = M.GameSplash;
            fstrip = new mfont();

        } catch (IOException ex) {
            // A failed image load is only printed, so every field after the failing one stays
            // null.
            ex.printStackTrace();
        }
        //Bg created for Background images movement
        for (int i = 0; i < bg.length; i++) {
            bg[i] = new Bg();
            road[i] = new Road();
            mOppent[i] = new Road();
        }
    }


    /**
     * Never returns; an InterruptedException is swallowed and the loop starts again.
     */
    public void run() {
        while (true) {
            try {
                // About ten repaints a second while threadcheck is false.
                while (!threadcheck) {
                    Thread.sleep(100);
                    repaint();
                }
                Thread.sleep(100);
            } catch (InterruptedException ex) {
            }
        }
    }

    public void carSelection(Graphics g) {
    }

    /**
     * Draws the main menu from where the user can choose a level, go to the
     * highscores or exit from the midlet
     */
    public void draw_mainmenu(Graphics g) {
        current_score = 0;
        // Centres the level images horizontally and lifts the block 50 px above centre; e.g. a
        // 240x320 screen with 100x30 level images gives _X = 70 and _Y = 160 - 15 - 50 = 95, so
        // the rows sit at y 95, 140 and 185.
        int _X = super.getWidth() / 2 - mImg_level2.getWidth() / 2;
        int _Y = super.getHeight() / 2 - mImg_level1.getHeight() / 2 - 50;
        // The two selection markers flank the chosen row: one ends 10 px left of the items, the
        // other starts at their right edge.
        int mMenu_x = _X - mImg_select1.getWidth() - 10;
        int mMenu_X1 = _X + mImg_level1.getWidth();

        g.drawImage(mImg_blackbg, 0, 0, 0);
        g.drawImage(mImg_S, super.getWidth() - mImg_S.getWidth(), super.getHeight() - mImg_S.getHeight(), 0);
        g.drawImage(mImg_H, 0, super.getHeight() - mImg_H.getHeight(), 0);
        g.drawImage(mImg_level1, _X, _Y, 0);
        g.drawImage(mImg_level2, _X, _Y + 45, 0);
        g.drawImage(mImg_level3, _X, _Y + 90, 0);
        // Exit sits two image heights above the bottom edge; mMenuSelect 3 places the markers at
        // that height.
        g.drawImage(mImg_Exit, super.getWidth() / 2 - mImg_Exit.getWidth() / 2, super.getHeight() - mImg_Exit.getHeight() * 2, 0);
        // mMenuSelect 0 to 2 marks the three levels, each row 45 px lower than the last.
        if (mMenuSelect == 0) {
            g.drawImage(mImg_select1, mMenu_x, _Y, mSelectAnchor);
            g.drawImage(mImg_select2, mMenu_X1, _Y, mSelectAnchor);
        }

        if (mMenuSelect == 1) {
            g.drawImage(mImg_select1, mMenu_x, _Y + 45, mSelectAnchor);
            g.drawImage(mImg_select2, mMenu_X1, _Y + 45, mSelectAnchor);
        }

        if (mMenuSelect == 2) {
            g.drawImage(mImg_select1, mMenu_x, _Y + 90, mSelectAnchor);
            g.drawImage(mImg_select2, mMenu_X1, _Y + 90, mSelectAnchor);
        }
        if (mMenuSelect == 3) {
            g.drawImage(mImg_select1, mMenu_x + 10, super.getHeight() - mImg_Exit.getHeight() * 2, mSelectAnchor);
            g.drawImage(mImg_select2, mMenu_X1, super.getHeight() - mImg_Exit.getHeight() * 2, mSelectAnchor);
        }

    }

    protected void keyPressed(int key) {

        System.out.println("keyy" + key);
        //for new mobile which take qwerty as numpressed codes
        int gameKey;
        // The game action comes from the raw key code, before any remapping below, so only the
        // direct key comparisons see the remapped value.
        gameKey = getGameAction(key);
        boolean keyChanged = false;
        // Remapping applies only when no keypad digit has a game action; the chosen key codes
        // become '#', '*' or a digit character, which equal the Canvas.KEY_NUM constants, so the
        // checks below treat them as keypad presses.
        if (getGameAction(Canvas.KEY_NUM0) == 0 && getGameAction(Canvas.KEY_NUM1) == 0 && getGameAction(Canvas.KEY_NUM2) == 0 && getGameAction(Canvas.KEY_NUM3) == 0 && getGameAction(Canvas.KEY_NUM4) == 0 && getGameAction(Canvas.KEY_NUM5) == 0 && getGameAction(Canvas.KEY_NUM6) == 0 && getGameAction(Canvas.KEY_NUM7) == 0 && getGameAction(Canvas.KEY_NUM8) == 0 && getGameAction(Canvas.KEY_NUM9) == 0) {
            if (key == 106) {
                key = '#';
                keyChanged = true;
            }
            if (key == 117 && !keyChanged) {
                key = '*';
                keyChanged = true;
            }

            if (key == 109 && !keyChanged) {
                key = '0';
                keyChanged = true;
            }
            if (key == 114 && !keyChanged) {
                key = '1';
                keyChanged = true;
            }

            if (key == 116 && !keyChanged) {
                key = '2';
                keyChanged = true;
            }
            if (key == 121 && !keyChanged) {
                key = '3';
                keyChanged = true;
            }
            if (key == 102 && !keyChanged) {
                key = '4';
                keyChanged = true;
            }
            if (key == 103 && !keyChanged) {
                key = '5';
                keyChanged = true;
            }
            if (key == 104 && !keyChanged) {
                key = '6';
                keyChanged = true;
            }
            if (key == 118 && !keyChanged) {
                key = '7';
                keyChanged = true;
            }
            if (key == 98 && !keyChanged) {
                key = '8';
                keyChanged = true;
            }
            if (key == 110 && !keyChanged) {
                key = '9';
                keyChanged = true;
            }
        }

        //Navigation Keys up
        if (key == KEY_NUM8 || gameKey == UP) {
            // Up on the menu wraps: from 0 it goes to -1 and then to 3, the Exit row.
            if (M.GameScreen == M.GameStart) {

                mMenuSelect--;
                if (mMenuSelect == -1) {
                    mMenuSelect = 3;
                }
            }
            if (M.GameScreen == M.GamePlay) {
                // Up during play only sets isJump; keyReleased clears it, so the flag stays set
                // only while the key is held.
                if (!isJump) {
                    isJump = true;
                }
            }
        }
        //Navigation Keys Down
        if ((key == KEY_NUM2 || gameKey == DOWN) && M.GameScreen == M.GameStart) {
            // Down wraps the other way: from 3 it goes to 4 and then back to 0.
            mMenuSelect++;
            if (mMenuSelect == 4) {
                mMenuSelect = 0;
            }
        }
        //Center Key
        if (key == KEY_NUM5 || gameKey == FIRE) {
            if (M.GameScreen == 2) {
            }
            // Rows 0, 1 and 2 start play at levels 1, 2 and 3; row 3 ends the MIDlet. The menu
            // selection always returns to the top row afterwards.
            if (M.GameScreen == M.GameStart) {
                if (mMenuSelect == 0) {
                    mgame.gameInit();
                    mgame.mCurrLevel = 1;
                    M.GameScreen = M.GamePlay;
                }
                if (mMenuSelect == 1) {
                    mgame.gameInit();
                    mgame.mCurrLevel = 2;
                    M.GameScreen = M.GamePlay;
                }

                if (mMenuSelect == 2) {
                    mgame.gameInit();
                    mgame.mCurrLevel = 3;
                    M.GameScreen = M.GamePlay;
                }
                if (mMenuSelect == 3) {
                    mid.notifyDestroyed();
                }
                mgame.gameInit();
                //Resetting Menu Selection
                mMenuSelect = 0;
            } else if (M.GameScreen == M.GameOver) {
                M.GameScreen = M.GameStart;
            }
            // This check runs after the menu branch; by then the menu branch has already set the
            // screen to GamePlay, so one press cannot move through two screens.
            if (M.GameScreen == M.GameLevelWin) {
                // After the last level the player returns to the menu; any other level win moves
                // straight on to the next level.
                if (mgame.mCurrLevel == 3) {
                    M.GameScreen = M.GameStart;
                } else {
                    mgame.mCurrLevel++;
                    M.GameScreen = M.GamePlay;
                }

            }
        }
        // Key -6 opens help only from the menu; key -7 below brings help back to the menu.
        if ((key == -6 || gameKey == -6) && M.GameScreen == M.GameStart) {
            M.GameScreen = M.GameHelp;
        }
        if (key == -7 || gameKey == -7) {
            // The && binds before the ||, so the toggle happens on the menu or on the score
            // screen.
            if (M.GameScreen == M.GameStart || M.GameScreen == M.GameScore&&M.GameScreen !=M.GameHelp) {
                isHigh = !isHigh;
            }
            // The two checks are ordered so that a press moving to GameScore does not switch
            // straight back: isHigh is then true, so the second check fails.
            if (M.GameScreen == M.GameStart && isHigh) {
                M.GameScreen = M.GameScore;
            }
            if (M.GameScreen == M.GameScore && !isHigh) {
                M.GameScreen = M.GameStart;
            }
            // Key -7 also leaves the game-over, level-win and help screens for the menu.
            if (M.GameScreen == M.GameOver ||M.GameScreen == M.GameLevelWin||M.GameScreen == M.GameHelp) {
                M.GameScreen = M.GameStart;
            }
        }

    }


    public void openRecStore() {
        try {
            // Creates the store if it does not exist; any failure leaves rs null, and the later
            // record methods then fail silently.
            rs = RecordStore.openRecordStore(WIN_REC_STORE, true);

        } catch (Exception e) {
        }

    }

    public int readRecords1() {
        try {
            byte[] recData = new byte[5];
            int len;
            // Record ids run from 1, and the buffer grows when a record is longer than its 5
            // bytes; e.g. a 7-byte record replaces it with a 7-byte array.
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                if (rs.getRecordSize(i) > recData.length) {
                    recData = new byte[rs.getRecordSize(i)];
                }
                len = rs.getRecord(i, recData, 0);

                // Each record overwrites score1, so the result is the last record parsed; records
                // "120" then "300" give 300. Any exception stops the loop and keeps the last good
                // value.
                score1 = Integer.parseInt(new String(recData, 0, len));
            }

        } catch (Exception e) {
        }
        System.out.println("score1-----" + score1);
        return score1;
    }

    public void deleteRecStore() {
        // In MIDP, listRecordStores returns null when the MIDlet owns no stores, so deleting is
        // skipped then.
        if (RecordStore.listRecordStores() != null) {
            try {
                RecordStore.deleteRecordStore(WIN_REC_STORE);
            } catch (Exception e) {
            }
        }
    }

    public void writeRecord(String record) {
        byte[] b;
        /*Take the string to store and convert it into
         * an array of bytes.
         */
        b = record.getBytes();
        try {
            // Appends a new record instead of replacing one, so the most recent write is the one
            // readRecords1 returns.
            rs.addRecord(b, 0, b.length);
        } catch (Exception e) {
        }
    }

    protected void paint(Graphics g) {
        // The canvas draws nothing itself; every frame comes from the game object.
        mgame.paint(g);

    }

    protected void keyReleased(int key) {


        // Releasing any key ends a jump, not only the key that started it.
        isJump = false;



    }

    protected void keyRepeated(int key) {
        System.out.println("i m in repetaes");
    }

    public void commandAction(Command c, Displayable d) {
        // Any command delivered to this listener throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
