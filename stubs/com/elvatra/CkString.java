// Stand-in for the Chilkat library's CkString (renamed package com.elvatra), written from the
// project's callers, with only the members they call: a text holder that CkXml.GetAttrValue fills.
package com.elvatra;

public class CkString {
    String value = "";

    public String getString() {
        return value;
    }
}
