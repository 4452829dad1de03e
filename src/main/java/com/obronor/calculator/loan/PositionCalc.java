/*
 * Computes the point reached by moving a distance from a start point at a given angle, with x
 * right and y up as positive. Each call overwrites the stored result, so getX and getY must be
 * read after moveByAngle. The branches reduce the angle to a reference angle within its quadrant
 * and apply its cosine and sine with quadrant signs.
 */
package com.obronor.calculator.loan;

public class PositionCalc {

    /**
     * Hold the last computed point and are 0,0 before any move.
     */
    private float posX = 0.0f;
    private float posY = 0.0f;

    /**
     * 根据传入角度算出 距离x,y 后的坐标值
     * 水平方向向右或垂直方向向上为正
     *
     * @param startX            中心点坐标X值
     * @param startY            中心点坐标Y值
     * @param distance          从中心点开始与顺时针角度的位移路程
     * @param angle             从中心点开始顺时针右与角度线xy的角度
     */
    public void moveByAngle(float startX, float startY, float distance, float angle) {

        float x = startX;
        float y = startY;
        //角度转弧度
        float arc = (float) (angle * Math.PI / 180);
        // Angles below 90, including negative ones, use cos and sin directly.
        if (angle < 90) {//第一象限角度计算
            x += (float) Math.cos(arc) * (distance);
            y += (float) Math.sin(arc) * (distance);
        } else if (angle == 90) {
            x = startX;
            y += distance;
        } else if (angle > 90 && angle < 180) {//第二象限角度计算
            // For example, angle 150 with distance 10 uses a 30° reference angle, so x drops by
            // 8.66 and y rises by 5.
            arc = (float) ((180 - angle) * Math.PI / 180);
            x -= (float) Math.cos(arc) * (distance);
            y += (float) Math.sin(arc) * (distance);
        } else if (angle == 180) {
            x -= distance;
        } else if (angle > 180 && angle < 270) {//第三象限角度计算
            arc = (float) ((angle - 180) * Math.PI / 180);
            x -= (float) Math.cos(arc) * (distance);
            y -= (float) Math.sin(arc) * (distance);
        } else if (angle == 270) {
            x = startX;
            y -= distance;
        } else {//第四象限角度计算
            arc = (float) ((360 - angle) * Math.PI / 180);
            x += ((float) Math.cos(arc) * (distance));
            y -= (float) Math.sin(arc) * (distance);
        }
        posX = x;
        posY = y;
    }

    public float getX(){
        return posX;
    }
    public float getY(){
        return posY;
    }
}
