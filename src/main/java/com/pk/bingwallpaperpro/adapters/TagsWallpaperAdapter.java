/*
 * Binds a typed List of Labelinfo to wall_card cards, using the title as the caption. The
 * thumbnail comes from ImageURL_Manip.get_recycler_res with the portrait flag fixed to false, and
 * Glide loads it without a placeholder or error image. A tap opens WallpaperPreviewActivity in tag
 * mode.
 */
package com.pk.bingwallpaperpro.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.models.Labelinfo;
import com.pk.bingwallpaperpro.ui.WallpaperPreviewActivity;
import com.pk.bingwallpaperpro.util.ImageURL_Manip;

import java.util.List;

public class TagsWallpaperAdapter extends RecyclerView.Adapter<TagsWallpaperAdapter.VHolder> {

    /**
     * Held by reference; positions index straight into it.
     */
    List<Labelinfo> labelinfos;

    public TagsWallpaperAdapter(List<Labelinfo> labelinfos) {
        this.labelinfos=labelinfos;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(parent.getContext())
                 .inflate(R.layout.wall_card,parent,false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder vHolder, int position) {
        // This uses getTitle, while BingWallpaperAdapter captions with getCopyright.
        String title=labelinfos.get(position).getTitle();
        String url=labelinfos.get(position).getUrl();
        vHolder.textView.setText(title);

        // Opens the preview in tag mode with only the url, isBing and date extras; no "info" search link
        // is sent. The url is the one captured at bind time.
        vHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(vHolder.imageView.getContext(), WallpaperPreviewActivity.class);
                intent.putExtra("tag",true);
                intent.putExtra("url",url);
                intent.putExtra("isBing",true);
                // The date is read from the list at click time using the bound position, so it
                // comes from whatever item sits at that index when the card is tapped.
                intent.putExtra("date",labelinfos.get(position).getDate());
                vHolder.imageView.getContext().startActivity(intent);
            }
        });

        // The portrait argument is always false here, whatever the user's setting.
        Glide.with(vHolder.textView.getContext()).load(ImageURL_Manip.get_recycler_res(url,false)).into(vHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return labelinfos.size();
    }

    /**
     * Caches the caption and image views from wall_card for reuse across binds.
     */
    public static class VHolder extends RecyclerView.ViewHolder{

        TextView textView;
        ImageView imageView;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.info_text);
            imageView=itemView.findViewById(R.id.wall_im);
        }
    }
}
