// Stand-in for the Chilkat library's CkHttp (renamed package com.elvatra), written from the
// project's callers, with only the members they call. The library serves HTTP only once
// UnlockComponent has accepted a code. The project holds no code and this stand-in accepts none,
// so the component stays locked: every request fails as a locked one does (null, lastErrorText
// set), and the settings below have nothing to act on.
package com.elvatra;

public class CkHttp {
    static final String LOCKED = "The component is locked: this copy of the library holds no"
            + " unlock code and accepts none.";

    private String lastErrorText = "";
    private boolean lastMethodSuccess = false;

    private <T> T fail(String method, T result) {
        lastErrorText = method + ": " + LOCKED;
        lastMethodSuccess = false;
        return result;
    }

    public boolean UnlockComponent(String unlockCode) {
        return fail("UnlockComponent", false);
    }

    public String lastErrorText() {
        return lastErrorText;
    }

    public boolean get_LastMethodSuccess() {
        return lastMethodSuccess;
    }

    public void put_Login(String login) {
    }

    public void put_Password(String password) {
    }

    public void put_ConnectTimeout(int seconds) {
    }

    public void put_ReadTimeout(int seconds) {
    }

    public void put_FollowRedirects(boolean follow) {
    }

    /** Returns null: no response arrives through a locked component. */
    public CkHttpResponse SynchronousRequest(String host, int port, boolean ssl, CkHttpRequest request) {
        return fail("SynchronousRequest", null);
    }

    /** Returns null: no body arrives through a locked component. */
    public String quickGetStr(String url) {
        return fail("QuickGetStr", null);
    }

    /** No connection is ever opened, so there is none to close. */
    public boolean CloseAllConnections() {
        lastMethodSuccess = true;
        return true;
    }
}
