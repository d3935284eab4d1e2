// Stand-in for MagicIndicator's IPagerNavigator (MagicIndicator library; not served by the registry).
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: it is told the pager's scroll events and when it is attached. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
