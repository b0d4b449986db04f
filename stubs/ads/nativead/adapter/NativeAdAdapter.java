/*
 * Row r is a never-bound ad view when r + 1 divides evenly by adInterval + 1, else wrapped item r
 * - r / (adInterval + 1); with adInterval 3, rows 3 and 7 are ads.
 */
package ads.nativead.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the native-ad list adapter, an ad service that is not rebuilt here: it wraps a
 * list's adapter and puts one ad row after every adInterval items; no ad is loaded, so the row
 * stays empty.
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int AD_ROW = -1;

    private final RecyclerView.Adapter adapter;
    private final int adInterval;

    private NativeAdAdapter(Builder builder) {
        adapter = builder.adapter;
        adInterval = builder.adInterval;
    }

    private boolean isAdRow(int row) {
        return (row + 1) % (adInterval + 1) == 0;
    }

    private int itemAt(int row) {
        return row - row / (adInterval + 1);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + adapter.getItemCount() / adInterval;
    }

    @Override
    public int getItemViewType(int row) {
        return isAdRow(row) ? AD_ROW : adapter.getItemViewType(itemAt(row));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_ROW) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row) {
        if (!isAdRow(row)) {
            adapter.onBindViewHolder(holder, itemAt(row));
        }
    }

    public static class Builder {
        private final RecyclerView.Adapter adapter;
        private int adInterval;

        private Builder(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public static Builder with(String placementId, RecyclerView.Adapter adapter) {
            return new Builder(adapter);
        }

        public Builder setAdInterval(int adInterval) {
            this.adInterval = adInterval;
            return this;
        }

        public NativeAdAdapter build() {
            return new NativeAdAdapter(this);
        }
    }
}
