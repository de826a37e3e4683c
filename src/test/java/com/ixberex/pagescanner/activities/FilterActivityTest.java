/*
 * Robolectric tests of FilterActivity, driven through its views. Each test writes an 8 by 8 PNG
 * page to a temp file and starts the activity with that file as a Media extra. The tests then
 * check the preview, the thumbnail count, taps on thumbnail rows and the save button. The tap
 * helper binds a fresh view holder through the adapter instead of relying on rows laid out by the
 * list.
 */
package com.ixberex.pagescanner.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import com.ixberex.pagescanner.R;
import com.ixberex.pagescanner.data.Media;
import com.zomato.photofilters.SampleFilters;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    private String path;
    private FilterActivity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        Bitmap page = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Each pixel gets a different opaque colour with no carry between channels; pixel 63 is
        // red 0xFC, green 0xBD, blue 0x7E.
        for (int i = 0; i < 64; i++) page.setPixel(i % 8, i / 8, 0xff000000 | i * 0x040302);
        path = File.createTempFile("page", ".png").getPath();
        // PNG is lossless, so decoding the file gives back these exact pixels, which the sameAs
        // checks rely on.
        page.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(path));
        // setup() takes the activity through create, start and resume, so the preview and
        // thumbnails exist before any test runs.
        activity = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putExtra("MEDIA", new Media(path))).setup().get();
        list = activity.findViewById(R.id.thumbnailsList);
    }

    private Bitmap preview() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.previewImage)).getDrawable()).getBitmap();
    }

    /**
     * Clicking a freshly bound holder runs the listener set in onBindViewHolder without needing
     * the list to lay out rows.
     */
    private void tap(int row) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, row);
        holder.itemView.performClick();
    }

    private void saveWritesPreview() {
        Bitmap shown = preview();
        // Setting the timestamp to zero lets the next assert prove that the save rewrote the file.
        new File(path).setLastModified(0);
        activity.findViewById(R.id.saveFilteredBtn).performClick();
        assertNotEquals(0, new File(path).lastModified());
        // The saved file must hold exactly the bitmap shown before the click.
        assertTrue(shown.sameAs(BitmapFactory.decodeFile(path)));
    }

    @Test
    public void opensOnPageWithSevenThumbnails() {
        // The preview starts as the unfiltered page.
        assertTrue(BitmapFactory.decodeFile(path).sameAs(preview()));
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void tapShowsItsFilterOnThePageAlone() {
        tap(2);
        // Row 2 must apply SampleFilters.b; comparing it with a filtered fresh decode shows the
        // filter ran on the plain page, not on an already filtered preview.
        assertTrue(SampleFilters.b().processFilter(BitmapFactory.decodeFile(path).copy(Bitmap.Config.ARGB_8888, true)).sameAs(preview()));
        tap(0);
        // Row 0 brings back the plain page, so filters do not stack.
        assertTrue(BitmapFactory.decodeFile(path).sameAs(preview()));
    }

    @Test
    public void saveWritesFilteredPageScansAndReturnsMedia() {
        tap(2);
        saveWritesPreview();
        // The written path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        // The activity must finish with result code 50 and the same path wrapped in a Media extra.
        assertEquals(50, shadowOf(activity).getResultCode());
        assertEquals(path, ((Media) shadowOf(activity).getResultIntent().getSerializableExtra("MEDIA")).getPath());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWithoutFilterWritesThePage() {
        // With no tap, saving writes the unfiltered preview back to the file.
        saveWritesPreview();
    }
}
