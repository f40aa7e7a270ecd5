/*
 * Extends Chart with getter and setter pairs for display options such as 3D depth and rotation,
 * rule and floor settings, line and fill colors, highlight, shadow, outline and thickness; it
 * declares no defaults or validation.
 */
package com.qualavan.charts;

import java.awt.Color;

/** 
 * 立体変換などの表示オプションの追加、設定。
 */
public interface ChartOptions extends Chart{
    /**
     * No method declared in this interface takes or returns these mode values.
     */
    public static final int MODE_NONE=0;
    public static final int MODE_DEFAULT=1;
    
    /**
     * Each option is a getter and setter pair with matching types, and nothing in this interface
     * requires a setter to repaint or notify anyone.
     */
    int getRuleDivisions();
    void setRuleDivisions(int divisions);
    
    boolean isShow3D();
    void setShow3D(boolean show);
    
    /**
     * This interface fixes no range for depth or rotation.
     */
    public float getDepth3D();
    public void setDepth3D(float depth);
    
    public int getRotate3D();
    public void setRotate3D(int rotate);
    
    Color getLineColor();
    void setLineColor(Color color);

    boolean isShowRuleLines();
    void setShowRuleLines(boolean show);

    boolean isShowFloorLabels();
    void setShowFloorLabels(boolean show);

    float getFloorDepth();
    void setFloorDepth(float depth);

    boolean isHighlight();
    void setHighlight(boolean value);

    float getInnerRadius();
    void setInnerRadius(float value);

    int getSampleCount();
    void setSampleCount(int value);

    Color getFillColor();
    void setFillColor(Color value);

    boolean isShadow();
    void setShadow(boolean value);

    boolean isOutline();
    void setOutline(boolean value);

    float getThickness();
    void setThickness(float value);
}
