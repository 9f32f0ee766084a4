/*
 * Builds a dialog with a name field, Cancel and Confirm. onCreateDialog reads an optional play
 * list from the arguments, and that choice sets the title, the prefilled text and whether Confirm
 * creates a list or edits it. Confirm trims the input, rejects an empty name with a toast, then
 * calls onConfirm and closes the dialog. The callback must be set before Confirm is tapped, or the
 * result is dropped.
 */
package play.young.radio.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Date;

import play.young.radio.R;
import play.young.radio.data.bean.PlayList;
import play.young.radio.util.ToastUtil;

/**
 * Asks for a play list's name. Given a play list (editPlayList) it renames that list and hands it
 * to Callback.onEdited; without one it makes a new list and hands it to Callback.onCreated. The
 * caller saves the result.
 */
public class EditPlayListDialogFragment extends DialogFragment {

    /**
     * Bundle key under which editPlayList stores the list to edit.
     */
    private static final String ARG_PLAY_LIST = "ARG_PLAY_LIST";

    /**
     * Null means create mode. It is read from the arguments each time the dialog is built.
     */
    private PlayList mPlayList;
    private Callback mCallback;

    /**
     * Passes the list through arguments as a Serializable. A fragment made with new and no
     * arguments, or given a null list here, opens in create mode.
     */
    public static EditPlayListDialogFragment editPlayList(PlayList playList) {
        EditPlayListDialogFragment fragment = new EditPlayListDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PLAY_LIST, playList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this, so the callback can be chained after the factory call.
     */
    public EditPlayListDialogFragment setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mPlayList = (PlayList) getArguments().getSerializable(ARG_PLAY_LIST);
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, because the Dialog becomes its container through
        // setContentView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_create_or_edit_play_list, null, false);
        dialog.setContentView(view);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(mPlayList == null ? R.string.create_playlists : R.string.rename);
        final EditText editText = (EditText) view.findViewById(R.id.edit_text);
        // When renaming, the current name is prefilled and the cursor is placed after its last
        // character.
        if (mPlayList != null && mPlayList.name != null) {
            editText.setText(mPlayList.name);
            editText.setSelection(editText.length());
        }

        TextView tvNegative = (TextView) view.findViewById(R.id.tv_negative);
        tvNegative.setText(R.string.cancel);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvPositive = (TextView) view.findViewById(R.id.tv_positive);
        tvPositive.setText(R.string.confirm);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editText.getText().toString().trim();
                // A name of only spaces trims to empty. The dialog then stays open with a toast,
                // and onConfirm is not called.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.name_not_empty));
                    return;
                }
                onConfirm(name);
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * In create mode, createdAt and updatedAt get the same Date object. In edit mode, the name and
     * updatedAt of the list read from the arguments are changed in place before it is handed to
     * onEdited. Without a callback, nothing is reported in either mode.
     */
    private void onConfirm(String name) {
        if (mPlayList == null) {
            PlayList playList = new PlayList();
            playList.name = name;
            playList.createdAt = new Date();
            playList.updatedAt = playList.createdAt;
            if (mCallback != null) {
                mCallback.onCreated(playList);
            }
        } else {
            mPlayList.name = name;
            mPlayList.updatedAt = new Date();
            if (mCallback != null) {
                mCallback.onEdited(mPlayList);
            }
        }
    }

    public interface Callback {
        void onCreated(PlayList playList);

        void onEdited(PlayList playList);
    }
}
