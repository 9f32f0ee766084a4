/*
 * Builds and shows the app's dialogs and fills containers with Facebook Audience Network native
 * ads. Each dialog method inflates a layout into a new dialog, wires its buttons to a caller
 * listener or to app data (the favorites playlist, the feedback upload), sizes the window, shows
 * it and, where the signature allows, returns it. The ad methods share the static nativeAd and
 * adView fields, so only the most recently requested ad is tracked. refreshAds and isLoaded act on
 * that ad, and a load callback from an earlier request is ignored.
 */
package play.young.radio.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.SimpleBean;
import play.young.radio.data.event.ICallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Generic dialog launching helper methods.
 */
public class DialogUtil {

    /**
     * Adds a privacy-link callback to the yes/no pair so that showSplashDialog can report all
     * three choices through one listener.
     */
    public interface PrivacyClickListener extends DialogClickListener {

        void onPrivacyClick();
    }

    /**
     * Yes/no callbacks; in showSplashDialog each one fires only after the dialog has been
     * dismissed.
     */
    public interface DialogClickListener {

        void onNoClick();

        void onYesClick();
    }

    /**
     * Shows the consent dialog. Touching outside cannot close it, so the user has to agree, cancel
     * or press back. Agree calls onYesClick, while cancel and back both call onNoClick. The
     * privacy link leaves the dialog open so the user comes back to it afterwards.
     */
    public static void showSplashDialog(Context context, final PrivacyClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.dialog_splash, null);

        builder.setView(view);

        // 显示对话框
        final AlertDialog stateDialog = builder.create();

