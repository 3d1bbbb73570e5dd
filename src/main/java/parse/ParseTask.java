package parse;

/**
 * What the video-link parser found: the playable media address behind a page or parse-API address.
 * The app also names it ParseResult, ShareTextHolder and ParseTask in other packages; this one class serves them.
 */
public class ParseTask {

    /** The address that was parsed. */
    public String pageUrl;
    /** The media address found there. */
    public String url;

    public ParseTask() {
    }

    public ParseTask(String pageUrl, String url) {
        this.pageUrl = pageUrl;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getResultUrl() {
        return url;
    }

    public String getText() {
        return url;
    }
}
