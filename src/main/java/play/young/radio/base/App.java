/*
 * Sets up the application process once at startup, in the order `onCreate` lists. It initializes a
 * shared disk cache, then analytics, crash reporting, social and push SDKs, then the stream
 * extractor, image loaders and RxJava error policy, then local player storage and an audio
 * converter, and finally starts `LockService`. The instance is reachable through `getInstance` and
 * the cache through `mACache`. The instance also holds a `BasePlayer` that other code sets and
 * reads. Each Adjust attribution result stores the channel name and then calls `loadLockToggle`,
 * which asks the server whether lock mode is on for this device's Android ID and saves the answer
 * in preferences.
 */
package play.young.radio.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

import cn.jpush.android.api.JPushInterface;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.admuing.danmaku.Danmaku;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.cuebiq.cuebiqsdk.CuebiqSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.annotations.NonNull;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.List;

import org.schabi.newpipe.extractor.NewPipe;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.NetApi;
import play.young.radio.data.bean.EndNoLock;
import play.young.radio.data.event.ICallback;
import play.young.radio.localplayer.PlayerCache;
import play.young.radio.localplayer.db.DBManager;
import play.young.radio.localplayer.preference.Preferences;
import play.young.radio.newplayer.Downloader;
import play.young.radio.newplayer.player.BasePlayer;
import play.young.radio.newplayer.util.ExtractorHelper;
import play.young.radio.ui.services.LockService;
import play.young.radio.util.ACache;
import play.young.radio.util.D;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.LogUtil;
import play.young.radio.util.RxTimerUtil;
import play.young.radio.util.SPUtil;
import play.young.radio.util.SharedPreferencesUtil;

import retrofit2.Call;
import retrofit2.Response;

public class App extends MultiDexApplication {
	public static final int REQUEST_PUSH_TAG = 0x1111;

	/**
	 * Set in `onCreate`, so `getInstance` returns null if called before the application is
	 * created.
	 */
	private static App sApp;
	public static ACache mACache;

	/**
	 * Shared player slot, null until `setPlay` is called.
	 */
	private BasePlayer basePlayer;

	@Override
	public void onCreate ( ) {
		super.onCreate ( );
		sApp = this;

		registerActivityLifecycleCallbacks ( new Danmaku ( ) );
		// Must run before `initLater`, which writes `ONLINETIME` into `mACache` and would
		// otherwise hit a null cache.
		initAcache ( );
		initLater ( );
		// Creates the notification channel before `startLockService` runs, so the channel exists
		// when the service is started in the foreground on API 26+.
		initNewPlayer ( );
		DBManager.get().init(this);
		Preferences.init(this);
		PlayerCache.get().init(this);
		CuebiqSDK.enableSDKCollection ( this );
		initConverter();
		startLockService ( );
	}

