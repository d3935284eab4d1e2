// Stand-in for MagicIndicator's IPagerIndicator (MagicIndicator library; not served by the registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/** The mark drawn under the titles (implemented by a View); it follows the pager's scrolling. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Gives the positions of the title views, once they are laid out. */
    void onPositionDataProvide(List<PositionData> dataList);
}
