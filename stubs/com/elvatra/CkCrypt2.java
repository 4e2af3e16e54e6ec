// Stand-in for the Chilkat library's CkCrypt2 (renamed package com.elvatra), written from the
// project's callers, with only the members they call. The library encrypts only once
// UnlockComponent has accepted a code. The project holds no code and this stand-in accepts none,
// so the component stays locked: encryption and decryption fail as they do when locked (null,
// lastErrorText set), and the settings below have nothing to act on.
package com.elvatra;

public class CkCrypt2 {
    private String lastErrorText = "";

    private String fail(String method) {
        lastErrorText = method + ": " + CkHttp.LOCKED;
        return null;
    }

    public boolean UnlockComponent(String unlockCode) {
        fail("UnlockComponent");
        return false;
    }

    public String lastErrorText() {
        return lastErrorText;
    }

    public void put_CryptAlgorithm(String algorithm) {
    }

    public void put_CipherMode(String mode) {
    }

    public void put_KeyLength(int bits) {
    }

    public void put_PaddingScheme(int scheme) {
    }

    public void put_EncodingMode(String encoding) {
    }

    public void SetEncodedIV(String iv, String encoding) {
    }

    public void SetEncodedKey(String key, String encoding) {
    }

    public String encryptStringENC(String text) {
        return fail("EncryptStringENC");
    }

    public String decryptStringENC(String encoded) {
        return fail("DecryptStringENC");
    }
}
