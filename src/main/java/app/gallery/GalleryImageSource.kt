package app.gallery

/** The gallery post rows page through the post's images the same way as the image rows. */
typealias GalleryImageSource = app.preview.PostImageSource
