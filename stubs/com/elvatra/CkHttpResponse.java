// Stand-in for the Chilkat library's CkHttpResponse (renamed package com.elvatra), written from
// the project's callers, with only the members they call. CkHttp stays locked and returns no
// response (see CkHttp), so none is ever made.
package com.elvatra;

public class CkHttpResponse {
    private CkHttpResponse() {
    }

    public String bodyStr() {
        return "";
    }
}
