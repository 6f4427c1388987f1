package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;

import bf.g_2;

import com.nortaro.xfoldx.AppContext;
import com.nortaro.xfoldx.similarPhoto.blurryPicture.BlurryPictureActivity;

import java.util.ArrayList;

import model.ImageItem;
import query.ImageQuery;
import se.d;

public final class BlurryScanCallback implements d {
    public final BlurryPictureActivity activity;

    @Override
    public final void a(se.c_2 callback) {
        BlurryPictureActivity activity = this.activity;
        int defaultFlag = BlurryPictureActivity.defaultFlag;
        r8.a_2.h(activity, "this$0");
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) ImageQuery.loadImages(activity);
        activity.items = items;
        Log.e("TAG", "calculateBlurryValue");
        ArrayList blurryItems = new ArrayList();
        int[] remaining = {items.size()};
        for (ImageItem item : items) {
            try {
                System.currentTimeMillis();
                AppContext.Companion companion = AppContext.Companion;
                Context context = AppContext.context;
                r8.a_2.e(context);
                Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), item.id, 1,
                        null);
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
                    for (int y = 1; y < height - 1; y++) {
                        for (int x = 1; x < width - 1; x++) {
                            int sum = 0;
                            for (int dy = -1; dy <= 1; dy++) {
                                for (int dx = -1; dx <= 1; dx++) {
                                    int pixel = scaled.getPixel(x + dx, y + dy);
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
        ((g_2.a_2) callback).c(blurryItems);
    }

    public BlurryScanCallback(BlurryPictureActivity blurryPictureActivity) {
        this.activity = blurryPictureActivity;
    }
}
