// Stand-in for the shop's backend (ajax.php): writes the pictures it serves (seed pictures, share QR codes) as PNG
// files, with the JDK's ImageIO.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class Png {

    private Png() {
    }

    /** A w x h picture of one colour (0xRRGGBB). */
    public static byte[] solid(int w, int h, int rgb) {
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, rgb);
        return encode(w, h, px);
    }

    /** Dark/light modules (true = dark), each drawn as scale x scale pixels, with a light border of quiet modules. */
    public static byte[] modules(boolean[][] dark, int scale, int quiet) {
        int n = dark.length;
        int size = (n + 2 * quiet) * scale;
        int[] px = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int my = y / scale - quiet;
                int mx = x / scale - quiet;
                boolean d = my >= 0 && my < n && mx >= 0 && mx < n && dark[my][mx];
                px[y * size + x] = d ? 0x000000 : 0xFFFFFF;
            }
        }
        return encode(size, size, px);
    }

    /** 8-bit RGB PNG of w x h pixels given row by row as 0xRRGGBB. */
    public static byte[] encode(int w, int h, int[] px) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
