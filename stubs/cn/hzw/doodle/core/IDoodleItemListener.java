// Stand-in for Doodle's IDoodleItemListener: told which property of an item changed.
package cn.hzw.doodle.core;

public interface IDoodleItemListener {
    void onPropertyChanged(int property);
}
