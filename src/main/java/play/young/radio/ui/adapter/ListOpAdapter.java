/*
 * Fills a ListView with menu actions from a list of SongOperateBean. Each row is inflated from
 * item_list_op and shows the bean's icon resource and text. getItem hands back the bean, and the
 * row id is the position.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.data.bean.SongOperateBean;

/**
 * The actions of the song menu, one row each: icon and text.
 */
public class ListOpAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SongOperateBean> datas;

    public ListOpAdapter(Context context, ArrayList<SongOperateBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // A row is inflated only when the ListView has no recycled row to offer. A reused row
            // keeps its views, and the lines below overwrite its icon and text with the new
            // bean's.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_op, viewGroup, false);
        }
        SongOperateBean bean = datas.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_list_op_icon)).setImageResource(bean.getResId());
        ((TextView) convertView.findViewById(R.id.tv_list_op_text)).setText(bean.getText());
        return convertView;
    }
}
