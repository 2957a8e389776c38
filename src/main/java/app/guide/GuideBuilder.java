package app.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-time coach mark: a bubble with a title and a description anchored below (position 1) or
 * above a view. A guide is shown once per tag; the tags already shown are kept in the "guide"
 * preferences.
 */
public final class GuideBuilder {
    public final Activity activity;
    public String tag;
    public String title;
    public String description;
    public int style;
    public int gravity;
    public View anchor;
    public int position;
    public Typeface typeface;
    public int titleSize;
    public int descriptionSize;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public Guide build() {
        return new Guide(this);
    }

    public static final class Guide {
        public final GuideBuilder options;
        public PopupWindow window;

        Guide(GuideBuilder options) {
            this.options = options;
        }

        public void show() {
            GuideBuilder o = options;
            if (o.activity == null || o.anchor == null || o.anchor.getWindowToken() == null) {
                return;
            }
            SharedPreferences prefs = o.activity.getSharedPreferences("guide", 0);
            if (o.tag != null && prefs.getBoolean(o.tag, false)) {
                return;
            }
            LinearLayout bubble = new LinearLayout(o.activity);
            bubble.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (12 * o.activity.getResources().getDisplayMetrics().density);
            bubble.setPadding(padding, padding, padding, padding);
            bubble.setBackgroundColor(0xEE333333);
            bubble.addView(text(o.title, o.titleSize, o.typeface));
            bubble.addView(text(o.description, o.descriptionSize, null));
            window = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(true);
            bubble.setOnClickListener(v -> window.dismiss());
            if (o.position == 1) {
                window.showAsDropDown(o.anchor);
            } else {
                bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                window.showAsDropDown(o.anchor, 0, -o.anchor.getHeight() - bubble.getMeasuredHeight());
            }
            if (o.tag != null) {
                prefs.edit().putBoolean(o.tag, true).apply();
            }
        }

        private TextView text(String value, int size, Typeface typeface) {
            TextView view = new TextView(options.activity);
            view.setText(value);
            view.setTextColor(Color.WHITE);
            if (size > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (typeface != null) {
                view.setTypeface(typeface);
            }
            return view;
        }
    }
}
