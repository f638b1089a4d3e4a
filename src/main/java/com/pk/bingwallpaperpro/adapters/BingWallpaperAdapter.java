package com.pk.bingwallpaperpro.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.pk.bingwallpaperpro.R;
import com.pk.bingwallpaperpro.models.Labelinfo;
import com.pk.bingwallpaperpro.ui.WallpaperPreviewActivity;
import com.pk.bingwallpaperpro.util.DBWOptions;
import com.pk.bingwallpaperpro.util.ImageURL_Manip;

import java.util.ArrayList;

public class BingWallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller; each entry is cast to Labelinfo when bound.
     */
    ArrayList<Object> labelinfos;
    /**
     * Replaced on every bind, using the image view's context.
     */
    DBWOptions dbwOptions;
    /**
     * Used only to build the placeholder drawable; Glide and the click intent use the image view's
     * context.
     */
    Context context;
    private static final int LABEL=0;
    private static final int NATIVE_AD=1;

    public BingWallpaperAdapter(ArrayList<Object> labelinfos, Context context) {
        this.labelinfos = labelinfos;
        this.context=context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType always returns LABEL, so only this branch runs; both branches inflate
        // wall_card into a VHolder.
        if(viewType==LABEL){
            View v1 = inflater.inflate(R.layout.wall_card, parent, false);
            viewHolder = new VHolder(v1);
        }else{
            View v2 = inflater.inflate(R.layout.wall_card, parent, false);
            viewHolder = new VHolder(v2);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final VHolder vHolder=(VHolder) holder;
        Labelinfo labelinfo=(Labelinfo) labelinfos.get(position);
        String title=labelinfo.getCopyright();
        String url=labelinfo.getUrl();
        vHolder.textView.setText(title);

        vHolder.imageView.setOnClickListener(v -> {

            Intent intent=new Intent(vHolder.imageView.getContext(), WallpaperPreviewActivity.class);
            intent.putExtra("tag",true);
            intent.putExtra("url",url);
            intent.putExtra("info",("https://www.bing.com/search?q="+title).replace(" ","+"));
            intent.putExtra("isBing",true);
            intent.putExtra("date",labelinfo.getDate());
            vHolder.imageView.getContext().startActivity(intent);

        });

        // Creating DBWOptions on each bind means a change to the portrait setting shows on the
        // next bind.
        dbwOptions=new DBWOptions(vHolder.imageView.getContext());

        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        // The url sent to the preview is the raw item url; only the thumbnail uses this derived
        // one.
        String image_url=ImageURL_Manip.get_recycler_res(url,dbwOptions.getShowPortrait());

        Glide.with(vHolder.imageView.getContext()).load(image_url).
                placeholder(circularProgressDrawable)
                .error(R.drawable.ic_error)
                .into(vHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return labelinfos.size();
    }

    /**
     * All items use a single view type.
     */
    @Override
    public int getItemViewType(int position) {
        return LABEL;
    }



    public static class AdHolder extends RecyclerView.ViewHolder {
        public AdHolder(View itemView) {
            super(itemView);
        }
    }


    public static class VHolder extends RecyclerView.ViewHolder{
        TextView textView;
        ImageView imageView;

        VHolder(View v){
            super(v);
            textView=v.findViewById(R.id.info_text);
            imageView=v.findViewById(R.id.wall_im);
        }
    }
}
