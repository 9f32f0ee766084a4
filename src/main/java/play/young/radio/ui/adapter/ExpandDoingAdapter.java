/*
 * Shows in-progress downloads as an expandable list: each DVideoParentBean is a group, and its
 * getDvBean list gives the child rows. A group header shows the group's name and child count. A
 * child row shows the title without its extension, a thumbnail, the size text, status text and a
 * progress bar, then calls updateProgress. updateProgress polls AppRepository.getCurrentProgress
 * on the io scheduler and applies results on the main thread. The row's ViewHolderChild holds the
 * current Subscription, which is cancelled on rebind and when the row detaches. Delete taps go to
 * an optional ItemViewClickListener.
 */
package play.young.radio.ui.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.DVideoParentBean;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.util.FileUtils;
import play.young.radio.util.GlideUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpandDoingAdapter extends BaseExpandableListAdapter {
    public static final String TAG = "ExpandDoingAdapter";
    private Context context;
    private List<DVideoParentBean> mParent;
    private ItemViewClickListener listener;

    public ExpandDoingAdapter(Context context, List<DVideoParentBean> parent) {
        this.context = context;
        this.mParent = parent;
    }

    @Override
    public int getGroupCount() {
        // A null list means no groups. A null group or null child list below likewise means zero
        // children, though getGroup and getChild do no such checks.
        return mParent == null ? 0 : mParent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mParent.get(groupPosition) == null ? 0 : (mParent.get(groupPosition).getDvBean() == null ? 0 : mParent.get(
                groupPosition)
                .getDvBean().size());
    }

    @Override
    public DVideoParentBean getGroup(int groupPosition) {
        return mParent.get(groupPosition);
    }

    @Override
    public DownVideoBean getChild(int groupPosition, int childPosition) {
        return mParent.get(groupPosition).getDvBean().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id is only unique within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderParent holderParent = null;
        // A new header view gets its views looked up once and cached in the tag. A recycled one
        // reads them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_parent_ing, parent, false);
            holderParent = new ViewHolderParent();
            holderParent.textView = (TextView) convertView.findViewById(R.id.tv_tip);
            holderParent.checkBox = (CheckBox) convertView.findViewById(R.id.cb_edit_parent);
            holderParent.divider = convertView.findViewById(R.id.v_divider);
            convertView.setTag(holderParent);
        } else {
            holderParent = (ViewHolderParent) convertView.getTag();

        }
        // The divider is hidden only above the first group. Both branches are needed because a
        // recycled header may come from another position.
        if (groupPosition == 0) {
            holderParent.divider.setVisibility(View.GONE);
        }else{
            holderParent.divider.setVisibility(View.VISIBLE);
        }
        // The title's selected state follows the group's expanded state. It is reset when
        // collapsed so a recycled header does not keep another group's selection.
        if (isExpanded) {
            holderParent.textView.setSelected(true);
        } else {
            holderParent.textView.setSelected(false);
        }


        DVideoParentBean parentBean = mParent.get(groupPosition);
        // The count falls back to 0 and the name to an empty string when the bean or its list is
        // null. For example, a group "Music" with 3 children fills video_size with "Music" and
        // "3".
        int i = parentBean == null || parentBean.getDvBean() == null ? 0 : parentBean.getDvBean().size();
        holderParent.textView.setText(context.getString(R.string.video_size, parentBean == null ? "" : parentBean.getName(), "" + i));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHolderChild holderChild = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_child_ding, parent, false);
            holderChild = new ViewHolderChild();
            holderChild.ivThumbAudio = (ImageView) convertView.findViewById(R.id.iv_thumb_audio_ing);
            holderChild.ivThumbVideo = (ImageView) convertView.findViewById(R.id.iv_thumb_video_ing);
            holderChild.tvTitle = (TextView) convertView.findViewById(R.id.tv_title_ing);
            holderChild.tvInfos = (TextView) convertView.findViewById(R.id.tv_infos_current);
            holderChild.tvDownSize = (TextView) convertView.findViewById(R.id.tv_size_down);
            holderChild.progressBar = (ProgressBar) convertView.findViewById(R.id.down_progress);
            holderChild.ivDelete = (ImageView) convertView.findViewById(R.id.item_menu_delete);
            convertView.setTag(holderChild);
            // The attach-state listener is added only once per inflated view. It reads the
            // holder's subscription field when the detach happens, so it cancels whichever polling
            // chain the latest bind started.
            final ViewHolderChild attachedHolder = holderChild;
            convertView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (attachedHolder.subscription != null) {
                        attachedHolder.subscription.unsubscribe();
                    }
                }
            });
        } else {
            holderChild = (ViewHolderChild) convertView.getTag();

        }
        DVideoParentBean bean = mParent.get(groupPosition);
        final DownVideoBean childFile = mParent.get(groupPosition).getDvBean().get(childPosition);
        // Concatenating with "" turns a null name into the text "null". The title drops everything
        // from the last dot: "clip.v2.mp4" shows as "clip.v2", and a name with no dot is kept
        // whole.
        final String name = "" + childFile.getFileName();
        int indexName = name.lastIndexOf(".");
        String newName = indexName >= 0 ? name.substring(0, indexName) : name;
        holderChild.tvTitle.setText(newName + "");
        String imgchild = "";
        // The thumbnail is looked for as hqdefault.jpg in the same directory as the downloaded
        // file. If that file does not exist, imgchild stays empty and the image loader gets a File
        // with an empty path.
        Uri local = Uri.parse("" + childFile.getAddress());
        String path = local.getPath();
        File child = new File(path);
        if (child.exists()) {
            imgchild = child.getParentFile().getAbsolutePath() + "/hqdefault.jpg";
        }
        // Video rows use the square thumbnail. Audio rows use a circular image with song_default
        // as the fallback. The other ImageView is hidden each time because rows are recycled.
        if (!childFile.isAudio()) {
            holderChild.ivThumbAudio.setVisibility(View.GONE);
            holderChild.ivThumbVideo.setVisibility(View.VISIBLE);
            GlideUtil.setImage(context, holderChild.ivThumbVideo, new File(imgchild));
        } else {
            holderChild.ivThumbVideo.setVisibility(View.GONE);
            holderChild.ivThumbAudio.setVisibility(View.VISIBLE);
            GlideUtil.setCircleImage(context, holderChild.ivThumbAudio, new File(imgchild), R.mipmap.song_default);
        }
        // At tap time the click handler looks up the group and child again by the captured
        // positions, so it passes whatever sits at those positions then.
        holderChild.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildDeleteClickListener(getGroup(groupPosition), getChild(groupPosition,
                            childPosition),
                            groupPosition,
                            childPosition,
                            v);
                }
            }
        });
        // The bar's tag stores the download's tag id. Each polled result in updateProgress is
        // compared with it before its progress is applied.
        holderChild.progressBar.setTag(childFile.getDownTagId());
        if (Integer.parseInt(holderChild.progressBar.getTag().toString()) == childFile.getDownTagId()) {
            holderChild.progressBar.setProgress(childFile.getProgress());
        }
        int downed = childFile.getByte_downed();
        int totalSize = childFile.getBytes_total();
        String downTxt = FileUtils.getFileSizeFormat(context, downed);
        String totalTxt = FileUtils.getFileSizeFormat(context, totalSize);
        holderChild.tvDownSize.setText(context.getString(R.string.down_load_size, downTxt, totalTxt));
        // Running shows the in-progress text with sizes. Successful shows the downloaded text with
        // sizes. Pending or paused shows the waiting text with sizes hidden, and any other code
        // shows the error text with sizes hidden.
        if (childFile.getDownStatus() == DownloadManager.STATUS_RUNNING) {
            holderChild.tvInfos.setText(R.string.proceed);
            holderChild.tvDownSize.setVisibility(View.VISIBLE);
        } else if (childFile.getDownStatus() == DownloadManager.STATUS_SUCCESSFUL) {
            holderChild.tvInfos.setText(R.string.downloaded);
            holderChild.tvDownSize.setVisibility(View.VISIBLE);
        } else if (childFile.getDownStatus() == DownloadManager.STATUS_PENDING
                || childFile.getDownStatus() == DownloadManager.STATUS_PAUSED) {
            holderChild.tvInfos.setText(R.string.wait_to_down);
            holderChild.tvDownSize.setVisibility(View.GONE);
        } else {
            holderChild.tvInfos.setText(R.string.download_error);
            holderChild.tvDownSize.setVisibility(View.GONE);
        }
        // Each bind starts a new polling chain for this row and ends the row's earlier one. The
        // chain also ends when the row leaves the window.
        updateProgress(context, holderChild, childFile);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached header views, stored in the header view's tag.
     */
    public static class ViewHolderParent {
        TextView textView;
        CheckBox checkBox;
        View divider;
    }

    /**
     * Cached child-row views, plus the subscription of the row's live polling chain. Only
     * updateProgress assigns that subscription, and only it and the detach listener cancel it.
     */
    public static class ViewHolderChild {
        ImageView ivThumbAudio;
        ImageView ivThumbVideo;
        ImageView ivDelete;
        TextView tvTitle;
        TextView tvInfos;
        TextView tvDownSize;
        ProgressBar progressBar;
        Subscription subscription;
    }

    /**
     * Delete callback for child rows, with the group, the child and both positions.
     */
    public interface ItemViewClickListener {
        void onChildDeleteClickListener(DVideoParentBean parent, DownVideoBean child, int parentPosotion, int childPosition, View
                view);
    }

    public void setItemViewClickListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Cancels the row's earlier chain first, so a row never runs two chains at once. Only one
     * emission is processed per call: onNext either ends the chain or calls updateProgress again.
     * The 2-second timeout sends a stalled query to onError. onError is empty, so a timeout or any
     * failure just stops polling for this row until it is bound again.
     */
    public void updateProgress(final Context context,final ViewHolderChild holderChild, final DownVideoBean childFile) {
        if (holderChild.subscription != null) {
            holderChild.subscription.unsubscribe();
        }
        holderChild.subscription = AppRepository.getInstance().getCurrentProgress(context, childFile).timeout(2, TimeUnit.SECONDS).subscribeOn
                (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DownVideoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(DownVideoBean downVideoBean) {
                // The size text comes from the freshly polled bean, not from the bean that was
                // bound.
                int downed = downVideoBean.getByte_downed();
                int totalSize = downVideoBean.getBytes_total();

                String downTxt = FileUtils.getFileSizeFormat(context, downed);
                String totalTxt = FileUtils.getFileSizeFormat(context, totalSize);
                holderChild.tvDownSize.setText(context.getString(R.string.down_load_size, downTxt, totalTxt));

                // The status branches read childFile, the bean bound to the row, not the polled
                // one. Unlike getChildView, the successful case here shows the download_finish
                // text and hides the size text.
                if (childFile.getDownStatus() == DownloadManager.STATUS_RUNNING) {
                    holderChild.tvInfos.setText(R.string.proceed);
                    holderChild.tvDownSize.setVisibility(View.VISIBLE);
                } else if (childFile.getDownStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                    holderChild.tvInfos.setText(R.string.download_finish);
                    holderChild.tvDownSize.setVisibility(View.GONE);
                } else if (childFile.getDownStatus() == DownloadManager.STATUS_PENDING
                        || childFile.getDownStatus() == DownloadManager.STATUS_PAUSED) {
                    holderChild.tvInfos.setText(R.string.wait_to_down);
                    holderChild.tvDownSize.setVisibility(View.GONE);
                } else {
                    holderChild.tvInfos.setText(R.string.download_error);
                    holderChild.tvDownSize.setVisibility(View.GONE);
                }
                // Progress is applied only when the polled bean's tag id matches the bar's tag.
                // That way a row recycled for another download is not given this one's progress,
                // and polling also continues only when they match.
                if (Integer.parseInt(holderChild.progressBar.getTag().toString()) == downVideoBean.getDownTagId()) {
                    holderChild.progressBar.setProgress(downVideoBean.getProgress());
                    // keep polling while the download is still running
                    if (childFile.getDownStatus() == DownloadManager.STATUS_RUNNING) {
                        updateProgress(context, holderChild, childFile);
                    }
                }
            }
        });
    }
}
