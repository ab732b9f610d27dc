/*
 * Builds the curved path for a transition as one cubic Bezier curve, replacing ArcMotion's own
 * path. The angle setters store each angle together with the tangent of half that angle; getPath
 * reads only the tangents, and the getters return only the angles. The no-argument constructor
 * sets minimum angles of 0 and a 70 degree maximum, while the XML constructor relies on the
 * superclass constructor calling the overridden setters. getPath picks a point off the straight
 * line between the ends, clamps its distance from the midpoint into the tangent bounds, and takes
 * control points halfway to that point.
 */
package com.soltenor.android.ui;

import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.transition.ArcMotion;
import android.util.AttributeSet;

import androidx.annotation.RequiresApi;

/**
 * ArcMotion creates curved crazy paths for gravity use this overridden ArcMotion to prevent this.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class GravityArcMotion extends ArcMotion {

    // These are copied as they are private in ArcMotion
    private static final float DEFAULT_MAX_ANGLE_DEGREES = 70f;
    /**
     * Half of 70 is 35 degrees, and its tangent is about 0.700.
     */
    private static final float DEFAULT_MAX_TANGENT =
            (float) Math.tan(Math.toRadians(DEFAULT_MAX_ANGLE_DEGREES / 2f));

    // Not initialized here: the XML constructor sets these through the setters during super().
    private float mMinimumHorizontalAngle;
    private float mMinimumVerticalAngle;
    private float mMaximumAngle;
    private float mMinimumHorizontalTangent;
    private float mMinimumVerticalTangent;
    private float mMaximumTangent;


    public GravityArcMotion() {
        mMinimumHorizontalAngle = 0;
        mMinimumVerticalAngle = 0;
        mMaximumAngle = DEFAULT_MAX_ANGLE_DEGREES;
        mMinimumHorizontalTangent = 0;
        mMinimumVerticalTangent = 0;
        mMaximumTangent = DEFAULT_MAX_TANGENT;
    }

    public GravityArcMotion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static float toTangent(float arcInDegrees) {
        // A 90 degree arc gives tan(45°) = 1, the largest allowed tangent.
        if (arcInDegrees < 0 || arcInDegrees > 90f) {
            throw new IllegalArgumentException("Arc must be between 0 and 90 degrees");
        }
        return (float) Math.tan(Math.toRadians(arcInDegrees / 2));
    }

    @Override
    public float getMaximumAngle() {
        return mMaximumAngle;
    }

    @Override
    public float getMinimumHorizontalAngle() {
        return mMinimumHorizontalAngle;
    }

    @Override
    public float getMinimumVerticalAngle() {
        return mMinimumVerticalAngle;
    }

    @Override
    public Path getPath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);

        float ex;
        float ey;
        float cx;
        float cy;

        boolean isMovingDown = startY < endY;

        // For a horizontal move, the point sits at the midpoint, pushed down by tangent times half
        // the width, for example width 100 and tangent 0.5 give 25; with the default tangent 0 the
        // path is straight.
        if (startY == endY) {
            ex = (startX + endX) / 2;
            ey = startY + (mMinimumHorizontalTangent * (Math.abs(endX - startX) / 2));
        } else if (startX == endX) {
            // For a vertical move, the point is pushed right by the same rule.
            ex = startX + (mMinimumVerticalTangent * (Math.abs(endY - startY) / 2));
            ey = (startY + endY) / 2;
        } else {
            float deltaX = endX - startX;
            // deltaY is the absolute vertical distance, so the offset added below always points to
            // larger y, whether the move goes up or down.
            float deltaY = isMovingDown ? endY - startY : startY - endY;
            float h = deltaX * deltaX + deltaY * deltaY;

            cx = (startX + endX) / 2;
            cy = (startY + endY) / 2;
            float distanceSquared = h / 4;
            float minimumArcDistanceSquared;
            if (Math.abs(deltaX) < Math.abs(deltaY)) {
                minimumArcDistanceSquared = distanceSquared * mMinimumVerticalTangent * mMinimumVerticalTangent;
                ex = endX;
                // Start (0,0) and end (30,40) give h = 2500, so the point is (30, 71.25), at
                // squared distance about 2851.6 from the midpoint (15,20).
                ey = endY + h / (2 * deltaY);
            } else {
                minimumArcDistanceSquared = distanceSquared * mMinimumHorizontalTangent
                        * mMinimumHorizontalTangent;
                // deltaX keeps its sign here, so the offset follows the horizontal direction of
                // the move.
                ex = endX + h / (2 * deltaX);
                ey = endY;
            }
            float arcDistanceSquared = (cx - ex) * (cx - ex) + (cy - ey) * (cy - ey);
            // squared distance the arc is clamped to, 0 when it is already within bounds
            float newArcDistanceSquared;
            if (arcDistanceSquared < minimumArcDistanceSquared) {
                newArcDistanceSquared = minimumArcDistanceSquared;
            } else {
                // In the example, 625 × 0.700² ≈ 306.4 is the largest allowed squared distance, so
                // the point is clamped.
                float maximumArcDistanceSquared = distanceSquared * mMaximumTangent * mMaximumTangent;
                if (arcDistanceSquared > maximumArcDistanceSquared) {
                    newArcDistanceSquared = maximumArcDistanceSquared;
                } else {
                    newArcDistanceSquared = 0;
                }
            }
            if (newArcDistanceSquared != 0) {
                // The point moves along the line from the midpoint, keeping its direction: the
                // example ratio is about 0.328, giving roughly (19.9, 36.8).
                float ratio = (float) Math.sqrt(newArcDistanceSquared / arcDistanceSquared);
                ex = cx + ratio * (ex - cx);
                ey = cy + ratio * (ey - cy);
            }
        }
        // The two control points lie halfway from the start to the point and halfway from the
        // point to the end.
        cx = (startX + ex) / 2;
        cy = (startY + ey) / 2;
        float cx2 = (ex + endX) / 2;
        float cy2 = (ey + endY) / 2;
        path.cubicTo(cx,
                cy,
                cx2,
                cy2,
                endX, endY);
        return path;
    }

    @Override
    public void setMaximumAngle(float angleInDegrees) {
        mMaximumAngle = angleInDegrees;
        // getPath reads only the tangent, so this is what changes the curve; angles outside 0 to
        // 90 throw.
        mMaximumTangent = toTangent(angleInDegrees);
    }

    @Override
    public void setMinimumHorizontalAngle(float angleInDegrees) {
        mMinimumHorizontalAngle = angleInDegrees;
        mMinimumHorizontalTangent = toTangent(angleInDegrees);
    }

    @Override
    public void setMinimumVerticalAngle(float angleInDegrees) {
        mMinimumVerticalAngle = angleInDegrees;
        mMinimumVerticalTangent = toTangent(angleInDegrees);
    }



}
