/*
 * Callbacks an image browser uses to get an image URL, load an image into a view, and report the
 * selected position.
 */
package app.dialogs;

import com.github.piasy.biv.view.BigImageView;

public interface ImageBrowserListener {
   String getImageUrl(int position);

   void loadImage(BigImageView imageView, int position);

   void onItemSelected(int position);
}
