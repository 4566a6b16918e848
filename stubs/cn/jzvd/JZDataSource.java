// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd; the served 7.x lacks the API the app uses): the video's url and title.
package cn.jzvd;

public class JZDataSource {
    public String title;
    private final Object url;

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public Object getCurrentUrl() {
        return url;
    }

    public boolean containsTheUrl(Object url) {
        return url != null && url.equals(this.url);
    }
}
