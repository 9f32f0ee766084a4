/*
 * Feeds the home screen list. setHomeData builds a header once (banner, a calendar icon picked by
 * today's date, two chart entries and a feedback/rating prompt), then replaces the list items with
 * the recommended playlists from the given HomeData. convert binds each playlist row and its tag
 * link. onClick serves the two chart entries from the HomeData saved by the last setHomeData call,
 * so setHomeData must run before those entries are tapped. Banner and chart taps go to an optional
 * IWhichClickListener. The feedback prompt moves between its panels by toggling visibility and
 * saves to shared preferences when it should stop appearing.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.DataBean;
import play.young.radio.data.bean.HomeData;
import play.young.radio.data.bean.RecomendBean;
import play.young.radio.data.bean.SimpleBean;
import play.young.radio.data.bean.TopList;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.widget.sivin.Banner;
import play.young.radio.util.D;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Only item type 0 is registered, in the constructor. The class is also the click listener for the
 * header's two chart entries.
 */
public class HomeCAdapter extends BaseMultiItemQuickAdapter<RecomendBean, BaseViewHolder>
		implements View.OnClickListener {
	LinearLayout adCtn;
	/**
	 * Looked up once when the header is first inflated, then given a new banner adapter on every
	 * setHomeData call.
	 */
	private Banner mBannerView;
	/**
	 * Inflated by the first setHomeData call. Once it is non-null, later calls skip header setup,
	 * so the header is added only once.
	 */
	private View header;
	/**
	 * Optional; when null, banner taps do nothing and chart taps still open the album screen.
	 */
	private IWhichClickListener mIClcik;
	private Context context;
	/**
	 * Latest data passed to setHomeData; onClick reads its top list, so it stays null until the
	 * first call.
	 */
	private HomeData mData;
	/**
	 * source and laguage are kept only for the analytics call made when a row's tag is tapped.
	 */
	private int source;
	private String laguage;

	/**
	 * Returns at once when activity is null, leaving the earlier data in place. Otherwise it
	 * stores data, builds the header on the first call only, rebuilds the banner from data's
	 * banner list and replaces all list items with the recommended playlists.
	 */
	public void setHomeData(Context activity, HomeData data) {
		if (null == activity) {
			return;
		}
		mData = data;
		// Header inflation and listener wiring happen once; a repeated call only refreshes banner
		// and list content.
		if (null == header) {
			header = LayoutInflater.from(activity).inflate(R.layout.item_recomment_header, null);
			View vFBack = header.findViewById(R.id.inc_feedback);
			// Whether the feedback prompt shows is decided here, once per adapter. Later changes
			// to the saved counters are not seen until another adapter builds its header.
			addJustHead(vFBack);
			mBannerView = header.findViewById(R.id.id_banner);
			ImageView iv_calender = header.findViewById(R.id.iv_calender);
			setCalender(iv_calender);
			View dayly = header.findViewById(R.id.linear_dayly);
			View hot = header.findViewById(R.id.linear_hot);

			dayly.setOnClickListener(this);
			hot.setOnClickListener(this);

			addHeaderView(header);;
		}
		DataBean dataBeans = data.getData();
		List<play.young.radio.data.bean.Banner> banners = dataBeans.getBanner();
		// A new banner adapter is made on each call. Its callback reads mIClcik at tap time, so a
		// listener set after this call still receives banner taps.
		HomeBannerAdapter adapter = new HomeBannerAdapter(activity, banners);
		adapter.setIBannerClick(new HomeBannerAdapter.IBannerClick() {
			@Override
			public void onBannerClickListener(int index, String playlistId) {
				if (mIClcik != null) {
					mIClcik.onBannerClickListener(index, playlistId);
				}
			}
		});
		mBannerView.setBannerAdapter(adapter);
		mBannerView.notifiDataHasChanged();

		// Copies the recommended playlists into a new ArrayList before setData replaces the
		// current items. An empty list leaves only the header.
		List<RecomendBean> datas = new ArrayList<>();
		datas.addAll(dataBeans.getRecommend_playlist());
		setData(datas);
	}

	/**
	 * Formats today's day of month as "dd" and parses it to an int, so "07" becomes 7, then shows
	 * the matching icon_today_N drawable. The cases cover days 1 to 31. It runs only when the
	 * header is built.
	 */
	private void setCalender(ImageView iv_calender) {
		SimpleDateFormat formatter = new SimpleDateFormat("dd");
		Date    curDate    = new Date(System.currentTimeMillis());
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
	 * Registers item type 0 with the item_recomment layout; rows are built through convert.
	 */
	public HomeCAdapter(Context context, List<RecomendBean> data, int source, String laguage) {
		super(data);
		this.context = context;
		this.source = source;
		this.laguage = laguage;
		addItemType(0, R.layout.item_recomment);
	}

	/**
	 * Binds one recommended playlist: name, tag and play count text, plus the cover image through
	 * GlideUtil. The tag listener is set again on every bind, so a reused row opens the tag of the
	 * item it shows now.
	 */
	@Override
	protected void convert(BaseViewHolder helper, RecomendBean item) {
		helper.setText(R.id.home_title, item.getName())
				.setText(R.id.tv_tag, item.tag)
				.setText(R.id.tv_play_count, item.play_cnts);
		ImageView img = helper.getView(R.id.home_img);
		GlideUtil.setImage(context, img, item.getCover());
		helper.getView(R.id.tv_tag).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Maps laguage to an analytics home id: PARAM_EN gives 1, PARAM_LAT 2, PARAM_JA 3,
				// and any other value keeps 1. equals is called on laguage, so it must not be
				// null.
				int homeid = 1;
				if (laguage.equals("PARAM_EN")) {
					homeid = 1;
				} else if (laguage.equals("PARAM_LAT")) {
					homeid = 2;
				} else if (laguage.equals("PARAM_JA")) {
					homeid = 3;
				}
				PointEvent.youngtunes_home_cl(source, 11, "", "" , homeid);
				// Opens the tag detail screen with the bound item's tag text and tag id.
				UIHelper.gotoTagDetail(context, item.tag, item.tag_id);
			}
		});
	}

	/**
	 * Handles only the daily and hot header entries; any other view does nothing. Both branches
	 * read the top list from mData, then tell the listener (if set) the playlist id and open the
	 * album screen themselves. The listener is a notification and does not replace that
	 * navigation.
	 */
	@Override
	public void onClick(View v) {
		DataBean dbs = mData.getData();
		TopList tplist = dbs.getTop_list();
		if (v.getId() == R.id.linear_dayly) {
			if (null != mIClcik) {
				mIClcik.onTodayHitClickListener(tplist.getToday_hits().getPlaylist_id());
			}
			UIHelper.gotoAlbum(v.getContext(), null, tplist.getToday_hits().getPlaylist_id(), 1, 2);
		} else if (v.getId() == R.id.linear_hot) {
			if (null != mIClcik) {
				mIClcik.onHotClickListener(tplist.getHot_charts().getPlaylist_id());
			}
			UIHelper.gotoAlbum(v.getContext(), null, tplist.getHot_charts().getPlaylist_id(), 2, 3);
		}
	}

	/**
	 * Can be called before or after setHomeData, because every callback reads the field at tap
	 * time.
	 */
	public void setWhichClickListener(IWhichClickListener mIClcik) {
		this.mIClcik = mIClcik;
	}

	/**
	 * Panels and inputs of the feedback prompt. They are set only when addJustHead shows the
	 * prompt, and are read later by its click handlers and by onFeedBack.
	 */
	View vfirst,vsend,vtip,vrating;
	EditText edtmsg;
	EditText edtEmail;

	/**
	 * Reads install time, open count and the ALREADY_SHOW flag from SPUtil, with defaults 0L, 0
	 * and false. Flow: the first panel leads to the tip panel (left) or the rating panel (right).
	 * Accepting the tip opens the feedback form. Declining anywhere, any rating answer, or closing
	 * the form hides the block and saves ALREADY_SHOW.
	 */
	private void addJustHead(View vFBack) {
		long firstinstalltime = (long) SPUtil.getData(context, "FIRST_INSTALL_TIME", 0L);
		int opentimes = (int) SPUtil.getData(context, "OPEN_TIMES", 0);
		boolean alreadyshow = (boolean) SPUtil.getData(context, "ALREADY_SHOW", false);
		// shown once the app has been installed for more than three days and opened at least ten times
		if ((System.currentTimeMillis() - firstinstalltime) > 259200000L &&
				opentimes >= 10 && !alreadyshow) {
			vFBack.setVisibility(View.VISIBLE);
			PointEvent.youngtunes_enjoy_sh();
			// ll_first is the starting panel. Each handler below shows at most one of the four
			// panels and hides the others.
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
			// Left answer on the first panel goes to the tip panel. ALREADY_SHOW is not saved yet,
			// so if the user leaves now, the prompt can come back on a later header build.
			tvlfirst.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					vtip.setVisibility(View.VISIBLE);
					vfirst.setVisibility(View.GONE);
					vsend.setVisibility(View.GONE);
					vrating.setVisibility(View.GONE);
					PointEvent.youngtunes_feedback_ask_sh();
					PointEvent.youngtunes_enjoy_cl(2);
				}
			});
			// Right answer on the first panel goes to the rating panel, also without saving the
			// flag.
			tvrfirst.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					vtip.setVisibility(View.GONE);
					vfirst.setVisibility(View.GONE);
					vsend.setVisibility(View.GONE);
					vrating.setVisibility(View.VISIBLE);
					PointEvent.youngtunes_enjoy_cl(1);
					PointEvent.youngtunes_rating_sh();
				}
			});
			// Declining the tip hides the whole prompt and saves ALREADY_SHOW, so addJustHead
			// keeps it hidden from then on.
			tvltip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					vtip.setVisibility(View.GONE);
					vfirst.setVisibility(View.GONE);
					vsend.setVisibility(View.GONE);
					vrating.setVisibility(View.GONE);
					vFBack.setVisibility(View.GONE);
					PointEvent.youngtunes_feedback_ask_cl(2);
					SPUtil.saveData(context, "ALREADY_SHOW", true);
				}
			});
			// Accepting the tip opens the feedback form; the flag is saved later, by onFeedBack or
			// by closing the form.
			tvrtip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					vtip.setVisibility(View.GONE);
					vfirst.setVisibility(View.GONE);
					vsend.setVisibility(View.VISIBLE);
					vrating.setVisibility(View.GONE);
					PointEvent.youngtunes_feedback_sh();
					PointEvent.youngtunes_feedback_ask_cl(1);
				}
			});

			// Declining to rate hides the prompt and saves the flag.
			tvlrating.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					vtip.setVisibility(View.GONE);
					vfirst.setVisibility(View.GONE);
					vsend.setVisibility(View.GONE);
					vrating.setVisibility(View.GONE);
					vFBack.setVisibility(View.GONE);
					PointEvent.youngtunes_rating_cl(2);
					SPUtil.saveData(context, "ALREADY_SHOW", true);
				}
			});

			tvrrating.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					vtip.setVisibility(View.GONE);
					vfirst.setVisibility(View.GONE);
					vsend.setVisibility(View.GONE);
					vrating.setVisibility(View.GONE);
					vFBack.setVisibility(View.GONE);
					PointEvent.youngtunes_rating_cl(1);
					SPUtil.saveData(context, "ALREADY_SHOW", true);
					String appPackageName = context.getPackageName();
					try {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + appPackageName)));
					} catch (ActivityNotFoundException exception) {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
					}
				}
			});
			// Closing the feedback form hides the prompt and saves the flag without sending
			// anything.
			tvlsend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					vtip.setVisibility(View.GONE);
					vfirst.setVisibility(View.GONE);
					vsend.setVisibility(View.GONE);
					vrating.setVisibility(View.GONE);
					vFBack.setVisibility(View.GONE);
					PointEvent.youngtunes_feedback_cl(2);
					SPUtil.saveData(context, "ALREADY_SHOW", true);
				}
			});
			// The whole prompt is hidden only when both fields are filled. ALREADY_SHOW is saved only
			// when onFeedBack sends, so an empty submission lets the prompt appear again on a
			// later header build.
			tvrsend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Both inputs are trimmed, so text made only of spaces counts as empty and
					// onFeedBack shows a toast instead of sending.
					String msg = edtmsg.getText().toString().trim();
					String email = edtEmail.getText().toString().trim();
					onFeedBack(msg, email);
					if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(email)) {
						vtip.setVisibility(View.GONE);
						vfirst.setVisibility(View.GONE);
						vrating.setVisibility(View.GONE);
						vFBack.setVisibility(View.GONE);
					}
					// The tap is recorded whether or not the feedback was actually sent.
					PointEvent.youngtunes_feedback_cl(1);
				}
			});
		} else {
			// When the condition fails, the block is hidden and none of the panel fields or
			// listeners are set.
			vFBack.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks the message before the email, so when both are empty only the advice toast shows.
	 * When both are present, it hides the form and saves ALREADY_SHOW before sending through
	 * DataSource. The response and failure callbacks only log, so the flag stays saved either way.
	 */
	private void onFeedBack(String msg, String email) {
		if (TextUtils.isEmpty(msg)) {
			ToastUtil.showToast(context, context.getString(R.string.please_enter_your_advice));
		} else if (TextUtils.isEmpty(email)) {
			ToastUtil.showToast(context, context.getString(R.string.please_enter_your_email));
		} else {
			vsend.setVisibility(View.GONE);
			SPUtil.saveData(context, "ALREADY_SHOW", true);
			DataSource.onFeedBack(""+email, ""+msg,new ICallback<SimpleBean>(){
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

	public void showHomeFeaturedAd() {
	}

	/**
	 * Header tap callbacks. Hot and today-hit fire just before the adapter opens the album itself;
	 * banner taps are forwarded from HomeBannerAdapter.
	 */
	public interface IWhichClickListener {
		void onBannerClickListener(int position, String playListId);

		void onHotClickListener(String playlistId);

		void onTodayHitClickListener(String playlistId);
	}
}
