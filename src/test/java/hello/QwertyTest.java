/*
 * Checks that on a QWERTY device description, letter keys act as the number keys they map to.
 */
package hello;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QwertyTest extends Emulated {

    @Test
    public void letterKeysStandForNumberKeys() throws Exception {
        // The device option pair goes before the MIDlet class name.
        launch("--device", "hello/qwerty.xml");
        waitFor(() -> M.GameScreen == M.GameStart);
        press('t'); // 2: down
        assertEquals(1, g.mMenuSelect);
        press('g'); // 5: fire
        assertEquals(M.GamePlay, M.GameScreen);
        // Entry 1 started level 2.
        assertEquals(2, g.mgame.mCurrLevel);
    }
}
