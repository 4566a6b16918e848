// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd): which player is the current one.
package cn.jzvd;

public class JzvdMgr {
    private static Jzvd current;

    public static Jzvd getCurrentJzvd() {
        return current;
    }

    public static void setFirstFloor(Jzvd jzvd) {
        current = jzvd;
    }
}
