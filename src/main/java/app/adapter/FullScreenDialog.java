package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

public final class FullScreenDialog extends Dialog {
    public FullScreenDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 1024 is FLAG_FULLSCREEN. It is set before super.onCreate.
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void show() {
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // This adds FLAG_DIM_BEHIND (2) to the existing flags. A dimAmount of
        // 0.5 half-dims what lies behind.
        attr.flags |= 2;
        attr.dimAmount = 0.5f;
        getWindow().setAttributes(attr);
        super.show();
    }
}
