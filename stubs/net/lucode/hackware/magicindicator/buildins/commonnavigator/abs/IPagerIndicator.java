// Stand-in for net.lucode.hackware.magicindicator (MagicIndicator) IPagerIndicator: the mark under
// the tab titles; it follows the pager between the title from and the title to.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPageScrolled(View from, View to, float positionOffset);
}
