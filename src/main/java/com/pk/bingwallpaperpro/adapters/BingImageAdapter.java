package com.pk.bingwallpaperpro.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.models.BingImage;
import com.pk.bingwallpaperpro.services.unsplash.UnsplashImage;
import com.pk.bingwallpaperpro.ui.WallpaperPreviewActivity;

import java.util.ArrayList;

public class BingImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Finds the caption, image and caption wrapper once when the holder is created, so binding
     * does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public   ImageView imageView;
        public   TextView mTextView;
        public LinearLayout infoTextWrapper;
        public ProgressBar progressBar;


        public ViewHolder(View v ) {
            super(v);
            mTextView=v.findViewById(R.id.info_text);
            imageView=v.findViewById(R.id.wall_im);
            infoTextWrapper=v.findViewById(R.id.info_text_wrapper);

        }


    }

    /**
     * WALLPAPER and UNSPLASH are the codes getItemViewType returns.
     */
    private   int NATIVE_AD = 1;
    private int WALLPAPER = 0;
    private int UNSPLASH =2;
    /**
     * The caller's list itself, not a copy; the adapter reads it only by position.
     */
    private ArrayList<Object> bingImages;

    public BingImageAdapter(ArrayList<Object> pictures) {
        bingImages = pictures;

    }

    /**
     * Both branches inflate the same wall_card layout into a ViewHolder, so onBindViewHolder can
     * cast any holder to ViewHolder. Passing false lets RecyclerView attach the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == WALLPAPER) {
            View v1 = inflater.inflate(R.layout.wall_card, parent, false);
            viewHolder = new ViewHolder(v1);
        } else {
            View v2 = inflater.inflate(R.layout.wall_card, parent, false);
            viewHolder = new ViewHolder(v2);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        final ViewHolder viewHolder = (ViewHolder) holder;
        final BingImage bingImage= (BingImage) bingImages.get(position);
        viewHolder.mTextView.setText(bingImage.getCopyright());

        // Each bind makes a new spinning drawable to show until the thumbnail arrives; ic_error
        // replaces it if loading fails.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        String image_url=bingImage.getThumbUrl();

        Glide.with(viewHolder.imageView.getContext()).load(image_url)
                .placeholder(circularProgressDrawable).error(R.drawable.ic_error)
                .into(viewHolder.imageView);

        // Unsplash cards show no caption, so the whole wrapper is removed from layout rather than
        // left empty.
        if (getItemViewType(position) == UNSPLASH) {
            viewHolder.infoTextWrapper.setVisibility(View.GONE);
        }

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(viewHolder.mTextView.getContext(),WallpaperPreviewActivity.class);

                intent.putExtra("pos",position-1);
                intent.putExtra("url",bingImage.getUrlbase());
                intent.putExtra("info","https://www.bing.com/search?q="+bingImage.getCopyright());
                intent.putExtra("date",bingImage.getDate());
                intent.putExtra("last",false);
                intent.putExtra("widget",bingImage.getCopyright());
                intent.putExtra("isBing",getItemViewType(position)!=UNSPLASH);
                viewHolder.imageView.getContext().startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return bingImages.size();
    }

    /**
     * UnsplashImage entries give UNSPLASH; every other entry gives WALLPAPER.
     */
    @Override
    public int getItemViewType(int position) {
        if(bingImages.get(position) instanceof UnsplashImage){
            return UNSPLASH;
        }

        return WALLPAPER;
    }



    public static class AdHolder extends RecyclerView.ViewHolder {
        public AdHolder(View itemView) {
            super(itemView);
        }
    }

}
