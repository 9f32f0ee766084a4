// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView), which no registry
// serves: a bottom dialog with up to two linked wheels (android.widget.NumberPicker), a title,
// Cancel and Submit. Submit reports the chosen positions to the OnOptionsSelectListener. An item
// shows its toString().
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView<T> {
    private final Builder mBuilder;
    private Dialog mDialog;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        fill(mWheel1, mOptions1Items, mBuilder.option1);
        fillSecond(mWheel1.getValue(), mBuilder.option2);
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // Only the alpha of backgroundId is used here, as the window's dim amount, unlike the
            // library, which fills the outer background with that color.
            window.setDimAmount(Color.alpha(mBuilder.backgroundId) / 255f);
        }
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Context context = mBuilder.context;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mBuilder.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(mBuilder.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "Cancel", mBuilder.cancelColor);
        TextView title = new TextView(context);
        title.setText(mBuilder.titleText);
        title.setTextColor(mBuilder.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, "OK", mBuilder.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        mWheel1 = new NumberPicker(context);
        mWheel2 = new NumberPicker(context);
        addWheel(wheels, mWheel1, mBuilder.label1);
        addWheel(wheels, mWheel2, mBuilder.label2);
        root.addView(wheels);

        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(newVal, mWheel2.getValue());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.listener != null) {
                    int option2 = mWheel2.getVisibility() == View.VISIBLE ? mWheel2.getValue() : 0;
                    // The third position is always 0 because this stub has two wheels, while the
                    // library reports the position of its third wheel.
                    mBuilder.listener.onOptionsSelect(mWheel1.getValue(), option2, 0, v);
                }
                dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    private TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(mBuilder.subCalSize);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private void addWheel(LinearLayout wheels, NumberPicker wheel, String label) {
        // Wheel text size and color take effect only on API 29 and later, where NumberPicker has
        // these setters; the library's own wheels take them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(mBuilder.contentTextSize * wheel.getResources().getDisplayMetrics().scaledDensity);
            wheel.setTextColor(mBuilder.textColorCenter);
        }
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel);
        // With centerLabel true, the default here, no label is shown at all, unlike the library,
        // which then shows it on the centered item; the label also takes dividerColor, which in
        // the library colors the divider lines.
        if (!mBuilder.centerLabel && label != null && label.length() > 0) {
            TextView tv = new TextView(wheels.getContext());
            tv.setText(label);
            tv.setTextColor(mBuilder.dividerColor);
            wheels.addView(tv);
        }
    }

    private void fillSecond(int option1, int selected) {
        List<T> items = mOptions2Items == null || option1 >= mOptions2Items.size() ? null : mOptions2Items.get(option1);
        mWheel2.setVisibility(items == null ? View.GONE : View.VISIBLE);
        fill(mWheel2, items, selected);
    }

    private static <T> void fill(NumberPicker wheel, List<T> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        // The shown values are cleared first: NumberPicker checks them against the range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(Math.max(selected, 0), texts.length - 1));
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int bgColor = Color.WHITE;
        private int titleBgColor = Color.WHITE;
        private int titleColor = Color.BLACK;
        private int cancelColor = Color.BLUE;
        private int submitColor = Color.BLUE;
        private int textColorCenter = Color.BLACK;
        private int dividerColor = Color.LTGRAY;
        private int contentTextSize = 18;
        private int subCalSize = 17;
        private int option1;
        private int option2;
        private boolean centerLabel = true;
        private String label1;
        private String label2;
        private int backgroundId = 0x66000000;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        /**
         * label3 is ignored in this stub; the library labels its third wheel with it.
         */
        public Builder setLabels(String label1, String label2, String label3) {
            this.label1 = label1;
            this.label2 = label2;
            return this;
        }

        public Builder setBackgroundId(int color) {
            backgroundId = color;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
