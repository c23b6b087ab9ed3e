/*
 * Runs the game on a full-screen canvas. A background thread calls update and repaint about every
 * 50 ms until stop clears the running flag. Each update respawns hidden balloons, records in
 * blockedLanes which lane the player stands in, and then moves the player and both balloons. A key
 * press only starts a lane change and sets movingLeft or movingRight, which blocks further presses
 * until the flag is cleared. Paint draws everything over a white background.
 */
package frontlinerush;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import unnamed.BalloonSprite;
import unnamed.NumberedBalloonSprite;
import unnamed.PlayerSprite;

/**
 * GameCanvas - Full-screen canvas that runs the game
 * Creates, moves and draws the player and the two balloons
 */
public final class GameCanvas extends Canvas implements Runnable {
    /**
     * Static, so every canvas in the JVM shares these flags, and code with no reference to this
     * canvas can read them; they are rewritten on every update.
     */
    public static boolean[] blockedLanes = new boolean[3]; // 0 = center, 1 = right, 2 = left
    public static boolean movingLeft;
    public static boolean movingRight;

    public int screenWidth;
    public int screenHeight;

    PlayerSprite player;
    BalloonSprite balloon;
    NumberedBalloonSprite numberedBalloon;
    private int numberedLane; // Lane the numbered balloon keeps from its spawn until it is hidden
    /**
     * Volatile so that run, on its own thread, sees the false written by stop and ends after its
     * current step.
     */
    private volatile boolean running;

    /**
     * Constructor for GameCanvas
     * Takes the whole screen, then loads and places the sprites
     */
    public GameCanvas() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Screens at least 320 pixels wide use mode 1, so 320x240 gives 1 and 240x320 gives 0.
        int screenMode = screenWidth >= 320 ? 1 : 0;
        player = new PlayerSprite(this);
        player.loadImage(screenMode);
        player.createSprite(screenMode);
        player.resetPosition();
        balloon = new BalloonSprite(this);
        balloon.loadImage();
        balloon.createSprite();
        balloon.getSprite().setVisible(false); // spawn ignores a visible balloon
        numberedBalloon = new NumberedBalloonSprite(this);
        numberedBalloon.loadImage(1);
        numberedBalloon.createSprite();
        numberedBalloon.getSprite().setVisible(false);
    }

    /**
     * Start the game loop in its own thread
     */
    public final void start() {
        running = true;
        new Thread(this).start();
    }

    /**
     * Stop the game loop
     */
    public final void stop() {
        running = false;
    }

    public void run() {
        while (running) {
            update();
            repaint();
            try {
                Thread.sleep(50); // About 20 updates a second
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * One step of the game: spawn hidden balloons, block the player's lane and move everything
     */
    final void update() {
        balloon.spawn(0);
        if (!numberedBalloon.getSprite().isVisible()) {
            numberedBalloon.spawn();
            // The numbered balloon takes whatever lane the plain balloon holds at this moment,
            // which is after that balloon's spawn call above.
            numberedLane = balloon.getLane();
        }
        // While the player moves between lanes its X matches none, so no lane is blocked
        int x = player.getSprite().getX();
        blockedLanes[0] = x == player.getCenterX();
        blockedLanes[1] = x == player.getRightX();
        blockedLanes[2] = x == player.getLeftX();
        // The lanes are read before player.update, so they reflect where the player stood when
        // this step began.
        player.update();
        balloon.update();
        numberedBalloon.update(numberedLane);
    }

    protected void keyPressed(int keyCode) {
        // A key pressed while the player moves is ignored
        if (movingLeft || movingRight) {
            return;
        }
        switch (getGameAction(keyCode)) {
            case LEFT:
                player.steer(0);
                movingLeft = true;
                break;
            case RIGHT:
                player.steer(1);
                movingRight = true;
                break;
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        // Later draws cover earlier ones, so the player lies above the numbered balloon, which
        // lies above the plain balloon.
        balloon.getSprite().paint(g);
        numberedBalloon.getSprite().paint(g);
        player.draw(g);
    }
}
