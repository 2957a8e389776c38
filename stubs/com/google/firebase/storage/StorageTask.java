// Stand-in for Cloud Storage for Firebase's task type (not served here): the work is done before the task is returned.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/** Every call goes to an already finished Task; complete-listeners and continuations see this task. */
public abstract class StorageTask<ResultT extends StorageTask.ProvideError> extends Task<ResultT> {
    protected interface ProvideError {
        Exception getError();
    }

    public class SnapshotBase implements ProvideError {
        private final Exception error;

        public SnapshotBase(Exception error) {
            this.error = error;
        }

        public StorageReference getStorage() {
            return StorageTask.this.getStorage();
        }

        @Override
        public Exception getError() {
            return error;
        }
    }

    private Task<ResultT> done;

    protected StorageTask() {}

    abstract StorageReference getStorage();

    void finish(ResultT result, Exception error) {
        done = error == null ? Tasks.forResult(result) : Tasks.forException(error);
    }

    /**
     * These calls go to the finished Task that finish stored, so isComplete is already true when
     * the subclass constructor returns and isCanceled is never true; the real StorageTask reports
     * isComplete as false while a transfer is still running.
     */
    @Override public boolean isComplete() { return done.isComplete(); }
    @Override public boolean isSuccessful() { return done.isSuccessful(); }
    @Override public boolean isCanceled() { return done.isCanceled(); }
    @Override public ResultT getResult() { return done.getResult(); }
    @Override public <X extends Throwable> ResultT getResult(Class<X> exceptionType) throws X { return done.getResult(exceptionType); }
    @Override public Exception getException() { return done.getException(); }

    @Override public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) { done.addOnSuccessListener(listener); return this; }
    @Override public StorageTask<ResultT> addOnSuccessListener(Activity activity, OnSuccessListener<? super ResultT> listener) { done.addOnSuccessListener(activity, listener); return this; }
    @Override public StorageTask<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) { done.addOnSuccessListener(executor, listener); return this; }
    @Override public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) { done.addOnFailureListener(listener); return this; }
    @Override public StorageTask<ResultT> addOnFailureListener(Activity activity, OnFailureListener listener) { done.addOnFailureListener(activity, listener); return this; }
    @Override public StorageTask<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) { done.addOnFailureListener(executor, listener); return this; }
    @Override public StorageTask<ResultT> addOnCanceledListener(OnCanceledListener listener) { done.addOnCanceledListener(listener); return this; }
    @Override public StorageTask<ResultT> addOnCanceledListener(Activity activity, OnCanceledListener listener) { done.addOnCanceledListener(activity, listener); return this; }
    @Override public StorageTask<ResultT> addOnCanceledListener(Executor executor, OnCanceledListener listener) { done.addOnCanceledListener(executor, listener); return this; }
    @Override public StorageTask<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) { done.addOnCompleteListener(t -> listener.onComplete(this)); return this; }
    @Override public StorageTask<ResultT> addOnCompleteListener(Activity activity, OnCompleteListener<ResultT> listener) { done.addOnCompleteListener(activity, t -> listener.onComplete(this)); return this; }
    @Override public StorageTask<ResultT> addOnCompleteListener(Executor executor, OnCompleteListener<ResultT> listener) { done.addOnCompleteListener(executor, t -> listener.onComplete(this)); return this; }

    @Override public <R> Task<R> continueWith(Continuation<ResultT, R> continuation) { return done.continueWith(t -> continuation.then(this)); }
    @Override public <R> Task<R> continueWith(Executor executor, Continuation<ResultT, R> continuation) { return done.continueWith(executor, t -> continuation.then(this)); }
    @Override public <R> Task<R> continueWithTask(Continuation<ResultT, Task<R>> continuation) { return done.continueWithTask(t -> continuation.then(this)); }
    @Override public <R> Task<R> continueWithTask(Executor executor, Continuation<ResultT, Task<R>> continuation) { return done.continueWithTask(executor, t -> continuation.then(this)); }
    @Override public <R> Task<R> onSuccessTask(SuccessContinuation<ResultT, R> continuation) { return done.onSuccessTask(continuation); }
    @Override public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<ResultT, R> continuation) { return done.onSuccessTask(executor, continuation); }
}
