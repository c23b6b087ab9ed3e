/*
 * Scales images by nearest neighbour.
 */
package frontlinerush;

import javax.microedition.lcdui.Image;

/**
 * ImageUtil - Image helpers for the sprites
 */
public final class ImageUtil {
    /**
     * Scale an image to the given size by nearest neighbour, keeping alpha
     * @param src Image to scale
     * @param width Width of the new image
     * @param height Height of the new image
     * @return A new image of exactly width x height
     */
    public static Image scale(Image src, int width, int height) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int[] srcPixels = new int[srcWidth * srcHeight];
        src.getRGB(srcPixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Each target pixel copies the source pixel at the proportional position, rounded
            // down. For example, 4 source columns scaled to 8 map x = 0..7 to columns
            // 0,0,1,1,2,2,3,3; scaling down skips columns or rows.
            int srcRow = (y * srcHeight / height) * srcWidth;
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = srcPixels[srcRow + x * srcWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }
}