	private void initLater ( ) {
		//Adjust
		initAdjust ( );
		MobclickAgent.setScenarioType ( this, MobclickAgent.EScenarioType.E_UM_NORMAL );

		//BugLy
		CrashReport.initCrashReport ( sApp, "YOUR_BUGLY_APP_ID", false );

		Config.DEBUG = false;
		//Twitter
		TwitterConfig config = new TwitterConfig.Builder ( this )
				.logger ( new DefaultLogger ( Log.DEBUG ) )
				.twitterAuthConfig ( new TwitterAuthConfig ( "YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET" ) )
				.debug ( true )
				.build ( );
		Twitter.initialize ( config );

		// CTCloud
		initCTCloud ();

		// UMShare
		UMShareAPI.get ( this );
		mACache.put ( "ONLINETIME", System.currentTimeMillis ( ) );//记录在线时间
		//极光推送
		JPushInterface.setDebugMode ( false );
		JPushInterface.init ( this );            // 初始化 JPush
		// The registration ID can still be empty right after `init`. An empty result increments a
		// persisted counter, and a non-empty one is saved under `JPUSH_REGID`.
		String rid = JPushInterface.getRegistrationID ( getApplicationContext ( ) );
		int regId_get_count = SharedPreferencesUtil.getInt ( getApplicationContext ( ), "JPUSH_REGID_GET_COUNT", 0 ); //获取极光推送的获取regid的次数
		if ( !TextUtils.isEmpty ( rid ) ) {
			SharedPreferencesUtil.setString ( getApplicationContext ( ), "JPUSH_REGID", rid );
		} else {
			regId_get_count++;
			SharedPreferencesUtil.setInt ( getApplicationContext ( ), "JPUSH_REGID_GET_COUNT", regId_get_count );
		}

		String region_id = SharedPreferencesUtil.getString ( getApplicationContext ( ), "JPUSH_REGID", "" );
		// Checks the saved ID rather than `rid`, so an ID saved by an earlier launch skips the
		// timer even if this launch's lookup came back empty.
		if ( TextUtils.isEmpty ( region_id ) ) {
			// Retries the lookup through `RxTimerUtil` with a 2000 ms interval and a count of 3.
			// Each tick either saves the ID and cancels the timer, or bumps the same failure
			// counter.
			RxTimerUtil.interval ( 2000L, 3, new RxTimerUtil.IRxNext ( ) {
				@Override
				public void doNext ( long number ) {
					LogUtil.d ( "JPushInterface==", "num=" + number );
					String rid = JPushInterface.getRegistrationID ( getApplicationContext ( ) );
					int regId_get_count = SharedPreferencesUtil.getInt ( getApplicationContext ( ), "JPUSH_REGID_GET_COUNT", 0 ); //获取极光推送的获取regid的次数
					if ( !TextUtils.isEmpty ( rid ) ) {
						SharedPreferencesUtil.setString ( getApplicationContext ( ), "JPUSH_REGID", rid );
						RxTimerUtil.cancel ( );
					} else {
						regId_get_count++;
						SharedPreferencesUtil.setInt ( getApplicationContext ( ), "JPUSH_REGID_GET_COUNT", regId_get_count );
					}
				}
			} );
		}
		saveRandomKey ( );
	}

	private void startLockService ( ) {
		// From API 26 an app in the background may not start a plain service, so
		// `startForegroundService` is used there.
		if ( Build.VERSION.SDK_INT >= 26 ) {
			startForegroundService ( new Intent ( this, LockService.class ) );
		} else {
			startService ( new Intent ( this, LockService.class ) );
		}
	}

	public static App getInstance ( ) {
		return sApp;
	}

	private void initAcache ( ) {
		mACache = ACache.get ( this );
	}

	/**
	 * Retry budget for attribution results with an empty tracker name. Each empty result
	 * decrements it and re-runs `initAdjust` only while it stays above zero: 3→2 retry, 2→1 retry,
	 * 1→0 stop. That allows at most two re-initializations.
	 */
	private int count = 3;//设置请求次数，当渠道为空的时候，重新请求

	private void initAdjust ( ) {
		String appToken = "YOUR_ADJUST_APP_TOKEN";
		String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
		AdjustConfig config = new AdjustConfig ( this, appToken, environment );
		config.setLogLevel ( LogLevel.VERBOSE );
		config.setOnAttributionChangedListener ( new OnAttributionChangedListener ( ) {
			@Override
			public void onAttributionChanged ( AdjustAttribution attribution ) {
				if ( !TextUtils.isEmpty ( attribution.trackerName ) ) {
					// The tracker name becomes the stored channel name, prefixed with an empty
					// string so a String is always saved.
					SPUtil.saveData ( getApplicationContext ( ), "CHANNEL_NAME", "" + attribution.trackerName );
				} else {
					count--;
					if ( count > 0 ) {
						initAdjust ( );
					}
				}

				if ( attribution != null ) {
					if ( !TextUtils.isEmpty ( attribution.trackerName ) ) {
						System.out.print ( "channel==s=" + attribution.trackerName );
					}
				}

				// Runs for every attribution result, whether the tracker name was empty or not.
				loadLockToggle ( );
			}
		} );
		Adjust.addSessionCallbackParameter ( "sc_foo", "sc_bar" );
		Adjust.addSessionCallbackParameter ( "sc_key", "sc_value" );
		Adjust.addSessionPartnerParameter ( "sp_foo", "sp_bar" );
		Adjust.addSessionPartnerParameter ( "sp_key", "sp_value" );
		config.setSendInBackground ( true );
		Adjust.onCreate ( config );
		Adjust.setEnabled ( true );
		//callbacks
		registerActivityLifecycleCallbacks ( mCallback );
	}

