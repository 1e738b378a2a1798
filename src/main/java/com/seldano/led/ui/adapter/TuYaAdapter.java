/*
 * Lists drawings as cards in a RecyclerView. Each card loads its image with Glide, with a
 * GlidePalette listener keyed by the same URL, and shows at most the first three characters of the
 * title as a label. A card whose info or image URL is missing is hidden. Tapping a card starts
 * TuYaDetailActivity with the image URL and full title as the "path" and "title" extras.
 */
package com.seldano.led.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.florent37.glidepalette.GlidePalette;
import com.seldano.led.R;
import com.seldano.led.bean.TuYaInfo;
import com.seldano.led.ui.activity.TuYaDetailActivity;
import com.lid.lib.LabelTextView;

import java.util.ArrayList;

public class TuYaAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<TuYaInfo> infos;

    public TuYaAdapter(Context context, ArrayList<TuYaInfo> infos) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TuYaHolder(mLayoutInflater.inflate(R.layout.adapter_tuya, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds since there is one view type and onCreateViewHolder only makes
        // TuYaHolder.
        TuYaHolder holder = (TuYaHolder) viewHolder;

        final TuYaInfo info = infos.get(position);

        // A null info or missing URL hides the whole card; a recycled holder is shown again first.
        holder.all.setVisibility(View.VISIBLE);
        if (info != null && info.getImagePath() != null && info.getImagePath().getUrl() != null)
            Glide.with(context).load(info.getImagePath().getUrl()).listener(GlidePalette.with(info.getImagePath().getUrl())
                    .use(4)
                    .crossfade(true)).into(holder.imageView);
        else holder.all.setVisibility(View.GONE);
        // A null info stops here, after its card has been hidden, so no text or click listener is
        // set for it.
        if (info == null) return;

        holder.title.setText(info.getTitle());
        // The full title is kept in the hidden title view; only the shortened label is visible.
        holder.title.setVisibility(View.GONE);

        // For a title "ABCDE" the label is "ABC"; titles of three characters or fewer are shown
        // whole.
        if (info.getTitle().length() > 3) {
            holder.text.setLabelText(info.getTitle().substring(0,3));
        } else {
            holder.text.setLabelText(info.getTitle());
        }

        // Set again on every bind so a recycled card opens the item it now shows.
        holder.all.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, TuYaDetailActivity.class);
                        // The extras come from info captured at bind.
                        intent.putExtra("path", info.getImagePath().getUrl());
                        intent.putExtra("title", info.getTitle());
                        context.startActivity(intent);

                    }
                });

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public static class TuYaHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.all)
        RelativeLayout all;
        @Bind(R.id.image_view)
        ImageView imageView;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.text)
        LabelTextView text;

        TuYaHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
