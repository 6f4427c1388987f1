package pictures;

import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity;

/** Activity-component injection: gives the gallery viewer its adapter. */
public interface PictureInjector {

    void injectGalleryPicViewerActivity(GalleryPicViewerActivity activity);
}
