// Stand-in for net.lucode.hackware.magicindicator (MagicIndicator) IPagerTitleView: a tab title
// that the navigator tells when its page is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
