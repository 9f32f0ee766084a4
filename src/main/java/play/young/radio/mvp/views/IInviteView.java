/*
 * View for an invite flow: it shows a code and toasts, reports a successful invite, and refreshes
 * with a day count.
 */
package play.young.radio.mvp.views;

public interface IInviteView extends BaseView{

    void showInviteCode(String inviteCode);
    void showToast(String message);
    void invitedSuccess();
    void refreshInvitedSuccess(int days);
}
