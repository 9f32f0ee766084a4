/*
 * Adapts a list of download groups, each with a list of files, to an expandable list that has an
 * edit mode for picking several files. Group rows show the group name with its file count and a
 * select-all checkbox. Child rows show a thumbnail, the file name without its extension, and a
 * line with size, upper-cased extension and modified time. Selection lives in mapChecked, keyed by
 * group position and then child position: the constructor and clearChoose fill it, the two
 * checkbox listeners write it, and getChildView and getChoosedFiles read it. Clicks on group
 * titles and on child menu buttons go to the one ItemViewClickListener set through
 * setItemViewClickListener.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import play.young.radio.R;
import play.young.radio.data.bean.DownParentBean;
import play.young.radio.util.D;
import play.young.radio.util.FileUtils;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.TimeUtils;

/**
 * Description：下载页面使用的列表适配器
 */
public class ExpandDownAdapter extends BaseExpandableListAdapter {

    public static final String TAG = "ExpandDownAdapter";

    private Context context;
    private List<DownParentBean> mParent;
    private ItemViewClickListener listener;
    /**
     * Switches each row between a checkbox (edit mode) and the menu button; change it through
     * setEditAll so that rows are redrawn.
     */
    private boolean editAll = false;//是否处于编辑模式
    /**
     * 记录所有的勾选情况
     * Map的key是父级列表的组id；Map<组id，子级列表的勾选集合>
     */
    private Map<Integer, HashMap<Integer, Boolean>> mapChecked = new HashMap<>();

    /**
     * The list is kept by reference and must not be null here, since size() is called on it.
     * Selection is keyed by position, so if the list changes afterwards, clearChoose rebuilds the
     * entries to match.
     */
    public ExpandDownAdapter(Context context, List<DownParentBean> mParent) {
        this.context = context;
        this.mParent = mParent;
        //初始化
        for (int i = 0; i < mParent.size(); i++) {
            // Null groups get no entry, which reads as unchecked. A null file list gets an empty
            // entry, as in clearChoose.
            if (mParent.get(i) != null) {
                List<File> files = mParent.get(i).getFiles();
                HashMap<Integer, Boolean> childChoose = new HashMap<>();
                if (files != null) {
                    for (int j = 0; j < files.size(); j++) {
                        childChoose.put(j, false);
                    }
                }
                // The key is the group's position in mParent, the same index that getGroupView and
                // getChildView receive.
                mapChecked.put(i, childChoose);
            }
        }
    }

    public boolean isEditAll() {
        return editAll;
    }

    public void setEditAll(boolean editAll) {
        this.editAll = editAll;
        // Redraws every row so that checkboxes and menu buttons swap visibility at once.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mParent == null ? 0 : mParent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null file list counts as zero children.
        return mParent.get(groupPosition) == null ? 0 :
                mParent.get(groupPosition).getFiles() == null ? 0 :
                        mParent.get(groupPosition).getFiles().size();
    }

    @Override
    public DownParentBean getGroup(int groupPosition) {
        return mParent.get(groupPosition);
    }

    @Override
    public File getChild(int groupPosition, int childPosition) {
        // Expects a non-null group with a file list, as only groups counted by getChildrenCount
        // have children.
        return mParent.get(groupPosition).getFiles().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; the group position tells them apart.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final ViewHolderParent holderParent;
        // Inflates the row only for a fresh view and keeps its subviews in the tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_expand_parent, parent, false);
            holderParent = new ViewHolderParent();
            holderParent.textView = (TextView) convertView.findViewById(R.id.tv_tip);
            holderParent.checkBox = (CheckBox) convertView.findViewById(R.id.cb_edit_parent);
            holderParent.divider = convertView.findViewById(R.id.v_divider);
            convertView.setTag(holderParent);
        } else {
            holderParent = (ViewHolderParent) convertView.getTag();
        }
        // The first group has no divider above it.
        if (groupPosition == 0) {
            holderParent.divider.setVisibility(View.GONE);
        } else {
            holderParent.divider.setVisibility(View.VISIBLE);
        }
        // The title's selected state mirrors whether the group is expanded.
        if (isExpanded) {
            //展开时设为选中状态
            holderParent.textView.setSelected(true);
        } else {
            //关闭时取消选中状态
            holderParent.textView.setSelected(false);
        }
        final DownParentBean parentBean = mParent.get(groupPosition);
        int size = parentBean == null || parentBean.getFiles() == null ? 0 : parentBean.getFiles().size();
        // A null group shows an empty name and a count of 0; the count is passed to the format
        // string as text.
        holderParent.textView.setText(context.getString(R.string.video_size,
                parentBean == null ? "" : parentBean.getName(), size + ""));

