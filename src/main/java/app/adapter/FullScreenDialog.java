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
        // The fullscreen flag is set before super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void show() {
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // This adds FLAG_DIM_BEHIND to the existing flags. A dimAmount of
        // 0.5 half-dims what lies behind.
        attr.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attr.dimAmount = 0.5f;
        getWindow().setAttributes(attr);
        super.show();
    }
}
