// Stand-in for Lottie's LottieAnimationView: keeps the animation JSON read from a raw resource and whether it plays; draws nothing.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class LottieAnimationView extends ImageView {
    public String json;
    private boolean playing;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode mode) {
        // The mode passed in is ignored and a hardware layer is always set, whereas Lottie's
        // setRenderMode applies the mode given.
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public void setAnimation(int rawRes) {
        try (InputStream in = getResources().openRawResource(rawRes)) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Plays.
    public void f() {
        playing = true;
    }

    // Stops.
    public void a() {
        playing = false;
    }

    public boolean isAnimating() {
        return playing;
    }
}
