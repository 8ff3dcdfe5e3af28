// Stand-in for the drama content SDK's feed fragment: a vertical pager of plain pages, one per drama.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.sdk.djx.model.DJXDrama;
import java.util.ArrayList;
import java.util.List;

public class DrawFeedFragment extends Fragment {
    /** Makes the host's view shown over a drama's page. */
    public interface ExtraViewFactory {
        View create(ViewGroup parent, DJXDrama drama);
    }

    List<DJXDrama> dramas = new ArrayList<>();
    ExtraViewFactory extra;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
        RecyclerView pager = new RecyclerView(inflater.getContext());
        pager.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                page.setBackgroundColor(Color.BLACK);
                return new RecyclerView.ViewHolder(page) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                FrameLayout page = (FrameLayout) holder.itemView;
                page.removeAllViews();
                DJXDrama drama = dramas.get(position);
                TextView video = new TextView(page.getContext());
                video.setTextColor(Color.WHITE);
                video.setGravity(Gravity.CENTER);
                video.setText(drama.title + " · 1/" + drama.total);
                page.addView(video, new FrameLayout.LayoutParams(-1, -1));
                if (extra != null) {
                    page.addView(extra.create(page, drama), new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
                }
            }

            @Override
            public int getItemCount() {
                return dramas.size();
            }
        });
        return pager;
    }
}
