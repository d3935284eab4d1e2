/*
 * Receives the outcome of an image pick for ChatImageGalleryActivity and passes it back through an
 * ImageSelectionHelper. Both methods replace the activity's selectedItems list first, then hand
 * the outcome to the helper, then finish it, in that order. The kind field is read, but every kind
 * runs the same code in both methods.
 */
package app.chat2;

import com.garrevex.phonelive.chat.activity.ChatImageGalleryActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import gallery.ImageSelectionHelper;
import app.util.ListUtils;
import app.chat3.ImageListCallback;
import app.media.AppUtils;

public final class ImageGalleryCallback implements ImageListCallback {
    public final int kind;
    public final ChatImageGalleryActivity activity;
    public final ImageSelectionHelper helper;

    public ImageGalleryCallback(ChatImageGalleryActivity chatImageGalleryActivity, ImageSelectionHelper imageSelectionHelper, int i) {
        this.kind = i;
        this.activity = chatImageGalleryActivity;
        this.helper = imageSelectionHelper;
    }

    @Override
    public final void clearImages() {
        switch (this.kind) {
            case 0:
                ChatImageGalleryActivity chatImageGalleryActivity = this.activity;
                ArrayList arrayList = new ArrayList();
                chatImageGalleryActivity.selectedItems = arrayList;
                ImageSelectionHelper imageSelectionHelper = this.helper;
                imageSelectionHelper.clear();
                imageSelectionHelper.finish();
                return;
            default:
                ChatImageGalleryActivity chatImageGalleryActivity2 = this.activity;
                ArrayList arrayList2 = new ArrayList();
                chatImageGalleryActivity2.selectedItems = arrayList2;
                ImageSelectionHelper imageSelectionHelper2 = this.helper;
                imageSelectionHelper2.clear();
                imageSelectionHelper2.finish();
                return;
        }
    }

    @Override
    public final void onImagesLoaded(List list) {
        switch (this.kind) {
            case 0:
                ChatImageGalleryActivity chatImageGalleryActivity = this.activity;
                // The loaded list is copied into a new mutable list, so later changes to
                // selectedItems do not touch the caller's list.
                ArrayList selected = ListUtils.toMutableList((Collection) ListUtils.toList(list));
                chatImageGalleryActivity.selectedItems = selected;
                // The whole list is serialized to one JSON string, which becomes the only element
                // of the result array passed with code 0.
                String json2 = AppUtils.toJson2(list);
                String[] strArr = {json2};
                ImageSelectionHelper imageSelectionHelper = this.helper;
                imageSelectionHelper.setResult(0, "", strArr);
                // finish is called only after setResult, so the helper already holds the result
                // when it is finished.
                imageSelectionHelper.finish();
                return;
            default:
                ChatImageGalleryActivity chatImageGalleryActivity2 = this.activity;
                ArrayList selected2 = ListUtils.toMutableList((Collection) ListUtils.toList(list));
                chatImageGalleryActivity2.selectedItems = selected2;
                String json22 = AppUtils.toJson2(list);
                String[] strArr2 = {json22};
                ImageSelectionHelper imageSelectionHelper2 = this.helper;
                imageSelectionHelper2.setResult(0, "", strArr2);
                imageSelectionHelper2.finish();
                return;
        }
    }
}
