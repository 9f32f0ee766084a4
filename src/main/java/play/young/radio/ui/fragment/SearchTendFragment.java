/*
 * Shows search suggestions for whatever text the watched input holds. afterTextChanged stores the
 * text as the latest keyword and either asks DataSource.getThinkWords for suggestions or empties
 * the list. The network callback fills the shared list and the adapter only when its keyword still
 * equals lastKeyword, so replies for older text are dropped. Taps on a suggestion pass through
 * this fragment to the listener given to setListener. The list and adapter are built in initList
 * once the view exists, or on the first text change if that comes earlier.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.BaseFragment;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.ThinkBeans;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.adapter.ThinkAdapter;
import play.young.radio.ui.widget.ITextChangeListener;

import retrofit2.Call;
import retrofit2.Response;

public class SearchTendFragment extends BaseFragment implements ITextChangeListener, OnItemClickListener<ThinkBeans.GossipBean.ResultsBean> {
    public static SearchTendFragment getInstance() {
        return new SearchTendFragment();
    }

    @BindView(R.id.list_think)
    RecyclerView mListView;

    ThinkAdapter mAdapter;
    /**
     * List handed to the adapter when it is built. It stays null until initList succeeds, so every
     * later update checks it first.
     */
    List<ThinkBeans.GossipBean.ResultsBean> datas;
    OnItemClickListener<ThinkBeans.GossipBean.ResultsBean> listener;
    /**
     * Text from the most recent change. A network reply whose keyword differs from it is ignored.
     */
    String lastKeyword;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tend_search;
    }

    private void initList() {
        // Setup is skipped when the view is not bound or the fragment is not attached, because
        // getActivity would return null then.
        if (mListView != null && isAdded()) {
            mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            datas = new ArrayList<>(10);
            mAdapter = new ThinkAdapter(getActivity(), datas);
            mAdapter.setListener(this);
            mListView.setAdapter(mAdapter);
        }
    }

    private void getDatas(final String keyword) {
        DataSource.getThinkWords(keyword, new ICallback<ThinkBeans>() {
            @Override
            public void onResponse(Call<ThinkBeans> call, Response<ThinkBeans> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null) {
                    ThinkBeans bean = response.body();
                    if (datas != null && bean != null && bean.getGossip() != null) {
                        List<ThinkBeans.GossipBean.ResultsBean> netData = bean.getGossip().getResults();
                        // Example: typing "a" then "ab" sends two requests. If the reply for "a"
                        // arrives last, lastKeyword is "ab" and the reply is dropped. An empty
                        // result leaves the previous suggestions on screen.
                        if (netData != null && netData.size() > 0 && keyword.equals(lastKeyword)) {
                            datas.clear();
                            datas.addAll(netData);
                            if (mAdapter != null) {
                                // The adapter receives netData itself, while datas keeps a copy of
                                // the same items so later clears have a list to act on.
                                mAdapter.setDatas(netData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ThinkBeans> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Retries setup when text arrives before the list was built. initList still does nothing
        // if the view is not bound.
        if (mListView == null) {
            initList();
        }
        // Recording the keyword before the request lets the callback compare against it. An empty
        // string also makes any reply still in flight stale.
        lastKeyword = s.toString();
        if (s.toString().length() > 0) {
            getDatas(s.toString());
        } else {
            if (datas != null && mAdapter != null) {
                datas.clear();
                mAdapter.setDatas(datas);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onItemClick(int position, ThinkBeans.GossipBean.ResultsBean resultsBean, View v) {
        // Clicks are dropped when no listener has been set.
        if (listener != null) {
            listener.onItemClick(position, resultsBean, v);
        }
    }

    public void setListener(OnItemClickListener<ThinkBeans.GossipBean.ResultsBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Empties the shared list when the fragment detaches and refreshes the adapter.
        if (datas != null && mAdapter != null) {
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }
}
