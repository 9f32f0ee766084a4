/*
 * Feeds a ViewPager with one circular disc view per PlayQueue item, each showing that item's
 * thumbnail, and spins the disc of the current item. All views are inflated once in the
 * constructor and kept in items by queue index, so getCount reflects the queue size at
 * construction. One shared discAnimation is created either by instantiateItem for the queue's
 * current index or by setCurrentAnim. The touch listener pauses it on press, resumes it on
 * release, and passes each event on to BaseTouchListener.
 */
package play.young.radio.ui.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import play.young.radio.R;
import play.young.radio.newplayer.playlist.PlayQueue;
import play.young.radio.newplayer.playlist.PlayQueueItem;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.LogUtil;

public class PlayerCircleAdapter extends PagerAdapter {
    /**
     * Views keyed by queue index. Pages are added to and removed from the pager but never dropped
     * from this map, so they are reused when the pager scrolls back.
     */
    SparseArray<View> items = new SparseArray<View>();


    private Context context;
    private PlayQueue playQueue;

    public PlayerCircleAdapter(Context context, PlayQueue playQueue) {
        this.context = context;
        this.playQueue = playQueue;
        init();
        LogUtil.e("===jdoe==", "adapter==>>1");

    }
    /**
     * The one rotation animator; each new one is created only after the old one is cancelled, so
     * only one disc spins at a time.
     */
    ObjectAnimator discAnimation;
    private void init() {

        // A null or empty queue leaves items empty, and the pager then has zero pages.
        if (playQueue != null && playQueue.size() > 0) {
            if (playQueue.size() > 0) {
                for (int index = 0; index < playQueue.size(); index++) {
                    // Inflated without a parent; the pager supplies layout params when
                    // instantiateItem adds the view.
                    View v = LayoutInflater.from(context).inflate(R.layout.layout_film_circle, null,false);
                    ImageView ivCover = (ImageView) v.findViewById(R.id.iv_music_cover);
                    ImageView view = (ImageView) v.findViewById(R.id.black_film);
                    PlayQueueItem streamInfo = (PlayQueueItem) playQueue.getStreams().get(index);
                    // A null queue item keeps the layout's own cover image.
                    if (streamInfo != null) {
                        GlideUtil.setCircleImage(context, ivCover, "" + streamInfo.getThumbnailUrl(), 0);
                    }
                    v.setOnTouchListener(vlistener);
                    items.put(index,v);
                }
            }
        }

    }

    private View.OnTouchListener vlistener= new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LogUtil.e("===jdoe==", "adapter==>>2");
            LogUtil.e("===jdoe==", "MotionEvent=" + event.getActionMasked());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil.e("===jdoe==", "adapter=1");
                    if (discAnimation != null && discAnimation.isRunning()) {
                        discAnimation.cancel();
                        // Restart from the angle where it stopped; for example, a cancel at 90
                        // gives the range 90 to 450, so the next start continues the turn instead
                        // of jumping back to 0.
                        float valueAvatar = (Float) discAnimation.getAnimatedValue();
                        discAnimation.setFloatValues(valueAvatar, (valueAvatar + 360f));
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                // Release or cancel restarts the animator from the angle stored on press.
                case MotionEvent.ACTION_UP:
                    LogUtil.e("===jdoe==", "adapter=2");
                    if (discAnimation != null) {
                        discAnimation.start();
                    }

                    break;
                default:
                    break;
            }
            if (listener != null) {
                listener.onTouchListener(event);
            }
            // Returning true keeps the rest of the gesture coming to this listener, so the release
            // arrives here to restart the spin.
            return true;
        }
    };


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the view built for this position; a position with no built view gives null.
        View v = items.get(position);
        if (container instanceof ViewPager) {
            container.addView(v);
        }
        int index = playQueue.getIndex();
        LogUtil.e("===jdoe==", "adapter==>>3=position" + position + "index=" + index);
        // Only the page at the queue's current index starts spinning: one full turn every 20
        // seconds at constant speed, repeating without end.
        if (index == position && v != null) {
            if (discAnimation != null)
                discAnimation.cancel();
            discAnimation = ObjectAnimator.ofFloat(v, "rotation", 0, 360);
            discAnimation.setDuration(20000);
            discAnimation.setInterpolator(new LinearInterpolator());
            discAnimation.setRepeatCount(ValueAnimator.INFINITE);
            if (discAnimation != null) {
                discAnimation.start();
            }

        }

        return v;
    }

    @Override
    public int getItemPosition(Object object) {
        LogUtil.e("===jdoe==", "adapter==>>4");
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtil.e("===jdoe==", "adapter==>>5");
        // Only detaches the view from the pager; it stays in items for the next instantiateItem.
        container.removeView(items.get(position));
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        LogUtil.e("===jdoe==", "adapter==>>6");
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }

    private BaseTouchListener listener;

    public void setListener(BaseTouchListener listener) {
        this.listener = listener;
    }

    public interface BaseTouchListener {
        void onTouchListener(MotionEvent event);
    }

    /**
     * Moves the spin to the given page. Positions at or beyond items.size() are ignored, and a
     * position with no view leaves the current animation running.
     */
    public void setCurrentAnim(int position) {
        if (items == null || items.size() <= position)
            return;
        View v = items.get(position);
        if (v != null) {
            if (discAnimation != null)
                discAnimation.cancel();
            discAnimation = ObjectAnimator.ofFloat(v, "rotation", 0, 360);
            discAnimation.setDuration(20000);
            discAnimation.setInterpolator(new LinearInterpolator());
            discAnimation.setRepeatCount(ValueAnimator.INFINITE);
            if (discAnimation != null) {
                discAnimation.start();
            }

        }
    }
}
