// Stand-in for the drama content SDK's service: the drama answers are computed from the catalog; it has no combos or
// pay protocols (empty lists), protocol signing succeeds, every pay answers unpaid (104); all on the main thread.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXCombo;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXOrder;
import com.bytedance.sdk.djx.model.DJXProtocol;
import com.bytedance.sdk.djx.model.DJXUser;
import com.bytedance.sdk.djx.model.DJXVip;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

final class DramaService implements IDJXService {
    static final class Catalog {
        DJXDrama[] dramas;
    }

    private final List<DJXDrama> dramas;
    private boolean loggedIn;

    DramaService(DJXDrama[] dramas) { this.dramas = Arrays.asList(dramas); }

    /** Page {@code page} (from 1) of {@code count} items of the matching dramas, in the given order. */
    private void page(List<DJXDrama> source, Predicate<DJXDrama> match, int page, int count, IDJXDramaCallback cb) {
        List<DJXDrama> all = new ArrayList<>();
        for (DJXDrama d : source) if (match.test(d)) all.add(d);
        if (page < 1 || count < 1) { DJXSdk.MAIN.post(() -> cb.onError(-1, "bad page")); return; }
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        List<DJXDrama> result = new ArrayList<>(all.subList(from, to));
        Map<String, Object> extra = new HashMap<>();
        extra.put("total", all.size());
        extra.put("has_more", to < all.size());
        DJXSdk.MAIN.post(() -> cb.onSuccess(result, extra));
    }

    @Override
    public void requestAllDrama(int page, int count, boolean withHistory, IDJXDramaCallback callback) {
        page(dramas, d -> true, page, count, callback);
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback) {
        page(byHot(), d -> true, page, count, callback);
    }

    List<DJXDrama> byHot() {
        List<DJXDrama> byHot = new ArrayList<>(dramas);
        byHot.sort((a, b) -> Long.compare(b.hot, a.hot));
        return byHot;
    }

    /** The catalog drama [id], or null. */
    DJXDrama byId(long id) {
        for (DJXDrama d : dramas) if (d.id == id) return d;
        return null;
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback) {
        page(dramas, d -> category != null && category.equals(d.type), page, count, callback);
    }

    @Override
    public void requestDramaCategoryList(IDJXDramaCategoryCallback callback) {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (DJXDrama d : dramas) if (d.type != null) names.add(d.type);
        List<String> result = new ArrayList<>(names);
        DJXSdk.MAIN.post(() -> callback.onSuccess(result));
    }

    @Override
    public void searchDrama(String query, boolean fuzzy, int page, int count, IDJXDramaCallback callback) {
        String q = query == null ? "" : query.trim();
        page(dramas, d -> !q.isEmpty() && d.title != null
                && (fuzzy ? d.title.contains(q) || (d.desc != null && d.desc.contains(q)) : d.title.equals(q)),
                page, count, callback);
    }

    @Override
    public void requestDrama(List<Long> ids, IDJXDramaCallback callback) {
        page(dramas, d -> ids != null && ids.contains(d.id), 1, Math.max(1, dramas.size()), callback);
    }

    /** Nobody is VIP here, and nothing can be bought through this stand-in. */
    @Override
    public void queryPayVips(IDJXCallback<DJXVip> callback) {
        DJXSdk.MAIN.post(() -> callback.onSuccess(new DJXVip(), null));
    }

    @Override
    public String getSignString(String appId, String nonce, long timestampSec, Map<String, String> params) {
        StringBuilder text = new StringBuilder(appId).append('|').append(nonce).append('|').append(timestampSec);
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            text.append('|').append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(text.toString());
    }

    @Override
    public void login(String sign, IDJXCallback<DJXUser> callback) {
        if (sign == null || sign.isEmpty()) {
            DJXSdk.MAIN.post(() -> callback.onError(-2, "empty sign"));
            return;
        }
        // No server checks the sign: any non-empty sign logs in, and its first 12 characters
        // become the user id, unlike the real SDK, which signs in through its service.
        DJXUser user = new DJXUser(sign.substring(0, Math.min(12, sign.length())));
        loggedIn = true;
        DJXSdk.MAIN.post(() -> callback.onSuccess(user, null));
    }

    @Override
    public boolean isLogin() { return loggedIn; }

    /** The stand-in sells no combos of its own. */
    @Override
    public void getCombos(String type, int page, IDJXCallback<List<DJXCombo>> callback) {
        DJXSdk.MAIN.post(() -> callback.onSuccess(new ArrayList<>(), null));
    }

    /** No pay protocols to sign. */
    @Override
    public void getPayProtocol(IDJXCallback<List<DJXProtocol>> callback) {
        DJXSdk.MAIN.post(() -> callback.onSuccess(new ArrayList<>(), null));
    }

    @Override
    public void signedPayProtocol(List<String> ids, IDJXCallback<Boolean> callback) {
        DJXSdk.MAIN.post(() -> callback.onSuccess(true, null));
    }

    /** A billing stand-in: every pay ends unpaid, as cancelled by the user (104). */
    @Override
    public void pay(String sign, IDJXCallback<DJXOrder> callback) {
        // No purchase is ever started and no order comes back; the real SDK opens its payment flow
        // for the signed order.
        DJXSdk.MAIN.post(() -> callback.onError(104, "cancelled"));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
