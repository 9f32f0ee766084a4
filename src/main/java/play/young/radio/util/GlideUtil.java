/*
 * Loads images into views and a collapsing toolbar through Glide, and separately blurs a remote
 * image on a background thread. Every helper that takes a Context returns early when it is null,
 * then chains Glide options such as placeholders, center crop, or a circle or blur transform. The
 * result goes either straight into an ImageView or into a SimpleTarget that receives the decoded
 * bitmap. The File-based circle and blur helpers also skip an Activity that is finishing.
 * setImageBlur2 fetches and blurs with FastBlurUtil on an IO thread, sets the bitmap on the main
 * thread, and ignores failures.
 */
package play.young.radio.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import play.young.radio.R;

/*
 * 描述：glide load 图片封装类
 */
public class GlideUtil {

    /**
     * Uses the song_default placeholder and center crop. Exceptions thrown while building or
     * starting the request are printed, not passed to the caller.
     */
    public static void setImage(Context context, ImageView icon, String url) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(url).placeholder(R.mipmap.song_default).centerCrop().into(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the first setImage but with a placeholder chosen by the caller.
     */
    public static void setImage(Context context, ImageView icon, String url, int resId) {
        if (context == null) {
            return;
        }

        try {
            Glide.with(context).load(url).placeholder(resId).centerCrop().into(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setImage(Context context, ImageView icon, File path) {
        if (context == null) {
            return;
        }

        try {
            Glide.with(context).load(path).placeholder(R.mipmap.song_default).centerCrop().into(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the first setImage, but no placeholder is set.
     */
    public static void setImageNoHolder(Context context, ImageView icon, String url) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(url).centerCrop().into(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When cross is true, Glide's default fade-in is kept; when false, dontAnimate shows the image
     * at once. Neither path crops, and neither is wrapped in try/catch.
     */
    public static void setImage(Context context, ImageView icon, String url, boolean cross) {
        if (context == null) {
            return;
        }
        if (cross)
            Glide.with(context).load(url).placeholder(R.mipmap.song_default).into(icon);
        else
            Glide.with(context).load(url).dontAnimate().placeholder(R.mipmap.song_default).into(icon);
    }

    /**
     * The SimpleTarget is given no size, so Glide decodes the image at its original dimensions.
     * The bitmap is then set on icon directly, with no placeholder.
     */
    public static void setImageBanner(Context context, final ImageView icon, String url) {
        if (context == null) {
            return;
        }

        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        icon.setImageBitmap(bitmap);
                    }
                });


    }

    /**
     * GlideCircleTransform crops to a circle. resid is shown both while loading and when the load
     * fails.
     */
    public static void setCircleImage(Context context, ImageView icon, String url, int resid) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url)
                .placeholder(resid).error(resid).transform(new GlideCircleTransform(context)).into(icon);
    }

    /**
     * The isFinishing check avoids starting a load for an Activity that is closing.
     */
    public static void setCircleImage(Context context, ImageView icon, File path, int resid) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }
        Glide.with(context).load(path)
                .placeholder(resid).error(resid).transform(new GlideCircleTransform(context)).into(icon);
    }

    /**
     * Uses resid for both the placeholder and the error image, with no transform or crop.
     */
    public static void setImagePlayLists(Context context, ImageView icon, String url, int resid) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(resid).error(resid).into(icon);

    }

    /**
     * Uses the fixed playlist_self placeholder and sets no error image.
     */
    public static void setImagePlaylist(Context context, ImageView icon, String url) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(R.drawable.playlist_self).into(icon);

    }

    /**
     * Loads a drawable resource id with no placeholder.
     */
    public static void setImage(Context context, ImageView icon, int path) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(path).into(icon);
    }

    /**
     * BlurTransformation with radius 100 is the only bitmap transform applied to the image.
     */
    public static void setImageBlur(Context context, ImageView icon, String url) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(url).bitmapTransform(new BlurTransformation(context, 100)).into(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty url does nothing. A null bitmap from FastBlurUtil becomes an "empty" error,
     * which the observer ignores, so the view keeps its current image.
     */
    public static void setImageBlur2(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    Bitmap map = FastBlurUtil.GetUrlBitmap("" + url, 10);
                    if (map != null) {
                        e.onNext(map);
                    } else {
                        e.onError(new Exception("empty"));
                    }
                    // After onError the emitter drops this onComplete, so only one terminal event
                    // reaches the observer.
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Blurs a drawable resource with the same radius as the URL version.
     */
    public static void setImageBlur(Context context, ImageView icon, int resid) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(resid).bitmapTransform(new BlurTransformation(context, 100)).into(icon);
    }

    /**
     * Blurs a local file, and also skips an Activity that is finishing.
     */
    public static void setImageBlur(Context context, ImageView icon, File path, int resid) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }
        Glide.with(context).load(path).bitmapTransform(new BlurTransformation(context, 100)).into(icon);
    }

    /**
     * The decoded bitmap is wrapped in a BitmapDrawable and set as the toolbar's content scrim,
     * the drawable shown behind the toolbar as it collapses.
     */
    public static void setThemeColor(Context context, String url, final CollapsingToolbarLayout collapsingToolbarLayout) {
        if (context == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        collapsingToolbarLayout.setContentScrim(drawable);
                    }
                });
    }

}
