package com.selsatec.android.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * A background task that shows a "please wait" dialog while it runs and hands its result to
 * {@link #onPostExecuteImpl} on the UI thread.
 */
public abstract class DataLoadingAsyncTask2<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected Context context;
    private final String loadingMessage;
    private final boolean showProgress;
    private ProgressDialog progressDialog;

    public DataLoadingAsyncTask2(Context context, String loadingMessage) {
        this(context, loadingMessage, true);
    }

    public DataLoadingAsyncTask2(Context context, boolean showProgress) {
        this(context, null, showProgress);
    }

    private DataLoadingAsyncTask2(Context context, String loadingMessage, boolean showProgress) {
        this.context = context;
        this.loadingMessage = loadingMessage;
        this.showProgress = showProgress;
    }

    /** The activity the task was started from, or null when it is gone or not an activity. */
    public Activity getParentActivity() {
        if (context instanceof Activity && !((Activity) context).isFinishing())
            return (Activity) context;
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress && getParentActivity() != null) {
            try {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(loadingMessage);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                Log.w(getClass().getSimpleName(), "Can't show the loading dialog: " + e.getMessage());
            }
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        dismissProgress();
        onPostExecuteImpl(result);
    }

    @Override
    protected void onCancelled() {
        dismissProgress();
    }

    protected void dismissProgress() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (Exception ignored) {
                // the window went away with its activity
            }
            progressDialog = null;
        }
    }

    /** Runs on the UI thread with the result of doInBackground. */
    protected abstract void onPostExecuteImpl(Object result);
}
