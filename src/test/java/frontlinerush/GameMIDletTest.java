/*
 * Launches the MIDlet in a headless emulator and checks that it ends up showing a running game.
 * The test polls every 50 ms, up to 40 times each, first for the GameCanvas to become current and
 * then for the balloon to turn visible. Only the canvas's own loop can make the balloon visible,
 * because the test never calls update.
 */
package frontlinerush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Runs in a JVM of its own (see pom.xml): the MIDlet's loop shares the static flags. */
public class GameMIDletTest {
    @Test
    public void startedMIDletShowsTheGameAndRunsItsLoop() throws InterruptedException {
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "320", "240", "frontlinerush.GameMIDlet"});
        Object current = null;
        for (int waited = 0; !(current instanceof GameCanvas) && waited < 40; waited++) {
            Thread.sleep(50); // the emulator starts the MIDlet in a thread of its own
            current = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
        }
        assertTrue(current instanceof GameCanvas);
        GameCanvas canvas = (GameCanvas) current;
        assertEquals(canvas.player.getCenterX(), canvas.player.getSprite().getX());
        for (int waited = 0; !canvas.balloon.getSprite().isVisible() && waited < 40; waited++) {
            Thread.sleep(50);
        }
        // The loop is stopped before the assertions, so it ends even when one of them fails.
        canvas.stop();
        assertTrue(canvas.balloon.getSprite().isVisible());
        assertTrue(canvas.numberedBalloon.getSprite().isVisible());
    }
}
