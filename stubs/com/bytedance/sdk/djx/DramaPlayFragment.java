// Stand-in for the drama content SDK's player of one drama: a plain page naming the drama and the episode on show.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.model.DJXDrama;

public class DramaPlayFragment extends Fragment {
    DJXDrama drama;
    int episode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
        TextView video = new TextView(inflater.getContext());
        video.setBackgroundColor(Color.BLACK);
        video.setTextColor(Color.WHITE);
        video.setGravity(Gravity.CENTER);
        video.setText(drama == null ? "" : drama.title + " · " + episode + "/" + drama.total);
        return video;
    }
}
