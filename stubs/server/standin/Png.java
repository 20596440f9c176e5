// Stand-in for the shop's backend (ajax.php): writes the pictures it serves (seed pictures, share QR codes) as PNG
// files, with the JDK's zlib only.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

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
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            byte[] line = new byte[1 + 3 * w];
            for (int y = 0; y < h; y++) {
                line[0] = 0; // filter: none
                for (int x = 0; x < w; x++) {
                    int c = px[y * w + x];
                    line[1 + 3 * x] = (byte) (c >>> 16);
                    line[2 + 3 * x] = (byte) (c >>> 8);
                    line[3 + 3 * x] = (byte) c;
                }
                z.write(line);
            }
            z.close();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.writeByte(8);  // bit depth
            hd.writeByte(2);  // colour type: RGB
            hd.writeByte(0);  // compression
            hd.writeByte(0);  // filter
            hd.writeByte(0);  // no interlace
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            d.flush();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
