package play.young.radio.ui.widget;

import android.text.Editable;

/**
 * Receives every text change of a ClearEditText, as a TextWatcher would.
 */
public interface ITextChangeListener {

    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void afterTextChanged(Editable s);
}
