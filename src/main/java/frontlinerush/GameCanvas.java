package frontlinerush;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * GameCanvas - Full-screen canvas of the game
 * Holds the screen size and the lane flags that the sprites read
 */
public final class GameCanvas extends Canvas {
    public static boolean[] blockedLanes = new boolean[3]; // 0 = center, 1 = right, 2 = left
    public static boolean movingLeft;
    public static boolean movingRight;

    public int screenWidth;
    public int screenHeight;

    /**
     * Constructor for GameCanvas
     * Takes the whole screen and records its size
     */
    public GameCanvas() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
    }

    protected void paint(Graphics g) {
    }
}
