/*
 * Decodes the three item images once and keeps them in static fields so later calls reuse the same
 * Bitmap. Every image uses RGB_565, and an image is decoded again when its field is null or the
 * bitmap has been recycled.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.brirovia.sh.typingmania.R;

/**
 * BitmapCache.<br>
 * Caches item bitmaps, decoded as RGB_565 and reloaded when recycled.
 * 
 * 
 */
public final class BitmapCache {
    /**
     * These bitmaps are shared by every caller, so recycling one affects all users until the next
     * getBitmap call decodes it again.
     */
    private static Bitmap bombBitmap;
    private static Bitmap bubbleBitmap;
    private static Bitmap doubleScoreBitmap;

    private static Bitmap loadBomb(Context context) {
        if (bombBitmap == null || bombBitmap.isRecycled()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            bombBitmap = BitmapFactory
                    .decodeStream(
                            context.getResources().openRawResource(
                                    R.drawable.bomb), null, options);
        }
        return bombBitmap;
    }

    public static Bitmap getBitmap(Context context, int id) {
        Bitmap result = null;
        // Ids 1, 2 and 3 select bomb, bubble and double score.
        switch (id) {
        case 1:
            // bomb
            result = loadBomb(context);
            break;
        case 2:
            // bubble
            if (bubbleBitmap == null || bubbleBitmap.isRecycled()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                bubbleBitmap = BitmapFactory.decodeStream(context
                        .getResources().openRawResource(R.drawable.bubble),
                        null, options);
            }
            result = bubbleBitmap;
            break;
        case 3:
            // double score
            if (doubleScoreBitmap == null || doubleScoreBitmap.isRecycled()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                doubleScoreBitmap = BitmapFactory.decodeStream(context
                        .getResources().openRawResource(
                                R.drawable.doublescore), null, options);
            }
            result = doubleScoreBitmap;
            break;
        // Any other id falls back to the bomb image, so getBitmap(context, 7) returns the bomb
        // bitmap.
        default:
            result = loadBomb(context);
            break;
        }
        return result;
    }
}
