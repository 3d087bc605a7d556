/*
 * Shared helpers for the housing tests. publish creates a homestay through the stub backend's add
 * endpoint. reusedRowPicture checks that a list adapter resets a recycled row's picture.
 */
package com.example.jingjing.xiwanghaian.activity;

import static com.example.jingjing.xiwanghaian.StubTestBase.post;
import static com.example.jingjing.xiwanghaian.StubTestBase.row;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/** What the housing tests share: published houses, rows reused by the lists. */
final class Houses {

    /** Publishes a homestay as FacilityActivity does, with these fields beside userId; its id. */
    static String publish(String userId, String... fields) throws Exception {
        // Two extra slots hold the "userId" key and value ahead of the caller's key-value pairs,
        // which are copied after them unchanged. A key may repeat, as facilityList does.
        String[] all = new String[fields.length + 2];
        all[0] = "userId";
        all[1] = userId;
        System.arraycopy(fields, 0, all, 2, fields.length);
        // The new id is read from data.homestayId in the response.
        return post("api/homestay/add", all).getAsJsonObject("data").get("homestayId").getAsString();
    }

    /**
     * The list's first row showing a picture of its own, then reused for the item at position, as a
     * scrolled list does; the resource that the row's picture shows then.
     */
    static int reusedRowPicture(ListView list, int imageId, int position) {
        View reused = row(list, 0);
        ((ImageView) reused.findViewById(imageId)).setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // With headers, getAdapter returns a wrapper whose positions include them, so the header
        // count is added. With one header, position 1 is requested as 2.
        View again = list.getAdapter().getView(list.getHeaderViewsCount() + position, reused, list);
        return shadowOf(((ImageView) again.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    private Houses() {
    }
}
