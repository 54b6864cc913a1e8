package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SeedPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap input tips (the AMap search SDK is not served and its service can't be
 * reached). It suggests the seed's places (core.SeedPlaces) whose name, address or district holds
 * the keyword, in the queried city when the query is limited to it; a keyword that is
 * "latitude,longitude" gives one tip at that point. Results come back on the main thread with code
 * 1000 (AMap's success code).
 */
public class Inputtips {
    public static final int SUCCESS = 1000;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    private InputtipsListener listener;
    private InputtipsQuery query;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public List<Tip> requestInputtips() {
        List<Tip> tips = new ArrayList<>();
        if (query != null) {
            String city = query.getCityLimit() ? query.getCity() : null;
            for (SeedPlaces.Place place : SeedPlaces.search(query.getKeyword(), city)) {
                tips.add(new Tip(place.name, place.province.equals(place.city) ? place.city + place.district
                        : place.province + place.city + place.district, place.address, place.adcode, place.point));
            }
        }
        LatLonPoint point = query == null ? null : LatLonPoint.parse(query.getKeyword());
        if (point != null) {
            String city = query.getCity() == null ? "" : query.getCity();
            tips.add(new Tip(query.getKeyword(), city, query.getKeyword(), "", point));
        }
        return tips;
    }

    public void requestInputtipsAsyn() {
        // The search runs on the calling thread before this returns and only the listener call is
        // posted, unlike the SDK, which searches in the background.
        final List<Tip> tips = requestInputtips();
        final InputtipsListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onGetInputtips(tips, SUCCESS);
                }
            }
        });
    }
}
