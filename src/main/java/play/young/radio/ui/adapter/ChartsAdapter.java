/*
 * Shows global chart entries as rows with a cover image, a name and an update label, built on the
 * project's BaseRecyclerAdapter. The constructor hands the initial list to addDatas. The base
 * class then calls onCreate to inflate a row and onBind with each entry to fill it.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.data.bean.ChartBeans;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import play.young.radio.util.GlideUtil;

public class ChartsAdapter extends BaseRecyclerAdapter<ChartBeans.DataBean.GlobalChartsBean> {
    private Context context;

    public ChartsAdapter(Context context, ArrayList<ChartBeans.DataBean.GlobalChartsBean> datas) {
        // The list is passed on before context is stored; context is only needed later, when rows
        // are inflated and covers loaded.
        addDatas(datas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_charts_layout, parent, false);
        return new MyHolder(layout);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ChartBeans.DataBean.GlobalChartsBean data) {
        // Only holders of this adapter's own row type are filled; any other holder the base class
        // passes is left untouched.
        if (viewHolder instanceof MyHolder) {
            ((MyHolder) viewHolder).tvdesc.setText(data.getName()+"");
            ((MyHolder) viewHolder).tvtime.setText(data.getUpdate_str()+"");
            GlideUtil.setImage(context,((MyHolder) viewHolder).ivCover, data.getCover()+"");
        }
    }

    /**
     * Caches the three row views so each bind only sets their content.
     */
    class MyHolder extends BaseRecyclerAdapter.Holder {
        ImageView ivCover;
        TextView tvdesc;
        TextView tvtime;
        public MyHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvdesc = (TextView) itemView.findViewById(R.id.tv_desc_charts);
            tvtime = (TextView) itemView.findViewById(R.id.tv_uptime);
        }
    }
}
