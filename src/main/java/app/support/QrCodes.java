/*
 * Encodes text as a UTF-8 QR code with ZXing, sizes the matrix by converting the dp arguments to
 * pixels, and copies each module into an ARGB bitmap as black (set) or white (unset). Any
 * exception during encoding or bitmap creation yields null, so callers must check the result.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码工具类
 */
public final class QrCodes {

    public static Bitmap createQrCode(String context, int sizeInDp, int marginInDp) {
        try {
            final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");//设置字符转码格式
            hints.put(EncodeHintType.MARGIN, marginInDp);

            // Width and height both come from sizeInDp, e.g. 200 dp at density 2.0 asks for
            // 400×400 px; the margin is passed to ZXing without dp conversion.
            final BitMatrix result = new MultiFormatWriter().encode(context, BarcodeFormat.QR_CODE, ScreenUtils.dpToPx(sizeInDp), ScreenUtils.dpToPx(sizeInDp), hints);
            final int width = result.getWidth();
            final int height = result.getHeight();

            final int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                // Row-major layout: pixel (x, y) lives at index y * width + x, matching the stride
                // given to setPixels.
                final int offset = y * width;

                //按照二维码的算法使用设定的二维码图片的宽度、高度给二维码图片的每个像素点着色
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
