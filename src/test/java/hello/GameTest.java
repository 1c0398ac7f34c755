/*
 * Drives one running game through the menu, play, jumps, crashes, scoring, level completion, help,
 * pause and the score font. Tests set screen state and game fields directly to reach each case
 * quickly. Every test starts from the menu after the splash has ended and begins a level with
 * play. frames uses the rising score as a frame clock. best reads the saved best score from the
 * win record store.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

// One game on the default device for the whole class; the tests run in name order, so the best score is
// checked first, while none is stored, and a level-complete score then beats it
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest extends Emulated {

    /**
     * Raw key codes for the left and right soft keys, which press passes to the canvas unmapped.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;

    @BeforeClass
    public static void startSuite() throws Exception {
        launch();
        // Read right after launch, before backToMenu forces the menu, so splashThenMenu can see
        // the game began on the splash.
        firstScreen = M.GameScreen;
    }

    static int firstScreen;

    @Before
    public void backToMenu() throws Exception {
        // Waits until the splash is over, then forces the menu with the first entry selected.
        waitFor(() -> M.GameScreen != M.GameSplash);
        M.GameScreen = M.GameStart;
        g.mMenuSelect = 0;
    }

    static void play(int level) throws Exception {
        // Menu entries count from 0, so level n is entry n - 1, and fire starts it at once.
        g.mMenuSelect = level - 1;
        press(g.getKeyCode(Canvas.FIRE));
        assertEquals(M.GamePlay, M.GameScreen);
        // the obstacles far away, so that only a test's own obstacle is met
        for (int i = 0; i < g.mOppent.length; i++) {
            // Each obstacle is moved far to the right.
            g.mOppent[i].x = 100000;
        }
    }

    /**
     * The score rises as frames run, so this returns once at least n more frames have passed.
     */
    static void frames(int n) throws Exception {
        int from = g.current_score;
        waitFor(() -> g.current_score >= from + n);
    }

    static int best() throws Exception {
        // The last record holds the best score as decimal text. false means the store must already
        // exist, so this is called only after a score has been saved.
        RecordStore rs = RecordStore.openRecordStore(main.WIN_REC_STORE, false);
        byte[] last = rs.getRecord(rs.getNumRecords());
        return Integer.parseInt(new String(last));
    }

    @Test
    public void splashThenMenu() throws Exception {
        assertEquals(M.GameSplash, firstScreen);
        assertTrue(g.mgame.SplashCount > 10);
    }

    @Test
    public void menuMovesAndWraps() {
        // UP wraps 0 to 3. The 2 key moves down, so 3 wraps to 0. The 8 key moves up, taking 1
        // back to 0.
        press(g.getKeyCode(Canvas.UP));
        assertEquals(3, g.mMenuSelect);
        press(Canvas.KEY_NUM2);
        assertEquals(0, g.mMenuSelect);
        press(g.getKeyCode(Canvas.DOWN));
        assertEquals(1, g.mMenuSelect);
        press(Canvas.KEY_NUM8);
        assertEquals(0, g.mMenuSelect);
    }

    @Test
    public void levelStartsFromFreshState() throws Exception {
        // Set before play so the test can check that starting a level clears it.
        g.mgame.isGameOver = true;
        play(3);
        assertEquals(3, g.mgame.mCurrLevel);
        assertEquals(0, g.mMenuSelect);
        assertFalse(g.mgame.isGameOver);
        int bgX = g.bg[0].x;
        frames(3);
        // The background moving left over three frames shows that the level is running.
        assertTrue(g.bg[0].x < bgX);
    }

    @Test
    public void jumpClearsObstacleAndIgnoresPressInAir() throws Exception {
        play(1);
        // The horse's resting height, taken before the jump.
        int ground = g.car.y;
        int up = g.getKeyCode(Canvas.UP);
        g.keyPressed(up);
        waitFor(() -> g.car.y < ground);
        g.keyReleased(up);
        // Jump limits how high the horse rises above the ground.
        assertTrue(g.car.y >= ground - g.mgame.Jump);
        // The obstacle is placed at the horse while it is in the air. Landing without a game over
        // shows the jump cleared it.
        g.mOppent[0].x = 15;
        // a press in the air does not lift the horse again
        int before = g.car.y;
        g.keyPressed(up);
        frames(2);
        // Two frames later the horse is lower, so holding the key did not start a new rise.
        assertTrue(g.car.y > before);
        g.keyReleased(up);
        waitFor(() -> g.car.y == ground);
        assertFalse(g.mgame.isGameOver);
        assertEquals(M.GamePlay, M.GameScreen);
    }

    @Test
    public void crashShowsGameOverThenMenu() throws Exception {
        play(1);
        // The same spot as in the jump test, but now the horse is on the ground, so the game ends.
        g.mOppent[0].x = 15;
        waitFor(() -> M.GameScreen == M.GameOver);
        assertTrue(g.mgame.isGameOver);
        // The score counted the frames played before the crash.
        assertTrue(g.current_score > 0);
        press(g.getKeyCode(Canvas.FIRE));
        assertEquals(M.GameStart, M.GameScreen);
    }

    @Test
    public void bestScoreShowsZeroUntilStoredThenIsReplacedOnlyWhenBeaten() throws Exception {
        // nothing stored yet: the right soft key shows 0
        press(RIGHT_SOFT);
        assertEquals(M.GameScore, M.GameScreen);
        // -1 is a marker. The wait ends once the game has set the value again, 0 while nothing is
        // stored.
        g.Hscore = -1;
        waitFor(() -> g.Hscore == 0);
        // Leaves the score screen for the menu before starting a level.
        press(RIGHT_SOFT);
        play(2);
        // Far above what a few frames add, so this score is stored as the best.
        g.current_score = 2000;
        g.mOppent[0].x = 15;
        waitFor(() -> M.GameScreen == M.GameOver);
        int score = g.current_score;
        // The record may be written after the game-over screen appears, so the test waits on the
        // stored value itself.
        waitFor(() -> g.readRecords1() == score);
        assertEquals(score, best());
        // a lower score leaves the best alone
        M.GameScreen = M.GameStart;
        play(2);
        g.mOppent[0].x = 15;
        waitFor(() -> M.GameScreen == M.GameOver);
        // Nothing should change here, so there is no value to wait on. A fixed pause gives any
        // save time to happen.
        Thread.sleep(300);
        assertEquals(score, best());
        // the right soft key on the menu shows it
        M.GameScreen = M.GameStart;
        press(RIGHT_SOFT);
        g.Hscore = -1;
        waitFor(() -> g.Hscore == score);
        press(RIGHT_SOFT);
        assertEquals(M.GameStart, M.GameScreen);
    }

    static void completeLevel() throws Exception {
        // Puts the score just short of 3000 so a few more frames finish the level. Waiting for the
        // reset to 0 makes sure the level-win handling has run before fire is pressed.
        g.current_score = 2990;
        waitFor(() -> M.GameScreen == M.GameLevelWin);
        waitFor(() -> g.current_score == 0);
        press(g.getKeyCode(Canvas.FIRE));
    }

    @Test
    public void levelCompleteLeadsToNextLevelThenMenu() throws Exception {
        play(1);
        completeLevel();
        // Just over 3000 beats the roughly 2000 saved by the best-score test, which runs earlier
        // in name order.
        assertTrue(best() > 3000);
        assertEquals(2, g.mgame.mCurrLevel);
        // the best is not beaten this time: the next level still starts from 0 and is played
        completeLevel();
        assertEquals(3, g.mgame.mCurrLevel);
        assertEquals(M.GamePlay, M.GameScreen);
        frames(5);
        assertEquals(M.GamePlay, M.GameScreen);
        // A score under 100 shows it started again from 0 and was not carried over from the finish
        // near 3000.
        assertTrue(g.current_score < 100);
        completeLevel();
        // After level 3, fire returns to the menu instead of starting another level.
        assertEquals(M.GameStart, M.GameScreen);
    }

    @Test
    public void helpFromMenu() {
        // The left soft key opens help and the right soft key closes it.
        press(LEFT_SOFT);
        assertEquals(M.GameHelp, M.GameScreen);
        press(RIGHT_SOFT);
        assertEquals(M.GameStart, M.GameScreen);
    }

    @Test
    public void pauseStopsFramesUntilResumed() throws Exception {
        play(1);
        frames(1);
        MIDletBridge.getMIDletAccess(start).pauseApp();
        // 150 ms lets a frame already underway finish before the score is sampled.
        Thread.sleep(150);
        int score = g.current_score;
        Thread.sleep(500);
        assertEquals(score, g.current_score);
        // while paused the repaint loop sleeps rather than spins
        Thread loop = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().equals("hello.main") && f.getMethodName().equals("run")))
                .findFirst().get();
        waitFor(() -> loop.getState() == Thread.State.TIMED_WAITING);
        // If resuming did not restart frames, the wait on the score would time out.
        MIDletBridge.getMIDletAccess(start).startApp();
        frames(2);
    }

    /**
     * Reads one pixel of row 0 and drops alpha, so colours compare as plain RGB.
     */
    static int pixel(Image image, int x) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, 0, 1, 1);
        return rgb[0] & 0xffffff;
    }

    @Test
    public void scoreDigitsFromBigFont() {
        // Each digit is 10 px wide in style 1. "305" measures 30, and "1 2" measures 24 with a 4
        // px space.
        assertEquals(30, mfont.stringWidth("305", 1));
        assertEquals(10, g.fstrip.charWidth('7', 1));
        assertEquals(24, mfont.stringWidth("1 2", 1));
        // the score right-aligned as DrawGamePlay places it: digits cut from the big font strip end 5 px from the edge
        Image image = Image.createImage(176, 20);
        // 176 - 30 - 5 = 141, so the digits cover x 141 to 170 and the pixels just outside them
        // stay white.
        g.fstrip.drawString(image.getGraphics(), "305", 176 - mfont.stringWidth("305", 1) - 5, 0, 0, 1);
        assertEquals(0xffffff, pixel(image, 140));
        assertEquals(0xffe600, pixel(image, 141));
        assertEquals(0xffe600, pixel(image, 170));
        assertEquals(0xffffff, pixel(image, 171));
        // a space is as wide as it is measured
        image = Image.createImage(176, 20);
        // '1' covers 0 to 9, the space 10 to 13 and '2' 14 to 23. So x 12 falls in the space and x
        // 24 lies past the end.
        g.fstrip.drawString(image.getGraphics(), "1 2", 0, 0, 0, 1);
        assertEquals(0xffe600, pixel(image, 0));
        assertEquals(0xffffff, pixel(image, 12));
        assertEquals(0xffe600, pixel(image, 23));
        assertEquals(0xffffff, pixel(image, 24));
    }

    @Test
    public void softKeysReturnToMenuFromEachScreen() {
        // The left soft key does nothing on these screens, while the right soft key goes back to
        // the menu from each of them.
        int[] screens = {M.GameOver, M.GameLevelWin, M.GameHelp};
        for (int screen : screens) {
            M.GameScreen = screen;
            press(LEFT_SOFT);
            assertEquals(screen, M.GameScreen);
            press(RIGHT_SOFT);
            assertEquals(M.GameStart, M.GameScreen);
        }
    }
}
