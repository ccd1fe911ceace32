/* Stand-in for the AMap SDK (map view, location, search): no map tiles, device location or AMap servers here. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Locale;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * POI search without AMap's servers: a search around a point finds one place, built from the
 * query's own text and the bound's centre, on its first page; a search with no point finds none.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString != null ? queryString : "";
            this.category = category;
            this.city = city != null ? city : "";
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        /**
         * The sort flag is ignored here. In AMap it returns results ordered by distance from the
         * centre.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, after the caller's current work. */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        LatLonPoint center = bound != null ? bound.getCenter() : null;
        if (center != null && query.getPageNum() <= 1) {
            String where = String.format(Locale.US, "%.5f, %.5f", center.getLatitude(), center.getLongitude());
            String title = query.getQueryString().isEmpty() ? where : query.getQueryString();
            String snippet = query.getCity().isEmpty() ? where : query.getCity() + " " + where;
            pois.add(new PoiItem(title + "@" + where, center, title, snippet));
        }
        // The page count is fixed at 1. The page size, the category and the bound's range play no
        // part in the search here, while AMap pages its results and keeps them within the range.
        PoiResult result = new PoiResult(query, pois, 1);
        new Handler(Looper.getMainLooper()).post(() -> {
            OnPoiSearchListener l = listener;
            if (l != null) {
                l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
