/*
 * Queries the device's external media store for images, newest first, and turns each row into an
 * hc.h_2 built from its content URI, display name, bucket id and bucket name. The view model's
 * context is read through its weak reference only when the job runs. create always builds a fresh
 * job bound to the same view model, and invoke runs that job straight away with xd.a0_2.a.
 */
package app.picker;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.IOException;
import java.util.ArrayList;

public final class LoadImagesJob extends de.i_2 implements je.p_2 {

    public final ImagePickerViewModel viewModel;

    public LoadImagesJob(ImagePickerViewModel imagePickerViewModel, be.g_2 continuation) {
        super(2, continuation);
        this.viewModel = imagePickerViewModel;
    }

    @Override
    public final be.g_2 create(Object obj, be.g_2 continuation) {
        return new LoadImagesJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadImagesJob) create((te.d0_2) obj, (be.g_2) obj2)).invokeSuspend(xd.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(obj);
        String[] strArr = {"_id", "_display_name", "bucket_id", "bucket_display_name"};
        Uri contentUri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Images.Media.getContentUri("external") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Object obj2 = this.viewModel.contextRef.get();
        ud.b_2.A(obj2);
        Cursor query = ((Context) obj2).getContentResolver().query(contentUri, strArr, null, null, "date_added DESC");
        if (query != null) {
            ArrayList arrayList;
            try {
                arrayList = new ArrayList();
                // The first three columns must exist, or getColumnIndexOrThrow throws
                // IllegalArgumentException; the bucket name is looked up without that check.
                int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
                int columnIndexOrThrow2 = query.getColumnIndexOrThrow("_display_name");
                int columnIndexOrThrow3 = query.getColumnIndexOrThrow("bucket_id");
                int columnIndex = query.getColumnIndex("bucket_display_name");
                while (query.moveToNext()) {
                    long j = query.getLong(columnIndexOrThrow);
                    String string = query.getString(columnIndexOrThrow2);
                    long j2 = query.getLong(columnIndexOrThrow3);
                    String string2 = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                    // A missing bucket name becomes an empty string, so every item carries a
                    // non-null name.
                    if (string2 == null) {
                        string2 = "";
                    }
                    Uri withAppendedId = ContentUris.withAppendedId(contentUri, j);
                    ud.b_2.C(withAppendedId, "withAppendedId(...)");
                    ud.b_2.A(string);
                    arrayList.add(new hc.h_2(withAppendedId, string, j2, string2));
                }
                query.close();
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    xd.c0_2.j(query, th);
                    throw th2;
                }
            }
            xd.c0_2.j(query, null);
            return arrayList;
        } else {
            // When the resolver returns no cursor, the job fails with an IOException instead of
            // returning an empty list.
            throw rethrow(new IOException());
        }
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
