// Stand-in for Doodle's item listener (names as the project calls them): told which property of an item changed.
package cn.hzw.doodle.p;

public interface d_2 {
    void a(int property);
}
