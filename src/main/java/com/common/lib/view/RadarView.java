/*
 * Draws a square radar face: a rotating sweep-gradient disc, three concentric rings, two crossing
 * axes and tick marks along both axes. The degree field is the only state shared across frames.
 * Each onDraw adds 5 degrees to it, and onDraw does not request another frame, so the sweep moves
 * only when something invalidates the view.
 */
package com.common.lib.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.common.lib.R;

public class RadarView extends View {
    private Paint circlePaint;
    private Paint linePaint;
    private Paint sweepPaint;
    SweepGradient sweepGradient;

    /**
     * 用于保存我们画布旋转的角度
     */
    int degree = 0;

    public RadarView(Context context) {
        super(context);
        initPaint();
    }

    public RadarView(Context context, AttributeSet att) {
        super(context, att);
        initPaint();
    }

    private void initPaint() {
        Resources res = getResources();
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setARGB(255, 50, 57, 74);
        circlePaint.setStrokeWidth(3);
        circlePaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setARGB(150, 50, 57, 74);
        linePaint.setStrokeWidth(2);

        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sweepPaint.setStrokeCap(Paint.Cap.ROUND);
        sweepPaint.setStrokeWidth(4);

        // The gradient is centred at 0,0 because the canvas is translated to the view centre
        // before the disc is drawn.
        sweepGradient = new SweepGradient(0, 0, res.getColor(R.color.color_00_00_00),
                res.getColor(R.color.color_88_00_00_00));

        sweepPaint.setShader(sweepGradient);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Both spec sizes are used as they are, whatever the mode; the smaller becomes the side,
        // for example 400×600 gives 400×400.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //取最小的值作为正方形的边长
        int defaultSize = widthSize < heightSize ? widthSize : heightSize;

        setMeasuredDimension(defaultSize, defaultSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        //取宽高的一半
        int cx = width / 2;
        int cy = height / 2;

        //radius 为圆的半径
        int radius = cx < cy ? cx : cy;

        //让我们的圆具备一些间距
        radius -= 10;

        //保存画布
        canvas.save();
        //用于绘制我们的扫描区
        degree += 5;
        // Translating before rotating makes the sweep pivot on the centre; the extra 270 degrees
        // moves the gradient's start from 3 o'clock to 12 o'clock.
        canvas.translate(cx, cy);
        canvas.rotate(270 + degree);
        // sweepPaint keeps the default fill style, so this draws a filled disc, not a ring.
        canvas.drawCircle(0, 0, radius, sweepPaint);
        //恢复画布
        canvas.restore();

        //画中间的空心圆
        circlePaint.setAlpha(255);
        // Alpha and width are reset because the inner rings below change them on the same paint.
        circlePaint.setStrokeWidth(3);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        //画一些指示线
        circlePaint.setAlpha(100);
        // These changes stay on circlePaint until the outer circle resets them on the next frame.
        circlePaint.setStrokeWidth(2);
        canvas.drawCircle(cx, cy, radius * 2 / 3, circlePaint);
        canvas.drawCircle(cx, cy, radius / 3, circlePaint);

        // The axes run from 10 to 2r + 10; with a 400px view, r is 190, so they span 10 to 390.
        canvas.drawLine(cx, 10, cx, radius * 2 + 10, linePaint);
        canvas.drawLine(10, cy, radius * 2 + 10, cy, linePaint);

        //保存画布
        canvas.save();
        //移动画布
        canvas.translate(10, radius + 10);

        //画平行于竖直刻度线的线
        float dis = radius / 12.0f;
        for (int i = 0; i < 24; i++) {
            if (i % 4 == 0) {
                //do nothing
            } else if (i % 2 == 0) {
                canvas.drawLine(i * dis, -dis, i * dis, dis, linePaint);

            } else {
                canvas.drawLine(i * dis, -dis / 2, i * dis, dis / 2, linePaint);
            }
        }
        canvas.restore();

        // This translation is the last drawing step, so it is not wrapped in save and restore.
        canvas.translate(cx, 10);

        //画平行于水平刻度的线
        for (int i = 0; i < 24; i++) {
            // Same tick pattern as above, laid along the vertical axis downward from its top end.
            if (i % 4 == 0) {
                //do nothing
            } else if (i % 2 == 0) {
                canvas.drawLine(-dis, i * dis, dis, i * dis, linePaint);

            } else {
                canvas.drawLine(-dis / 2, i * dis, dis / 2, i * dis, linePaint);
            }
        }
    }
}
