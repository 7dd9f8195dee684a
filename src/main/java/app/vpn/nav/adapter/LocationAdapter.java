/*
 * Feeds a RecyclerView with one row per Location in the list handed to the constructor. Each
 * holder inflates adapter_item_location, and each bind passes the location's image URL and the
 * row's image view to c.f.a.c_2.d, then shows the name. A tap on a row reaches the supplied
 * OnLocationClickListener through a DebouncedClickListener, carrying the int given by the holder's
 * c() at tap time.
 */
package app.vpn.nav.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DebouncedClickListener;
import app.model.Location;

import com.ixrovan.vpn.R;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter {
    public OnLocationClickListener listener;
    public List<Location> items;

    public LocationAdapter(List<Location> locations, OnLocationClickListener clickListener) {
        // The adapter keeps a reference to the caller's list rather than a copy, so getItemCount
        // and binding always reflect that list's current contents.
        items = locations;
        listener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_location, parent, false);

        return new LocationViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come only from onCreateViewHolder, so the cast matches what this adapter
        // created.
        LocationViewHolder alle = (LocationViewHolder) holder;
        Location location = items.get(position);

        c.f.a.c_2.d(alle.image.getContext())
                .a(location.getImageUrl())
                .a(alle.image);
        // The title is set on every bind, overwriting whatever a recycled holder showed before.
        alle.title.setText(location.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnLocationClickListener {
        void onLocationClick(int position);
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public LocationViewHolder(View view, OnLocationClickListener clickListener) {
            super(view);
            image = view.findViewById(R.id.locationImage);
            title = view.findViewById(R.id.locationTitle);

            // The listener is captured when the holder is built, so replacing the adapter's
            // listener field later affects only holders created afterwards.
            view.setOnClickListener(new DebouncedClickListener(v -> clickListener.onLocationClick(c())));
        }
    }
}
