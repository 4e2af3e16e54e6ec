// Stand-in for the Chilkat library's CkUrl (renamed package com.elvatra), written from the
// project's callers, with only the members they call. Parsing is java.net's.
package com.elvatra;

import java.net.MalformedURLException;
import java.net.URL;

public class CkUrl {
    private URL url;

    public boolean ParseUrl(String text) {
        try {
            url = new URL(text);
            return true;
        } catch (MalformedURLException | RuntimeException e) {
            url = null;
            return false;
        }
    }

    public String host() {
        return url == null ? "" : url.getHost();
    }

    /** The path without query or fragment. */
    public String path() {
        return url == null ? "" : url.getPath();
    }

    /** The port the url gives, else its scheme's default (80, 443). */
    public int get_Port() {
        if (url == null) return 0;
        return url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
    }

    public boolean get_Ssl() {
        return url != null && url.getProtocol().equalsIgnoreCase("https");
    }
}
