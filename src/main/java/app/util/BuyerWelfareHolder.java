package app.util;

/**
 * The callback of an http.HttpRequest: the call delivers the response body (a String) to
 * onSuccess, or the failure to onError, on the main thread.
 */
public abstract class BuyerWelfareHolder {

    public final int kind;

    public BuyerWelfareHolder(int kind) {
        this.kind = kind;
    }

    public abstract void onSuccess(Object body);

    public abstract void onError(Exception e);
}
