package com.ixrovan.vpn;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixrovan.vpn.ui.UnregisteredFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens MainActivity on the splash screen, lets it load, prints the texts of the screen
 * it reaches and saves it as target/screen.png. A new user reaches the unregistered screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {
    @Test
    public void newUserReachesUnregisteredScreen() throws Exception {
        start();
        UnregisteredFragment screen = waitFor(UnregisteredFragment.class);
        View root = controller.get().getWindow().getDecorView();
        List<String> texts = texts(root);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\nTexts: " + texts);
        assertTrue(texts.contains("Create server"));

        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
