/*
 * Builds a home screen around one three-column grid of recommended playlists. Other sections are
 * stacked into that grid's header and footer containers from each NewHomeBean the presenter
 * delivers: banner, recently played, top tracks, moods, genres, new releases, charts and a native
 * ad slot. onViewCreated sets up the grid and ad, asks the presenter to load, counts the visit and
 * may offer VIP. The presenter answers through the INewHomeFragView callbacks, and
 * onLoadDataFinish is the only method that builds sections; refreshRecent later updates just the
 * recent row. Item taps log a PointEvent, then either build a PlayList and open the detail screen
 * or open an album screen.
 */
package play.young.radio.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAd;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.dalrorio.mintubeapp.utils.RxBus;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.EPlayListType;
import play.young.radio.data.bean.NewHomeBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SongList;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.INewHomeFragView;
import play.young.radio.mvp.presenters.NewHomeFragPresenter;
import play.young.radio.newplayer.SyncBeans;
import play.young.radio.ui.activity.MainActivity;
import play.young.radio.ui.adapter.HomeBannerAdapter2;
import play.young.radio.ui.adapter.HomeChartsAdapter;
import play.young.radio.ui.adapter.HomeGenresAdapter;
import play.young.radio.ui.adapter.HomeMoodAdapter;
import play.young.radio.ui.adapter.HomeNewReleaseAdapter;
import play.young.radio.ui.adapter.HomeRecentAdapter;
import play.young.radio.ui.adapter.HomeRecomAdapter;
import play.young.radio.ui.adapter.HomeTopTrackAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.dialogs.GetVipDialog;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.irecyclerview.OnRefreshListener;
import play.young.radio.ui.widget.sivin.Banner;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.LogUtil;
import play.young.radio.util.LogUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

/**
 * Also acts as a page-change listener, but only onPageSelected does anything: it notes the first
 * time this fragment's page index is selected.
 */
