// Stand-in for the shop's backend (ajax.php): the modules of the QR codes it serves as pictures (the invite poster's
// share link, 014_2 p3; the product poster, 014_3; the shop's USDT address, 016), encoded by zxing core.
package standin;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.Collections;

public final class Qr {

    private Qr() {
    }

    /** The modules of the QR code of text, [row][column], true = dark. */
    public static boolean[][] encode(String text) {
        try {
            ByteMatrix m = Encoder.encode(text, ErrorCorrectionLevel.M,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8")).getMatrix();
            boolean[][] dark = new boolean[m.getHeight()][m.getWidth()];
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    dark[y][x] = m.get(x, y) == 1;
                }
            }
            return dark;
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
