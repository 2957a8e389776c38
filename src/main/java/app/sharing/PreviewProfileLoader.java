package app.sharing;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrotia.crossstitch.activity.PreviewActivity;

import com.alrotia.crossstitch.databinding.ActivityPreviewBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import coil.Coil;
import coil.ImageLoader;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import coil.request.ImageRequest;

/**
 * Coroutine that prepares the initial state of the preview screen.
 * <p>
 * It pre-fills the name input with the saved name and, if an avatar
 * URI is available, passes it to the image loading library so the avatar
 * gets displayed.
 */
public final class PreviewProfileLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    // reference to the parent activity
    public final PreviewActivity activity;

    /**
     * Only the activity is kept. The name and the avatar uri are read when the coroutine runs.
     */
    public PreviewProfileLoader(PreviewActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PreviewProfileLoader(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PreviewProfileLoader) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result. The body then runs without suspending.
        kotlin.ResultKt.throwOnFailure(result);
        // The name is written even when savedName is null, which leaves the field empty. No avatar
        // request is made without an outputUri.
        PreviewActivity activity = this.activity;
        // pre-fill the name input with the currently saved user name
        ActivityPreviewBinding binding = activity.binding;
        // Throws an UninitializedPropertyAccessException naming "binding" if this runs before the
        // layout is bound.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.nameText.setText(activity.savedName);
        // load the user's avatar into the preview panel
        if (activity.outputUri != null) {
            // get the avatar view so the loader knows where to place the image
            ActivityPreviewBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ShapeableImageView avatar = binding2.avatar;
            Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
            String uri = activity.outputUri;
            // The loader is looked up from the avatar view's own context.
            ImageLoader imageLoader = Coil.imageLoader(avatar.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(avatar.getContext());
            // The uri string is passed unchanged as the request data, and the loader resolves it.
            builder.data(uri);
            builder.target(avatar);
            ImageRequest request = builder.build();
            imageLoader.enqueue(request);
        }
        return Unit.INSTANCE;
    }
}
