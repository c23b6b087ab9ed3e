package frontlinerush;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.game.Sprite;
import org.junit.Test;
import unnamed.BalloonSprite;
import unnamed.NumberedBalloonSprite;
import unnamed.PlayerSprite;

public class LoadingTest {
    private static GameCanvas canvasOf(int width, int height) {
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
    public void loadImageAndCreateSpriteGiveTheFrameSizesOfTheScreen() {
        GameCanvas canvas = canvasOf(320, 240);
        PlayerSprite player = new PlayerSprite(canvas);
        player.loadImage(1);
        player.createSprite(1);
        assertFrames(player.getSprite(), 9, 35);
        BalloonSprite balloon = new BalloonSprite(canvas);
        balloon.loadImage();
        balloon.createSprite();
        assertFrames(balloon.getSprite(), 32, 23);
        NumberedBalloonSprite numbered = new NumberedBalloonSprite(canvas);
        numbered.loadImage(1);
        numbered.createSprite();
        assertFrames(numbered.getSprite(), 16, 74);

        player = new PlayerSprite(canvasOf(240, 320));
        player.loadImage(0);
        player.createSprite(0);
        assertFrames(player.getSprite(), 9, 60);
    }
}