        // The expansion state passed on is the one captured when the row was bound.
        holderParent.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onParentViewClickListener(isExpanded, parentBean, groupPosition, v);
                }
            }
        });
        //父级编辑模式下全选框
        holderParent.checkBox.setTag(groupPosition);
        // The tag holds this row's group position so that a listener from an earlier bind can tell
        // whether the box still belongs to its group.
        holderParent.checkBox.setVisibility(editAll ? View.VISIBLE : View.GONE);
        // Leaving edit mode unticks the box. This runs before the new listener is set, so the
        // listener from this view's previous bind still receives the change.
        if (!editAll) {
            //如果当前不是编辑状态，全选按钮不选中
            holderParent.checkBox.setChecked(false);
        }
        // Each bind replaces the listener, which captures this bind's groupPosition and
        // parentBean.
        holderParent.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips changes meant for another group. For example, a view bound to group 1 and
                // recycled for group 0 has tag 0; the old listener holds 1, so the
                // setChecked(false) above leaves group 1's selection as it was.
                if (Integer.parseInt(buttonView.getTag().toString()) == groupPosition) {
                    // Replaces the whole group entry, so every child follows the box. For example,
                    // three files give {0:true, 1:true, 2:true} when ticked and all false when
                    // unticked.
                    if (isChecked) {
                        HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
                        if (parentBean != null && parentBean.getFiles() != null) {
                            for (int i = 0; i < parentBean.getFiles().size(); i++) {
                                map.put(i, true);
                            }
                        }
                        mapChecked.put(groupPosition, map);
                    } else {
                        HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
                        if (parentBean != null && parentBean.getFiles() != null) {
                            for (int i = 0; i < parentBean.getFiles().size(); i++) {
                                map.put(i, false);
                            }
                        }
                        mapChecked.put(groupPosition, map);
                    }
                    // Redraws the list so that child checkboxes reload their state from mapChecked
                    // in getChildView.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * 子级Item
     *
     * @param groupPosition 组id
     * @param childPosition 子id
     * @param isLastChild   是否是最后一个
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final ViewHolderChild holderChild;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_child, parent, false);
            holderChild = new ViewHolderChild();
            holderChild.ivThumbAudio = (ImageView) convertView.findViewById(R.id.iv_thumb_audio);
            holderChild.ivThumbVideo = (ImageView) convertView.findViewById(R.id.iv_thumb_video);
            holderChild.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holderChild.tvInfos = (TextView) convertView.findViewById(R.id.tv_infos);
            holderChild.cbEdit = (CheckBox) convertView.findViewById(R.id.cb_edit_child);
            holderChild.ivMore = (ImageView) convertView.findViewById(R.id.item_menu_down);
            convertView.setTag(holderChild);
        } else {
            holderChild = (ViewHolderChild) convertView.getTag();
        }
        final DownParentBean parentBean = mParent.get(groupPosition);
        final File childFile = mParent.get(groupPosition).getFiles().get(childPosition);
        long space = childFile.length();
        long lastModify = childFile.lastModified();
        // The thumbnail is read from a file named hqdefault.jpg in the same directory as the child
        // file.
        File img = new File(childFile.getParent() + "/" + "hqdefault.jpg");//同目录下的缩略图
        // Only a group whose name equals R.string.text_video gets the square video thumbnail;
        // every other group gets the round audio thumbnail with song_default as placeholder.
        if (parentBean != null && parentBean.getName().equals(context.getString(R.string.text_video))) {
            //视频
            holderChild.ivThumbAudio.setVisibility(View.GONE);
            holderChild.ivThumbVideo.setVisibility(View.VISIBLE);
            GlideUtil.setImage(context, holderChild.ivThumbVideo, img);
        } else {
            //音频
            holderChild.ivThumbVideo.setVisibility(View.GONE);
            holderChild.ivThumbAudio.setVisibility(View.VISIBLE);
            GlideUtil.setCircleImage(context, holderChild.ivThumbAudio, img, R.mipmap.song_default);
        }

        // Title drops the extension, e.g. "song.mp3" becomes "song". A name with no dot is shown
        // whole.
        String name = mParent.get(groupPosition).getFiles().get(childPosition).getName();
        int indexName = name.lastIndexOf(".");
        String newName = indexName < 0 ? name : name.substring(0, indexName);
        holderChild.tvTitle.setText(newName + "");

        // Edit mode shows the checkbox and hides the menu button; otherwise it is the reverse.
        holderChild.cbEdit.setVisibility(editAll ? View.VISIBLE : View.GONE);
        holderChild.ivMore.setVisibility(editAll ? View.GONE : View.VISIBLE);
        // The tag is the bound file, which the listener compares against before writing any
        // selection.
        holderChild.cbEdit.setTag(childFile);
        // The state is restored from mapChecked only in edit mode, and missing entries read as
        // unticked. The previous bind's listener is still attached during this setChecked; its
        // File check below makes it ignore a view that now shows a different file.
        if (editAll) {
            holderChild.cbEdit.setChecked(setChildCheckOrNot(groupPosition, childPosition));
            D.log(TAG + "===croup=" + groupPosition + "==child==" + childPosition + "==choose=" +
                    setChildCheckOrNot(groupPosition, childPosition));
        }
        // Each toggle updates only this child's flag, with no redraw, so the group's select-all
        // box is not changed.
        holderChild.cbEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (childFile.equals(buttonView.getTag())) {
                    updateChooseMaps(groupPosition, childPosition, isChecked);
                }
            }
        });
        holderChild.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildViewClickListener(getGroup(groupPosition),
                            getChild(groupPosition, childPosition),
                            groupPosition, childPosition, v);
                }
            }
        });

        // For example, "clip.mp4" gives type "MP4". A name with no dot gives index -1, so
        // substring starts at 0 and the whole name is upper-cased.
        String spaceTxt = FileUtils.getFileSizeFormat(context, space);
        int index = childFile.getName().lastIndexOf(".");
        String type = childFile.getName().substring(index + 1, childFile.getName().length()).toUpperCase();
        String lastModTxt = TimeUtils.getNoticeTime2(lastModify);
        holderChild.tvInfos.setText(context.getString(R.string.video_infos, spaceTxt, type, lastModTxt));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setItemViewClickListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only reads the flag, returning false when the group or child has no entry.
     */
    private boolean setChildCheckOrNot(int groupId, int childId) {
        boolean choose = false;
        if (mapChecked.containsKey(groupId)) {//有该组数据
            HashMap<Integer, Boolean> mapChild = mapChecked.get(groupId);
            if (mapChild.containsKey(childId)) {//有该条子数据
                choose = mapChild.get(childId);
            }
        }
        return choose;
    }

    /**
     * 更新勾选后的状态
     *
     * @param groupId 列表组id
     * @param childId 子id
     */
    private void updateChooseMaps(int groupId, int childId, boolean chooseChild) {
        // An existing group map is changed in place. A group with no entry gets a new map holding
        // only this child.
        if (mapChecked.containsKey(groupId)) {//有该组数据
            HashMap<Integer, Boolean> mapChild = mapChecked.get(groupId);
            mapChild.put(childId, chooseChild);//修改对应的子级选择数据
            mapChecked.put(groupId, mapChild);//写入到对应组中
            D.log(TAG + "===croup=" + groupId + "==child==" + childId + "=have=choose=" + chooseChild);
        } else {//新的组数据
            HashMap<Integer, Boolean> mapChild = new HashMap<>();
            mapChild.put(childId, chooseChild);
            mapChecked.put(groupId, mapChild);
            D.log(TAG + "===croup=" + groupId + "==child==" + childId + "=no=choose=" + chooseChild);
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers affect what the adapter
     * shows and returns.
     */
    public Map<Integer, HashMap<Integer, Boolean>> getMapChecked() {
        return mapChecked;
    }

    /**
     * 查询被勾选的文件集合
     *
     * @return 勾选的文件
     */
    public List<File> getChoosedFiles() {
        // mapChecked is never reassigned, so the result is always a list, possibly empty. Files
        // come out in HashMap key order, not in display order.
        List<File> files = null;
        if (mapChecked != null) {
            files = new ArrayList<>();
            Set<Integer> set = mapChecked.keySet();
            Iterator<Integer> it = set.iterator();
            while (it.hasNext()) {
                int key = it.next();//父组
                HashMap<Integer, Boolean> chidMap = mapChecked.get(key);
                if (chidMap != null) {
                    Set<Integer> setChild = chidMap.keySet();
                    Iterator<Integer> itChild = setChild.iterator();
                    while (itChild.hasNext()) {
                        int keyChild = itChild.next();//子级
                        // For example, group 1 holding {0:false, 2:true} adds the third file of
                        // group 1.
                        boolean isChoosed = chidMap.get(keyChild);
                        if (isChoosed) {//该子级被选中
                            // Positions beyond the current group list or file list are skipped, so
                            // stale entries left after the data changed add nothing.
                            if (mParent != null && mParent.size() > key) {
                                DownParentBean child = mParent.get(key);
                                if (child != null && child.getFiles() != null
                                        && child.getFiles().size() > keyChild) {
                                    File childFile = child.getFiles().get(keyChild);
                                    files.add(childFile);
                                }
                            }
                        }
                    }
                }
            }
        }
        return files;
    }

    /**
     * 清除勾选状态
     */
    public void clearChoose() {
        // Rebuilds the all-false entries the same way the constructor does. It does not redraw, so
        // callers must refresh the list themselves to untick visible boxes.
        if (mParent != null) {
            for (int i = 0; i < mParent.size(); i++) {
                if (mParent.get(i) != null) {
                    List<File> files = mParent.get(i).getFiles();
                    HashMap<Integer, Boolean> childChoose = new HashMap<>();
                    if (files != null) {
                        for (int j = 0; j < files.size(); j++) {
                            childChoose.put(j, false);
                        }
                    }
                    mapChecked.put(i, childChoose);
                }
            }
        } else {
            // With no group list, all selection entries are dropped.
            mapChecked.clear();
        }
    }

    /**
     * Callbacks for row clicks. onParentViewClickListener receives the expansion state from when
     * the row was bound, and onChildViewClickListener receives the child's menu button as its
     * view.
     */
    public interface ItemViewClickListener {
        /**
         * 父级Item点击事件
         *
         * @param parentBean    父级对象
         */
        void onParentViewClickListener(boolean isExpand, DownParentBean parentBean, int groupPosition,
                                       View view);

        /**
         * 子级Item的"より"点击事件
         *
         * @param parentBean  父级对象
         * @param child       子级对象
         * @param groupId     父级id
         * @param childId     子级id
         * @param moreOptions "より"按钮
         */
        void onChildViewClickListener(DownParentBean parentBean, File child,
                                      int groupId, int childId, View moreOptions);
    }

    /**
     * Cached subviews of a group row, stored in the row view's tag.
     */
    public static class ViewHolderParent {
        TextView textView;
        CheckBox checkBox;
        View divider;
    }

    /**
     * Cached subviews of a child row. Only one of the two thumbnails is visible at a time,
     * depending on the group.
     */
    public static class ViewHolderChild {
        ImageView ivThumbAudio, ivThumbVideo;
        TextView tvTitle;
        TextView tvInfos;
        CheckBox cbEdit;
        ImageView ivMore;//下载item页面，右侧操作按钮
    }
}
