/*
 * Shows the app's policy text: the statements returned by DataSource.getpolicy are joined with
 * blank lines into one text view, or a placeholder is shown when there are none or the request
 * fails. The OK button records a click event and finishes the hosting activity.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.base.BaseFragment;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.PolicyBean;
import play.young.radio.data.bean.PolicyData;
import play.young.radio.data.event.ICallback;
import play.young.radio.util.PointEvent;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The policy page of SimpleBackPage.POLICY: the statements of /privacy_statement/, one after the
 * other. OK closes the page.
 */
public class PolicyFragment extends BaseFragment {

    /**
     * Set in onViewCreated and nulled in onDestroyView; the request callbacks test it to know
     * whether the view still exists.
     */
    private TextView tvPolicy;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_policy;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvPolicy = (TextView) view.findViewById(R.id.tv_policy);
        view.findViewById(R.id.btn_policy_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointEvent.youngtunes_policy_cl(1);
                // The fragment may already be detached when the tap is handled, in which case
                // there is no activity to close.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        PointEvent.youngtunes_policy_sh();
        loadPolicy();
    }

    private void loadPolicy() {
        DataSource.getpolicy(new ICallback<PolicyData>() {
            @Override
            public void onResponse(Call<PolicyData> call, Response<PolicyData> response) {
                super.onResponse(call, response);
                // The answer can arrive after the view was destroyed or the fragment detached;
                // setting text from a string resource then would fail, so the answer is dropped.
                if (tvPolicy == null || !isAdded()) {
                    return;
                }
                // A null body is treated like an empty list, so both show the empty placeholder.
                List<PolicyBean> data = response.body() == null ? null : response.body().data;
                if (data == null || data.isEmpty()) {
                    tvPolicy.setText(R.string.empty);
                    return;
                }
                StringBuilder text = new StringBuilder();
                for (PolicyBean bean : data) {
                    // Null entries and entries without a statement are skipped; if every entry is
                    // skipped the view ends up blank, not showing the empty placeholder.
                    if (bean != null && bean.statement != null) {
                        text.append(bean.statement).append("\n\n");
                    }
                }
                // trim removes the blank lines added after the last statement, e.g. statements A
                // and B become A, a blank line, then B.
                tvPolicy.setText(text.toString().trim());
            }

            @Override
            public void onFailure(Call<PolicyData> call, Throwable t) {
                super.onFailure(call, t);
                // Same guard as for a response: only an attached fragment with a live view shows
                // the error text.
                if (tvPolicy != null && isAdded()) {
                    tvPolicy.setText(R.string.connect_error);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field makes any later callback return early instead of writing into a dead
        // view.
        tvPolicy = null;
    }
}
