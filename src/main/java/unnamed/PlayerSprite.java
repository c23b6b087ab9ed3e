package unnamed;

import frontlinerush.GameCanvas;
import frontlinerush.ImageUtil;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * PlayerSprite - Represents the player sprite
 * Handles movement between three lanes: left, center, and right
 * Adapts to different screen sizes
 */
public final class PlayerSprite {
    private GameCanvas game;
    private Image image;
    private Sprite sprite;
    
    private int speed;
    private int targetX;
    private int y;
    private int velocityX;
    
    private int centerX;
    private int leftX;
    private int rightX;
    
    private int[] leftFrames = {0, 1, 2};
    private int[] centerFrames = {3, 4, 5};
    private int[] rightFrames = {6, 7, 8};
    
    /**
     * Constructor for PlayerSprite
     * Initializes player with responsive speed based on screen width
     */
    public PlayerSprite(GameCanvas g) {
        game = g;
        // Speed is a whole number of pixels per update. A 240-wide screen gives 8 and a 320-wide
        // screen gives 11. Screens narrower than 29 pixels get 0, and the player never moves.
        speed = game.screenWidth / 29;
    }
    
    /**
     * Load player image from resources at appropriate scale
     */
    public final void loadImage(int screenMode) {
        try {
            switch (screenMode) {
                case 1:
                    // Frame width is truncated before it is multiplied by 9, so the strip splits
                    // exactly into nine frames, as Sprite requires. A 320-wide screen gives
                    // 35-pixel frames and a 315-pixel strip.
                    image = ImageUtil.scale(Image.createImage("/res/items/player/player2.png"), 9 * (int)(game.screenWidth * 0.109375), (int)(game.screenHeight * 0.14583333333333334));
                    break;
                    
                default:
                    // Each frame is a quarter of the screen. A 240-wide screen gives 60-pixel
                    // frames and a 540-pixel strip.
                    image = ImageUtil.scale(Image.createImage("/res/items/player/player2.png"), 9 * (int)(game.screenWidth * 0.25), (int)(game.screenHeight * 0.25));
                    break;
            }
        } catch (Exception e) {
            // If loading fails, image stays null and createSprite will throw.
            System.out.println("Exception in loading Player " + e);
        }
    }
    
    /**
     * Create sprite from loaded image and set up lane positions
     */
    public final void createSprite(int screenMode) {
        if (screenMode == 1) {
            sprite = new Sprite(Image.createImage(image), image.getWidth() / 9, image.getHeight());
        } else {
            sprite = new Sprite(Image.createImage(image), image.getWidth() / 9, image.getHeight());
        }
        
        // steer compares X with these three values exactly, so between moves the sprite must sit
        // on one of them.
        centerX = game.screenWidth / 2 - sprite.getWidth() / 2;
        leftX = 10;
        rightX = game.screenWidth - sprite.getWidth() - 10;
        // The player is 2 pixels above the bottom edge; update's snap also resets Y to this value.
        y = game.screenHeight - sprite.getHeight() - 2;
        
        sprite.setFrameSequence(centerFrames);
    }
    
    /**
     * Reset player to center position
     */
    public final void resetPosition() {
        sprite.setPosition(centerX, y);
        sprite.setFrameSequence(centerFrames);
    }
    
    /**
     * Get the player sprite
     */
    public final Sprite getSprite() {
        return sprite;
    }
    
    /**
     * Draw player to the screen
     */
    public final void draw(Graphics g) {
        sprite.paint(g);
    }
    
    /**
     * Handle steering input and adjust lane position
     * @param direction 0 = move left, 1 = move right
     */
    public final void steer(int direction) {
        switch (direction) {
            case 0: // Move left
                // If X matches no lane (mid-move) or is already the left lane, only the velocity
                // changes and targetX keeps its earlier value.
                velocityX = -speed;
                if (sprite.getX() == rightX) {
                    targetX = centerX;
                    sprite.setFrameSequence(centerFrames);
                } else if (sprite.getX() == centerX) {
                    targetX = leftX;
                    sprite.setFrameSequence(leftFrames);
                }
                break;
                
            case 1: // Move right
                // Same as moving left: at the right lane or mid-move, only velocityX changes.
                velocityX = speed;
                if (sprite.getX() == leftX) {
                    targetX = centerX;
                    sprite.setFrameSequence(centerFrames);
                } else if (sprite.getX() == centerX) {
                    targetX = rightX;
                    sprite.setFrameSequence(rightFrames);
                }
                break;
        }
    }
    
    /**
     * Update player position during lane transitions
     * Smoothly moves player to target lane position
     */
    public final void update() {
        // The movingRight and movingLeft flags are set elsewhere and cleared only here. The sign
        // of velocityX must match whichever flag is set, otherwise the stop condition is never
        // met.
        if (GameCanvas.movingRight) {
            sprite.move(velocityX, 0);
            // The last step can pass targetX because speed need not divide the lane distance; the
            // snap below restores the exact X that steer compares against.
            if (sprite.getX() >= targetX) {
                // Snap to exact position and stop movement
                sprite.setPosition(targetX, y);
                GameCanvas.movingRight = false;
            }
        } else if (GameCanvas.movingLeft) {
            sprite.move(velocityX, 0);
            if (sprite.getX() <= targetX) {
                // Snap to exact position and stop movement
                sprite.setPosition(targetX, y);
                GameCanvas.movingLeft = false;
            }
        }
    }
    
    /**
     * Get center X position for lane calculations
     */
    public final int getCenterX() {
        return centerX;
    }
    
    /**
     * Get left lane X position for lane calculations
     */
    public final int getLeftX() {
        return leftX;
    }
    
    /**
     * Get right lane X position for lane calculations
     */
    public final int getRightX() {
        return rightX;
    }
}
