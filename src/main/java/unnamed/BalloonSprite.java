package unnamed;

import frontlinerush.GameCanvas;
import frontlinerush.ImageUtil;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * BalloonSprite - Represents a balloon that falls from the middle of the screen
 * Balloons fall towards the bottom and are hidden once past it
 * Has multiple animation stages during descent
 */
public final class BalloonSprite {
    private GameCanvas game;
    private Image image;
    private Sprite sprite;

    private int speed;
    private int sideOffset;
    private int[] spawnFrames = {0, 1, 2, 3};
    private int[] stageFrames = {5, 6, 7, 4};
    private int[] stageFrames2 = {10, 11, 8, 9};
    private int[] stageFrames3 = {15, 12, 13, 14};
    private int[] stageFrames4 = {16, 17, 18, 19};

    private int nextDropY; // Y position where balloon's next fall stage begins
    private int lane;
    private int stage; // Current falling stage of the balloon
    
    /**
     * Constructor for BalloonSprite
     * Initializes with responsive speed based on screen width
     * @param g Reference to the main game canvas
     */
    public BalloonSprite(GameCanvas g) {
        // Frame sequences for the remaining frames; never used
        int[] spareFrames = {21, 22, 23, 20};
        int[] spareFrames2 = {26, 27, 24, 25};
        int[] spareFrames3 = {31, 28, 29, 30};
        game = g;
        // Wider screens fall more slowly: from 320 wide a balloon moves 2 pixels down and 3
        // sideways per update, otherwise 3 and 4.
        if (game.screenWidth >= 320) {
            speed = 2;
            sideOffset = 3;  // Small horizontal drift
        } else {
            speed = 3;
            sideOffset = 4;
        }
    }
    
    /**
     * Load balloon image from resources and scale according to current screen size
     */
    public final void loadImage() {
        try {
            // Frame width is truncated before it is multiplied by 32, so the strip splits evenly
            // into 32 frames. A 320-wide screen gives 23-pixel frames and a 736-pixel strip.
            image = ImageUtil.scale(Image.createImage("/res/items/balloon/4.png"), 32 * (int)(game.screenWidth * 0.071875), (int)(game.screenHeight * 0.09583333333333334));
        } catch (Exception e) {
            System.out.println("Exception in loading Car " + e);
        }
    }

    /**
     * Create sprite from loaded image
     * Sets up animation frames for different falling stages
     */
    public final void createSprite() {
        // Balloon image holds 32 animation frames side by side
        sprite = new Sprite(image, image.getWidth() / 32, image.getHeight());
    }

    /**
     * Get the balloon sprite
     */
    public final Sprite getSprite() {
        return sprite;
    }

    /**
     * Spawn a new balloon in the center of the screen, moving on to the next lane
     * @param laneNumber Not used
     */
    public final void spawn(int laneNumber) {
        // A visible balloon ignores spawn; it can only restart after update hides it.
        if (!sprite.isVisible()) {
            stage = 0;
            // lane is advanced before use, so the first spawn uses lane 1, then 2, 0, 1 and so on;
            // laneNumber plays no part.
            lane++;
            if (lane > 2) {
                lane = 0; // Cycle through lanes
            }
            sprite.setVisible(true);
            // With a frame under 40 pixels tall, the spawn Y is already past this point, so the
            // first stage change happens on the first update.
            nextDropY = game.screenHeight / 2 - 20; // Set next fall stage position
            sprite.setFrameSequence(spawnFrames);
            sprite.setPosition((game.screenWidth - sprite.getWidth()) / 2,
                              (game.screenHeight - sprite.getHeight()) / 2);
        }
    }
    
    /**
     * Get current lane number
     */
    public final int getLane() {
        return lane;
    }
    
    /**
     * Update balloon position and animation state during gameplay
     * Handles falling movement, lane drift, and stage transitions
     */
    public final void update() {
        if (sprite.isVisible()) {
            // Handle horizontal movement based on lane
            switch (lane) {
                case 0: // Center lane - move straight down
                    moveBy(0, speed);
                    break;
                case 1: // Right lane - drift diagonally
                    moveBy(sideOffset, speed);
                    break;
                case 2: // Left lane - drift diagonally
                    moveBy(-sideOffset, speed);
                    break;
            }
            
            // Handle falling logic based on current stage
            switch (stage) {
                // Stage 2 also runs the stage-3 check in the same update, against the threshold
                // just raised by 15. Stages 4 and up match no case, so the last frame set keeps
                // looping until the balloon is hidden.
                case 0:
                    fall(stageFrames);
                    break;
                case 1:
                    fall(stageFrames2);
                    break;
                case 2:
                    fall(stageFrames3);
                    // Falls through to case 3
                case 3:
                    fall(stageFrames4);
                    break;
            }
            
            // Hide balloon if it has fallen beyond screen bottom
            if (sprite.getY() + sprite.getHeight() > game.screenHeight + game.screenHeight / 8) {
                // The balloon is hidden once its bottom passes 9/8 of the screen height, e.g. 360
                // on a 320-high screen. Being hidden lets spawn reuse it.
                sprite.setVisible(false);
            }
        }
    }
    
    /**
     * Handle falling animation and movement for a specific stage
     * @param fallFrames The animation frames for the current stage
     */
    private void fall(int[] fallFrames) {
        // Thresholds are 15 pixels apart whatever the screen size. Each crossing adds a drop of 2
        // * speed on top of the normal step.
        if (sprite.getY() >= nextDropY) {
            sprite.setFrameSequence(fallFrames);
            sprite.move(0, 2 * speed); // Extra drop on stage change
            stage++; // Move to next stage
            nextDropY += 15; // Set next stage position
        }
    }
    
    /**
     * Move balloon by specified offset
     * @param x Horizontal movement offset
     * @param y Vertical movement offset
     */
    private void moveBy(int x, int y) {
        sprite.move(x, y);
    }
}
