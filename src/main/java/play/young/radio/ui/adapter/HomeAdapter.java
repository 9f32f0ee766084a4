/*
 * Shows the home screen list: a header with a banner carousel, a calendar icon for the day of the
 * month, two chart entries and a rating/feedback card that appears only under some conditions,
 * followed by one row per recommended playlist. setHomeData builds the header once and stores the
 * homeData that onClick reads, so it must run before the chart entries are tapped. Each later call
 * to setHomeData builds a new banner adapter and replaces the list rows. Banner, chart and row
 * clicks go first to an optional IWhichClickListener and then navigate through UIHelper on their
 * own. The feedback card moves between its steps by showing or hiding four sub-panels, and it
 * records in SPUtil when it should stop appearing.
 */
package play.young.radio.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.HomeData;
import play.young.radio.data.bean.RecomendBean;
import play.young.radio.data.bean.SimpleBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.widget.sivin.Banner;
import play.young.radio.util.D;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 头部的item adapter
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<RecomendBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * Found inside the header on the first setHomeData call, and reused by every later call to
     * take the new banner adapter.
     */
    private Banner bannerView;
    /**
     * Used for image loading, SPUtil reads and writes, toasts and starting the store activity from
     * the feedback card.
     */
    private Context context;
    private int source;
    /**
     * Null until the first setHomeData call; the null check there inflates the header and adds it
     * only once.
     */
    private View header;


    /**
     * Latest data passed to setHomeData; onClick reads the chart playlist ids from its top_list.
     */
    private HomeData homeData;
    /**
     * Optional; each call site checks for null, and navigation still happens when it is not set.
     */
    private IWhichClickListener whichClickListener;

    /**
     * Registers item_recomment for view type 0, the only item type registered in this adapter.
     */
    public HomeAdapter(Context context, List<RecomendBean> data, int source) {
        super(data);
        this.context = context;
        this.source = source;
        addItemType(0, R.layout.item_recomment);
    }


    /**
     * Returns with nothing changed when context is null. The context argument, not the field,
     * inflates the header.
     */
    public void setHomeData(Context context, HomeData data) {
        if (context == null)
            return;
        this.homeData = data;

        if (header == null) {

            header = LayoutInflater.from(context).inflate(R.layout.item_recomment_header, null);
            View vFBack = header.findViewById(R.id.inc_feedback);
            // Decides whether the feedback card shows only once, when the header is built; later
            // calls don't check the conditions again.
            addJustHead(vFBack);

            bannerView = (Banner) header.findViewById(R.id.id_banner);

            ImageView iv_calender = (ImageView) header.findViewById(R.id.iv_calender);
            setCalender(iv_calender);
            View dayly = header.findViewById(R.id.linear_dayly);
            View hot = header.findViewById(R.id.linear_hot);
            dayly.setOnClickListener(this);
            hot.setOnClickListener(this);
            addHeaderView(header);
        }

        // A new banner adapter is built on every call. Its callback reads whichClickListener at
        // click time, so a listener set later still gets banner clicks.
        HomeBannerAdapter adapter = new HomeBannerAdapter(context, data.getData().getBanner());
        adapter.setIBannerClick(new HomeBannerAdapter.IBannerClick() {
            @Override
            public void onBannerClickListener(int position, String playListId) {
                if (whichClickListener != null) {
                    whichClickListener.onBannerClickListener(position, playListId);
                }
            }
        });
        bannerView.setBannerAdapter(adapter);
        // Tells the banner its data changed so it redraws with the new adapter's items.
        bannerView.notifiDataHasChanged();

        // Copies the recommended playlists into a new list, so the adapter holds its own list and
        // not the one inside data.
        List<RecomendBean> datas = new ArrayList<>();
        datas.addAll(data.getData().getRecommend_playlist());
        setData(datas);

    }


    /**
     * Picks the drawable for today's day of the month, using the device's default time zone. The
     * "dd" pattern gives a two-digit string that Integer.valueOf parses, so "07" becomes 7 and
     * selects icon_today_7. Each value from 1 to 31 has its own case.
     */
    private void setCalender(ImageView iv_calender) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        int date = Integer.valueOf(formatter.format(curDate));
        switch (date) {
            case 1:
                iv_calender.setImageResource(R.drawable.icon_today_1);
                break;

            case 2:
                iv_calender.setImageResource(R.drawable.icon_today_2);
                break;

            case 3:
                iv_calender.setImageResource(R.drawable.icon_today_3);
                break;

            case 4:
                iv_calender.setImageResource(R.drawable.icon_today_4);
                break;
            case 5:
                iv_calender.setImageResource(R.drawable.icon_today_5);
                break;
            case 6:
                iv_calender.setImageResource(R.drawable.icon_today_6);
                break;
            case 7:
                iv_calender.setImageResource(R.drawable.icon_today_7);
                break;
            case 8:
                iv_calender.setImageResource(R.drawable.icon_today_8);
                break;
            case 9:
                iv_calender.setImageResource(R.drawable.icon_today_9);
                break;
            case 10:
                iv_calender.setImageResource(R.drawable.icon_today_10);
                break;
            case 11:
                iv_calender.setImageResource(R.drawable.icon_today_11);
                break;
            case 12:
                iv_calender.setImageResource(R.drawable.icon_today_12);
                break;
            case 13:
                iv_calender.setImageResource(R.drawable.icon_today_13);
                break;
            case 14:
                iv_calender.setImageResource(R.drawable.icon_today_14);
                break;
            case 15:
                iv_calender.setImageResource(R.drawable.icon_today_15);
                break;
            case 16:
                iv_calender.setImageResource(R.drawable.icon_today_16);
                break;
            case 17:
                iv_calender.setImageResource(R.drawable.icon_today_17);
                break;
            case 18:
                iv_calender.setImageResource(R.drawable.icon_today_18);
                break;
            case 19:
                iv_calender.setImageResource(R.drawable.icon_today_19);
                break;
            case 20:
                iv_calender.setImageResource(R.drawable.icon_today_20);
                break;
            case 21:
                iv_calender.setImageResource(R.drawable.icon_today_21);
                break;
            case 22:
                iv_calender.setImageResource(R.drawable.icon_today_22);
                break;
            case 23:
                iv_calender.setImageResource(R.drawable.icon_today_23);
                break;
            case 24:
                iv_calender.setImageResource(R.drawable.icon_today_24);
                break;
            case 25:
                iv_calender.setImageResource(R.drawable.icon_today_25);
                break;
            case 26:
                iv_calender.setImageResource(R.drawable.icon_today_26);
                break;
            case 27:
                iv_calender.setImageResource(R.drawable.icon_today_27);
                break;
            case 28:
                iv_calender.setImageResource(R.drawable.icon_today_28);
                break;
            case 29:
                iv_calender.setImageResource(R.drawable.icon_today_29);
                break;
            case 30:
                iv_calender.setImageResource(R.drawable.icon_today_30);
                break;
            case 31:
                iv_calender.setImageResource(R.drawable.icon_today_31);

                break;
        }
    }

    /**
     * Binds one recommended playlist row: the title, tag and play count text, and the cover image
     * through GlideUtil. The listener captures the final item, so tapping a row's tag opens the
     * detail for that row's tag text and tag_id.
     */
    @Override
    protected void convert(BaseViewHolder helper, final RecomendBean item) {
        helper.setText(R.id.home_title, item.getName())
                .setText(R.id.tv_tag, item.tag)
                .setText(R.id.tv_play_count, item.play_cnts);

        ImageView img = helper.getView(R.id.home_img);
        GlideUtil.setImage(context, img, item.getCover());
        helper.getView(R.id.tv_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.gotoTagDetail(context, item.tag, item.tag_id);
            }
        });
    }


    /**
     * Handles the two chart entries in the header. For each entry, the listener (if set) first
     * gets the playlist id from homeData's top_list, then gotoAlbum opens that id whether or not a
     * listener exists. The two entries pass different trailing number pairs to gotoAlbum.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_dayly) {
            if (whichClickListener != null) {
                whichClickListener.onTodayHitClickListener(homeData.getData().getTop_list().getToday_hits().getPlaylist_id());
            }
            UIHelper.gotoAlbum(v.getContext(), null, homeData.getData().getTop_list().getToday_hits().getPlaylist_id(), 1,2);
        } else if (v.getId() == R.id.linear_hot) {
            if (whichClickListener != null) {
                whichClickListener.onHotClickListener(homeData.getData().getTop_list().getHot_charts().getPlaylist_id());
            }
            UIHelper.gotoAlbum(v.getContext(), null, homeData.getData().getTop_list().getHot_charts().getPlaylist_id(), 2,3);
        }
    }

    /**
     * Can be called before or after setHomeData, because banner and chart clicks read this field
     * at click time.
     */
    public void setWhichClickListener(IWhichClickListener whichClickListener) {
        this.whichClickListener = whichClickListener;
    }

    /**
     * Callbacks for header clicks, each given the playlist id that is about to be opened; the
     * banner callback also gets the banner's position.
     */
    public interface IWhichClickListener {
        void onTodayHitClickListener(String playListId);

        void onHotClickListener(String playListId);

        void onBannerClickListener(int pos, String playListId);
    }

    /**
     * Assigned by addJustHead only when the card is shown; the card's click listeners switch these
     * panels on and off.
     */
    View vfirst, vsend, vtip, vrating;
    EditText edtmsg, edtEmail;

    /**
     * Shows the feedback card only when more than 72 hours (72 * 60 * 60 * 1000 = 259,200,000 ms)
     * have passed since FIRST_INSTALL_TIME, OPEN_TIMES is at least 10 and ALREADY_SHOW is false;
     * otherwise the card is hidden. A missing install time reads as 0, which passes the time test
     * at once, so only the open count and the flag then decide.
     */
    private void addJustHead(View vFBack) {

        long firstinstalltime = (long) SPUtil.getData(context, "FIRST_INSTALL_TIME", 0l);
        int opentimes = (int) SPUtil.getData(context, "OPEN_TIMES", 0);
        boolean alreadyshow = (boolean) SPUtil.getData(context, "ALREADY_SHOW", false);//已经用户评价过，就不弹了

        if (System.currentTimeMillis() - firstinstalltime > 72 * 60 * 60 * 1000 && opentimes >= 10 && !alreadyshow) {
            vFBack.setVisibility(View.VISIBLE);
            vfirst = vFBack.findViewById(R.id.ll_first);
            vsend = vFBack.findViewById(R.id.ll_feedback);
            vtip = vFBack.findViewById(R.id.ll_tip);
            vrating = vFBack.findViewById(R.id.ll_rating);
            TextView tvlfirst = vFBack.findViewById(R.id.tv_left_tip_j);
            TextView tvltip = vFBack.findViewById(R.id.tv_left_tip);
            TextView tvlrating = vFBack.findViewById(R.id.tv_left_tip_rat);
            TextView tvlsend = vFBack.findViewById(R.id.tv_left);
            TextView tvrfirst = vFBack.findViewById(R.id.tv_right_tip_j);
            TextView tvrtip = vFBack.findViewById(R.id.tv_right_tip);
            TextView tvrrating = vFBack.findViewById(R.id.tv_right_tip_rat);
            TextView tvrsend = vFBack.findViewById(R.id.tv_right);
            edtmsg = vFBack.findViewById(R.id.edt_msg);
            edtEmail = vFBack.findViewById(R.id.edt_email);

            // First step: the left button goes to the tip panel and the right button goes to the
            // rating panel.
            tvlfirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vtip.setVisibility(View.VISIBLE);
                    vfirst.setVisibility(View.GONE);
                    vsend.setVisibility(View.GONE);
                    vrating.setVisibility(View.GONE);
                }
            });
            tvrfirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vtip.setVisibility(View.GONE);
                    vfirst.setVisibility(View.GONE);
                    vsend.setVisibility(View.GONE);
                    vrating.setVisibility(View.VISIBLE);
                }
            });

            // Tip panel: the left button closes the whole card; the right button (below) opens the
            // feedback form. Closing does not set ALREADY_SHOW, so the card can appear again the
            // next time addJustHead runs.
            tvltip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vtip.setVisibility(View.GONE);
                    vfirst.setVisibility(View.GONE);
                    vsend.setVisibility(View.GONE);
                    vrating.setVisibility(View.GONE);
                    vFBack.setVisibility(View.GONE);
                }
            });
            tvrtip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vtip.setVisibility(View.GONE);
                    vfirst.setVisibility(View.GONE);
                    vsend.setVisibility(View.VISIBLE);
                    vrating.setVisibility(View.GONE);
                }
            });

            // Rating panel, left button: closes the card without setting ALREADY_SHOW.
            tvlrating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vtip.setVisibility(View.GONE);
                    vfirst.setVisibility(View.GONE);
                    vsend.setVisibility(View.GONE);
                    vrating.setVisibility(View.GONE);
                    vFBack.setVisibility(View.GONE);
                }
            });
            // Rating panel, right button: sets ALREADY_SHOW first so the card never returns, then
            // opens this app's page in the store app. If no activity handles the market URI, it
            // opens the web store page instead. The card stays visible after this click.
            tvrrating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPUtil.saveData(context, "ALREADY_SHOW", true);//有了评价之 就永远不提示了
                    final String appPackageName = context.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });

            // Form, left button: closes the card without sending anything or setting the flag.
            tvlsend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vtip.setVisibility(View.GONE);
                    vfirst.setVisibility(View.GONE);
                    vsend.setVisibility(View.GONE);
                    vrating.setVisibility(View.GONE);
                    vFBack.setVisibility(View.GONE);
                }
            });

            tvrsend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both values are trimmed, so input made only of whitespace counts as empty,
                    // both in onFeedBack and in the hide check below.
                    String msg = edtmsg.getText().toString().trim();
                    String email = edtEmail.getText().toString().trim();
                    onFeedBack(msg, email);

                    // The card is hidden only after a submit with both fields filled; one that
                    // onFeedBack rejects with a toast keeps the form open.
                    if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(email)) {
                        vtip.setVisibility(View.GONE);
                        vfirst.setVisibility(View.GONE);
                        vsend.setVisibility(View.GONE);
                        vrating.setVisibility(View.GONE);
                        vFBack.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            vFBack.setVisibility(View.GONE);
        }
    }


    /**
     * Checks the message before the email, so when both are empty only the advice toast shows.
     * When both are filled it sets ALREADY_SHOW before sending, so the card stays away even if the
     * request fails. The callbacks run the ICallback base handling and then only log the result.
     */
    private void onFeedBack(String msg, String email) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(context, context.getString(R.string.please_enter_your_advice));
        } else if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(context, context.getString(R.string.please_enter_your_email));
        } else {
            SPUtil.saveData(context, "ALREADY_SHOW", true);//评价过，就不弹了、

            DataSource.onFeedBack("" + email, "" + msg, new ICallback<SimpleBean>() {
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
        }
    }

}
