/*
 * Draws a two-handle range selector on its own canvas and reports the chosen range as whole steps.
 * The view is split into three rows of equal height: the left handle in the top row, the track
 * with its highlighted span in the middle, and the right handle in the bottom row. onMeasure
 * passes the size to SetInitValues, which turns step numbers into pixel positions and rebuilds the
 * geometry through init. onTouchEvent moves a handle by finger deltas, and calculateSteps turns
 * its pixel position back into a step for the SeekBarEvent listener. Drawing happens in
 * dispatchDraw, while onDraw keeps requesting redraws.
 */
package com.velleren.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.velleren.app.Shared;
import com.velleren.movietrimmer.R;

public class DoubleSeekBar extends LinearLayout {
    //region Interface for the properties
    public interface SeekBarEvent {
        /**
         * Called after each move and on release with both steps; the flags show which handle is
         * held, and both are false once no handle is held.
         */
        void PositionChanged(int step1, int step2, boolean isDrag1, boolean isDrag2);
    }
    //endregion

    private Paint BoxPaint = null;
    private Paint TextPaint = null;
    private Paint CirclePaint = null;
    private int mTextSize;
    private Bitmap mBitmap;
    private Bitmap mArrowDown;
    private Bitmap mArrowUp;
    private Rect mBitmapRect;
    private RectF mDrawRect;
    private int CircleColor = Color.WHITE;
    private int BoxColor = 0xFF212121;
    private int BoxColorSelected = 0xFFE65100;
    private int TextColor = Color.WHITE;
    /**
     * initMemberVariables casts these to BitmapDrawable, so each resource has to decode as a
     * bitmap.
     */
    private Drawable mDrawable = Shared.gResources.getDrawable(R.drawable.ic_action_camera_roll);
    private Drawable mDrawableUp = Shared.gResources.getDrawable(R.drawable.ic_arrow_up);
    private Drawable mDrawableDown = Shared.gResources.getDrawable(R.drawable.ic_arrow_down);
    private int mWidth;
    private int mHeight;
    private Context mContext;
    private float mTotalSteps = 100; //total number of steps
    private float mStep = 1; //the coef of changing step width
    private int mStep1 = 10; //the value of the left step
    private int mStep2 = 20; //the value of the right step
    private int mCircleX1; //The x and y Positions of circle 1 and 2
    private int mCircleY1;
    private int mCircleX2;
    private int mCircleY2;
    /**
     * One third of the view height; the handle squares, the track height and the track inset all
     * derive from it.
     */
    private int mBoxHeight;
    /**
     * Pixel x of each handle's centre along the track; during a drag these drive everything, and
     * the circle x values are derived from them.
     */
    private float mCurrentX;
    private float mCurrentX2;
    private Rect mBoxRect; //The full undrawn seekbar
    private Rect mBoxRect2; //The drawn color seekbar
    private RectF mBoxRectF; //The full undrawn seekbar
    private RectF mBoxRect2F; //The drawn color seekbar
    private Rect mTextRect;
    private int mLastX1;
    private int mLastY1;
    private int mLastX2;
    private int mLastY2;
    private boolean mCircle1Touched;
    private boolean mCircle2Touched;
    private SeekBarEvent mSeekBarEvent;

    public DoubleSeekBar(Context context) {
        super(context);
        // Enable drawing even without a background
        setWillNotDraw(false);
        mContext = context;
        // Outside the layout editor init is skipped here and is first reached from onMeasure
        // through SetInitValues, so the paints and rectangles exist only after the first measure.
        if (!getRootView().isInEditMode()) {
            return;
        }

        init();
    }

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWillNotDraw(false);
        mContext = context;
        if (!getRootView().isInEditMode()) {
            return;
        }

