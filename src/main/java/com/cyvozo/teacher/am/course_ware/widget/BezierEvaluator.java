/*
 * Animator evaluator that moves a point along a quadratic Bezier curve from the animation's start
 * value to its end value, bent toward a control point fixed at construction.
 */
package com.cyvozo.teacher.am.course_ware.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF controlPoint ;

    public BezierEvaluator(PointF controlPoint){
        this.controlPoint = controlPoint ;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // A new PointF is built per frame, so a caller may keep an earlier result without a later
        // frame overwriting it.
        PointF point = new PointF() ;
        // 二阶贝塞尔公式 B(t) = (1 - t)^2 * p0 + 2 * t * (1 - t) * p1 + t^2 * p2
        point.x = (1 - fraction) * (1 - fraction) * startValue.x + 2 * fraction * (1 - fraction) * controlPoint.x + fraction * fraction * endValue.x ;
        point.y = (1 - fraction) * (1 - fraction) * startValue.y + 2 * fraction * (1 - fraction) * controlPoint.y + fraction * fraction * endValue.y ;
        return point;
    }
}
