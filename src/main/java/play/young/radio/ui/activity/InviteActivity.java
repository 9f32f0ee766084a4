/*
 * Shows the user's own invite code, takes one friend's code, and sets up share targets, with most
 * of the work done by InvitePresenter. onCreate sets the starting state from two stored values,
 * whether a code was already redeemed and how many friends were invited, then asks the presenter
 * to load the code and attach handlers. The presenter reports back through the IInviteView
 * methods. showInviteCode then wires every share view with the code, and invitedSuccess and
 * refreshInvitedSuccess update the entry field and the count.
 */
package play.young.radio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import play.young.radio.R;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.InvitePresenter;
import play.young.radio.mvp.views.IInviteView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

public class InviteActivity extends MvpActivity<InvitePresenter> implements IInviteView{
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_send)
    Button tvSend;



    @BindView(R.id.ll_invite)
    View vInvite;


    @BindView(R.id.ll_facebook)
    View vFacebook;
    @BindView(R.id.ll_instagram)
    View vInstagram;
    @BindView(R.id.ll_messenger)
    View vMessenger;
    @BindView(R.id.ll_email)
    View vemail;
    @BindView(R.id.ll_message)
    View vMessage;
    @BindView(R.id.ll_twitter)
    View vTwitter;
    @BindView(R.id.ll_copylink)
    View vCopyLink;
    @BindView(R.id.ll_more)
    View vMore;
    @BindView(R.id.ll_refresh_invited)
    View vRefrshInvireds;
    @BindView(R.id.tv_friends_invited)
    TextView tvInviteds;
    /**
     * Empty until showInviteCode receives the code from the presenter.
     */
    private String inviteCode = "";
    /**
     * Read from preferences in onCreate and reported with the view event as 1 when already
     * invited, 2 otherwise.
     */
    boolean isInvited = false;

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter(this,this);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_invite_frags;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(UiUtils.getString(R.string.invite_friends));
        // A stored true puts the screen in the same locked state invitedSuccess produces: send
        // disabled and entry field hidden.
        isInvited = SharedPreferencesUtil.getBoolean(this,"ALREADY_INVITED",false);
        if(isInvited)
        {
            tvSend.setEnabled(false);
            edtCode.setVisibility(View.GONE);
        }
        // The stored count defaults to 0 and is turned into a string for the invited_xxx_friends
        // resource, so 3 shows as "3".
        int inviteds = SharedPreferencesUtil.getInt(this,"INVITE_CODE_ACTIVE" ,0);
        tvInviteds.setText(getString(R.string.invited_xxx_friends,inviteds+""));
        // The code arrives later through showInviteCode. The next two calls hand the entry, send
        // and refresh views to the presenter so it can attach their handlers.
        mvpPresenter.loadInviteCode();
        mvpPresenter.setInviteActive(edtCode,tvSend);
        mvpPresenter.setRefreshInviteds(vRefrshInvireds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the presenter only if it exists.
        if(mvpPresenter != null)
        {
            mvpPresenter.onActivityForResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void showInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        // An empty code leaves tvCode unchanged and adds no copy handler, but the event and the
        // share handlers below still run with it.
        if(tvCode != null && !TextUtils.isEmpty(inviteCode)) {
            tvCode.setText("" + inviteCode);
            mvpPresenter.addInviteCodeCopy(vInvite,inviteCode);
        }

        // The second argument is 1 when a code was already redeemed and 2 otherwise.
        PointEvent.youngtunes_invite_friend_sh(inviteCode,isInvited?1:2);
        mvpPresenter.setShareFacebookClick(vFacebook,inviteCode);
        mvpPresenter.setShareInstagramClick(vInstagram,inviteCode);
        mvpPresenter.setShareMessengerClick(vMessenger,inviteCode);
        mvpPresenter.setShareEMailClick(vemail,inviteCode);
        mvpPresenter.setShareMessageClick(vMessage,inviteCode);
        mvpPresenter.setShareTwitterClick(vTwitter,inviteCode);
        mvpPresenter.setShareCopylinkClick(vCopyLink,inviteCode);
        mvpPresenter.setShareMoreClick(vMore,inviteCode);
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages produce no toast.
        if(!TextUtils.isEmpty(msg))
            ToastUtil.showToast(this,msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void invitedSuccess() {
        // After a successful redeem the field is hidden and the button disabled, and the button
        // also switches to the sent label.
        edtCode.setVisibility(View.GONE);
        tvSend.setEnabled(false);
        tvSend.setText(R.string.share_send_ed);
    }

    @Override
    public void refreshInvitedSuccess(int count) {
        // The count from the presenter replaces the stored value shown at start, formatted the
        // same way.
        tvInviteds.setText(getString(R.string.invited_xxx_friends,count + ""));
    }
}
