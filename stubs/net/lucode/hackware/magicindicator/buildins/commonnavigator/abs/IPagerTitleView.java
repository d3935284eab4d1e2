// Stand-in for MagicIndicator's IPagerTitleView (MagicIndicator library; not served by the registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title (implemented by a View). The short names are those the app's subclasses override:
 * {@code c} when the title's page is selected, {@code a} when another page is.
 */
public interface IPagerTitleView {
    /** The title's page is no longer the selected one. */
    void a(int index, int totalCount);

    /** The title's page is scrolling away; leavePercent runs from 0 (selected) to 1 (gone). */
    void b(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The title's page became the selected one. */
    void c(int index, int totalCount);

    /** The title's page is scrolling in; enterPercent runs from 0 (away) to 1 (selected). */
    void d(int index, int totalCount, float enterPercent, boolean leftToRight);
}
