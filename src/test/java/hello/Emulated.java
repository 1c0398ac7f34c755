/*
 * Shared harness for the tests. launch runs hello.Start under MicroEmulator's headless runner and
 * keeps the MIDlet and its canvas in static fields. waitFor polls a condition every 10 ms and
 * fails after 10 seconds. press sends a press and a release straight to the canvas.
 */
package hello;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the suite in MicroEmulator, headless, as the host does, and waits on the game's repaint thread
abstract class Emulated {

    static Start start;
    static main g;

    static void launch(String... device) throws Exception {
        // Three extra slots: two for the class-loader option pair and one for the MIDlet class
        // name, which goes last after any device arguments.
        String[] args = new String[device.length + 3];
        args[0] = "--appclassloader";
        args[1] = "system";
        System.arraycopy(device, 0, args, 2, device.length);
        args[args.length - 1] = "hello.Start";
        Headless.main(args);
        // Also waits for the canvas, because the fields below are read from it only once.
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Start && ((Start) MIDletBridge.getCurrentMIDlet()).g != null);
        start = (Start) MIDletBridge.getCurrentMIDlet();
        g = start.g;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    static void press(int key) {
        g.keyPressed(key);
        g.keyReleased(key);
    }
}
