// Stand-in for Android Simple Tooltip (io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip),
// written from the app's call sites: shows the text plainly in a PopupWindow below the anchor
// view (the app asks for Gravity.BOTTOM) and tells the show and dismiss listeners.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip implements PopupWindow.OnDismissListener {

    public interface OnShowListener {
        void onShow(SimpleTooltip tooltip);
    }

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    private final Builder builder;
    private final PopupWindow popup;

    private SimpleTooltip(Builder b) {
        builder = b;
        TextView tv = new TextView(b.context);
        tv.setText(b.text);
        tv.setTextColor(b.textColor);
        tv.setPadding(b.padding, b.padding, b.padding, b.padding);
        popup = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(b.backgroundColor));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(this);
    }

    public void show() {
        popup.showAsDropDown(builder.anchorView);
        if (builder.onShowListener != null) {
            builder.onShowListener.onShow(this);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }

    @Override
    public void onDismiss() {
        if (builder.onDismissListener != null) {
            builder.onDismissListener.onDismiss(this);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int padding;
        private int gravity = Gravity.BOTTOM;
        private int arrowColor = Color.BLACK;
        private int backgroundColor = Color.BLACK;
        private int textColor = Color.WHITE;
        private OnShowListener onShowListener;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /** The padding as a dimension resource id. */
        public Builder padding(int dimenRes) {
            padding = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * Stored but never read: show always drops the popup below the anchor, while the library
         * places the tooltip by this gravity.
         */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Stored but unused, as this stub draws no arrow, unlike the library, which draws one in
         * this color.
         */
        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder onShowListener(OnShowListener l) {
            onShowListener = l;
            return this;
        }

        public Builder onDismissListener(OnDismissListener l) {
            onDismissListener = l;
            return this;
        }

        /**
         * No anchor check here, unlike the library, whose build throws IllegalArgumentException
         * when no anchor view was set.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
