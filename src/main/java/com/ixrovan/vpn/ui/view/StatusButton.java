/*
 * A square compound view that inflates view_status_button into itself and exposes setters for its
 * text, image, background and blinking. Clicks are forwarded to the inner container rather than to
 * the outer layout, and blinking is an alpha animation kept on the status text.
 */
package com.ixrovan.vpn.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.vpn.nav.ViewStyles;

import com.ixrovan.vpn.R;

public class StatusButton extends ConstraintLayout {
    public ConstraintLayout statusContainer;
    public TextView statusText;
    public ImageView statusImage;

    public StatusButton(Context context) {
        super(context);
        initView();
    }

    public StatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StatusButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_status_button, this, true);
        statusContainer = (ConstraintLayout)findViewById(R.id.statusContainer);
        statusText = findViewById(R.id.statusText);
        statusImage = (ImageView)findViewById(R.id.statusImage);
        // Converts 200dp to pixels so the button stays the same physical size on every screen
        // density, and applies it as a square at construction.
        int size = app.vpn.nav.Utils.dpToPx(getContext(), 200.0F);
        setLayoutParams(new ConstraintLayout.LayoutParams(size, size));
    }

    public void startBlinking() {
        // The null check stops a second start from restarting the animation while it is already
        // blinking.
        if (statusText.getAnimation() == null) {
            // Fades from 0 to 1 over 300ms and back again without end, so one full blink takes
            // 600ms.
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(300L);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            statusText.startAnimation(animation);
            statusText.setAnimation(animation);
        }
    }

    public void stopBlinking() {
        statusText.clearAnimation();
        // Clearing the stored animation lets the getAnimation null check in startBlinking pass the
        // next time.
        statusText.setAnimation(null);
    }

    /**
     * Codes 1 to 4 pick disconnected, connecting, preparing and connected; any other value clears
     * the background. Only this int overload paints the inner container; a Drawable argument
     * resolves to the inherited View.setBackground on the outer layout.
     */
    public void setBackground(int type) {
        Drawable background = null;
        switch (type) {
            case 1:
                background = ViewStyles.disconnectedBackground(getContext());
                break;
            case 2:
                background = ViewStyles.connectingBackground(getContext());
                break;
            case 3:
                background = ViewStyles.preparingBackground(getContext());
                break;
            case 4:
                background = ViewStyles.connectedBackground(getContext());
                break;
        }
        statusContainer.setBackground(background);
        statusContainer.setClickable(true);
    }

    public void setStatusText(int resId) {
        statusText.setText(resId);
    }

    public void setStatusText(String text) {
        statusText.setText(text);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        statusContainer.setOnClickListener(l);
    }

    public void setStatusImage(int resId) {
        statusImage.setImageResource(resId);
    }
}
