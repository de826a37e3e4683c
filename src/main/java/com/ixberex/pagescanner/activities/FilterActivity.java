/*
 * Lets the user pick a filter for one stored image, preview it, and write the result back over the
 * same file. The Media passed in the launching intent supplies the path that every decode and the
 * save use. onCreate reads that path, builds the views and starts the thumbnail load. Picking a
 * thumbnail calls applyFilter, which keeps the newest filtered bitmap in a field. The save button
 * reads that field, or the unfiltered image if none was picked, and returns the Media to the
 * caller.
 */
package com.ixberex.pagescanner.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;

import com.ixberex.pagescanner.R;
import com.ixberex.pagescanner.adapters.ThumbnailsAdapter;
import com.ixberex.pagescanner.adapters.ThumbnailsManager;
import com.ixberex.pagescanner.data.Media;
import com.ixberex.pagescanner.data.MediaHelper;
import com.ixberex.pagescanner.interfaces.ThumbnailCallback;
import com.ixberex.pagescanner.interfaces.ThumbnailItem;
import com.zomato.photofilters.SampleFilters;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class FilterActivity extends AppCompatActivity implements ThumbnailCallback {

    private Button saveButton;
    private Button backButton;
    private RecyclerView thumbnailList;
    private ImageView previewView;
    private Bitmap filteredBitmap;
    private String mediaPath;
    private Media media;
    private Activity activity;

    //load libs
    static {
        // Runs once, when the class is first initialised, so the native library is loaded before
        // any instance processes a filter.
        System.loadLibrary("NativeImageProcessor");
    }

    private void loadThumbnails() {
        // A Handler made on the current thread posts this work to run after onCreate returns, not
        // right away.
        new Handler().post(new Runnable() {
            public void run() {

                // All seven items share this one bitmap object as their image; each differs only
                // in the filter it carries.
                Bitmap thumbImage = Bitmap.createBitmap(BitmapFactory.decodeFile(mediaPath));
                ThumbnailItem originalThumb = new ThumbnailItem();
                ThumbnailItem firstThumb;
                ThumbnailItem secondThumb;
                ThumbnailItem thirdThumb;
                ThumbnailItem fourthThumb;
                ThumbnailItem fifthThumb;
                firstThumb = new ThumbnailItem();
                secondThumb = new ThumbnailItem();
                thirdThumb = new ThumbnailItem();
                fourthThumb = new ThumbnailItem();
                fifthThumb = new ThumbnailItem();
                ThumbnailItem  sixthThumb = new ThumbnailItem();

                originalThumb.image = thumbImage;
                firstThumb.image = thumbImage;
                secondThumb.image = thumbImage;
                thirdThumb.image = thumbImage;
                fourthThumb.image = thumbImage;
                fifthThumb.image = thumbImage;
                sixthThumb.image = thumbImage;

                // Clearing first means the manager's list holds only the items added below, with
                // the unfiltered one at position 0.
                ThumbnailsManager.clearThumbs();
                ThumbnailsManager.addThumb(originalThumb); // add normal bitmap first


                firstThumb.filter = SampleFilters.e();

                ThumbnailsManager.addThumb(firstThumb);

                secondThumb.filter = SampleFilters.b();
                ThumbnailsManager.addThumb(secondThumb);



                thirdThumb.filter = SampleFilters.a();
                ThumbnailsManager.addThumb(thirdThumb);

                fourthThumb.filter = SampleFilters.c();

                ThumbnailsManager.addThumb(fourthThumb);

                fifthThumb.filter = SampleFilters.d();

                ThumbnailsManager.addThumb(fifthThumb);

                // for supradecine
                Point[] points = new Point[2];
                points[0] = new Point(0f, 0f);
                points[1] = new Point(255f, 255f);
                Filter superDecine = new Filter();
                superDecine.addSubFilter(new ToneCurveSubFilter(null, null, null, points));
                sixthThumb.filter = superDecine;
                ThumbnailsManager.addThumb(sixthThumb);


                // The list returned here is what the adapter shows, so it must be built only after
                // all seven items are added.
                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(getApplication());

                // The adapter is given this activity as its ThumbnailCallback, which is how a
                // tapped thumbnail reaches applyFilter.
                ThumbnailsAdapter thumbnailsAdapter = new ThumbnailsAdapter(thumbs, (ThumbnailCallback) activity);
                thumbnailList.setAdapter(thumbnailsAdapter);
                thumbnailsAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The strip scrolls horizontally and starts at the first item. The layout manager is set
     * before loadThumbnails posts its work, so it is in place when the adapter is attached.
     */
    private void setupThumbnailList() {
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        thumbnailList.setLayoutManager(layoutManager);
        thumbnailList.setHasFixedSize(true);
        loadThumbnails();
    }

    private void initViews() {
        thumbnailList = findViewById(R.id.thumbnailsList);
        previewView = findViewById(R.id.previewImage);
        // The preview first shows the unfiltered image, decoded straight from the file.
        previewView.setImageBitmap(Bitmap.createBitmap(BitmapFactory.decodeFile(mediaPath)));
        setupThumbnailList();
    }

    @Override
    public void applyFilter(Filter filter) {
        // Each call decodes the file again, so filters never stack. Picking filter A and then
        // filter B gives only B's result. The copy is mutable ARGB_8888, which lets processFilter
        // write into it.
        filteredBitmap = filter.processFilter(Bitmap.createBitmap(
                BitmapFactory.decodeFile(mediaPath).copy(Bitmap.Config.ARGB_8888, true)));
        previewView.setImageBitmap(filteredBitmap);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        activity = this;

        Bundle extras = getIntent().getExtras();
        // When no extras are present, media and mediaPath stay null.
        if(extras != null) {
            media = (Media) extras.get("MEDIA");
            mediaPath = media.getPath();
        }
        initViews();

        saveButton = findViewById(R.id.saveFilteredBtn);
        backButton = findViewById(R.id.savedPhotoList);

        saveButton.setOnClickListener(view -> {

            // If no thumbnail was ever tapped, the unfiltered image is saved.
            if(filteredBitmap == null){
                filteredBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(mediaPath));
            }
            String[] path = {media.getPath()};
            // This writes PNG over the source file itself. For PNG, the quality value of 100 has
            // no effect.
            try (FileOutputStream out = new FileOutputStream(media.getPath());) {
                // compress returns false on failure. Turning that into an IOException sends it to
                // the same catch as a write error, and it skips the media scan.
                if (!filteredBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException();
                MediaHelper.scanFiles(getApplicationContext(), path );
            } catch (IOException e) {
                e.printStackTrace();
                // On any failure the activity stays open and sets no result.
                return;
            }

            // The caller gets result code 50 and the same Media back.
            Intent intent = new Intent().putExtra("MEDIA", media);
            activity.setResult(50, intent);
            finish();

         });

    }

}
