/*
 * Binds a list of DownVideoBean downloads to item_downloading rows. Each row shows the file name,
 * a size line, a progress bar, and a status area chosen from the download manager's status code.
 * BaseAdapter supplies the row layout and ViewHolder and calls convert for each position. Taps on
 * the delete icon go to an optional item listener; with no listener set, taps do nothing.
 */
package play.young.radio.ui.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.D;
import play.young.radio.util.FileUtils;

public class DownloadAdapter extends BaseAdapter<DownVideoBean> {
    private static final String TAG = "DownloadAdapter";
    private OnItemClickListener<DownVideoBean> itemClickListener;

    public DownloadAdapter(Context context, List<DownVideoBean> datas) {
        super(context, R.layout.item_downloading, datas);
    }

    @Override
    public void convert(ViewHolder holder, final DownVideoBean downVideoBean, final int position) {
        holder.setText(R.id.tv_text, downVideoBean.fileName);
        // Both byte counts pass through FileUtils.getFormatSize and are joined with a slash,
        // giving "downloaded/total".
        holder.setText(R.id.tv_size, FileUtils.getFormatSize(downVideoBean.getByte_downed())
                + "/"
                + FileUtils.getFormatSize(downVideoBean.getBytes_total()));
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressbar);
        progressBar.setTag(position);
        if (position == (int) progressBar.getTag()) {
            // The bar shows the bean's own progress value, and each bind also logs the position
            // and progress through D.log.
            progressBar.setProgress(downVideoBean.getProgress());
            D.log("=====progress===" + position + ":" + downVideoBean.getProgress());
        }
        TextView tvStatus = holder.getView(R.id.tv_status);
        ImageView ivFailed = holder.getView(R.id.iv_failed);
        // Status 8 shows only the finished text, and a download under way (pending, running or
        // paused) shows only the progress bar. Every other status counts as a failure and shows
        // the failed icon with the error text.
        if (downVideoBean.getDownStatus() == DownloadManager.STATUS_SUCCESSFUL) {
            progressBar.setVisibility(View.GONE);
            ivFailed.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.download_finish);
        } else if (downVideoBean.getDownStatus() == DownloadManager.STATUS_RUNNING
                || downVideoBean.getDownStatus() == DownloadManager.STATUS_PENDING
                || downVideoBean.getDownStatus() == DownloadManager.STATUS_PAUSED) {
            progressBar.setVisibility(View.VISIBLE);
            ivFailed.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            ivFailed.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.down_error);
        }
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still receives taps. The position and bean passed on are the ones captured
        // at bind time.
        holder.setOnclickListener(R.id.iv_deletedown, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, downVideoBean, v);
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null turns delete taps off.
     */
    public void setItemClickListener(OnItemClickListener<DownVideoBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
