package com.selsatec.android.widget;

import android.content.Context;

import com.selsatec.framework.dto.DataFromServer;

/**
 * A {@link DataLoadingAsyncTask2} that understands server results: a {@link DataFromServer}
 * result goes to {@link #onPostExecuteImpl} with its return value when it succeeded, and to
 * {@link #onPostExecuteFailImpl} otherwise; any other result goes to onPostExecuteImpl as is.
 */
public abstract class DataLoadingAsyncTask<Params, Progress, Result> extends DataLoadingAsyncTask2<Params, Progress, Result> {

    public DataLoadingAsyncTask(Context context, String loadingMessage) {
        super(context, loadingMessage);
    }

    public DataLoadingAsyncTask(Context context, boolean showProgress) {
        super(context, showProgress);
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result instanceof DataFromServer) {
            DataFromServer dfs = (DataFromServer) result;
            dismissProgress();
            if (dfs.isSuccess())
                onPostExecuteImpl(dfs.getReturnValue());
            else
                onPostExecuteFailImpl(dfs.getReturnValue());
        } else {
            super.onPostExecute(result);
        }
    }

    /**
     * Runs on the UI thread when the server result failed, with its return value (an error
     * description, or null). By default it tells the user.
     */
    protected void onPostExecuteFailImpl(Object result) {
        if (context != null)
            WidgetUtils.showToast(context, result instanceof String ? (String) result : "数据加载失败，请稍后再试！", WidgetUtils.ToastType.ERROR);
    }
}
