/*
 * Opens the web detail screens with extras and checks the URL their WebView loaded, plus the share
 * action. DetailActivity chooses its URL by the "type" extra: an apartment page loads detailUrl as
 * given, a writer page builds its URL from "id". The share button wraps an ACTION_SEND in a
 * chooser intent.
 */
package com.example.jingjing.xiwanghaian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.StubTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DetailActivityTest extends StubTestBase {

    private static DetailActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        // extras are key/value pairs, so the array must have an even length.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void apartmentAndWriterPagesLoadAndShareTheirLink() {
        String apartmentUrl = "https://www.api-host.example/detail/product.html?id=1";
        DetailActivity apartment = open("type", "apartment", "detailUrl", apartmentUrl);
        // The webView field is read directly and its shadow reports the last URL loaded.
        assertEquals(apartmentUrl, shadowOf(apartment.webView).getLastLoadedUrl());

        apartment.findViewById(R.id.iv_write_share).performClick();
        Intent chooser = shadowOf(apartment).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is a fixed heading, a newline, then the page URL.
        assertEquals("名家专栏\n" + apartmentUrl, send.getStringExtra(Intent.EXTRA_TEXT));

        DetailActivity writer = open("type", "writer", "id", "2");
        // For a writer page the URL is built from the id extra, here id 2.
        assertEquals("https://www.appserver.example/detail/news.html?id=2", shadowOf(writer.webView).getLastLoadedUrl());
    }

    @Test
    public void x5WebLoadsTheUrlItIsGiven() {
        String url = "https://www.seaside-homes.example/video/apartment1.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class).putExtra("url", url);
        X5WebActivity activity = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        // X5WebActivity loads the "url" extra unchanged.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
