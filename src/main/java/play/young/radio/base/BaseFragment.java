/*
 * Inflates the layout given by getLayoutId without attaching it to the container, then binds
 * Butter Knife's annotated fields to it. Subclasses supply only the layout id and find their views
 * bound once onCreateView returns.
 */
package play.young.radio.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A plain page: the view of getLayoutId, bound by Butter Knife.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
