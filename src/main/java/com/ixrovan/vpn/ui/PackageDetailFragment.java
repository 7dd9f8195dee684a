/*
 * Shows an HTML package description, passed as the required packageDetail argument, and lets the
 * user close it or choose to buy. Both buttons leave through the same nav controller call. The
 * purchase button first sets SessionManager.signInRequired to true, and opening the screen resets
 * it to false. Web links in the text are rewritten to open in Custom Tabs, and f0 puts the status
 * bar colour set on entry back to transparent.
 */
package com.ixrovan.vpn.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import b.i.f.a_2;
import b.o.v;

import app.core.DebouncedClickListener;
import app.core.SessionManager;
import app.vpn.nav.PackageDetailFragmentArgs;
import app.vpn.client.viewmodel.PackageDetailViewModel;

import com.ixrovan.vpn.R;
import com.ixrovan.vpn.util.CustomTabsURLSpan;

import java.util.HashMap;

public class PackageDetailFragment extends BaseFragment<PackageDetailViewModel> {

    public TextView detailText;
    public Button purchaseButton;
    public ImageButton closeButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_package_detail;
    }

    @Override
    public PackageDetailViewModel createViewModel() {
        return new v(this).a( PackageDetailViewModel.class );
    }

    @Override
    public void initViews(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainActivity.getWindow().setStatusBarColor(a_2.a(mainActivity, R.color.blue2));
        }

        // A missing key or a null value throws IllegalArgumentException, so the screen cannot open
        // without text; the map round trip only copies the string.
        Bundle bundle = m();
        HashMap<String, Object> arguments = new HashMap<>();
        bundle.setClassLoader(PackageDetailFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("packageDetail")) {
            throw new IllegalArgumentException("Required argument \"packageDetail\" is missing and does not have an android:defaultValue");
        }
        String packageDetailArgument = bundle.getString("packageDetail");
        if (packageDetailArgument == null) {
            throw new IllegalArgumentException("Argument \"packageDetail\" is marked as non-null but was passed a null value.");
        }
        arguments.put("packageDetail", packageDetailArgument);
        String packageDetail = (String) arguments.get("packageDetail");

        closeButton = view.findViewById(R.id.closeButton);
        purchaseButton = view.findViewById(R.id.purchaseButton);
        detailText = view.findViewById(R.id.detailText);

        // Reset on every open, so the flag is true on leaving only after an explicit purchase tap.
        SessionManager.getInstance().signInRequired.b(false);

        closeButton.setOnClickListener(new DebouncedClickListener ((View v) -> {
            getNavController().b();
        }));
        // Differs from the close button only in raising signInRequired before leaving.
        purchaseButton.setOnClickListener(new DebouncedClickListener ((View v) -> {
            SessionManager.getInstance().signInRequired.b(true);

            getNavController().b();
        }));

        Spanned htmlAsSpanned = Html.fromHtml(packageDetail);
        detailText.setText(htmlAsSpanned);

        // Open web links in Custom Tabs
        Spanned text = (Spanned)detailText.getText();
        SpannableString spannable = new SpannableString(text);
        // Spans are walked from last to first. Each one whose URL matches Patterns.WEB_URL is
        // swapped for a CustomTabsURLSpan over the same start and end, and other URLs keep their
        // plain URLSpan.
        URLSpan[] spans = spannable.getSpans(0, detailText.length(), URLSpan.class);
        for(int i = spans.length - 1; i >= 0; i--) {
            URLSpan currentSpan = spans[i];
            int start = spannable.getSpanStart(currentSpan);
            int end = spannable.getSpanEnd(currentSpan);
            String url = currentSpan.getURL();
            if (Patterns.WEB_URL.matcher(url).matches()) {
                spannable.removeSpan(currentSpan);
                spannable.setSpan(new CustomTabsURLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        detailText.setText(spannable);
        // Without LinkMovementMethod the spans would render, but taps would not reach them.
        detailText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showMessage(String message) {}

    @Override
    public void showError(String errorMessage) {}

    @Override
    public void f0() {
        // Undoes the blue2 status bar colour applied in initViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        F = true;
    }
}
