package preview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * import_dialog_layout (the pay-to-import dialog). The price view is at once the pay button
 * (priceButton, importButton) and the price label (priceText); countText shows the balance.
 */
public final class ActivityPreviewBinding {
    public final LinearLayout root;
    public final ImageView addCoins;
    public final TextView balance;
    public final TextView cancel;
    public final TextView freeImport;
    public final ImageView image;
    public final TextView priceButton;
    public final TextView priceText;
    public final TextView importButton;
    public final TextView sub;
    public final Button subCancel;
    public final TextView tipMsg;
    public final TextView tipTitle;
    public final TextView countText;
    public final int mode;

    public ActivityPreviewBinding(LinearLayout root, ImageView addCoins, TextView balance, TextView cancel,
            TextView freeImport, ImageView image, TextView price, TextView sub, Button subCancel,
            TextView tipMsg, TextView tipTitle, TextView totalCoins, int mode) {
        this.root = root;
        this.addCoins = addCoins;
        this.balance = balance;
        this.cancel = cancel;
        this.freeImport = freeImport;
        this.image = image;
        this.priceButton = price;
        this.priceText = price;
        this.importButton = price;
        this.sub = sub;
        this.subCancel = subCancel;
        this.tipMsg = tipMsg;
        this.tipTitle = tipTitle;
        this.countText = totalCoins;
        this.mode = mode;
    }
}
