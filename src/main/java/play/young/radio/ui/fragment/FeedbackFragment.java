/*
 * Collects a feedback text and an email address, sends them through DataSource, and closes the
 * hosting activity. Validation checks the description before the email, so only one toast shows at
 * a time. The request runs asynchronously, and its callbacks only log success or failure.
 */
package play.young.radio.ui.fragment;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import play.young.radio.R;
import play.young.radio.base.BaseFragment;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.SimpleBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.util.D;
import play.young.radio.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackFragment extends BaseFragment {

    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.et_email)
    EditText mEtEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // TextUtils.isEmpty treats an empty field as missing; a field holding only spaces passes.
        if (TextUtils.isEmpty(mEtDesc.getText())) {
            ToastUtil.showToast(getContext(), getString(R.string.please_enter_your_advice));
        } else if (TextUtils.isEmpty(mEtEmail.getText())) {
            ToastUtil.showToast(getContext(), getString(R.string.please_enter_your_email));
        } else {
            // The email comes first and the description second; prefixing "" makes each argument a
            // String.
            DataSource.onFeedBack("" + mEtEmail.getText().toString(), "" + mEtDesc.getText().toString(),
                    new ICallback<SimpleBean>() {

                        @Override
                        public void onResponse(Call<SimpleBean> call, Response<SimpleBean> response) {
                            super.onResponse(call, response);
                            D.log("feedback success");
                        }

                        @Override
                        public void onFailure(Call<SimpleBean> call, Throwable t) {
                            super.onFailure(call, t);
                            D.log("feedback failed");
                        }
                    });
            // The activity finishes right after the request is queued, without waiting for a
            // reply, so the user sees no result and the callbacks can run after the screen is
            // gone.
            getActivity().finish();
        }
    }
}