	/**
	 * 此方法用来判断当前应用的运行状态，后台或者前台
	 */
	@Override
	public void onTrimMemory ( int level ) {
		super.onTrimMemory ( level );
		//可以根据不同的level判断
		if ( level >= TRIM_MEMORY_UI_HIDDEN ) {
			//进入后台
			Log.i ( "bo", "APP遁入后台" );
		}
	}

	/**
	 * Forwards only resume and pause to Adjust so it can track session starts and ends. The other
	 * lifecycle events are deliberately empty.
	 */
	private Application.ActivityLifecycleCallbacks mCallback = new Application.ActivityLifecycleCallbacks ( ) {
		@Override
		public void onActivityCreated ( Activity activity, Bundle savedInstanceState ) {
		}

		@Override
		public void onActivityStarted ( Activity activity ) {
		}

		@Override
		public void onActivityResumed ( Activity activity ) {
			Adjust.onResume ( );
		}

		@Override
		public void onActivityPaused ( Activity activity ) {
			Adjust.onPause ( );
		}

		@Override
		public void onActivityStopped ( Activity activity ) {
		}

		@Override
		public void onActivitySaveInstanceState ( Activity activity, Bundle outState ) {
		}

		@Override
		public void onActivityDestroyed ( Activity activity ) {
		}

	};

	private void initCTCloud () {
	}

	public BasePlayer getBasePlayer ( ) {
		return basePlayer;
	}
	public void setPlay(BasePlayer player){
		this.basePlayer = player;
	}


	/**
	 * Once the stored flag is true, this method sends no further request. While it is false, each
	 * call queries the server again.
	 */
	public void loadLockToggle ( ) {
		// Preferences return an Object, hence the cast. A missing key yields the default, false.
		boolean endlock = ( Boolean ) SPUtil.getData ( getApplicationContext ( ), "MODE_CONTROLLER_LOCK", false );
		if ( !endlock ) {
			DataSource.getEndLockOrNot ( new ICallback<EndNoLock> ( ) {

				@Override
				public void onResponse ( Call<EndNoLock> call, Response<EndNoLock> response ) {
					super.onResponse ( call, response );
					// An unsuccessful response, an empty body or an empty data list leaves the
					// stored flag untouched.
					if ( null != response && response.isSuccessful ( ) && null != response.body ( ) ) {
						EndNoLock lock = response.body ( );
						List<EndNoLock.DataBean> datas = lock.getData ( );
						if ( null != datas && datas.size ( ) > 0 ) {
							for ( int x = 0; x < datas.size ( ); x++ ) {
								EndNoLock.DataBean no = datas.get ( x );
								if ( !TextUtils.isEmpty ( no.getXaid ( ) ) ) {
									// Only entries whose `xaid` equals this device's Android ID
									// count. If several entries match, each one overwrites the
									// flag, so the last match wins.
									if ( no.getXaid ( ).equals ( DevicesUtils.getAndroidId ( App.this ) ) ) {
										// A value of 1 turns lock mode on, and any other value
										// such as 0 or 2 turns it off.
										boolean status = no.getValue ( ) == 1;
										SPUtil.saveData ( getApplicationContext ( ), "MODE_CONTROLLER_LOCK", status );
										D.log ( "getEndLockOrNot  success getValue=" + no.getValue ( ) + "; status=" + status );
									}
								}
							}
						}
					}
				}

				@Override
				public void onFailure ( Call<EndNoLock> call, Throwable t ) {
					super.onFailure ( call, t );
					// A failed request stores false, which keeps the next call of this method
					// querying the server.
					SPUtil.saveData ( getApplicationContext ( ), "MODE_CONTROLLER_LOCK", false );
					D.log ( "getEndLockOrNot  failed" );
				}
			} );
		}
	}

