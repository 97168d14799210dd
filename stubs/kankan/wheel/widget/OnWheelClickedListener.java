/*
 * Stand-in for the wheel widget library (kankan.wheel), which no registry here serves.
 */
package kankan.wheel.widget;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
