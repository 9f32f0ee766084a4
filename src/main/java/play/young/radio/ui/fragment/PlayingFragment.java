/*
 * Deprecated fragment whose only member returns 0 as its layout id.
 */
package play.young.radio.ui.fragment;

@Deprecated
public class PlayingFragment extends SubscripBaseFragment {

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