	private void saveRandomKey ( ) {
		String KEY_Arr[] = getInstance ( ).getResources ( ).getStringArray ( R.array.key_array );
		// `Math.random()` is below 1, so the stored index falls in [0, length-1]. For example,
		// with 4 keys, 0.76 × 4 = 3.04 truncates to 3. An empty array stores 0.
		SPUtil.saveData ( App.this, "KEY_YOU_TU_BE_INDEX", ( int ) ( Math.random ( ) * KEY_Arr.length ) );
	}

	private void initNewPlayer ( ) {
		// `NewPipe` receives the app's `Downloader` singleton, which it uses for its network
		// fetches.
		NewPipe.init ( Downloader.getInstance ( ) );
		initNotificationChannel ( );
		final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder ( this ).build ( );
		ImageLoader.getInstance ( ).init ( config );
		// Glide fetches images through the app's own client, so the radio.server setting applies to them too.
		Glide.get ( this ).register ( GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory ( NetApi.Creator.CLIENT ) );

		configureRxJavaErrorHandler ( );
	}

	private void configureRxJavaErrorHandler ( ) {
		// RxJava 2 sends errors that have no subscriber left to this global handler, and without
		// one the process crashes.
		RxJavaPlugins.setErrorHandler ( new Consumer<Throwable> ( ) {
			@Override
			public void accept ( @NonNull Throwable throwable ) throws Exception {
				Log.e ( "play.young.radio", "RxJavaPlugins.ErrorHandler called with -> : " + "throwable = [" + throwable.getClass ( ).getName ( ) + "]" );

				// An undeliverable error is unwrapped so the real cause is what gets inspected
				// below.
				if ( throwable instanceof UndeliverableException ) {
					throwable = throwable.getCause ( );
				}

				// If any member of a composite error matches the network or interrupt types, the
				// whole error is dropped.
				if ( throwable instanceof CompositeException ) {
					final List<Throwable> causes = ( ( ( CompositeException ) throwable ).getExceptions ( ) );
					for ( final Throwable element : causes ) {
						if ( checkThrowable ( element ) ) return;
					}
				}
				// For example, a `SocketException` wrapped in `UndeliverableException` is
				// unwrapped above, matches here, and is silently ignored.
				if ( checkThrowable ( throwable ) ) {
					return;
				}

				// Anything else is handed to the thread's uncaught-exception handler, the same
				// path an unhandled crash would take.
				Thread.currentThread ( ).getUncaughtExceptionHandler ( ).uncaughtException ( Thread.currentThread ( ), throwable );
			}

			private boolean checkThrowable ( @NonNull final Throwable throwable ) {
				// The match is done by `ExtractorHelper.hasAssignableCauseThrowable` against the
				// four IO, socket and interrupt classes listed.
				return ExtractorHelper.hasAssignableCauseThrowable ( throwable,
						IOException.class,
						SocketException.class,
						InterruptedException.class,
						InterruptedIOException.class );
			}
		} );
	}

	public void initNotificationChannel ( ) {
		// `NotificationChannel` exists only from API 26, so older devices return before touching
		// it.
		if ( Build.VERSION.SDK_INT < 26 ) {
			return;
		}

		final String id = getString ( R.string.notification_channel_id );
		final CharSequence name = getString ( R.string.notification_channel_name );
		final String description = getString ( R.string.notification_channel_description );
		// Low importance shows the notification without sound.
		final int importance = NotificationManager.IMPORTANCE_LOW;

		NotificationChannel mChannel = new NotificationChannel ( id, name, importance );
		mChannel.setDescription ( description );
		NotificationManager mNotificationManager = ( NotificationManager ) getSystemService ( Context.NOTIFICATION_SERVICE );
		// Creating a channel whose ID already exists updates its name and description instead of
		// adding a second channel, so calling this on every launch is harmless.
		mNotificationManager.createNotificationChannel ( mChannel );
	}

	private void initConverter(){
		// Loading runs with a callback, and both outcomes are only logged, so a failed load does
		// not stop startup.
		AndroidAudioConverter.load(this, new ILoadCallback() {
			@Override
			public void onSuccess() {
				LogUtil.d("==dlj==","app_initConverter-onSuccess");
			}
			@Override
			public void onFailure(Exception error) {
				LogUtil.d("==dlj==","app_initConverter-onFailure"+error.getMessage());
			}
		});
	}
}
