/*
 * Builds, but does not show, a dialog that cannot be dismissed by the back key or an outside tap,
 * and keeps its Lottie animation view loaded with the loading animation.
 */
package app.ui.progress;

import android.app.Activity;
import android.app.Dialog;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.ixrovan.vpn.R;

public class ProgressDialogHolder {

    public final Dialog progressDialog;
    public final LottieAnimationView animationView;

    public ProgressDialogHolder(Activity activity) {
        progressDialog = new Dialog(activity, R.style.ProgressDialog);
        progressDialog.setContentView(R.layout.view_progress_dialog);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // findViewById on a Dialog only finds views after setContentView, so this order is
        // required.
        animationView = progressDialog.findViewById(R.id.progressAnimationView);
        animationView.setRenderMode(RenderMode.HARDWARE);
        animationView.setAnimation(R.raw.loading);
    }
}
