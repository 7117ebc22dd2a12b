/*
 * Base AsyncTask that holds its target only through a WeakReference. At each stage it takes a
 * strong reference and calls the subclass hook with it, and it skips that stage when the target
 * has been collected.
 */
package com.briteria.financial.task;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class WeakTask<Params, Progress, Result, WeakTarget> extends AsyncTask<Params, Progress, Result> {
    protected WeakReference<WeakTarget> target;

    public WeakTask(WeakTarget target) {
        this.target = new WeakReference<>(target);
    }

    protected abstract Result runWithTarget(WeakTarget target, Params... params);

    protected void onPreExecuteTarget(WeakTarget target) { }

    protected void onPostExecuteTarget(WeakTarget target, Result result) { }

    protected void onProgressTarget(WeakTarget target, Progress... progress) { }

    @Override
    public final Result doInBackground(Params... params) {
        WeakTarget target = this.target.get();
        // If the target is gone, the background work is skipped and null becomes the result;
        // onPostExecute then finds no target either and does nothing.
        return target != null ? runWithTarget(target, params) : null;
    }

    @Override
    public final void onPostExecute(Result result) {
        WeakTarget target = this.target.get();
        if (target != null) {
            onPostExecuteTarget(target, result);
        }
    }

    @Override
    public final void onPreExecute() {
        WeakTarget target = this.target.get();
        if (target != null) {
            onPreExecuteTarget(target);
        }
    }

    @Override
    public void onProgressUpdate(Progress... values) {
        // Unlike the other overrides this one is not final, so a subclass can replace the target
        // check.
        WeakTarget target = this.target.get();
        if (target != null) {
            onProgressTarget(target, values);
        }
    }
}