public class NewHomeFragment extends BaseFragment<NewHomeFragPresenter>
		implements INewHomeFragView, OnRefreshListener,
		ViewPager.OnPageChangeListener {

	/**
	 * Log tag used only by the purchase-result logging in onActivityResult.
	 */
	private static final String TAG = "MAIN_VIP";

	@BindView(R.id.btn_retry)
	Button btnRetry;

	@BindView(R.id.new_home_list_view)
	IRecyclerView listView;
	/**
	 * Main adapter of the outer grid; every other section lives in its header or footer
	 * containers.
	 */
	HomeRecomAdapter recomAdapter;
	HomeRecentAdapter homeRecentAdapter;

	/**
	 * Set on each successful load and reused by refreshRecent, which does nothing while these are
	 * still null.
	 */
	RecyclerView recentList;
	View recentView;
	/**
	 * The list owned by recomAdapter, so it is cleared and refilled in place instead of being
	 * replaced.
	 */
	List<NewHomeBean.DataBean.RecommandInfoBean> dataRecs;

	public static final String PAGE_INDEX = "PAGE_INDEX";
	/**
	 * Defaults to 1 and is overwritten from the PAGE_INDEX argument; onPageSelected compares the
	 * selected page against it.
	 */
	int index = 1;

	// vip
	@BindView(R.id.btn_getvip)
	TextView tvGetVip;
	@BindView(R.id.ll_get_root)
	View vGetVip;
	@BindView(R.id.tv_tip_vip)
	TextView tvTipVip;

	/**
	 * Receives both "see all" taps of the recommended-playlists section; while null those taps do
	 * nothing.
	 */
	IMoreOrSeeAllListener listener;

	//广告
	private NativeAdView nativeAdView;
	/**
	 * adParent is inflated once per initAd and re-added as a footer on each load; nativeAdView is
	 * placed inside it once an ad is ready.
	 */
	private NativeAd nativeAd;
	private AdInfo mAdInfo;
	private View adView;
	private RelativeLayout adParent;


	/**
	 * The index goes into the arguments Bundle, so a fragment the framework recreates still reads
	 * it back in onViewCreated.
	 */
	public static NewHomeFragment newInstance(int index) {
		Bundle args = new Bundle();
		args.putInt(PAGE_INDEX, index);
		NewHomeFragment contentFragment = new NewHomeFragment();
		contentFragment.setArguments(args);
		return contentFragment;
	}

	/**
	 * initViews runs before loadData so that dataRecs, recomAdapter and adParent already exist
	 * when onLoadDataFinish fills them.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			index = getArguments().getInt(PAGE_INDEX);
		}
		initViews();
		loadData();
		if (mPresenter != null) {
			mPresenter.initShowDownTip();
		}
		// Each home visit is counted; initPayDialog offers VIP on every third one.
		SharedPreferencesUtil.setInt(mActivity, "GP_THREE_GET_DIALOG", SharedPreferencesUtil.getInt(mActivity, "GP_THREE_GET_DIALOG", 0) + 1);
		// The counter is bumped before this check, so the first visit is checked as count 1 and
		// not 0.
		initPayDialog();
	}

	/**
	 * Does nothing for VIP users. Otherwise the dialog appears when the stored visit count is a
	 * positive multiple of three: counts 1 and 2 skip it, 3 shows it, 4 and 5 skip it, 6 shows it
	 * again.
	 */
	private void initPayDialog() {
		if (!ShareUtils.isVIP()) {
			int count = SharedPreferencesUtil.getInt(mActivity, "GP_THREE_GET_DIALOG", 0);
			if (count > 0) {
				if (count % 3 == 0) {
					GetVipDialog dialog = new GetVipDialog(mActivity, new GetVipDialog.IBuyVipListener() {
						@Override
						public void onBuyClickListener() {
							// The second argument tells the buy tap (2) apart from the cancel tap
							// (1) in the same event.
							PointEvent.youngtunes_vip_pop_cl(1, 2);
						}

						@Override
						public void onCancelClickListener() {
							PointEvent.youngtunes_vip_pop_cl(1, 1);
						}
					});
					if (dialog != null && !dialog.isShowing()) {
						// The show event is logged only when the dialog is actually shown, and
						// before show().
						PointEvent.youngtunes_vip_pop_sh(1);
						dialog.show();
					}
				}
			}
		}
	}

	/**
	 * If listView or mActivity is null, nothing is set up and dataRecs, recomAdapter and the ad
	 * stay null.
	 */
	private void initViews() {
		if (listView != null && mActivity != null) {
			// Three spans, so recommended playlists lay out three per row under the headers.
			listView.setLayoutManager(new GridLayoutManager(mActivity, 3));
			// Pull-to-refresh and load-more are both switched off here, even though the fragment
			// still registers itself as the refresh listener.
			listView.setRefreshEnabled(false);
			listView.setLoadMoreEnabled(false);
			listView.setOnRefreshListener(this);
			dataRecs = new ArrayList<>();
			recomAdapter = new HomeRecomAdapter(mActivity, dataRecs);
			recomAdapter.setOnItemClickListener(new OnItemClickListener<NewHomeBean.DataBean.RecommandInfoBean>() {
				@Override
				public void onItemClick(int position, NewHomeBean.DataBean.RecommandInfoBean data, View v) {
					if (mActivity != null) {
						PointEvent.youngtunes_home_cl_new(11, "" + data.getId(), "0", isPlay(), "0");
						UIHelper.gotoAlbum(mActivity, "" + data.getName(), "" + data.getId(), 0, "" + data.getCover(), 4);
					}
				}
			});
			listView.setIAdapter(recomAdapter);
			initAd();
		}
	}

	/**
	 * The placement string passed to NativeAd is used exactly as given. adParent is inflated with
	 * no root, so it has no layout params until the grid adds it as a footer. Only onADReady
	 * changes state: it keeps the AdInfo and renders it, while click and failure are only logged.
	 * The request starts at the end, once the listener is attached.
	 */
	private void initAd() {
		nativeAd = new NativeAd(mActivity, "4114");
		adParent = (RelativeLayout)LayoutInflater.from(mActivity).inflate(R.layout.home_native_ad_view,  null);
		nativeAdView = new NativeAdView(mActivity);
		nativeAd.setListener(new NativeAdListener() {
			@Override
			public void onADReady(AdInfo adInfo) {
				mAdInfo = adInfo;
				// Clears any earlier ad view before showNativeAd puts the new one in.
				adParent.removeAllViews();
				LogUtils.d("---------------fr----onADReady");
				showNativeAd();
			}

			@Override
			public void onADClick(AdInfo adInfo) {
				LogUtils.d("----------fr----onADClick");
			}

			@Override
			public void onADFail(String s) {
				LogUtils.d("-----------fr---onADFail" + s);
			}
		});
		loadNativeAd();
	}

	@Override
	protected NewHomeFragPresenter createPresenter() {
		return new NewHomeFragPresenter(mActivity, this);
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.layout_new_home;
	}

	@Override
	protected void loadData() {
		if (btnRetry != null) {
			btnRetry.setVisibility(View.GONE);
		}
		if (mPresenter != null) {
			mPresenter.loadNewData();
		}
	}

	@Override
	public void showLoading() {
		showProgressDialog(0);
	}

	@Override
	public void hideLoading() {
		dismissProgressDialog();
	}

	/**
	 * A result without a non-empty recommended list shows the retry button and returns early. It
	 * leaves whatever headers and footers the last load built. Otherwise the headers are added in
	 * order (banner, recent, top tracks, recommended title) and then the footers ("more" footer,
	 * ad slot, moods, genres, new releases, charts). Each section is skipped when its list is null
	 * or empty, except the recent row, which is always added and only hidden.
	 */
	@Override
	public void onLoadDataFinish(NewHomeBean newHomeBean) {
		listView.setRefreshing(false);
		if (newHomeBean == null || newHomeBean.getData() == null
				  || newHomeBean.getData().getRecommand_info() == null
				  || newHomeBean.getData().getRecommand_info().size() <= 0) {
			showEmptyView();
			return;
		}

		// Runs on every successful load, so the permission prompt can come up again after each
		// refresh.
		requestPermission();

		// 清空旧的头尾，防止刷新后数据重复
		listView.getHeaderContainer().removeAllViews();
		listView.getFooterContainer().removeAllViews();

		//banner
		if (newHomeBean != null && newHomeBean.getData() != null && mActivity != null) {
			NewHomeBean.DataBean dataBean = newHomeBean.getData();
			if (dataBean.getBanner() != null && dataBean.getBanner().size() > 0) {
				View bannerView =  LayoutInflater.from(mActivity).inflate(R.layout.banner_layout,  null, false);
				Banner banner = bannerView.findViewById(R.id.banner_view);
				HomeBannerAdapter2 adapter = new HomeBannerAdapter2(mActivity, dataBean.getBanner());
				banner.setBannerAdapter(adapter);
				banner.notifiDataHasChanged();
				listView.addHeaderView(bannerView);
			}
		}

		// 最近听
		recentView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_home_horizontal, null, false);
		TextView tvHeaedTipRec = recentView.findViewById(R.id.tv_head_tip);
		tvHeaedTipRec.setText(R.string.listen_it_again);
		TextView tvSeeAllRec = recentView.findViewById(R.id.tv_see_all);
		tvSeeAllRec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies before reversing so DataSource.recentPlayList.songs keeps its own order;
				// the last stored song becomes the first entry.
				List<SongList> songsAll = new ArrayList<>();
				List<SongList> songs = DataSource.recentPlayList.songs;
				songsAll.addAll(songs);
				Collections.reverse(songsAll);

				PointEvent.youngtunes_home_cl_new(4, "0", "0", isPlay(), "0");
				PointEvent.youngtunes_lisag_sh(1);

				mPresenter.gotoPlayList(mActivity, getString(R.string.recently),
						(ArrayList)songsAll, 7, EPlayListType.RECENT_PLAYED, "");
			}
		});

		recentList = recentView.findViewById(R.id.list_views);
		recentList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
		List<SongList> songsAll = new ArrayList<>();
		if (DataSource.recentPlayList != null && DataSource.recentPlayList.songs != null) {
			List<SongList> songs = DataSource.recentPlayList.songs;
			if (songs.size() > 0) {
				songsAll.addAll(songs);
				Collections.reverse(songsAll);
				// A blank SongList is appended as a final cell. Its empty youtube id sends a tap
				// into the else branch that opens the full list. For example, three recent songs
				// give four cells, and tapping cell 3 opens the list.
				SongList songEnd = new SongList("", "", "", "", "");
				songsAll.add(songEnd);
			}
		}

		homeRecentAdapter = new HomeRecentAdapter(mActivity, songsAll);
		homeRecentAdapter.setOnItemClickListener(new OnItemClickListener<SongList>() {
			@Override
			public void onItemClick(int position, SongList songList, View v) {

				if (!TextUtils.isEmpty(songList.getYoutube_id())) {
					PointEvent.youngtunes_home_cl_new(5, "recentlyPlay", "0", isPlay(), songList.getYoutube_id() + "");
					List<SongList> songsAll = new ArrayList<>();
					List<SongList> songs = DataSource.recentPlayList.songs;
					songsAll.addAll(songs);
					Collections.reverse(songsAll);

					if (mActivity != null) {
						PlayList playList = new PlayList();
						playList.addSong(songsAll, 0);
						// position counts cells in the same reversed order without the blank cell.
						// Because that cell is last, positions 0 to n-1 line up with songsAll.
						playList.playingIndex = position;
						playList.name = UiUtils.getString(R.string.recently);
						playList.prepare();
						UIHelper.gotoDetail(mActivity, playList, 1);
					}

				} else {
					PointEvent.youngtunes_home_cl_new(6, "recentlyPlay", "0", isPlay(), "0");
					PointEvent.youngtunes_lisag_sh(1);
					List<SongList> songsAll = new ArrayList<>();
					List<SongList> songs = DataSource.recentPlayList.songs;
					songsAll.addAll(songs);
					Collections.reverse(songsAll);
					mPresenter.gotoPlayList(mActivity, getString(R.string.recently),
							(ArrayList)songsAll, 7, EPlayListType.RECENT_PLAYED, "");
				}
			}
		});
		recentList.setAdapter(homeRecentAdapter);
		// Shown only when there is at least one recent song and an activity; the row stays in the
		// header either way.
		if (DataSource.recentPlayList != null && DataSource.recentPlayList.songs != null
					&& DataSource.recentPlayList.songs.size() > 0 && mActivity != null) {
			recentView.setVisibility(View.VISIBLE);
		} else {
			recentView.setVisibility(View.GONE);
		}

		listView.addHeaderView(recentView);


		//Top Tracks
		if (newHomeBean != null && newHomeBean.getData() != null && mActivity != null) {
			NewHomeBean.DataBean dataBean = newHomeBean.getData();
			if (dataBean.getToptrack_songs() != null && dataBean.getToptrack_songs().size() > 0) {
				View trackView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_home_horizontal, null, false);
				TextView tvHeaedTip = trackView.findViewById(R.id.tv_head_tip);
				tvHeaedTip.setText(R.string.top_tracks);
				TextView tvSeeAll = trackView.findViewById(R.id.tv_see_all);
				tvSeeAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mActivity != null && dataBean != null) {
							PointEvent.youngtunes_home_cl_new(7, "" + dataBean.getToptrack_plid(), "0", isPlay(), "0");
							UIHelper.gotoAlbum(v.getContext(), null, "" + dataBean.getToptrack_plid(), 0, 3);
						}
					}
				});

				RecyclerView tracksList = trackView.findViewById(R.id.list_views);
				tracksList.setLayoutManager(new GridLayoutManager(mActivity, 3));
				List<NewHomeBean.DataBean.ToptrackSongsBean> topsongs = dataBean.getToptrack_songs();
				// topList is a copy taken when the section is built; taps convert this copy into
				// SongList entries for the PlayList.
				final List<NewHomeBean.DataBean.ToptrackSongsBean> topList = new ArrayList();
				topList.addAll(topsongs);
				HomeTopTrackAdapter homeTopTrackAdapter = new HomeTopTrackAdapter(mActivity, topsongs);
				homeTopTrackAdapter.setOnItemClickListener(new OnItemClickListener<NewHomeBean.DataBean.ToptrackSongsBean>() {
					@Override
					public void onItemClick(int position, NewHomeBean.DataBean.ToptrackSongsBean toptrackSongsBean, View v) {

						// Only the play icon and the row root are handled; taps on any other view
						// id fall through and do nothing.
						switch (v.getId()) {

							case R.id.iv_item_play: {
								// The play icon only leads to a download when DOWNLOAD_MODE or
								// PRIORITY_SWITCH_STATUS is set; otherwise the tap does nothing.
								// Storage permission is asked on each such tap, and the download
								// starts only if write access is in the granted list and the item
								// has a youtube id.
								if (SharedPreferencesUtil.getBoolean(getActivity(), "DOWNLOAD_MODE", false) ||
											(boolean)SPUtil.getData(getActivity(), "PRIORITY_SWITCH_STATUS", false)) {
									AndPermission.with(getActivity())
												.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
												.callback(new PermissionListener() {
													@Override
													public void onSucceed(int i, @NonNull List<String> list) {
														if (list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
															if (toptrackSongsBean != null && !TextUtils.isEmpty(toptrackSongsBean.getYoutube_id()))
																UIHelper.goDownLoadVideos(getActivity(), toptrackSongsBean.getYoutube_id() + "", toptrackSongsBean.getName(), null);
														}
													}

													@Override
													public void onFailed(int i, @NonNull List<String> list) {
													}
												}).start();
								}
							}
							break;

							case R.id.new_root:
								List<SongList> songs = null;
								if (topList != null) {
									songs = new ArrayList<>();
									for (int i = 0; i < topList.size(); i++) {
										songs.add(SyncBeans.topTrackBeanToSongList(topList.get(i)));
									}
								}
								// An item without a youtube id opens the whole top-tracks playlist
								// by toptrack_plid (event 9). Otherwise every converted track is
								// queued and playback starts at the tapped position (event 8).
								if (songs == null || toptrackSongsBean == null || TextUtils.isEmpty(toptrackSongsBean.getYoutube_id())) {
									if (mActivity != null) {
										PointEvent.youngtunes_home_cl_new(9, "" + dataBean.getToptrack_plid(), "0", isPlay(), "0");
										UIHelper.gotoAlbum(v.getContext(), null, "" + dataBean.getToptrack_plid(), 0, 3);
									}

								} else {
									if (mActivity != null) {
										PointEvent.youngtunes_home_cl_new(8, "" + dataBean.getToptrack_plid(), "0", isPlay(), "" + toptrackSongsBean.getYoutube_id());
										PlayList playList = new PlayList();
										playList.addSong(songs, 0);
										playList.name = UiUtils.getString(R.string.top_tracks);
										playList.playingIndex = position;
										playList.prepare();
										UIHelper.gotoDetail(mActivity, playList, 1);
									}
								}
								break;
						}
					}
				});
				tracksList.setAdapter(homeTopTrackAdapter);
				listView.addHeaderView(trackView);
			}
		}


		// recommended playlists
		if (newHomeBean != null && newHomeBean.getData() != null && mActivity != null) {
			NewHomeBean.DataBean dataBean = newHomeBean.getData();
			if (dataBean.getRecommand_info() != null && dataBean.getRecommand_info().size() > 0) {
				View titleView = LayoutInflater.from(mActivity).inflate(R.layout.layout_recomend, null, false);
				TextView tvHeaedTip = titleView.findViewById(R.id.tv_head_tip);
				tvHeaedTip.setText(R.string.recom_playlists);
				TextView tvSeeAll = titleView.findViewById(R.id.tv_see_all);
				tvSeeAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onMoreAllListener();
						}
					}
				});
				// The title goes above the grid and the footer below it; both send the user to the
				// listener's "see all" handling.
				listView.addHeaderView(titleView);
				View footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_footer, null, false);
				footView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onMoreAllListener();
						}
					}
				});
				listView.addFooterView(footView);

				// Refilling dataRecs in place and notifying is what updates the main grid itself;
				// the headers and footers are separate views.
				dataRecs.clear();
				dataRecs.addAll(dataBean.getRecommand_info());
				recomAdapter.notifyDataSetChanged();
			} else {
				dataRecs.clear();
				recomAdapter.notifyDataSetChanged();
			}
		}
		// The same adParent instance is re-added on every load; the removeAllViews on the footer
		// container above detaches it first. Its place comes after the recommended footer and
		// before the moods section.
		listView.addFooterView(adParent);

		//moods
		if (newHomeBean != null && newHomeBean.getData() != null && mActivity != null) {
			NewHomeBean.DataBean dataBean = newHomeBean.getData();
			if (dataBean.getMoods_info() != null && dataBean.getMoods_info().size() > 0) {
				View moodView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_home_horizontal, null, false);
				TextView tvHeaedTip = moodView.findViewById(R.id.tv_head_tip);
				tvHeaedTip.setText(R.string.mood_playlist);
				TextView tvSeeAll = moodView.findViewById(R.id.tv_see_all);
				tvSeeAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mActivity != null) {
							PointEvent.youngtunes_home_cl_new(18, "0", "0", isPlay(), "0");
							UIHelper.gotoMoodsActivity(mActivity);
						}
					}
				});

				RecyclerView moodList = moodView.findViewById(R.id.list_views);
				moodList.setLayoutManager(new GridLayoutManager(mActivity, 3));
				// Moods, genres and charts share the same item pattern: a tap logs an event with
				// the item id and opens an album screen built from its name, id and cover.
				HomeMoodAdapter moodAdapter = new HomeMoodAdapter(mActivity, dataBean.getMoods_info());
				moodAdapter.setOnItemClickListener(new OnItemClickListener<NewHomeBean.DataBean.MoodsInfoBean>() {
					@Override
					public void onItemClick(int position, NewHomeBean.DataBean.MoodsInfoBean data, View v) {
						if (mActivity != null) {
							PointEvent.youngtunes_home_cl_new(19, "" + data.getId(), "" + data.getName(), isPlay(), "0");
							UIHelper.gotoAlbum(mActivity, "" + data.getName(), "" + data.getId(), -1, "" + data.getCover(), 16);
						}
					}
				});
				moodList.setAdapter(moodAdapter);
				listView.addFooterView(moodView);
			}
		}

		// genres
		if (newHomeBean != null && newHomeBean.getData() != null && mActivity != null) {
			NewHomeBean.DataBean dataBean = newHomeBean.getData();
			if (dataBean.getGenres_info() != null && dataBean.getGenres_info().size() > 0) {
				View genresView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_home_horizontal, null, false);
				TextView tvHeaedTip = genresView.findViewById(R.id.tv_head_tip);
				tvHeaedTip.setText(R.string.genres);
				TextView tvSeeAll = genresView.findViewById(R.id.tv_see_all);
				tvSeeAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mActivity != null) {
							PointEvent.youngtunes_home_cl_new(20, "0", "0", isPlay(), "0");
							UIHelper.gotoGenresActivity(mActivity);
						}
					}
				});

				RecyclerView genresList = genresView.findViewById(R.id.list_views);
				genresList.setLayoutManager(new GridLayoutManager(mActivity, 3));
				HomeGenresAdapter genresAdapter = new HomeGenresAdapter(mActivity, dataBean.getGenres_info());
				genresAdapter.setOnItemClickListener(new OnItemClickListener<NewHomeBean.DataBean.GenresInfoBean>() {
					@Override
					public void onItemClick(int position, NewHomeBean.DataBean.GenresInfoBean data, View v) {
						if (mActivity != null) {
							PointEvent.youngtunes_home_cl_new(21, "" + data.getId(), "" + data.getName(), isPlay(), "0");
							UIHelper.gotoAlbum(mActivity, "" + data.getName(),"" + data.getId(), -1, "" + data.getCover(), 16);
						}
					}
				});
				genresList.setAdapter(genresAdapter);
				listView.addFooterView(genresView);
			}
		}


		// new release
		if (newHomeBean != null && newHomeBean.getData() != null && mActivity != null) {
			NewHomeBean.DataBean dataBean = newHomeBean.getData();
			if (dataBean.getNewrelease_songs() != null && dataBean.getNewrelease_songs().size() > 0) {
				View releaseView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_home_horizontal, null, false);
				TextView tvHeaedTip = releaseView.findViewById(R.id.tv_head_tip);
				tvHeaedTip.setText(R.string.new_releases);
				TextView tvSeeAll = releaseView.findViewById(R.id.tv_see_all);
				tvSeeAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mActivity != null) {
							PointEvent.youngtunes_home_cl_new(13, "" + dataBean.getNewrelease_plid(), "0", isPlay(), "0");
							UIHelper.gotoAlbum(v.getContext(), null, ""+ dataBean.getNewrelease_plid(), 0, 3);
						}
					}
				});

				RecyclerView releaseList = releaseView.findViewById(R.id.list_views);
				releaseList.setLayoutManager(new GridLayoutManager(mActivity, 3));
				List<NewHomeBean.DataBean.NewreleaseSongsBean> songsBeen = dataBean.getNewrelease_songs();
				// relSongs is a copy taken when the section is built; a tap converts every entry
				// so the PlayList covers the whole new-release row.
				final List<NewHomeBean.DataBean.NewreleaseSongsBean> relSongs = new ArrayList<>();
				relSongs.addAll(songsBeen);

				HomeNewReleaseAdapter newReleaseAdapter = new HomeNewReleaseAdapter(mActivity, songsBeen);
				newReleaseAdapter.setOnItemClickListener(new OnItemClickListener<NewHomeBean.DataBean.NewreleaseSongsBean>() {
					@Override
					public void onItemClick(int position, NewHomeBean.DataBean.NewreleaseSongsBean bean, View v) {

						switch (v.getId()) {
							case R.id.iv_item_play: {
								if (SharedPreferencesUtil.getBoolean(getActivity(), "DOWNLOAD_MODE", false) ||
											(boolean) SPUtil.getData(getActivity(), "PRIORITY_SWITCH_STATUS", false)) {
									AndPermission.with(getActivity())
												.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
												.callback(new PermissionListener() {
													@Override
													public void onSucceed(int i, @NonNull List<String> list) {
														if (list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
															if (bean != null && !TextUtils.isEmpty(bean.getYoutube_id()))
																UIHelper.goDownLoadVideos(getActivity(), bean.getYoutube_id() + "", bean.getName(), null);
														}
													}

													@Override
													public void onFailed(int i, @NonNull List<String> list) {
													}
												}).start();
								}
							}
							break;

							case R.id.new_root:
								List<SongList> songs = null;
								if (relSongs != null &&  relSongs.size() > 0) {
									songs = new ArrayList<>();
									for (int i = 0; i < relSongs.size(); i++) {
										songs.add(SyncBeans.newReleaseBeanToSongList(relSongs.get(i)));
									}
								}
								// Falls back to opening the new-releases playlist by
								// newrelease_plid when the tapped item has no youtube id or
								// nothing could be converted; otherwise plays from the tapped
								// position.
								if (TextUtils.isEmpty(bean.getYoutube_id()) || songs == null || songs.size() <= 0) {
									if (mActivity != null) {
										PointEvent.youngtunes_home_cl_new(15, "" + dataBean.getNewrelease_plid(), "0", isPlay(), "0");
										UIHelper.gotoAlbum(v.getContext(), null, "" + dataBean.getNewrelease_plid(), 0, 3);
									}
								} else {
									PointEvent.youngtunes_home_cl_new(14, "" + dataBean.getNewrelease_plid(), "0", isPlay(), ""+bean.getYoutube_id());
									if (mActivity != null) {
										PlayList playList = new PlayList();
										playList.addSong(songs, 0);
										playList.name = UiUtils.getString(R.string.new_releases);
										playList.playingIndex = position;
										playList.prepare();
										UIHelper.gotoDetail(mActivity, playList, 1);
									}
								}
								break;
						}
					}
				});
				releaseList.setAdapter(newReleaseAdapter);
				listView.addFooterView(releaseView);
			}
		}



		// charts
		if (newHomeBean != null && newHomeBean.getData() != null && mActivity != null) {
			NewHomeBean.DataBean dataBean = newHomeBean.getData();
			if (dataBean.getCharts_playlists() != null && dataBean.getCharts_playlists().size() > 0) {
				View chartsView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_home_horizontal, null, false);
				TextView tvHeaedTip = chartsView.findViewById(R.id.tv_head_tip);
				tvHeaedTip.setText(R.string.charts);
				TextView tvSeeAll = chartsView.findViewById(R.id.tv_see_all);
				tvSeeAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mActivity != null) {
							PointEvent.youngtunes_home_cl_new(16, "0", "0", isPlay(), "0");
							UIHelper.gotoChartActivity(mActivity);
						}
					}
				});

				RecyclerView chartsList = chartsView.findViewById(R.id.list_views);
				chartsList.setLayoutManager(new GridLayoutManager(mActivity, 3));
				HomeChartsAdapter chartsAdapter = new HomeChartsAdapter(mActivity,
											dataBean.getCharts_playlists());
				chartsAdapter.setOnItemClickListener(new OnItemClickListener<NewHomeBean.DataBean.ChartsPlaylistsBean>() {
					@Override
					public void onItemClick(int position, NewHomeBean.DataBean.ChartsPlaylistsBean data, View v) {
						if (mActivity != null) {
							PointEvent.youngtunes_home_cl_new(17, "" + data.getId(), "0", isPlay(), "0");
							UIHelper.gotoAlbum(mActivity, "" + data.getName(), "" + data.getId(), -1, "" + data.getCover(), 16);
						}
					}
				});
				chartsList.setAdapter(chartsAdapter);
				listView.addFooterView(chartsView);
			}
		}
	}

	@Override
	public void onLoadDataFailed(String msg) {
		showEmptyView();
		if (!TextUtils.isEmpty(msg) && mActivity != null) {
			ToastUtil.showToast(mActivity, "" + msg);
		}
	}

	private void showEmptyView() {
		if (this.btnRetry != null) {
			this.btnRetry.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 广告请求
	 */
	public void loadNativeAd() {
		// Empties the slot before requesting, so an old ad is not left showing while the new one
		// loads.
		adParent.removeAllViews();
		nativeAd.loadAd(mActivity);
	}

	/**
	 * 广告展示
	 */
	public void showNativeAd() {
		// Returns early until onADReady has stored an AdInfo. The title and description are set
		// twice, into ad_title/ad_text, which are registered with nativeAdView, and into
		// tv_title/tv_desc. The icon is loaded through GlideUtil.
		if (nativeAdView == null || mAdInfo == null) {
			LogUtils.d("-native ad 加载中--");
			return;
		}
		nativeAdView.removeAllViews();
		adView = (View)View.inflate(mActivity, R.layout.native_new_ad_layout, null);
		TextView title = adView.findViewById(R.id.ad_title);
		title.setText(mAdInfo.getTitle());
		TextView text = adView.findViewById(R.id.ad_text);
		text.setText(mAdInfo.getDesc());
		TextView btn = adView.findViewById(R.id.ad_btn);

		ImageView ivAd = adView.findViewById(R.id.iv_ad);
		TextView tvTitle = adView.findViewById(R.id.tv_title);
		TextView tvDesc = adView.findViewById(R.id.tv_desc);
		GlideUtil.setImage(mActivity, ivAd, mAdInfo.getIconUrl());
		tvTitle.setText(mAdInfo.getTitle());
		tvDesc.setText(mAdInfo.getDesc());
		MediaView mediaView = adView.findViewById(R.id.ad_media);
		adParent.removeAllViews();
		// adView is inflated with no root, so it has no layout params until this addView gives it
		// defaults. The width and height changes below depend on that order.
		nativeAdView.addView(adView);
		nativeAdView.setTitleView(title);
		nativeAdView.setDescView(text);
		nativeAdView.setMediaView(mediaView);
		nativeAdView.setCallToActionView(btn);
		nativeAdView.setNativeAd(nativeAd);
		adView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		adView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.END_OF);
		adParent.addView(nativeAdView, layoutParams);

		// Notifies the main adapter so the grid lays out again with the ad now inside the footer
		// slot.
		recomAdapter.notifyDataSetChanged();
	}

	@OnClick(R.id.btn_retry)
	public void retryClick() {
		if (btnRetry != null) {
			btnRetry.setVisibility(View.GONE);
		}
		if (mPresenter != null) {
			mPresenter.loadNewData();
		}
	}

	@Override
	public void onRefresh() {
		if (mPresenter != null) {
			btnRetry.setVisibility(View.GONE);
			mPresenter.loadNewData();
		}
	}

	/**
	 * Rebuilds the recent row from DataSource.recentPlayList with the same reverse-and-blank-cell
	 * layout as onLoadDataFinish. When the list is empty the row is hidden, but the adapter keeps
	 * its old items.
	 */
	@Override
	public void refreshRecent() {
		if (recentList != null && homeRecentAdapter != null && recentView != null) {
			List<SongList> songsAll = new ArrayList<>();
			List<SongList> songs = DataSource.recentPlayList.songs;
			if (songs.size() > 0) {
				recentView.setVisibility(View.VISIBLE);
				songsAll.addAll(songs);
				Collections.reverse(songsAll);
				SongList songEnd = new SongList("", "", "", "", "");
				songsAll.add(songEnd);
				homeRecentAdapter.setDatas(songsAll);
			} else {
				recentView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * False whenever the host is not a MainActivity, so analytics events from other hosts always
	 * report not playing.
	 */
	private boolean isPlay() {
		return (mActivity != null && mActivity instanceof MainActivity)
					 ? ((MainActivity)mActivity).isPlaying() : false;
	}

	/**
	 * Asks for the storage, settings, location and phone-state permissions together under request
	 * code 200; the code ignores both results.
	 */
	private void requestPermission() {
		AndPermission.with(getActivity())
					.requestCode(200)
					.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.WRITE_SETTINGS,
								Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.ACCESS_COARSE_LOCATION,
								Manifest.permission.READ_PHONE_STATE)
					.callback(new PermissionListener() {
					@Override
					public void onSucceed(int i, @NonNull List<String> list) {
						}

						@Override
						public void onFailed(int i, @NonNull List<String> list) {
						}
					}).start();
	}

	@Override
	public void onSubOneMonthEnable(boolean showBy) {
		if (vGetVip != null) {
			vGetVip.setVisibility(showBy ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void showDownOrNot(boolean show) {
		if (tvTipVip != null) {
			tvTipVip.setText(show ? R.string.get_vip_tip : R.string.get_vip_no_down);
		}
	}

	@OnClick(value = {R.id.btn_getvip})
	public void onGetVipClick() {
		PointEvent.youngtunes_home_cl_new(23, "0", "0", isPlay(), "0");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1002) {
			LogUtil.d(TAG, "===requestCode===:" + requestCode);
			if (data != null) {
				data.getIntExtra("RESPONSE_CODE", 0);
				String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				data.getStringExtra("INAPP_DATA_SIGNATURE");
				if (resultCode == Activity.RESULT_OK) {
					try {
						JSONObject jo = new JSONObject(purchaseData);
						LogUtil.d(TAG, "===activityResult:"+jo.toString());
						if (jo.getString("productId").equals("youngtunes_pro_month")) {
							PointEvent.youngtunes_vip_result(7, 1, "no", 1);
							SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
							onSubOneMonthEnable(false);
							RxBus.getInstance().post("GP_BUY_VIP_REFRESH");
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					PointEvent.youngtunes_vip_result(7, 2, "no", 1);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mActivity != null) {
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (position ==  index && !isShow) {
			isShow = true;
			LogUtil.d("dev=frag=", "NewHomeFragment");
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private boolean isShow = false;
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isShow = false;
		LogUtil.d("dev=frag=", "NewHomeFragment==onDestroyView");
	}

	/**
	 * Replaces any earlier listener; passing null turns off both recommended "see all" actions.
	 */
	public void setListener(IMoreOrSeeAllListener listener) {
		this.listener = listener;
	}

	/**
	 * Implemented by the host to handle the "see all" and footer taps of the recommended-playlists
	 * section.
	 */
	public interface IMoreOrSeeAllListener {
		void onMoreAllListener();
	}
}
