/*
 * Shows a bottom sheet of actions for the current song, and each row reports a numeric point event
 * through the listener before it acts. onCreate fills the hour and minute lists and builds the
 * sleep-timer picker, so the picker exists before any click. The save, share, artist, lyrics and
 * timer actions close this dialog once they hand off, while the audio-format choice opens an
 * AlertDialog and closes this one at once. Results leave through IReloadMusicListener,
 * SharedPreferences and an RxBus string event.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.CallbackManager;
import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.TimerData;
import play.young.radio.ui.popwindow.FavAndListsDialog;
import play.young.radio.ui.popwindow.RecDialog;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.UiUtils;

/**
 * Must be created with song, name and youtubeId known up front; they are read only when the
 * matching row is tapped.
 */
public class PlayerMoreDialog extends BaseDialog {

  @BindView(R.id.tv_optitle)
  TextView tvTitle;
  private String name;
  private String youtubeId;
  private SongList song;
  private CallbackManager callbackManager;
  /**
   * Hour choices 0 to 24, filled by timerOut.
   */
  List<TimerData> timeHour = new ArrayList<>(25);
  /**
   * Minute choices 0 to 60, filled by timerOut.
   */
  List<TimerData> timeMinite = new ArrayList<>(61);
  /**
   * One entry per hour, each pointing at the same timeMinite list, as the second picker column
   * needs a list per first-column item.
   */
  List<List<TimerData>> timeMiniteParent = new ArrayList<>();
  private OptionsPickerView pvOptions;
  /**
   * Optional; every use is null-checked, so with no listener the point events, lyrics, and format
   * reload are skipped.
   */
  IReloadMusicListener listener;


