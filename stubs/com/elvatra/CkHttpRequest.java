// Stand-in for the Chilkat library's CkHttpRequest (renamed package com.elvatra), written from the
// project's callers, with only the members they call. Requests go only through CkHttp, which
// stays locked (see CkHttp), so no request is ever sent and what is set here is not kept.
package com.elvatra;

public class CkHttpRequest {
    public void put_HttpVerb(String verb) {
    }

    public void put_Path(String path) {
    }

    public void put_SendCharset(boolean sendCharset) {
    }

    public void AddHeader(String name, String value) {
    }

    public void AddParam(String name, String value) {
    }

    public boolean LoadBodyFromString(String body, String charset) {
        return body != null;
    }
}
