/*
 * Binds the home fragment's tab strip and pager by id and loads its tab titles from a string array
 * resource. unbind clears only the two view fields, leaves the array, and throws if called twice.
 */
package play.young.radio.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class THomeFragment_ViewBinding<T extends THomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public THomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_thome, "field 'tabLayout'", TabLayout.class);
    target.fragPager = Utils.findRequiredViewAsType(source, R.id.frag_pager, "field 'fragPager'", ViewPager.class);
    // The titles come from the resources of the layout root, so they follow its configuration.
    Resources res = source.getResources();
    target.tabs = res.getStringArray(R.array.tab_thome);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.fragPager = null;

    this.target = null;
  }
}
