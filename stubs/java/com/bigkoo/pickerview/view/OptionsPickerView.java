/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which is not served here: only the members this app calls.
 * A bottom dialog with a title row (取消 / title / 确定) and one wheel, or three linked wheels, made of NumberPickers.
 * An item is shown by its getPickerViewText() when its class has one, else by toString().
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final int contentTextSize;
    private final int dividerColor;
    private final int textColorCenter;
    private final int titleColor;
    private final int submitColor;
    private final int cancelColor;
    private final float density;
    private List<?> options1Items;
    // options2Items.get(i): the second wheel's items when the first wheel is at i
    private List<?> options2Items;
    // options3Items.get(i).get(j): the third wheel's items when the first two wheels are at i and j
    private List<?> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, int contentTextSize,
                             int dividerColor, int textColorCenter, int titleColor, int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.contentTextSize = contentTextSize;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.titleColor = titleColor;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setPicker(List optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List options1Items, List options2Items, List options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = rowText("取消", cancelColor);
        TextView title = rowText(titleText, titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = rowText("确定", submitColor);
        titleRow.addView(cancel);
        titleRow.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(submit);
        root.addView(titleRow);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker wheel1 = addWheel(wheels);
        final NumberPicker wheel2 = options2Items == null ? null : addWheel(wheels);
        final NumberPicker wheel3 = options3Items == null ? null : addWheel(wheels);
        root.addView(wheels);

        fill(wheel1, options1Items);
        if (wheel2 != null) {
            fill(wheel2, (List<?>) options2Items.get(0));
        }
        if (wheel3 != null) {
            fill(wheel3, thirdItems(0, 0));
        }
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheel2 != null) {
                    fill(wheel2, (List<?>) options2Items.get(newVal));
                }
                if (wheel3 != null) {
                    fill(wheel3, thirdItems(newVal, 0));
                }
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (wheel3 != null) {
                        fill(wheel3, thirdItems(wheel1.getValue(), newVal));
                    }
                }
            });
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                        wheel3 == null ? 0 : wheel3.getValue(), root);
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private List<?> thirdItems(int option1, int option2) {
        return (List<?>) ((List<?>) options3Items.get(option1)).get(option2);
    }

    private TextView rowText(String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(15);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /** A wheel with the content text size, the centre colour and two divider lines around its middle item. */
    private NumberPicker addWheel(LinearLayout wheels) {
        // This stub builds each wheel from the platform NumberPicker, whereas the library draws
        // its wheels with its own WheelView.
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                context.getResources().getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(textSizePx);
            picker.setSelectionDividerHeight(0);
        }
        // the middle item, while the wheel rests, is the picker's own EditText
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                EditText middle = (EditText) picker.getChildAt(i);
                middle.setTextColor(textColorCenter);
                middle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            }
        }
        FrameLayout frame = new FrameLayout(context);
        frame.addView(picker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // NumberPicker puts its selection dividers 48dp apart around its centre
        for (int side = -1; side <= 1; side += 2) {
            View divider = new View(context);
            divider.setBackgroundColor(dividerColor);
            divider.setTranslationY(side * dp(24));
            frame.addView(divider, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1),
                    Gravity.CENTER_VERTICAL));
        }
        wheels.addView(frame, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = itemText(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    /**
     * This stub looks up getPickerViewText by reflection on any item's class. The library calls it
     * only on items that implement its IPickerViewData interface.
     */
    private static String itemText(Object item) {
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (NoSuchMethodException e) {
            return String.valueOf(item);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    private int dp(int value) {
        return (int) (value * density + 0.5f);
    }
}