        init();
    }

    private void initMemberVariables() {
        if (BoxPaint == null) {
            BoxPaint = new Paint();
            BoxPaint.setAntiAlias(true);
            BoxPaint.setStrokeWidth(4f);
            BoxPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            BoxPaint.setColor(BoxColor);
        }
        if (CirclePaint == null) {
            CirclePaint = new Paint();
            CirclePaint.setAntiAlias(true);
            CirclePaint.setStrokeWidth(4f);
            CirclePaint.setStyle(Paint.Style.STROKE);
            CirclePaint.setColor(CircleColor);
        }
        if (TextPaint == null) {
            TextPaint = new Paint();
            TextPaint.setColor(TextColor);
            TextPaint.setTextSize(mTextSize);
            TextPaint.setStyle(Paint.Style.FILL);
        }
        // The paints are created once but the bitmaps are read on every call; the source rectangle
        // comes from the down arrow and is reused for the up arrow.
        mBitmap = ((BitmapDrawable)mDrawable).getBitmap();
        mArrowDown = ((BitmapDrawable) mDrawableDown).getBitmap();
        mArrowUp = ((BitmapDrawable) mDrawableUp).getBitmap();
        mBitmapRect = new Rect(0, 0, mArrowDown.getWidth(), mArrowDown.getHeight());
    }

    private void init() {
        setWillNotDraw(false);
        initMemberVariables();
        // TextPaint was created with whatever mTextSize held, which is 0 on the first call, so the
        // size is set again here.
        mTextSize = 32;
        if(mBoxHeight > 200)
            mTextSize = 48;
        TextPaint.setTextSize(mTextSize);
        // Each hit square starts half a box left of its centre so it is centred on that handle's
        // x; handle 1 sits at y 0 and handle 2 at twice the box height.
        mCircleX1 = (int)(mCurrentX - (mBoxHeight / 2));
        mCircleY1 = 0;
        mCircleX2 = (int)(mCurrentX2 - (mBoxHeight / 2));
        mCircleY2 = mBoxHeight * 2;
        // The track fills the middle row, inset by half a box on each side so a handle centred at
        // either end stays inside the view.
        mBoxRect = new Rect(mBoxHeight / 2, mBoxHeight, mWidth - (mBoxHeight / 2), mBoxHeight * 2);
        mBoxRect2 = new Rect((int) mCurrentX, mBoxHeight, (int) mCurrentX2, mBoxHeight * 2);
        mBoxRectF = new RectF(mBoxRect);
        mBoxRect2F = new RectF(mBoxRect2);
    }

    public void SetInitValues(int totalSteps, int pos1, int pos2, SeekBarEvent seekBarEvent) {
        mSeekBarEvent = seekBarEvent;
        mTotalSteps = totalSteps;
        mStep1 = pos1;
        mStep2 = pos2;
        // With a 1000 x 300 view the box height is 100 and mStep is (1000 - 100) / 100 = 9 pixels
        // per step, so pos1 10 gives 50 + 90 = 140 and pos2 20 gives 230. totalSteps has to be
        // positive, since a zero gives a non-finite step.
        mBoxHeight = mHeight / 3;
        //Step is determined by the width subtracting the circle width which is half circle each side
        mStep = (mWidth - mBoxHeight) / mTotalSteps;
        mCurrentX = (mBoxHeight / 2) + pos1 * mStep;
        mCurrentX2 = (mBoxHeight / 2) + pos2 * mStep;
        this.init();
    }

    public void Reset(SeekBarEvent seekBarEvent) {
        this.SetInitValues(100, 10, 20, seekBarEvent);
    }

    private void calculateSteps() {
        try {
            if (mCircle1Touched) {
                // Truncates back to a step: a handle at x 149 in that layout gives (149 - 50) / 9
                // = 11. Only the held handle is recomputed; with neither held the listener gets
                // the stored steps.
                mStep1 = (int) ((mCurrentX - (mBoxHeight / 2)) / mStep);
            } else if (mCircle2Touched) {
                mStep2 = (int) ((mCurrentX2 - (mBoxHeight / 2)) / mStep);
            }
            if (mSeekBarEvent != null) {
                mSeekBarEvent.PositionChanged(mStep1, mStep2, mCircle1Touched, mCircle2Touched);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            // Invalidating from every draw keeps the view redrawing, which is what shows drags,
            // since the move branch of onTouchEvent does not invalidate.
            invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are used whatever the measure mode, and each pass re-runs SetInitValues so
        // the stored steps are mapped onto the new width.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
        //Current values, the defaults 10..20 of 100 until the caller or a drag changes them
        SetInitValues((int) mTotalSteps, mStep1, mStep2, mSeekBarEvent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child gets the same bounds this view received from its parent, so children
        // overlap.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.layout(l, t, r, b);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            if (this.getRootView().isInEditMode()) {
                super.dispatchDraw(canvas);
                return;
            }
            canvas.save();
            // The track is drawn first so handles and label paint over it; children come last, on
            // top.
            drawBoxes(canvas);
            drawCircles(canvas);
            drawText(canvas);
            canvas.restore();
            super.dispatchDraw(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void drawBoxes(Canvas canvas) {
        try {
            // BoxPaint is shared by both rectangles, so its colour is set before each; the
            // selected span is drawn over the full track.
            BoxPaint.setColor(BoxColor);
            canvas.drawRoundRect(mBoxRectF, 4f, 4f, BoxPaint);
            BoxPaint.setColor(BoxColorSelected);
            canvas.drawRoundRect(mBoxRect2F, 4f, 4f, BoxPaint);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void drawText(Canvas canvas) {
        try {
            //Draw the Text
            mTextRect = new Rect();
            // The label is the span length in steps, shown as minutes and seconds with one step
            // counted as one second.
            String text = getTimeString(mStep2 - mStep1);
            // The label is centred in the span when it is wider than 100 pixels, otherwise in the
            // whole track; adding half the text height moves the baseline so the text sits roughly
            // centred.
            if (mBoxRect2.width() > 100) {
                TextPaint.getTextBounds(text, 0, text.length(), mTextRect);
                canvas.drawText(text, mBoxRect2.centerX() - mTextRect.width() / 2, mBoxRect2.centerY() + mTextRect.height() / 2, TextPaint);
            } else {
                TextPaint.getTextBounds(text, 0, text.length(), mTextRect);
                canvas.drawText(text, mBoxRect.centerX() - mTextRect.width() / 2, mBoxRect.centerY() + mTextRect.height() / 2, TextPaint);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 10 gives 00:10 and 125 gives 02:05; minutes are not capped, so 3600 gives 60:00.
     */
    public String getTimeString(int step) {
        int total = Math.round(step);
        return String.format("%02d:%02d", total / 60, total % 60);
    }

    private void drawCircles(Canvas canvas) {
        try {
            //Draw the circles
            if (mCircle1Touched) {
                CirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(mCircleX1 + mBoxHeight / 2, mCircleY1 + mBoxHeight / 2 + 4, (mBoxHeight / 3), CirclePaint);
                CirclePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(mCircleX2 + mBoxHeight / 2, mCircleY2 + mBoxHeight / 2 - 4, (mBoxHeight / 3), CirclePaint);
                canvas.drawBitmap(mArrowUp, mBitmapRect, new Rect(mCircleX2, mCircleY2, mCircleX2 + mBoxHeight + 4, mCircleY2 + mBoxHeight - 4), CirclePaint);
            } else if (mCircle2Touched) {
                CirclePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(mCircleX1 + mBoxHeight / 2, mCircleY1 + mBoxHeight / 2 + 4, (mBoxHeight / 3), CirclePaint);
                canvas.drawBitmap(mArrowDown, mBitmapRect, new Rect(mCircleX1, mCircleY1, mCircleX1 + mBoxHeight - 4, mCircleY1 + mBoxHeight + 4), CirclePaint);
                CirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(mCircleX2 + mBoxHeight / 2, mCircleY2 + mBoxHeight / 2 - 4, (mBoxHeight / 3), CirclePaint);
            } else {
                CirclePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(mCircleX1 + mBoxHeight / 2, mCircleY1 + mBoxHeight / 2 + 4, (mBoxHeight / 3), CirclePaint);
                canvas.drawBitmap(mArrowDown, mBitmapRect, new Rect(mCircleX1, mCircleY1, mCircleX1 + mBoxHeight - 4, mCircleY1 + mBoxHeight + 4), CirclePaint);
                canvas.drawCircle(mCircleX2 + mBoxHeight / 2, mCircleY2 + mBoxHeight / 2 - 4, (mBoxHeight / 3), CirclePaint);
                canvas.drawBitmap(mArrowUp, mBitmapRect, new Rect(mCircleX2, mCircleY2, mCircleX2 + mBoxHeight + 4, mCircleY2 + mBoxHeight - 4), CirclePaint);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A grab is decided only on the down event; the two hit squares lie in different
                // rows, so with a positive box height at most one matches.
                mCircle1Touched = circle1Touched(x, y);
                mCircle2Touched = circle2Touched(x, y);
                if (mCircle1Touched || mCircle2Touched) {
                    if (mCircle1Touched) {
                        mLastX1 = x;
                        mLastY1 = y;
                    } else if (mCircle2Touched) {
                        mLastX2 = x;
                        mLastY2 = y;
                    }
                } else {
                    mLastX1 = -1;
                    mLastY1 = -1;
                    mLastX2 = -1;
                    mLastY2 = -1;
                }
                // Returning true claims the gesture so move and up events follow, even when the
                // press misses both handles.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCircle1Touched = false;
                mCircle2Touched = false;
                mLastX1 = -1;
                mLastY1 = -1;
                mLastX2 = -1;
                mLastY2 = -1;
                // With both flags cleared this only re-reports the current steps, marking the end
                // of the drag.
                calculateSteps();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCircle1Touched) {
                    // The finger's x change moves the centre, clamped to the track ends: in the
                    // layout above, a handle at 60 moved by -30 stops at 50.
                    if (mCurrentX + (x - mLastX1) > mBoxRect.right)
                        mCurrentX = mBoxRect.right;
                    else if (mCurrentX + (x - mLastX1) < mBoxRect.left)
                        mCurrentX = mBoxRect.left;
                    else
                        mCurrentX += (x - mLastX1);
                    mCircleX1 = (int)(mCurrentX - (mBoxHeight / 2));
                    // Handle 1 may not pass handle 2, so the span never has negative width.
                    if (mCircleX1 > mCircleX2)
                        mCircleX1 = mCircleX2;
                    if (mCurrentX > mCurrentX2)
                        mCurrentX = mCurrentX2;
                    mLastX1 = x;
                    mLastY1 = y;
                } else if (mCircle2Touched) {
                    if (mCurrentX2 + (x - mLastX2) > mBoxRect.right)
                        mCurrentX2 = mBoxRect.right;
                    else if (mCurrentX2 + (x - mLastX2) < mBoxRect.left)
                        mCurrentX2 = mBoxRect.left;
                    else
                        mCurrentX2 += (x - mLastX2);
                    if (mCircleX2 < mCircleX1)
                        mCircleX2 = mCircleX1;
                    // Handle 2 stays at or right of handle 1, and its hit square is then placed
                    // from the clamped centre.
                    if (mCurrentX2 < mCurrentX)
                        mCurrentX2 = mCurrentX;
                    mCircleX2 = (int)(mCurrentX2 - (mBoxHeight / 2));
                    mLastX2 = x;
                    mLastY2 = y;
                }
                // The span is rebuilt from both centres on every move and the listener is told
                // each time.
                mBoxRect2 = new Rect((int) mCurrentX, mBoxHeight, (int)mCurrentX2, mBoxHeight * 2);
                mBoxRect2F = new RectF(mBoxRect2);
                //Calculate the steps
                calculateSteps();
                break;
            default:
                this.invalidate();
                break;
        }
        return true;
    }

    private boolean circle1Touched(int x, int y) {
        boolean retValue = false;
        try {
            // Inclusive test against the square of side mBoxHeight at the handle's stored corner,
            // larger than the drawn circle.
            retValue = x >= mCircleX1 && x <= mCircleX1 + mBoxHeight && y >= mCircleY1 && y <= mCircleY1 + mBoxHeight;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return retValue;
    }

    private boolean circle2Touched(int x, int y) {
        return x >= mCircleX2 && x <= mCircleX2 + mBoxHeight && y >= mCircleY2 && y <= mCircleY2 + mBoxHeight;
    }
}
