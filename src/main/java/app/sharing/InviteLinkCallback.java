/*
 * Handles the short dynamic link made for an invite. It stores the link text on the activity,
 * records it with the owner's id and name through the view model, writes the owner's name to the
 * Realtime Database, then closes the progress dialog. The InviteSend coroutines later read
 * activity.shareUrl, so sharing must follow this callback. The view-model work and the database
 * write are started but not awaited.
 */
package app.sharing;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;

import android.app.ProgressDialog;
import android.net.Uri;

import app.model.InviteParams;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt;
import com.alrotia.crossstitch.activity.InviteActivity;
import com.alrotia.crossstitch.activity.InviteViewModel;

public final class InviteLinkCallback extends Lambda implements Function1 {
    public final InviteActivity activity;
    public final String userId;
    public final String userName;
    public final boolean preferNew;
    public final ProgressDialog progressDialog;
    public final boolean finishAfter;

    public InviteLinkCallback(InviteActivity activity, String userId, String userName, boolean preferNew, ProgressDialog progressDialog, boolean finishAfter) {
        super(1);
        this.activity = activity;
        this.userId = userId;
        this.userName = userName;
        this.preferNew = preferNew;
        this.progressDialog = progressDialog;
        this.finishAfter = finishAfter;
    }

    @Override
    public final Object invoke(Object result) {
        ShortDynamicLink shortDynamicLink = (ShortDynamicLink)result;
        Intrinsics.checkNotNull(shortDynamicLink);
        Uri uri = FirebaseDynamicLinksKt.component1(shortDynamicLink);
        // The preview link in the second component is fetched and discarded; only the short link
        // is used.
        FirebaseDynamicLinksKt.component2(shortDynamicLink);
        // String.valueOf turns a null Uri into the text "null" rather than throwing.
        String shortLink = String.valueOf(uri);
        String ownerId = this.userId;
        this.activity.shareUrl = shortLink;
        InviteParams inviteParams = new InviteParams(null, null, null, null);
        inviteParams.uid = this.userId;
        inviteParams.link = String.valueOf(uri);
        String ownerName = this.userName;
        inviteParams.userName = ownerName;
        InviteViewModel inviteViewModel = this.activity.getViewModel();
        // preferNew picks InsertLinkCoroutine, otherwise SaveLinkCoroutine; both run on the IO
        // dispatcher in the view model's scope, so they are cancelled when the view model is
        // cleared.
        if (this.preferNew) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(inviteViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertLinkCoroutine(inviteViewModel, inviteParams, null));
        } else {
            BuildersKt.launch(ViewModelKt.getViewModelScope(inviteViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveLinkCoroutine(inviteViewModel, inviteParams, null));
        }
        DatabaseReference usersRef = FirebaseDatabase.getInstance().getReference().child("users");
        // Stores the name at users/<userId>/username; a null name makes setValue remove the value
        // there.
        usersRef.child(ownerId).child("username").setValue(ownerName);
        this.progressDialog.dismiss();
        // The link is copied only when finishAfter is set, after the dialog has closed.
        if (this.finishAfter) {
            this.activity.copyLinkToClipboard();
        }
        return Unit.INSTANCE;
    }
}
