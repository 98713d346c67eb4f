// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase of Chris Banes'
// Android-PullToRefresh (not served here): a frame holding the refreshable view. A pull down
// (finger moved down past a threshold) that starts with the view at its top calls
// OnRefreshListener.onRefresh or OnRefreshListener2.onPullDownToRefresh; a pull up that starts at
// its end calls OnRefreshListener2.onPullUpToRefresh. While refreshing, a top line says so and
// further pulls are ignored until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    private final TextView stateTV;
    private final float threshold;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;
    private float downY;
    private boolean downAtStart, downAtEnd;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateTV = new TextView(context);
        stateTV.setText("正在刷新...");
        stateTV.setGravity(Gravity.CENTER);
        stateTV.setTextColor(Color.DKGRAY);
        stateTV.setBackgroundColor(0xFFEEEEEE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        stateTV.setPadding(pad, pad, pad, pad);
        stateTV.setVisibility(GONE);
        addView(stateTV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Finger travel past a fixed 48 dp starts a refresh (96 px at density 2), and no friction
        // is applied to the pull as the library applies it.
        threshold = 48 * getResources().getDisplayMetrics().density;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        this.listener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
        this.listener = null;
    }

    public void onRefreshComplete() {
        refreshing = false;
        stateTV.setVisibility(GONE);
    }

    /**
     * A pull is judged only from where the finger goes down and where it lifts, and no header
     * follows the finger as in the library.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtStart = isReadyForPullStart();
                downAtEnd = isReadyForPullEnd();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (!refreshing && dy > threshold && downAtStart && (listener != null || listener2 != null)) {
                    startRefresh();
                    if (listener != null) {
                        listener.onRefresh(this);
                    } else {
                        listener2.onPullDownToRefresh(this);
                    }
                } else if (!refreshing && -dy > threshold && downAtEnd && listener2 != null) {
                    // A pull up needs only an OnRefreshListener2 here. The library also requires a
                    // mode that allows pulls from the end, and this stub has no mode.
                    startRefresh();
                    listener2.onPullUpToRefresh(this);
                } else {
                    break;
                }
                // A pull is the frame's own gesture, as in the library: the list gets no click.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                return super.dispatchTouchEvent(cancel);
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        stateTV.setVisibility(VISIBLE);
    }
}
