/*
 * Feeds a RecyclerView with one card per ModelPackage, each card sized to half of a width given at
 * construction. On bind it shows the package name, then searches PurchaseManager's products for
 * the entry whose c() matches the package id. From that entry it builds a price and a currency,
 * and the period text comes from a string resource picked by PurchaseManager. The badge and card
 * background follow the badge text and the selected flag, and taps are debounced and forwarded to
 * OnPackageClickListener.
 */
package app.vpn.nav.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import c.c.a.a.t;
import c.j.b.n.c_2;
import app.vpn.nav.Utils;
import app.vpn.nav.ViewStyles;
import app.core.DrawableBuilder;
import app.core.DebouncedClickListener;
import app.core.PurchaseManager;

import com.ixrovan.vpn.R;

import io.swagger.client.model.ModelPackage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class PackageAdapter extends RecyclerView.Adapter {
    public OnPackageClickListener listener;
    public int halfWidth;
    public List<ModelPackage> items;

    public PackageAdapter(List<ModelPackage> packages, OnPackageClickListener clickListener, int fullWidth) {
        items = packages;
        listener = clickListener;
        // Integer division drops an odd pixel: a fullWidth of 1081 gives 540.
        halfWidth = fullWidth / 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_package, parent, false);

        return new PackageViewHolder(itemView, listener, halfWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder alle = (PackageViewHolder) holder;
        ModelPackage location = items.get(position);

        // The item view's context supplies the resources, the dp conversion and the string
        // formatting below.
        Context c = alle.itemView.getContext();

        alle.packageName.setText(location.getName());

        // Stays empty when no product matches the package id, so a recycled holder shows a blank
        // price instead of one left over from an earlier package.
        String price = "";
        for (t skuDetails : PurchaseManager.getInstance().products) {
            if (!TextUtils.equals(skuDetails.c(), location.getId())) {
                continue;
            }
            try {
                // The value from a() is divided by 1E06; for example, 4990000 becomes 4.99.
                double amount = skuDetails.a() / 1E06;
                // format the amount without a currency symbol
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.ENGLISH);
                // The cast needs getCurrencyInstance to return a DecimalFormat.
                // getDecimalFormatSymbols returns a copy, so the edited symbols must be set back
                // before formatting. With an empty symbol, 1234.5 prints as 1,234.50.
                DecimalFormat decimalFormat = (DecimalFormat) format;
                DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
                symbols.setCurrencySymbol("");
                decimalFormat.setDecimalFormatSymbols(symbols);
                price = format.format(amount);
            } catch (Exception e) {
                c_2.a().a.a(e);
                price = skuDetails.b.optString("price");
            }
            // Only the first product whose c() equals the package id is used, and the search stops
            // there.
            break;
        }
        alle.packagePrice.setText(price);

        // getPeriodLabel returns a string resource id, used below as a format string with the
        // currency as its single argument.
        int periodLabel = PurchaseManager.getInstance().getPeriodLabel(location);
        // Repeats the same id match as the price loop but reads b(); it stays empty when no
        // product matches.
        String currency = "";
        for (t skuDetails : PurchaseManager.getInstance().products) {
            if (TextUtils.equals(skuDetails.c(), location.getId())) {
                currency = skuDetails.b();
                break;
            }
        }
        alle.packagePriceDetail.setText(c.getString(periodLabel, currency));
        // Items after the first get a 20dp start margin; the first sits flush, also in a reused holder.
        ((RecyclerView.LayoutParams) alle.itemView.getLayoutParams()).setMarginStart(position != 0 ? Utils.dpToPx(c, 20) : 0);

        // INVISIBLE rather than GONE keeps the badge's space, so cards with and without a badge
        // lay out the same way.
        if (TextUtils.isEmpty(location.getBadgeDescription())) {
            alle.badgeText.setVisibility(View.INVISIBLE);
        } else {
            alle.badgeText.setVisibility(View.VISIBLE);
            DrawableBuilder badgeBackground = new DrawableBuilder();
            badgeBackground.setRadius(0);
            badgeBackground.setMinWidth(c.getResources().getColor(R.color.orange));
            badgeBackground.setBackgroundColor(8);
            badgeBackground.setStrokeColor(R.color.ripple_color);
            alle.badgeText.setBackground(badgeBackground.build());
            alle.badgeText.setText(location.getBadgeDescription());
        }

        // Both branches set a background, so a recycled holder never keeps the selected look of a
        // package shown before it.
        if (location.getSelected()) {
            ConstraintLayout layout = alle.layout;
            layout.setBackground(ViewStyles.selectedBackground(c));
        } else {
            DrawableBuilder layoutBackground = new DrawableBuilder();
            layoutBackground.setRadius(0);
            layoutBackground.setMinWidth(c.getResources().getColor(R.color.trans_black));
            layoutBackground.setStrokeColor(R.color.ripple_color);
            alle.layout.setBackground(layoutBackground.build());
        }

        // The trial description is set on every bind, including when the package gives null.
        alle.trialPeriodDescription.setText(location.getTrialPeriodDescription());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnPackageClickListener {
        void onPackageClick(int position);
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public TextView packageName;
        public TextView packagePrice;
        public TextView packagePriceDetail;
        public TextView badgeText;
        public TextView trialPeriodDescription;

        public PackageViewHolder(View view, OnPackageClickListener clickListener, int halfWidth) {
            super(view);
            layout = view.findViewById(R.id.packageItemLayout);
            packageName = view.findViewById(R.id.packageName);
            packagePrice = view.findViewById(R.id.packagePrice);
            packagePriceDetail = view.findViewById(R.id.packagePriceDetail);
            badgeText = view.findViewById(R.id.badgeText);
            trialPeriodDescription = view.findViewById(R.id.trialPeriodDescription);
            // The width is set once per holder from the value passed in, so a later change to the
            // adapter's halfWidth field reaches only holders created after it. The cast requires
            // the layout's parameters to be ConstraintLayout.LayoutParams.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
            lp.width = halfWidth;
            // The listener is captured here and the tap forwards the int from the holder's c() at
            // the time of the click, after the DebouncedClickListener lets it through.
            view.setOnClickListener(new DebouncedClickListener(v -> clickListener.onPackageClick(c())));
        }
    }
}
