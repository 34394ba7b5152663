// Stand-in for DSBridge (wendu.dsbridge, not served by any registry): a small working JS bridge WebView. Pages call
// window._dsbridge.call(method, argsJson), argsJson = {"data": {...}, "_dscbstub": "callbackName"}; the method of
// that name on a registered object is invoked with (JSONObject data, CompletionHandler) or (JSONObject data), and
// complete(value) calls the page's callbackName(value).
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    /** Hands the page a value while the call goes on; the page's callback stays for more. */
    void setProgressData(T value);
}