        Window alertDialogWindow = stateDialog.getWindow();
        // An empty ColorDrawable replaces the default window background, so only the inflated
        // layout's own background is drawn.
        alertDialogWindow.setBackgroundDrawable(new ColorDrawable());
        stateDialog.setCanceledOnTouchOutside(false);
        stateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The repeat-count check means a held back key triggers the refusal once rather
                // than on every auto-repeat.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    stateDialog.dismiss();
                    listener.onNoClick();
                }
                return false;
            }
        });
        // 按钮点击事件
        view.findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so it is still waiting for a choice when the
                // privacy screen closes.
                listener.onPrivacyClick();
            }
        });

        view.findViewById(R.id.iv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateDialog.dismiss();
                listener.onYesClick();
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateDialog.dismiss();
                listener.onNoClick();
            }
        });
        stateDialog.show();
    }

    public interface IClickListener {

        void onClickListener(View dialog);
    }

    /**
     * Shows a dialog that fills the screen, with the song name, a play button, a close icon and a
     * native ad. It returns the dialog so the caller can dismiss it later.
     */
    public static Dialog showPlayMusicDialog(Context context, String dialogText, final IClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.NoBackGroundDialog);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The screen size in pixels is written into the window attributes before the content is
        // set, so the dialog window covers the whole display.
        int realPxWidth = DevicesUtils.getScreenWidth(context);
        int realPxHeight = DevicesUtils.getScreenHeight(context);
        lp.width = realPxWidth;
        lp.height = realPxHeight;
        dialogWindow.setAttributes(lp);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_toplay, null, false);
        dialog.setContentView(view);

        LinearLayout nativeAdContainer = (LinearLayout)view.findViewById(R.id.ad_container2);
        // The ad loads asynchronously. The container is filled later by onAdLoaded, or hidden by
        // onError, and this can happen after the dialog has already closed.
        showNativeAd(context, nativeAdContainer, "YOUR_FB_NATIVE_PLACEMENT_ID");

        TextView tvPlay = (TextView)view.findViewById(R.id.tv_play);
        TextView tvSongName = (TextView)view.findViewById(R.id.tv_songname);
        ImageView ivClose = (ImageView)view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Concatenating with "" always hands setText a String; a null dialogText appears as the
        // text null.
        tvSongName.setText("" + dialogText);
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the dialog is gone before the listener runs. The listener
                // receives the tapped play view, not the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClickListener(view);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The ad layout from the most recent successful load. It is overwritten on each load.
     */
    private static View adView;

    /**
     * The latest ad request from showNativeAd or showNativeAd2. Each call replaces it, and earlier
     * requests are no longer tracked.
     */
    private static NativeAd nativeAd;

    /**
     * Variant without a close button: the null listener makes onAdLoaded hide the close view.
     */
    public static void showNativeAd(final Context context, final LinearLayout nativeAdContainer, String unitId) {
        showNativeAd(context, nativeAdContainer, unitId, null);
    }

    /**
     * Creates a new NativeAd, stores it in the shared field and starts loading it. onAdLoaded then
     * inflates the ad layout into the container. A non-null onClickListener shows the ad's close
     * button and handles its taps.
     */
    public static void showNativeAd(final Context context, final LinearLayout nativeAdContainer, String unitId,
            final View.OnClickListener onClickListener) {
        nativeAd = new NativeAd(context, unitId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // INVISIBLE keeps the container's space, so the surrounding layout does not shift
                // when no ad arrives.
                nativeAdContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore an ad that has since been replaced by a newer request
                if (nativeAd != ad) {
                    return;
                }
                nativeAdContainer.setBackgroundColor(Color.WHITE);
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(context);
                adView = (LinearLayout)inflater.inflate(
                        R.layout.fb_native_ad_layout2,
                        nativeAdContainer, false);
                // Clearing the container first means a repeat load, for example from refreshAds,
                // replaces the previous ad instead of stacking a second one.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);

                ImageView nativeAdIcon = (ImageView)adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView)adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView)adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView)adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView)adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button)adView.findViewById(R.id.native_ad_call_to_action);
                RelativeLayout ivClose = (RelativeLayout)adView.findViewById(R.id.iv_close);
                // The close view is shown only when the caller supplied a handler; otherwise it is
                // removed from the layout with GONE.
                if (onClickListener != null) {
                    ivClose.setVisibility(View.VISIBLE);
                    ivClose.setOnClickListener(onClickListener);
                } else {
                    ivClose.setVisibility(View.GONE);
                }

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The SDK fetches the icon image asynchronously and sets it on the ImageView.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout)adView.findViewById(R.id.ad_choices_container);
                // The AdChoices view is added inside the inflated layout's dedicated container,
                // not at the root of the ad layout.
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Only these five views count as ad clicks. The social-context text is left out,
                // so tapping it does nothing.
                List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdBody);
                // Register the ad views to listen for clicks.
                if (nativeAd != null && nativeAdContainer != null) {
                    nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // MediaCacheFlag.ALL asks the SDK to cache the ad's images and media before it reports
        // onAdLoaded.
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Reloads the most recent NativeAd with the same listener, so the result lands in the
     * container from the last showNativeAd or showNativeAd2 call. Before any ad has been requested
     * this does nothing.
     */
    public static void refreshAds() {
        if (nativeAd != null) {
            nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    /**
     * Returns false when no ad has been requested yet; otherwise it asks the SDK whether the
     * latest ad has finished loading.
     */
    public static boolean isLoaded() {
        return nativeAd != null ? nativeAd.isAdLoaded() : false;
    }

    /**
     * Shows a small dialog that links to the favorites playlist. It returns null and shows nothing
     * when the context is null.
     */
    public static Dialog showFavDialog(final Context context) {
        Dialog dialog = null;
        if (null != context) {
            dialog = new Dialog(context, R.style.NoBackGroundDialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            View view = LayoutInflater.from(context).inflate(R.layout.first_fav_pop, null);
            // requestWindowFeature must be called before setContentView, because Android throws an
            // exception if it is requested after content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            TextView mTvToFav = (TextView)view.findViewById(R.id.tv_to_fav_song);
            TextView mTvOk = (TextView)view.findViewById(R.id.tv_ok);

            // Replacing the paint flags with UNDERLINE_TEXT_FLAG draws the link text underlined.
            mTvToFav.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // A final copy is needed because the anonymous listeners cannot capture the reassigned
            // local variable dialog.
            final Dialog finalDialog = dialog;
            mTvToFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != finalDialog && finalDialog.isShowing()) {
                        finalDialog.dismiss();
                    }
                    // The raw cast to ArrayList assumes the favorites songs list is an ArrayList
                    // at runtime; any other List type would throw ClassCastException here.
                    UIHelper.gotoPlayList(context, context.getString(R.string.myfavoritesongs),
                            (ArrayList)DataSource.favoritePlayList.songs, 8);
                }
            });
            mTvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != finalDialog && finalDialog.isShowing()) {
                        finalDialog.dismiss();
                    }
                }
            });

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window is fixed at 293 by 173 dp. Both values are converted to pixels through
            // DevicesUtils and truncated to int.
            lp.width = (int)DevicesUtils.dipToPx(context, 293);
            lp.height = (int)DevicesUtils.dipToPx(context, 173);
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
        return dialog;
    }

    /**
     * Shows the feedback form. Submit validates the message text, sends it together with the
     * optional email, and closes the form. The method returns null when the context is null.
     */
    public static Dialog showFeedBackDialog(final Context context) {
        Dialog mDialog = null;
        if (null != context) {
            mDialog = new Dialog(context, R.style.NoBackGroundDialog);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);

            View view = LayoutInflater.from(context).inflate(R.layout.feed_back_dialog_layout, null);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(view);
            final EditText edtContent = (EditText)view.findViewById(R.id.edt_content);
            final EditText edtEmial = (EditText)view.findViewById(R.id.edt_email);
            TextView tvSubmit = (TextView)view.findViewById(R.id.tv_submit);
            final Dialog finalDialog = mDialog;
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String strCtn = edtContent.getText().toString().trim();
                    String strEmail = edtEmial.getText().toString().trim();
                    // Empty or whitespace-only content only shows a toast, and the dialog stays
                    // open so the user can type.
                    if (TextUtils.isEmpty(strCtn)) {
                        ToastUtil.showToast(context,
                                context.getResources().getString(R.string.feedback_ctn_empty));
                    } else {
                        // The email may be empty. The upload runs asynchronously, and both
                        // callbacks only chain to ICallback and log the outcome.
                        DataSource.onFeedBack("" + strEmail, "" + strCtn, new ICallback<SimpleBean>() {
                            @Override
                            public void onResponse(Call<SimpleBean> call, Response<SimpleBean> response) {
                                super.onResponse(call, response);
                                D.log("feedback success");
                            }

                            @Override
                            public void onFailure(Call<SimpleBean> call, Throwable t) {
                                super.onFailure(call, t);
                                D.log("feedback failed");
                            }
                        });
                        // The dialog closes right after the request is enqueued, so the user never
                        // sees whether the upload succeeded.
                        finalDialog.dismiss();
                    }

                }
            });

            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int)DevicesUtils.dipToPx(context, 293);
            lp.height = (int)DevicesUtils.dipToPx(context, 274);
            dialogWindow.setAttributes(lp);
            mDialog.show();
            // Stores a flag in the app cache that the feedback dialog has been shown. It is
            // written on every show, not only the first.
            App.mACache.put("ONCE_SHOW_FEEDBACK", Boolean.valueOf(true));
        }
        return mDialog;
    }

    /**
     * Convenience overload: no title, with isSignOut set to true for the sign-out button styling.
     */
    public static Dialog showSignOutDialog(final Context context, int resIdTip,
            int resIdCancel, int resIdOk, final View.OnClickListener okclickListener
            , View.OnClickListener cancelclickListener) {
        return showSignOutDialog(context, null, true, resIdTip, resIdCancel, resIdOk, okclickListener,
                cancelclickListener);
    }

    /**
     * Shows a confirm dialog with an optional title, a tip text and two buttons labelled from
     * string resources. isSignOut chooses which button gets which style. The caller's listeners
     * handle the taps.
     */
    public static Dialog showSignOutDialog(final Context context, String title, boolean isSignOut, int resIdTip,
            int resIdCancel, int resIdOk, final View.OnClickListener okclickListener
            , View.OnClickListener cancelclickListener) {
        Dialog mDialog = null;
        if (null != context) {
            mDialog = new Dialog(context, R.style.NoBackGroundDialog);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);

            View view = LayoutInflater.from(context).inflate(R.layout.sigin_out_dialog_layout, null);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(view);
            TextView tvOk = (TextView)view.findViewById(R.id.tv_sure);
            tvOk.setText(resIdOk);
            TextView tvCancel = (TextView)view.findViewById(R.id.tv_cancel);
            tvCancel.setText(resIdCancel);
            TextView tv_tip = (TextView)view.findViewById(R.id.tv_tip);
            tv_tip.setText(resIdTip);

            TextView tvtitle = (TextView)view.findViewById(R.id.tv_title);
            // With a title, the tip is left-aligned under it; without one, the title view is
            // removed and the tip is centered.
            if (!TextUtils.isEmpty(title)) {
                tvtitle.setText(title);
                tvtitle.setVisibility(View.VISIBLE);
                tv_tip.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                tv_tip.setGravity(Gravity.CENTER);
                tvtitle.setVisibility(View.GONE);
            }

            // When isSignOut is false, the two styles swap: OK gets the cancel background with
            // white text, and cancel gets the OK background with grey text.
            if (!isSignOut) {
                tvCancel.setBackgroundResource(R.drawable.siginout_ok_bg);
                tvOk.setBackgroundResource(R.drawable.siginout_cancel_bg);
                tvOk.setTextColor(context.getResources().getColor(R.color.white));
                tvCancel.setTextColor(context.getResources().getColor(R.color.c6f6f6f));
            } else {
                tvOk.setBackgroundResource(R.drawable.siginout_ok_bg);
                tvOk.setTextColor(context.getResources().getColor(R.color.c6f6f6f));
                tvCancel.setBackgroundResource(R.drawable.siginout_cancel_bg);
                tvCancel.setTextColor(context.getResources().getColor(R.color.white));
            }
            // Neither listener is wrapped to dismiss the dialog, so the caller must close it
            // through the returned Dialog. A null listener leaves that button without an action.
            tvOk.setOnClickListener(okclickListener);
            tvCancel.setOnClickListener(cancelclickListener);

            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int)DevicesUtils.dipToPx(context, 293);
            // The height grows from 145 dp to 180 dp when a title is shown, to make room for the
            // title row.
            if (TextUtils.isEmpty(title))
                lp.height = (int)DevicesUtils.dipToPx(context, 145);
            else
                lp.height = (int)DevicesUtils.dipToPx(context, 180);
            dialogWindow.setAttributes(lp);
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * Works like showNativeAd with these differences: a different ad layout, no close button, the
     * container set to GONE on error, no clearing of earlier views, and a load without a
     * media-cache flag.
     */
    public static void showNativeAd2(final Context context, final LinearLayout nativeAdContainer, String unitId) {
        nativeAd = new NativeAd(context, unitId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // GONE collapses the container, so the space it reserved disappears when no ad is
                // available.
                nativeAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore an ad that has since been replaced by a newer request
                if (nativeAd != ad) {
                    return;
                }
                nativeAdContainer.setBackgroundColor(Color.WHITE);
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(context);
                adView = (LinearLayout)inflater.inflate(
                        R.layout.fb_native_ad_layout3,
                        nativeAdContainer, false);
                // The container is not cleared first, so the ad view is added after whatever the
                // container already holds.
                nativeAdContainer.addView(adView);

                ImageView nativeAdIcon = (ImageView)adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView)adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView)adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView)adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView)adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button)adView.findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout)adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdBody);
                // Register the ad views to listen for clicks.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Plain loadAd passes no MediaCacheFlag, so media may still be downloading when onAdLoaded
        // runs.
        nativeAd.loadAd();
    }

    /**
     * Delegates directly to showNativeAd2.
     */
    public static void showNativeAds(final Context context, final LinearLayout nativeAdContainer, String unitId) {
        showNativeAd2(context, nativeAdContainer, unitId);
    }

    /**
     * Shows a single-line text input dialog prefilled with oldname and returns it. The positive
     * button passes the current text to the listener, and the negative button passes the dialog
     * itself.
     */
    public static android.support.v7.app.AlertDialog getWithEditTextDialog(Context context, int titileid,
            String oldname, int posid, int negid, final IRenameInterfaces listener) {
        final EditText editText = new EditText(context);
        editText.setText(oldname + "");
        editText.setSingleLine(true);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Setting the selection at the text length puts the cursor after the prefilled name, ready
        // for editing.
        editText.setSelection((oldname + "").length());

        // Standard AlertDialog buttons dismiss the dialog on their own after these handlers run,
        // so neither handler calls dismiss.
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle(titileid).setView(editText, 30, 10, 30, 10)
                .setPositiveButton(posid, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The text is passed untrimmed and may be empty; any validation is
                            // left to the listener.
                            listener.onPosClickListener(editText.getText().toString());
                        }
                    }
                }).setNegativeButton(negid, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNegClickListener(dialog);
                        }
                    }
                }).create();

        dialog.show();
        return dialog;
    }

    /**
     * Callbacks for getWithEditTextDialog: the positive button delivers the typed text, and the
     * negative button delivers the dialog.
     */
    public interface IRenameInterfaces {

        void onPosClickListener(String text);

        void onNegClickListener(DialogInterface dialog);
    }
}
