/*
 * Backs an expandable list of downloaded files, each group being a DownParentBean and each child
 * one of its files, with an edit mode that shows checkboxes for picking files. The selection lives
 * in mapChecked, keyed by group index and then child index, not in the recycled CheckBox views.
 * getGroupView and getChildView read it when binding, and their checkbox listeners write it.
 * Checking a group header replaces that group's whole child map and calls notifyDataSetChanged so
 * the rows redraw from it. Callers switch modes with setEditAll, read the picks through
 * getChoosedFiles and reset them with clearChoose; header-title and menu-icon taps go to the
 * ItemViewClickListener.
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
import play.young.radio.util.UiUtils;

public class ExpandDownEditAdapter extends BaseExpandableListAdapter {
    public static final String TAG = "ExpandDownAdapter";
    private Context context;
    private List<DownParentBean> mParent;
    private ItemViewClickListener listener;
    /**
     * When true, group and child checkboxes are shown and the child menu icon is hidden;
     * getGroupView also unchecks the header box whenever this is false.
     */
    private boolean editAll = false;
    /**
     * Outer key is the group position in mParent and inner key the child position in that group's
     * file list. A missing key reads as unchecked, so positions only stay meaningful while mParent
     * keeps the same order and sizes.
     */
    private Map<Integer,HashMap<Integer,Boolean>> mapChecked = new HashMap<>();

    /**
     * Seeds an all-false entry for every child of every non-null group; a null group gets no
     * entry, and a group with a null file list gets an empty map.
     */
    public ExpandDownEditAdapter(Context context, List<DownParentBean> mParent) {
        super();
        this.context = context;
        this.mParent = mParent;
        for(int i=0;i<mParent.size();i++){
            if(mParent.get(i)==null){
                continue;
            }
            List<File> files = mParent.get(i).getFiles();
            HashMap<Integer,Boolean> childChoose = new HashMap<>();
            if(files!=null){
                for(int j = 0; j< files.size(); j++){
                    childChoose.put(j, false);
                }
            }
            mapChecked.put(i,childChoose);
        }
    }

    public boolean isEditAll() {
        return editAll;
    }

    /**
     * Redraws every visible row so checkbox and menu-icon visibility follow the new mode.
     */
    public void setEditAll(boolean editAll) {
        this.editAll = editAll;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mParent == null ? 0 : mParent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null bean or a null file list both count as zero children, so such a group expands to
        // nothing.
        return mParent.get(groupPosition)==null?0:(mParent.get(groupPosition).getFiles()==null?0:mParent.get(groupPosition).getFiles().size());
    }

    @Override
    public DownParentBean getGroup(int groupPosition) {
        return mParent.get(groupPosition);
    }

    @Override
    public File getChild(int groupPosition, int childPosition) {
        return mParent.get(groupPosition).getFiles().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions from getGroupId and getChildId, so they only stay tied to the same
     * item while the list is not reordered.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderParent holderParent;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_parent2, parent, false);
            holderParent = new ViewHolderParent();
            holderParent.textView = (TextView) convertView.findViewById(R.id.tv_tip);
            holderParent.checkBox = (CheckBox) convertView.findViewById(R.id.cb_edit_parent);
            holderParent.tv_select_all = (TextView) convertView.findViewById(R.id.tv_select_all);
            holderParent.divider = convertView.findViewById(R.id.v_divider);
            convertView.setTag(holderParent);
        } else {
            holderParent = (ViewHolderParent) convertView.getTag();
        }
        // The divider separates groups, so the first group hides it and every later one shows it.
        if (groupPosition == 0) {
            holderParent.divider.setVisibility(View.GONE);
        } else {
            holderParent.divider.setVisibility(View.VISIBLE);
        }
        final DownParentBean parentBean = mParent.get(groupPosition);
        int size;
        if (parentBean == null || parentBean.getFiles() == null) {
            size = 0;
        } else {
            size = parentBean.getFiles().size();
        }
        // The header shows the group name and its file count through the video_size format; a null
        // bean shows an empty name and a count of 0.
        holderParent.textView.setText(context.getString(R.string.video_size, parentBean == null ? "" : parentBean.getName(), size + ""));
        final ViewHolderParent parentHolder = holderParent;
        holderParent.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onParentViewClickListener(isExpanded, parentBean,groupPosition, v);
            }
        });
        // The tag must be set before setChecked below. A recycled view still carries the previous
        // binding's listener, and that listener compares this tag with its own group, so a state
        // change here is ignored instead of wiping another group's selection.
        holderParent.checkBox.setTag(groupPosition);
        holderParent.checkBox.setVisibility(editAll ? View.VISIBLE : View.GONE);
        if (!editAll) {
            holderParent.checkBox.setChecked(false);
        }

        // Tapping the select-all label toggles the header box, so the label's text and the child
        // map are both updated by the checked-change listener below.
        holderParent.tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentHolder.checkBox.setChecked(!parentHolder.checkBox.isChecked());
            }
        });

        holderParent.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips events from a listener left over from an earlier binding of this recycled
                // view, where the group it captured no longer matches the current tag.
                if (Integer.parseInt(buttonView.getTag().toString()) == groupPosition) {
                    if (isChecked) {
                        HashMap<Integer,Boolean> map2 = new HashMap<Integer, Boolean>();
                        if (parentBean != null&&parentBean.getFiles()!=null) {
                            for (int i = 0; i < parentBean.getFiles().size(); i++) {
                                map2.put(i, true);
                            }
                        }
                        // The group's child map is replaced rather than edited, so any child
                        // entry, including one added by updateChooseMaps, ends up matching the
                        // header state.
                        mapChecked.put(groupPosition,map2);
                        parentHolder.tv_select_all.setText(R.string.cancel);
                    } else {
                        HashMap<Integer,Boolean> map2 = new HashMap<Integer, Boolean>();
                        if (parentBean != null&&parentBean.getFiles()!=null) {
                            for (int i = 0; i < parentBean.getFiles().size(); i++) {
                                map2.put(i, false);
                            }
                        }
                        parentHolder.tv_select_all.setText(R.string.select_all);
                        mapChecked.put(groupPosition,map2);
                    }
                    // The rebinding pushes the new map into the visible child checkboxes through
                    // setChildCheckOrNot.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Reads the stored choice for one child and returns false when either the group or the child
     * has no entry; it only reads and never sets anything.
     */
    private boolean setChildCheckOrNot(int groupId,int childId){
        boolean isChoose = false;
        if(mapChecked.containsKey(groupId)){
            HashMap<Integer,Boolean> mapChild = mapChecked.get(groupId);
            if(mapChild.containsKey(childId)){
                isChoose = mapChild.get(childId);
            }
        }
        return isChoose;
    }

    /**
     * Records one child's choice and creates the group's inner map when the group has no entry
     * yet.
     */
    private void updateChooseMaps(int groupId,int childId,boolean chooseChild){
        if(mapChecked.containsKey(groupId)){
            HashMap<Integer,Boolean> mapChild = mapChecked.get(groupId);
            mapChild.put(childId,chooseChild);
            mapChecked.put(groupId,mapChild);
            D.log(TAG+"===croup="+groupId+"=="+"child=="+childId+"=have=choose="+chooseChild);
        }else{
            HashMap<Integer,Boolean> mapChild = new HashMap<>();
            mapChild.put(childId,chooseChild);
            mapChecked.put(groupId,mapChild);
            D.log(TAG+"===croup="+groupId+"=="+"child=="+childId+"=no=choose="+chooseChild);
        }
    }

    /**
     * Returns the live map, so changes made by the caller show up at the next bind.
     */
    public Map<Integer, HashMap<Integer, Boolean>> getMapChecked() {
        return mapChecked;
    }

    /**
     * Gathers the File of every entry marked true. Entries whose group or child index falls
     * outside the current mParent are skipped, so a stale map never throws here.
     */
    public List<File> getChoosedFiles(){
        List<File> files = null;
        if(mapChecked!=null){
            files = new ArrayList<>();
            Set<Integer> set = mapChecked.keySet();
            // HashMap key order sets the order of the result, so it need not follow the list order
            // on screen.
            for (Iterator<Integer> it = set.iterator(); it.hasNext();) {
                int key = it.next();
                // 获取每组的子视频
                HashMap<Integer,Boolean> chidMap = mapChecked.get(key);
                if(chidMap!=null){
                    Set<Integer> setChild = chidMap.keySet();
                    for (Iterator<Integer> itChild = setChild.iterator(); itChild.hasNext();) {
                        int keyChild = itChild.next();
                        // 获取子视频的选中状态
                        boolean isChoosed = chidMap.get(keyChild);
                        if(isChoosed){
                            if(mParent!=null && mParent.size()>key){
                                DownParentBean child = mParent.get(key);
                                if(child!=null && child.getFiles()!=null && child.getFiles().size()>keyChild){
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
     * Resets every non-null group's entries to false and leaves entries for null groups as they
     * were. It does not call notifyDataSetChanged, so checkboxes on screen keep their state until
     * the next redraw.
     */
    public void clearChoose(){
        if(mParent!=null){
            for(int i=0;i<mParent.size();i++){
                if(mParent.get(i)==null){
                    continue;
                }

                List<File> files = mParent.get(i).getFiles();
                HashMap<Integer,Boolean> childChoose = new HashMap<>();
                if(files!=null){
                    for(int j = 0; j< files.size(); j++){
                        childChoose.put(j, false);
                    }
                }
                mapChecked.put(i,childChoose);
            }
        }else{
            mapChecked.clear();
        }
    }

    /**
     * Binds one file row with its thumbnail, title without extension, size, type and modified
     * time, plus an edit checkbox wired to mapChecked.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean flag, View convertView,
                             ViewGroup parent) {
        ViewHolderChild holderChild;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_child, parent, false);
            holderChild = new ViewHolderChild();
            holderChild.ivThumbAudio = (ImageView) convertView.findViewById(R.id.iv_thumb_audio);
            holderChild.ivThumbVideo = (ImageView) convertView.findViewById(R.id.iv_thumb_video);
            holderChild.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holderChild.tvInfos = (TextView) convertView.findViewById(R.id.tv_infos);
            holderChild.cbEdit = (CheckBox) convertView.findViewById(R.id.cb_edit_child);
            holderChild.ivMore = (ImageView) convertView.findViewById(R.id.item_menu_down);
            holderChild.rootChild = convertView.findViewById(R.id.root_item);
            convertView.setTag(holderChild);
        } else {
            holderChild = (ViewHolderChild) convertView.getTag();
        }

        DownParentBean parentBean = mParent.get(groupPosition);
        final File childFile = mParent.get(groupPosition).getFiles().get(childPosition);

        long space = childFile.length();
        long lastModify = childFile.lastModified();
        final ViewHolderChild finalHolderChild = holderChild;
        // The thumbnail is taken from a fixed file name in the same folder as the media file, so
        // files that share a folder share one image.
        final File img = new File(childFile.getParent() + "/hqdefault.jpg");
        // Only a group whose name equals the text_video string gets the square video thumbnail;
        // all others get the round audio thumbnail with a default placeholder.
        if (parentBean != null && parentBean.getName().equals(context.getString(R.string.text_video))) {
            finalHolderChild.ivThumbAudio.setVisibility(View.GONE);
            finalHolderChild.ivThumbVideo.setVisibility(View.VISIBLE);
            GlideUtil.setImage(context,finalHolderChild.ivThumbVideo,img);
        } else {
            finalHolderChild.ivThumbVideo.setVisibility(View.GONE);
            finalHolderChild.ivThumbAudio.setVisibility(View.VISIBLE);
            GlideUtil.setCircleImage(context,finalHolderChild.ivThumbAudio,img,R.mipmap.song_default);
        }

        String name = mParent.get(groupPosition).getFiles().get(childPosition).getName();
        // Everything from the last dot on is dropped, e.g. "song.m4a" shows as "song"; a name
        // without a dot is shown whole.
        int indexName = name.lastIndexOf(".");
        String newName = indexName < 0 ? name : name.substring(0,indexName);
        holderChild.tvTitle.setText(newName+"");
        // In edit mode the checkbox replaces the menu icon, and outside it the reverse.
        holderChild.cbEdit.setVisibility(editAll ? View.VISIBLE : View.GONE);
        holderChild.ivMore.setVisibility(editAll ? View.GONE : View.VISIBLE);
        // Tagging with the File lets a listener left over from a recycled view tell that its event
        // belongs to another file.
        holderChild.cbEdit.setTag(childFile);
        if(editAll){
            // Restores the stored choice when the view is rebound. The listener still attached
            // here is the old one, so the tag check in the new listener's code keeps this call
            // from writing into the wrong entry.
            holderChild.cbEdit.setChecked(setChildCheckOrNot(groupPosition,childPosition));
            D.log(TAG+"===croup="+groupPosition+"=="+"child=="+childPosition+"==choose="+setChildCheckOrNot(groupPosition,childPosition));
        }
        holderChild.cbEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the change only when the checkbox still shows this binding's file; see
                // the tag set above.
                if(childFile.equals(buttonView.getTag())){
                    updateChooseMaps(groupPosition,childPosition,isChecked);
                }
            }
        });
        // The menu icon is the only route to onChildViewClickListener, and it is visible only
        // outside edit mode.
        holderChild.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChildViewClickListener(getGroup(groupPosition), getChild(groupPosition, childPosition), groupPosition, childPosition, v);
            }
        });

        // 文件大小
        String spaceTxt = FileUtils.getFileSizeFormat(context,space);
        // 类型
        int index = childFile.getName().lastIndexOf(".");
        // For "clip.webm" the index is 4 and the type is "WEBM"; a name with no dot gives -1, so
        // the whole name is uppercased.
        String type = childFile.getName().substring(index + 1, childFile.getName().length()).toUpperCase();
        // A file whose extension matches the audio_m4a string is labelled with the audio_mp3
        // string instead.
        if (type.equalsIgnoreCase(UiUtils.getString(R.string.audio_m4a))) {
            type = UiUtils.getString(R.string.audio_mp3);
        }
        // 最后修改时间
        String lastModTxt = TimeUtils.getNoticeTime2(lastModify);
        holderChild.tvInfos.setText(context.getString(R.string.video_infos, spaceTxt, type, lastModTxt));

        final ViewHolderChild child = holderChild;
        // Tapping anywhere on the row toggles the checkbox, which records the change through the
        // listener above, even when the box is hidden outside edit mode.
        holderChild.rootChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                child.cbEdit.setChecked(!child.cbEdit.isChecked());
            }
        });

        return convertView;
    }

    /**
     * The parent callback gets the group's expanded state at bind time, and the child callback
     * gets both the bean and the File with their positions.
     */
    public interface ItemViewClickListener {
        void onParentViewClickListener(boolean isExpanded, DownParentBean parent,int groupPosition, View view);

        void onChildViewClickListener(DownParentBean parent, File son,int groupPosition,int childPosition, View view);
    }

    /**
     * Every child is selectable, so the list also reports child clicks beyond the views' own
     * listeners.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setItemViewClickListener(ItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holders are stored as view tags so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolderParent {
        TextView textView;
        CheckBox checkBox;
        TextView tv_select_all;
        View divider;
    }

    public static class ViewHolderChild {
        ImageView ivThumbAudio, ivThumbVideo;
        TextView tvTitle, tvInfos;
        CheckBox cbEdit;
        ImageView ivMore;
        View rootChild;
    }
}
