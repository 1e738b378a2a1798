/*
 * Shows a list of shared drawings in a RecyclerView, each card with the poster's avatar and name,
 * a timestamp, a photo and a report button. Tapping a card's photo hides the passed-in
 * AppBarLayout and loads that photo into the passed-in full-size ImageView. Tapping that ImageView
 * hides it and shows the app bar again. Both views are shared by every card, so one photo at a
 * time is shown full size, and every photo gets one fixed size set in the constructor.
 */
package com.seldano.led.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldano.led.R;
import com.seldano.led.bean.SajiaoUser;
import com.seldano.led.bean.ShareTuYaInfo;

import java.util.ArrayList;

public class HuaZhanAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;

    private Context context;

    /**
     * Screen size in pixels, read only in the constructor, so all cards keep this size even if the
     * display changes later.
     */
    private int width;
    private int height;
    private LinearLayout.LayoutParams layoutParams;

    private ArrayList<ShareTuYaInfo> infos;
    private ImageView allImage;
    AppBarLayout appBarLayout;

    public HuaZhanAdapter(Activity context, ArrayList<ShareTuYaInfo> infos, final ImageView allImage, final AppBarLayout appBarLayout) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        Display display = context.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // One params object is shared by every photo view; on a 1080×1920 display each photo is
        // 360×640.
        layoutParams = new LinearLayout.LayoutParams(width / 3, height / 3);
        this.allImage = allImage;
        this.appBarLayout = appBarLayout;
        // Closes the full-size view: it is hidden and the app bar comes back, undoing the photo
        // click set in onBindViewHolder.
        this.allImage.setOnClickListener
                (
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                allImage.setVisibility(View.GONE);
                                appBarLayout.setVisibility(View.VISIBLE);
                            }
                        }
                );
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_huazhan, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because getItemViewType always returns 0 and onCreateViewHolder only
        // builds HuaZhanHolder.
        HuaZhanHolder holder = (HuaZhanHolder) viewHolder;

        final ShareTuYaInfo info = infos.get(position);
        SajiaoUser user = info.getUser();

        holder.nplItemMomentPhotos.setLayoutParams(layoutParams);
        // A missing user shows the default avatar and the literal guest label. A user without an
        // avatar path keeps the name but gets the default avatar. Every branch sets the image,
        // since a recycled holder would otherwise keep the last card's avatar.
        if (user != null) {
            if (user.getAvatarPath() != null) {
                Glide.with(context).load(user.getAvatarPath().getUrl()).into(holder.avatar);
            } else {
                holder.avatar.setImageResource(R.mipmap.nan_circle_avatar);
            }
            holder.nickname.setText(user.getUsername());
        } else {
            holder.avatar.setImageResource(R.mipmap.nan_circle_avatar);
            holder.nickname.setText("游客");
        }
        holder.time.setText(info.getCreatedAt());
        // Visibility is set in both branches so that a recycled holder hidden for a card with no
        // path shows its photo again.
        if (info.getPath() != null) {
            holder.nplItemMomentPhotos.setVisibility(View.VISIBLE);
            Glide.with(context).load(info.getPath().getUrl()).into(holder.nplItemMomentPhotos);
        } else {
            holder.nplItemMomentPhotos.setVisibility(View.GONE);
        }

        // Reporting only shows a toast; nothing else happens here.
        holder.jubao.setOnClickListener
                (
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Toast.makeText(context, "举报成功,我们会尽快处理~", Toast.LENGTH_SHORT).show();
                            }
                        }
                );

        // A new listener is set on each bind so a recycled holder opens the photo of the card now
        // bound, not the one it first showed.
        holder.nplItemMomentPhotos.setOnClickListener
                (
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                appBarLayout.setVisibility(View.GONE);
                                allImage.setVisibility(View.VISIBLE);
                                Glide.with(context).load(info.getPath().getUrl()).into(allImage);
                            }
                        }
                );
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.avatar)
        ImageView avatar;
        @Bind(R.id.nickname)
        TextView nickname;
        @Bind(R.id.npl_item_moment_photos)
        ImageView nplItemMomentPhotos;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.jubao)
        Button jubao;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
