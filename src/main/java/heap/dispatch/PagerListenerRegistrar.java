/*
 * Construction stores a new PagerRegistry for the pager in the shared PagerRegistry.instances
 * WeakHashMap, unless the pager already has one, so the first entry wins. The entry disappears
 * once the pager itself is garbage collected.
 */
package heap.dispatch;

import android.support.v4.view.ViewPager;

import java.util.WeakHashMap;

public class PagerListenerRegistrar implements ViewPager.OnPageChangeListener {
  public PagerListenerRegistrar(ViewPager pager, ConsentState consentState) {
    PagerRegistry registry = new PagerRegistry();
    WeakHashMap<Object, PagerRegistry> registries = (WeakHashMap) PagerRegistry.instances;
    if (!registries.containsKey(pager)) {
      registries.put(pager, registry);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