  public PlayerMoreDialog(Context context, SongList song, String name,
      String youtubeId, CallbackManager callbackManager) {
    super(context, R.style.NoBackGroundDialog);
    this.song = song;
    this.name = name;
    this.youtubeId = youtubeId;
    this.callbackManager = callbackManager;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override
  public int provideLayoutId() {
    return R.layout.layout_play_more;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With an empty or null name the layout's own title text stays.
    if (!TextUtils.isEmpty(name)) {
      tvTitle.setText(UiUtils.getString(R.string.play_list_song, "" + name));
    }
    // Built here, not on click, so the ll_timer case can test pvOptions and show it immediately.
    timerOut();
  }

  @OnClick({
      R.id.ll_hifi, R.id.ll_about, R.id.ll_lrc, R.id.ll_save,
      R.id.ll_share, R.id.ll_timer,
  })
  public void onMoreListener(View v) {
    // Point event codes per row: lyrics 20, save 18, share 22, about 21, timer 23, hifi 19.
    switch (v.getId()) {
      case R.id.ll_lrc:
        if (listener != null) {
          listener.onPointEventListener(20);
        }
        // Lyrics need the listener; without one the dialog stays open and nothing happens.
        if (listener != null) {

          listener.onLrcClickListener();
          dismiss();
        }
        break;
      case R.id.ll_save:
        if (listener != null) {
          listener.onPointEventListener(18);
        }
        showSaveDialog();
        break;
      case R.id.ll_share:
        if (listener != null) {
          listener.onPointEventListener(22);
        }
        shareto();
        break;
      case R.id.ll_about:
        if (listener != null) {
          listener.onPointEventListener(21);
        }
        relatedArtists();
        break;
      case R.id.ll_timer:
        if (listener != null) {
          listener.onPointEventListener(23);
        }
        // pvOptions is shown before this dialog is dismissed, so the picker appears as the sheet
        // closes.
        if (pvOptions != null) {
          pvOptions.show();
          dismiss();
        }
        break;
      case R.id.ll_hifi:
        if (listener != null) {
          listener.onPointEventListener(19);
        }
        showChangeHifi();
        break;
      default:
        break;
    }
  }


  private void showSaveDialog() {
    // If song or context is null nothing opens and this dialog stays on screen.
    if (song != null && context != null) {
      // The trailing 2 and null are passed straight to FavAndListsDialog.
      FavAndListsDialog fdialog = new FavAndListsDialog(context, song, null, 2);
      PointEvent.youngtunes_addto_sh(1);
      fdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
      });
      // Dismissing this dialog only after the save dialog is shown keeps one sheet visible at a
      // time.
      if (fdialog != null && !fdialog.isShowing()) {
        fdialog.show();
        dismiss();
      }
    }
  }


  private void shareto() {
    // Sharing needs a youtubeId; when empty the tap does nothing and the sheet remains.
    if (!TextUtils.isEmpty(youtubeId)) {
      ShareDialog dialog = new ShareDialog(context, callbackManager, youtubeId);
      if (dialog != null && !dialog.isShowing()) {
        dialog.show();
        dismiss();
      }
    }
  }


  private void relatedArtists() {
    // Same rule as sharing: without a youtubeId RecDialog is not opened.
    if (!TextUtils.isEmpty(youtubeId)) {
      RecDialog dialog = new RecDialog(context, youtubeId);
      dialog.show();
      dismiss();
    }
  }


  private void timerOut() {
    // Labels are the number joined to the minute string, so i = 5 gives "5" followed by that
    // string.
    for (int i = 0; i < 61; i++) {
      TimerData tima = new TimerData(i, i, i + UiUtils.getString(R.string.minute));
      timeMinite.add(tima);
    }

    for (int i = 0; i < 25; i++) {
      TimerData tima = new TimerData(i, i, i + UiUtils.getString(R.string.hour));
      timeHour.add(tima);
      // Adding the same list 25 times means every hour offers the identical 0 to 60 minute column.
      timeMiniteParent.add(timeMinite);
    }
    initPickerTimer();
  }

  @Override
  public void show() {
    // Window attributes are set after super.show so the window exists; the sheet spans the full
    // screen width and sits at the bottom.
    super.show();
    Window dialogWindow = getWindow();
    dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = DevicesUtils.getScreenWidth(context);// 宽度
    dialogWindow.setAttributes(lp);
    dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
  }


  private void initPickerTimer() {

    pvOptions = new OptionsPickerView
        .Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int option2, int options3, View v) {
            //返回的分别是三个级别的选中位置
            int hour = timeHour.get(options1).getTime();
            // option2 indexes the minute list attached to the chosen hour; e.g. options1 = 1,
            // option2 = 30 picks the second hour entry and the 31st minute entry.
            int min = timeMiniteParent.get(options1).get(option2).getTime();

            // Hour and minute are converted by TimeUtils and summed into one value for the timer.
            long time = TimeUtils.hourToSecond(hour) +
                TimeUtils.minToSecond(min);
            //       两次时间相加就是 定时器的时间
            SharedPreferencesUtil.setLong(context, "TIME_SLEEP", time);
            // The stored TIME_SLEEP value must be written before this event is posted, since the
            // event carries no time itself.
            RxBus.getInstance().post("TIME_SLEEP_TIME_START");
          }
        })
        .setTitleText("")
        .setBgColor(Color.WHITE)
        .setContentTextSize(17)
        .setDividerColor(Color.LTGRAY)
        .setSelectOptions(0, 0)
        .setBgColor(Color.WHITE)
        .setSubCalSize(14)
        .setTitleBgColor(Color.WHITE)
        .setTitleColor(Color.LTGRAY)
        .setCancelColor(UiUtils.getColor(R.color.c333333))
        .setSubmitColor(UiUtils.getColor(R.color.c333333))
        .setTextColorCenter(UiUtils.getColor(R.color.c333333))
        .isCenterLabel(false)
        .setLabels(UiUtils.getString(R.string.hour), UiUtils.getString(R.string.minute), "")
        .setBackgroundId(0x66000000)
        .build();

    // Two columns only: hours, then the per-hour minute lists.
    pvOptions.setPicker(timeHour, timeMiniteParent);
  }


  private void showChangeHifi() {
    // arrHifiText and arrHifi are parallel arrays: display labels and stored values at the same
    // index.
    final String arrHifiText[] = UiUtils.getStringArr(R.array.audio_format_values_list_text);
    final String arrHifi[] = UiUtils.getStringArr(R.array.audio_format_values_list);
    final String value = SharedPreferencesUtil.getString(context, UiUtils.getString(R.string.default_audio_format_value),
        UiUtils.getString(R.string.audio_webm_key));
    // If the saved value matches no entry the dialog preselects index 1; if several match, the
    // last one wins.
    int select = 1;
    for (int i = 0; i < arrHifi.length; i++) {
      if (arrHifi[i].equals(value)) {
        select = i;
      }
    }
    new AlertDialog.Builder(context)
        .setTitle(R.string.play_mode)
        .setCancelable(true)
        .setSingleChoiceItems(arrHifiText, select, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Guards against a label array longer than the value array; the listener is still told
            // even when nothing is saved.
            if (arrHifi.length > which) {
              SharedPreferencesUtil.setString(context, UiUtils.getString(R.string.default_audio_format_value),
                  arrHifi[which]);
            }
            if (listener != null)
              listener.onReloadPlayMusic(which == 0);
            dialog.dismiss();
          }
        })
        .setNegativeButton(R.string.cancel, null)
        .show();
    // This sheet closes right after the AlertDialog is shown, so the choice dialog stands alone.
    dismiss();
  }


  public void setListener(IReloadMusicListener listener) {
    this.listener = listener;
  }


  /**
   * Implemented by the caller to receive reload, lyrics and analytics callbacks from this dialog.
   */
  public interface IReloadMusicListener {
    void onReloadPlayMusic(boolean isFirstHifi);

    void onLrcClickListener();

    void onPointEventListener(int type);//下方更多列表弹窗
  }
}
