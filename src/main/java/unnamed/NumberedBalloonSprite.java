package unnamed;

import frontlinerush.GameCanvas;
import frontlinerush.ImageUtil;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * NumberedBalloonSprite - Represents a numbered balloon that drops during gameplay
 * Balloons move down the screen and are pushed back while their lane is blocked
 * Supports movement in different lanes and has animation stages during falling
 */
public final class NumberedBalloonSprite {
    private GameCanvas game;
    private Image image;
    private Sprite sprite;

    private int speed;
    private int[] spawnFrames = {0, 1};
    private int[] stageFrames = {2, 3};
    private int[] stageFrames2 = {4, 5};
    private int[] stageFrames3 = {6, 7};
    private int[] stageFrames4 = {8, 9};
    private int[] stageFrames5 = {10, 11};

    private int sideOffset; // Horizontal movement offset for side lanes

    private int nextDropY; // Y position where balloon's next fall stage begins
    private int stage;
    
    /**
     * Constructor for NumberedBalloonSprite
     * Initializes with responsive screen dimensions and movement speed
     * @param g Reference to the main game canvas
     */
    public NumberedBalloonSprite(GameCanvas g) {
        // Frame sequences for the remaining frames; never used
        int[] spareFrames = {12, 13};
        int[] spareFrames2 = {14, 15};
        game = g;
        // Both sizes fall 2 pixels per update; only the sideways drift differs, 5 from 320 wide
        // and 2 below that.
        if (game.screenWidth >= 320) {
            speed = 2;
            sideOffset = 5;  // Fixed horizontal movement offset for larger screens
        } else {
            speed = 2;
            sideOffset = 2;  // Smaller offset for smaller screens
        }
    }
    
    /**
     * Load balloon image from resources and scale to screen size
     * @param num Balloon number, selects the image file
     */
    public final void loadImage(int num) {
        // Frame width is truncated before it is multiplied by 16, so the strip splits evenly; a
        // 320-wide screen gives 74-pixel frames and a 1184-pixel strip. num picks the file, and if
        // loading fails image stays null and createSprite throws.
        try {
            // Load balloon image based on its number
			image = ImageUtil.scale(Image.createImage("/res/items/balloon/" + num + ".png"), 16*(int)(game.screenWidth*0.23125), (int)(game.screenHeight*0.225));
        } catch (Exception e) {
            System.out.println("Exception in loading Car " + e);
        }
    }

    /**
     * Create sprite from loaded image
     * Sets up animation frames for different states
     */
    public final void createSprite() {
        // Balloon has 16 animation frames (2 for each of 8 states/stages)
        sprite = new Sprite(image, image.getWidth() / 16, image.getHeight());
    }
    
    /**
     * Get the balloon sprite
     */
    public final Sprite getSprite() {
        return sprite;
    }

    /**
     * Spawn the balloon just above the center of the screen
     * Makes balloon visible and resets its state
     */
    public final void spawn() {
        // A visible balloon ignores spawn, so a balloon can only restart once update has hidden
        // it.
        if (!sprite.isVisible()) {
            sprite.setFrameSequence(spawnFrames);
            sprite.setVisible(true);
            stage = 0;
            // On a 320-high screen the threshold is 160 - 64 = 96, while a 72-pixel frame spawns
            // at Y 106, so the first stage change comes on the first update.
            nextDropY = game.screenHeight / 2 - game.screenHeight / 5; // Set initial stage transition point
            sprite.setPosition((game.screenWidth - sprite.getWidth()) / 2,
                              (game.screenHeight - 3 * sprite.getHeight() / 2) / 2);
        }
    }

    /**
     * Update balloon position and animation state during gameplay
     * Handles falling movement, lane blocking, and stage transitions
     * @param laneNum Lane the balloon moves in
     */
    public final void update(int laneNum) {
        if (sprite.isVisible()) {
            // Handle movement based on lane assignment
            switch (laneNum) {
                // laneNum is not stored and indexes blockedLanes. Values outside 0 to 2 match no
                // case, so the balloon neither moves nor is pushed back.
                case 0: // Center lane - fall straight down
                    moveBy(laneNum, 0, speed);
                    break;
                case 1: // Right lane - move diagonally right
                    moveBy(laneNum, sideOffset, speed);
                    break;
                case 2: // Left lane - move diagonally left
                    moveBy(laneNum, -sideOffset, speed);
                    break;
            }
            
            // Handle falling logic based on current stage
            switch (stage) {
                case 0:
                    fall(stageFrames);
                    break;
                case 1:
                    fall(stageFrames2);
                    break;
                case 2:
                    fall(stageFrames3);
                    break;
                case 3:
                    fall(stageFrames4);
                    break;
                case 4:
                    fall(stageFrames5);
                    break;
                // Past stage 4 the frames stay on stageFrames5, but stage keeps counting and each
                // threshold crossing still adds the extra drop.
                default:
                    fall(stageFrames5);
            }
            
            // Hide balloon if it has fallen beyond bottom of screen
            if (sprite.getY() + sprite.getHeight() > game.screenHeight + game.screenHeight / 2) {
                // The balloon is hidden once its bottom passes 1.5 times the screen height, e.g.
                // 480 on a 320-high screen; only then can spawn reuse it.
                sprite.setVisible(false);
            }
        }
    }
    
    /**
     * Handle falling animation and movement for a specific stage
     * Gives an extra drop after reaching stage transition points
     * @param fallFrames The animation frames for the current stage
     */
    private void fall(int[] fallFrames) {
        // Thresholds are screenHeight / 16 apart, e.g. 20 pixels on a 320-high screen.
        if (sprite.getY() >= nextDropY) {
            sprite.setFrameSequence(fallFrames);
            sprite.move(0, 2 * speed); // Double step on stage change
            stage++; // Move to next stage
            nextDropY += game.screenHeight / 16; // Set next stage transition point
        }
    }

    /**
     * Move balloon by specified offset, or push it back while its lane is blocked
     * @param laneNum Current lane number
     * @param x Horizontal movement offset
     * @param y Vertical movement offset
     */
    private void moveBy(int laneNum, int x, int y) {
        // While the lane is blocked, the step is reversed and tripled. With speed 2 the balloon
        // rises 6 pixels per update and drifts back past the center line. Y has no lower bound
        // here, and stage changes wait until the balloon falls past nextDropY again.
        if (!GameCanvas.blockedLanes[laneNum]) {
            sprite.move(x, y);
        } else {
            // Move backward when lane is blocked
            sprite.move(-3 * x, -3 * y);
        }
    }
}
