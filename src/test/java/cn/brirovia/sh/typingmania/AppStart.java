/*
 * Renders the main menu under Robolectric's native graphics, prints the text of every labelled
 * view depth-first, and saves the drawn window as a PNG.
 */
package cn.brirovia.sh.typingmania;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brirovia.sh.typingmania.view.Host;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part (the media that the app's raw files hold) and starts
 * MainActivity, then prints the main screen's labels and writes target/screens/main.png.
 * Run it with: mvn -B -ntp test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Media is prepared before the activity is built, because the main menu starts its music
        // as it starts.
        Host.mediaPlays();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        printLabels(root);
        // setup() has already laid the window out, so the decor view has a real size;
        // Bitmap.createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/main.png");
        // Creates target/screens if it is missing, since FileOutputStream cannot create the folder
        // itself.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }

    /**
     * Walks the tree depth-first in child order. A TextView with empty text is neither printed nor
     * descended into, because a TextView is not a ViewGroup.
     */
    private static void printLabels(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLabels(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
