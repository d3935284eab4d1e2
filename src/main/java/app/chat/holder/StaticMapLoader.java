/*
 * Runnable that builds a static map image request centred on one coordinate pair, with a marker at
 * that same point, and loads the result into the location holder's map image view.
 */
package app.chat.holder;

import image.glide.ImageLoader;

public final class StaticMapLoader implements Runnable {

    public final double latitude;

    public final double longitude;

    public final LocationMsgViewHolder holder;

    public StaticMapLoader(double d, double d2, LocationMsgViewHolder locationMsgViewHolder) {
        this.latitude = d;
        this.longitude = d2;
        this.holder = locationMsgViewHolder;
    }

    @Override
    public final void run() {
        // Latitude comes before longitude in both the center and the marker values, and the
        // doubles use Java's default string form, so 22.5 is written as "22.5".
        String str = "https://apis.map.qq.com/ws/staticmap/v2?size=400*130&key=YOUR_TENCENT_MAP_KEY&center="
                + this.latitude + "," + this.longitude
                + "&zoom=16&maptype=roadmap&markers=icon:https://mapapi.qq.com/web/lbs/javascriptGL/demo/img/markerDefault.png|"
                + this.latitude + "," + this.longitude + "&scale2";
        ImageLoader.loadUrl(this.holder.binding.getRoot().getContext(), str, this.holder.getMapImageView());
    }
}
