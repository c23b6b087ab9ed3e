/*
 * Checks the frame count and frame width of each sprite for a given emulated screen size, covering
 * both screen modes that the canvas picks from the width.
 */
package frontlinerush;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.game.Sprite;
import org.junit.Test;

public class LoadingTest {
    private static GameCanvas canvasOf(int width, int height) {
        // Restarts the emulator at the requested size, so the new canvas reads that size.
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "" + width, "" + height});
        GameCanvas canvas = new GameCanvas();
        assertEquals(width, canvas.screenWidth);
        assertEquals(height, canvas.screenHeight);
        return canvas;
    }

    private static void assertFrames(Sprite sprite, int count, int width) {
        assertEquals(count, sprite.getRawFrameCount());
        assertEquals(width, sprite.getWidth());
    }

    @Test
    public void spritesAreLoadedInFramesSizedToTheScreen() {
        GameCanvas canvas = canvasOf(320, 240);
        assertFrames(canvas.player.getSprite(), 9, 35); // screen mode 1
        assertFrames(canvas.balloon.getSprite(), 32, 23);
        assertFrames(canvas.numberedBalloon.getSprite(), 16, 74);
        // A width of 240 is under 320, so the player uses mode 0.
        assertFrames(canvasOf(240, 320).player.getSprite(), 9, 60); // default mode
    }
}
