// Stand-in for the drama content SDK's entry point: starts by reading the catalog file stubs/data/djx_catalog.json.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;

public final class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    /** The catalog file, relative to the working directory. */
    private static final String CATALOG = "stubs/data/djx_catalog.json";

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static DramaService service;

    public static void init(Context context, StartListener listener) {
        DramaService started = null;
        String message;
        try (Reader reader = new FileReader(new File(CATALOG))) {
            DramaService.Catalog catalog = new Gson().fromJson(reader, DramaService.Catalog.class);
            started = new DramaService(catalog.dramas == null ? new DJXDrama[0] : catalog.dramas);
            message = "ok";
        } catch (Exception e) {
            message = e.toString();
        }
        if (started != null) service = started;
        final boolean success = started != null;
        final String msg = message;
        MAIN.post(() -> listener.onStartComplete(success, msg));
    }

    public static boolean isStartSuccess() {
        return service != null;
    }

    public static IDJXService service() {
        return service;
    }

    /** The player of catalog drama [id] from [episode] (from 1); a drama not in the catalog shows nothing. */
    public static Fragment createDramaFragment(long id, int episode) {
        DramaPlayFragment fragment = new DramaPlayFragment();
        if (service != null) fragment.drama = service.byId(id);
        fragment.episode = episode;
        return fragment;
    }

    /** The drama feed (all dramas, hottest first, one page each); [extra] adds the host's view to each page. */
    public static Fragment createDrawFragment(DrawFeedFragment.ExtraViewFactory extra) {
        DrawFeedFragment fragment = new DrawFeedFragment();
        fragment.dramas = service == null ? new ArrayList<>() : service.byHot();
        fragment.extra = extra;
        return fragment;
    }
}
