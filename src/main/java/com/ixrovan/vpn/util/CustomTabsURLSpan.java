/*
 * A link span that opens its URL in a Custom Tab styled with the primary dark color and a
 * bottom-up entry animation. An empty URL, or no activity able to open it, produces an
 * unknown_error toast rather than a crash.
 */
package com.ixrovan.vpn.util;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Toast;

import b.d.b.c_2;

import com.ixrovan.vpn.IxroVanVpnApplication;
import com.ixrovan.vpn.R;

import shared.text.StringUtils;

public class CustomTabsURLSpan extends URLSpan {
    public CustomTabsURLSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        String url = getURL();
        // The application context is used, which is why the intent below needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        Context context = IxroVanVpnApplication.instance.getContext();
        if (!TextUtils.isEmpty(url)) {
            String scheme = url.startsWith("http://") || url.startsWith("https://") ? url : StringUtils.concat("http://", url);
            Uri uri = Uri.parse(scheme);

            c_2.a_2 builder = new c_2.a_2();
            int colorInt = context.getResources().getColor(R.color.colorPrimaryDark);
            // Both toolbar extras use the same color, so the primary and secondary toolbars match.
            builder.a.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
            int secondaryToolbarColor = context.getResources().getColor(R.color.colorPrimaryDark);
            builder.a.putExtra("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolbarColor);
            builder.c = ActivityOptions.makeCustomAnimation(context, R.anim.bottom_up, R.anim.fade_out).toBundle();

            c_2 customTabsIntent = builder.a();
            customTabsIntent.a.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                customTabsIntent.a(context, uri);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show();
        }
    }
}
