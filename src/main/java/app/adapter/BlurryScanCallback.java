/*
 * Finds likely blurry photos inside an RxJava subscription and emits them as one list. It loads
 * images through ImageQuery, gives that list to the activity, then scores each image's thumbnail
 * by counting sharp edges after a Laplacian filter. Images scoring under 600 edge pixels are
 * collected, and each hit posts a header update to the UI thread. A failure on any one image is
 * logged and that image is left out.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;

import com.nortaro.xfoldx.similarPhoto.blurryPicture.BlurryPictureActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import photo.PhotoItem;
import query.ImageQuery;

public final class BlurryScanCallback implements ObservableOnSubscribe<List<PhotoItem>> {
    public final BlurryPictureActivity activity;

    @Override
    public final void subscribe(ObservableEmitter<List<PhotoItem>> callback) {
        BlurryPictureActivity activity = this.activity;
        int defaultFlag = BlurryPictureActivity.Companion.getDefaultFlag();
        ArrayList<PhotoItem> items = ImageQuery.loadImages(activity);
        activity.setItems(items);
        Log.e("TAG", "calculateBlurryValue");
        ArrayList<PhotoItem> blurryItems = new ArrayList<>();
        // One-element array used as a mutable countdown of images still to score; its value goes
        // to SelectedCountUpdater with each hit.
        int[] remaining = {items.size()};
        for (PhotoItem item : items) {
            try {
                System.currentTimeMillis();
                Context context = activity;
                Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), item.getId(), 1,
                        null);
                // Scales the shorter side to 64 pixels and keeps the aspect ratio: 512x384 (ratio
                // 1.33) becomes 85x64, 384x512 becomes 64x85, and a square thumbnail becomes
                // 64x64.
                float ratio = (float) thumbnail.getWidth() / thumbnail.getHeight();
                int width = 64;
                int height;
                if (ratio > 1.0F) {
                    width = Math.round(ratio * 64.0F);
                    height = 64;
                } else {
                    height = Math.round(64.0F / ratio);
                }
                Bitmap scaled = Bitmap.createScaledBitmap(thumbnail, width, height, false);
                // Counts strong Laplacian edge responses; few edges means a blurry picture
                double edgeCount;
                if (scaled == null) {
                    edgeCount = 0.0;
                } else {
                    int[][] kernel = {{0, 1, 0}, {1, -4, 1}, {0, 1, 0}};
                    edgeCount = 0.0;
                    // Border pixels are skipped so the 3x3 window stays in bounds; an 85x64 image
                    // gives 83x62 = 5146 positions.
                    for (int y = 1; y < height - 1; y++) {
                        for (int x = 1; x < width - 1; x++) {
                            int sum = 0;
                            for (int dy = -1; dy <= 1; dy++) {
                                for (int dx = -1; dx <= 1; dx++) {
                                    int pixel = scaled.getPixel(x + dx, y + dy);
                                    // The grey level uses weights 0.3 red, 0.59 green and 0.11
                                    // blue, and is truncated to an int before the kernel weight is
                                    // applied; the kernel is symmetric, so indexing it [dx][dy]
                                    // gives the same result.
                                    sum += (int) ((pixel & 0xff) * 0.11
                                            + ((pixel >> 16 & 0xff) * 0.3 + (pixel >> 8 & 0xff) * 0.59))
                                            * kernel[dx + 1][dy + 1];
                                }
                            }
                            if (sum > 100 || sum < -100) {
                                edgeCount += 1.0;
                            }
                        }
                    }
                    scaled.recycle();
                }
                remaining[0]--;
                Log.e("TAG", "count" + remaining[0]);
                if (edgeCount < 600.0) {
                    blurryItems.add(item);
                    activity.runOnUiThread(new SelectedCountUpdater(activity, remaining[0]));
                }
                thumbnail.recycle();
            } catch (Throwable error) {
                Log.e("TAG", error.toString());
            }
        }
        // Emits once after the loop and then completes, even when no image was blurry.
        callback.onNext(blurryItems);
        callback.onComplete();
    }

    public BlurryScanCallback(BlurryPictureActivity blurryPictureActivity) {
        this.activity = blurryPictureActivity;
    }
}
