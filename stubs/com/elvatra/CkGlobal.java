// Stand-in for the Chilkat library's CkGlobal (renamed package com.elvatra), written from the
// project's callers, with only the members they call. The project holds no unlock code and this
// stand-in accepts none, so the bundle stays locked.
package com.elvatra;

public class CkGlobal {
    public boolean UnlockBundle(String unlockCode) {
        return false;
    }
}
