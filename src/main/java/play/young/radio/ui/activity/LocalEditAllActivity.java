/*
 * Lets the user pick several local music items and save them to a playlist. onCreate reads from
 * the intent whether to show all local music or one folder, and asks LocalEditAllPresenter to
 * load; the presenter returns the list through loadDataFinish. A header checkbox selects or clears
 * every item in MusicEditAdapter, and the right-hand text toggles that checkbox. The save row
 * opens LocalPlayListDialog with the checked items and closes the screen once the dialog reports
 * back.
 */
package play.young.radio.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.LocalEditAllPresenter;
import play.young.radio.mvp.views.ILocalEditAllView;
import play.young.radio.ui.adapter.MusicEditAdapter;
import play.young.radio.ui.dialogs.LocalPlayListDialog;
import play.young.radio.util.UiUtils;

public class LocalEditAllActivity extends MvpActivity<LocalEditAllPresenter> implements ILocalEditAllView,CompoundButton.OnCheckedChangeListener{
    /**
     * Intent extra keys; a missing IS_ALL_LOCAL reads as false and a missing PATH_FOLDER gives a
     * null parentPath.
     */
    public static final String IS_ALL_LOCAL = "IS_ALL_LOCAL";
    public static final String PATH_FOLDER = "PATH_FOLDER";
    @BindView(R.id.listview)
    RecyclerView listView;
    @BindView(R.id.rl_save_to_playlist)
    View savePlayList;
    @BindView(R.id.cb_edit_title)
    CheckBox checkBox;
    @BindView(R.id.tv_righttext)
    TextView tvRightText;
    private List<LocalMusic> datas;
    boolean isEditAll = false;
    private MusicEditAdapter adapter;
    boolean isAllLocal;
    String parentPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAllLocal = getIntent().getBooleanExtra(IS_ALL_LOCAL,false);
        parentPath = getIntent().getStringExtra(PATH_FOLDER);
        initToolBar(UiUtils.getString(R.string.editall));
        tvRightText.setText(R.string.select_all);
        tvRightText.setVisibility(View.VISIBLE);
        datas = new ArrayList<>();
        adapter = new MusicEditAdapter(this,datas);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // Cleared before the listener is attached, so this setup fires no onCheckedChanged.
        checkBox.setChecked(false);
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setOnCheckedChangeListener(this);
        if(mvpPresenter != null)
        {
            // Both intent values go to the presenter, which chooses between all music and the
            // folder given by parentPath.
            mvpPresenter.loadDatas(isAllLocal,parentPath);
        }

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_editall;
    }

    @Override
    protected LocalEditAllPresenter createPresenter() {
        return new LocalEditAllPresenter(this);
    }
    @OnClick({R.id.rl_save_to_playlist,R.id.tv_righttext})
    public void onClickListener(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_save_to_playlist:
                doSaveToPlayList();
                break;
            case R.id.tv_righttext:
                // Flipping the checkbox fires onCheckedChanged, so the text and the checkbox share
                // one select-all path.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView.getId() == R.id.cb_edit_title)
        {
            // The label reads cancel while everything is selected and select_all otherwise.
            tvRightText.setText(isChecked ? R.string.cancel : R.string.select_all);
            if(adapter != null)
                adapter.setCheckAlls(isChecked);
        }
    }

    @Override
    public void loadDataFinish(List<LocalMusic> localMusics) {
        // Refills the list the adapter already holds, then notifies it, so no new adapter is
        // needed.
        datas.clear();
        datas.addAll(localMusics);
        adapter.notifyDataSetChanged();
    }
    /**
     * Does nothing when no item is checked.
     */
    private void doSaveToPlayList()
    {
        if(adapter != null)
        {
            if(adapter.getCheckedResources() != null && adapter.getCheckedResources().size() > 0)
            {
                List<LocalMusic> list = adapter.getCheckedResources();
                LocalPlayListDialog dialog = new LocalPlayListDialog(this,list,false);
                dialog.setListener(new LocalPlayListDialog.ISaveSuccessListener() {
                    @Override
                    public void saveSuccessListener(boolean isok) {
                        finish();
                    }
                });
                if(dialog != null && !dialog.isShowing())
                    dialog.show();
            }

        }
    }
}
