/*
 * Checks that choosing the last menu entry and pressing fire ends the MIDlet.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Emulated {

    @Test
    public void fireOnExitEndsTheMidlet() throws Exception {
        launch();
        waitFor(() -> M.GameScreen == M.GameStart);
        // UP from the first entry wraps to the last one, index 3.
        press(g.getKeyCode(Canvas.UP));
        assertEquals(3, g.mMenuSelect);
        press(g.getKeyCode(Canvas.FIRE));
        // The current MIDlet changes once this one has ended.
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != start);
        assertNotSame(start, MIDletBridge.getCurrentMIDlet());
    }
}
