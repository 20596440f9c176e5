/*
 * Builds a dialog of options at the bottom of the screen entirely in code: an optional title, a
 * rounded white panel of items and a separate cancel button. Calls must come in order. builder
 * creates the views and the Dialog; setTitle, setCancelable and setCanceledOnTouchOutside then act
 * on them. addSheetItem queues items, and show turns the queue into rows and displays the dialog.
 * Item listeners receive a one-based position in the order the items were added.
 */
package com.example.zmm.jiujiyun.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择框：标题、若干选项（从1开始编号）、取消
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout sheetLayout;
    private TextView titleView;
    /**
     * Items queued by addSheetItem and consumed by show.
     */
    private List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Eight dp of padding at the sides and bottom keeps the panel and the cancel button off
        // the screen edges.
        root.setPadding(dp(8), 0, dp(8), dp(8));

        sheetLayout = new LinearLayout(context);
        sheetLayout.setOrientation(LinearLayout.VERTICAL);
        sheetLayout.setBackground(roundBackground());
        root.addView(sheetLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The title row exists from the start but stays hidden until setTitle shows it, so it
        // always comes first in the panel.
        titleView = createItemView("", Color.GRAY, 13);
        titleView.setVisibility(View.GONE);
        sheetLayout.addView(titleView);

        // Cancel is a separate rounded card below the panel rather than a panel row, and it only
        // dismisses the dialog.
        TextView cancelView = createItemView("取消", Color.parseColor(SheetItemColor.Blue.getName()), 18);
        cancelView.setBackground(roundBackground());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(8);
        root.addView(cancelView, cancelParams);

        // The window background is made transparent, so only the rounded cards are visible.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom gravity with zero offsets and full width pins the sheet across the bottom of the
        // screen.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // Requires builder to have run first, since the title view is created there.
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        // Controls whether the back key can close the dialog.
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        for (int i = 0; i < sheetItems.size(); i++) {
            // Numbering starts at 1, so the first item added reports 1.
            final int which = i + 1;
            final SheetItem item = sheetItems.get(i);
            // A divider goes before every item except the first when there is no title; with a
            // title, the first item is divided from it too. Three items and a title give three
            // dividers.
            if (i > 0 || titleView.getVisibility() == View.VISIBLE) {
                addDivider();
            }
            // A null color falls back to blue.
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            TextView itemView = createItemView(item.name, Color.parseColor(color.getName()), 18);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onClick(which);
                    }
                    // The listener runs before the dialog is dismissed, and the dialog closes even
                    // when there is no listener.
                    dialog.dismiss();
                }
            });
            sheetLayout.addView(itemView);
        }
        // The queue is cleared once the rows are built, so a second show does not add the same
        // items again. Items added in between are appended after the existing rows.
        sheetItems.clear();
        dialog.show();
    }

    private void addDivider() {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Dividers are one pixel tall at any density.
        sheetLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Rows share a 45 dp minimum height, 10 dp padding and centered text. The size is in sp, so it
     * follows the user's font scale.
     */
    private TextView createItemView(String text, int textColor, int textSizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setGravity(Gravity.CENTER);
        textView.setMinHeight(dp(45));
        textView.setPadding(dp(10), dp(10), dp(10), dp(10));
        return textView;
    }

    /**
     * Each call returns a new drawable, so the panel and the cancel button do not share one.
     */
    private GradientDrawable roundBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    /**
     * Converts to pixels rounding to the nearest, as DensityUtil does.
     */
    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Item text colors as hex strings for Color.parseColor; only blue is defined.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
