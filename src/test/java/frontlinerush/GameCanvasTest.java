/*
 * Drives a real GameCanvas on a headless emulated 320x240 device and calls update by hand instead
 * of starting its thread, so every step is deterministic. The helpers step until the player stops
 * or a sprite hides, and their iteration caps fail the test rather than loop forever.
 */
package frontlinerush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The game at 320x240, its update stepped by hand. */
public class GameCanvasTest {
    private GameCanvas canvas;

    @BeforeClass
    public static void startDevice() {
        // Starts the emulator once for the class, so that canvases can be created and report a
        // 320x240 screen.
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "320", "240"});
    }

    @Before
    public void createCanvas() {
        // The movement flags are static and survive earlier tests; a test that ends mid-move would
        // otherwise block every key press in the next test.
        GameCanvas.movingLeft = false;
        GameCanvas.movingRight = false;
        canvas = new GameCanvas();
    }

    private void press(int gameAction) {
        canvas.keyPressed(canvas.getKeyCode(gameAction));
    }

    /** Steps until the player has stopped; returns how many updates that took. */
    private int stepWhileMoving() {
        int updates = 0;
        // Relies on update clearing the flag once the player reaches a lane; the 100th update
        // fails the test.
        while (GameCanvas.movingLeft || GameCanvas.movingRight) {
            canvas.update();
            assertTrue(++updates < 100);
        }
        return updates;
    }

    /** Steps until the sprite is hidden, checking that its bottom has just passed the limit. */
    private void stepUntilHidden(Sprite sprite, int limit) {
        for (int updates = 0; sprite.isVisible(); updates++) {
            // The bottom edge must stay within the limit while the sprite is visible and be past
            // it once hidden, so hiding happens on the first step that crosses the limit.
            assertTrue(sprite.getY() + sprite.getHeight() <= limit);
            canvas.update();
            assertTrue(updates < 1000);
        }
        assertTrue(sprite.getY() + sprite.getHeight() > limit);
    }

    @Test
    public void arrowKeysSteerThePlayerBetweenTheLanes() {
        Sprite sprite = canvas.player.getSprite();
        assertEquals(canvas.player.getCenterX(), sprite.getX());
        press(Canvas.RIGHT);
        // More than one update shows that the move is animated rather than a jump.
        assertTrue(stepWhileMoving() > 1);
        assertEquals(canvas.player.getRightX(), sprite.getX());
        press(Canvas.RIGHT);
        stepWhileMoving();
        assertEquals(canvas.player.getRightX(), sprite.getX());

        press(Canvas.LEFT);
        canvas.update();
        press(Canvas.RIGHT); // ignored mid-move
        assertTrue(GameCanvas.movingLeft);
        assertFalse(GameCanvas.movingRight);
        stepWhileMoving();
        assertEquals(canvas.player.getCenterX(), sprite.getX());
        press(Canvas.LEFT);
        stepWhileMoving();
        assertEquals(canvas.player.getLeftX(), sprite.getX());
    }

    @Test
    public void balloonFallsThroughItsStagesAlongTheLanesInTurn() {
        Sprite sprite = canvas.balloon.getSprite();
        // Spawned at (148, 108); the first update crosses the first threshold and drops 2 + 4
        canvas.update();
        // The first lane is 1, drawn 3 pixels right of the spawn X; later lanes follow as 2, 3
        // pixels left, and then 0, unshifted.
        assertEquals(1, canvas.balloon.getLane());
        assertEquals(148 + 3, sprite.getX());
        assertEquals(108 + 6, sprite.getY());
        // The frame is advanced by hand, so a frame of 0 after the next update shows that the
        // sequence was replaced.
        sprite.nextFrame();
        canvas.update(); // crosses the next threshold: a new frame sequence and the extra drop
        assertEquals(0, sprite.getFrame());
        assertEquals(114 + 6, sprite.getY());
        sprite.nextFrame();
        canvas.update(); // no threshold
        assertEquals(1, sprite.getFrame());
        assertEquals(120 + 2, sprite.getY());

        stepUntilHidden(sprite, 270);
        canvas.update();
        assertEquals(2, canvas.balloon.getLane());
        assertEquals(148 - 3, sprite.getX());
        stepUntilHidden(sprite, 270);
        canvas.update();
        assertEquals(0, canvas.balloon.getLane());
        assertEquals(148, sprite.getX());
    }

    @Test
    public void numberedBalloonIsPushedBackWhileThePlayerStandsInItsLane() {
        Sprite sprite = canvas.numberedBalloon.getSprite();
        canvas.update(); // spawns in the balloon's lane, 1 (right); the player stands in the center
        int y = sprite.getY();
        canvas.update();
        assertTrue(sprite.getY() > y);

        press(Canvas.RIGHT);
        stepWhileMoving();
        y = sprite.getY();
        canvas.update();
        // While the player stands in lane 1, the numbered balloon moves up 6 pixels per update
        // instead of falling.
        assertEquals(y - 6, sprite.getY());

        press(Canvas.LEFT);
        stepWhileMoving();
        y = sprite.getY();
        canvas.update();
        assertTrue(sprite.getY() > y);
        stepUntilHidden(sprite, 360);
    }

    private static int centerPixel(Image image, Sprite sprite) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void paintClearsTheScreenAndDrawsTheSprites() {
        canvas.update();
        Image screen = Image.createImage(320, 240);
        // A new mutable image starts white, so it is filled with the default black first;
        // otherwise a paint that skipped clearing would still pass the corner check.
        screen.getGraphics().fillRect(0, 0, 320, 240); // black before paint
        canvas.paint(screen.getGraphics());
        int[] corner = new int[1];
        screen.getRGB(corner, 0, 1, 0, 0, 1, 1);
        assertEquals(0xFFFFFF, corner[0] & 0xFFFFFF);
        assertEquals(0x285ADC, centerPixel(screen, canvas.player.getSprite()));
        assertEquals(0xF0C81E, centerPixel(screen, canvas.numberedBalloon.getSprite()));
        canvas.numberedBalloon.getSprite().setVisible(false); // it covers the balloon
        canvas.paint(screen.getGraphics());
        assertEquals(0xDC2828, centerPixel(screen, canvas.balloon.getSprite()));
    }
}
