/*
 * Encrypts and decrypts strings with the Chilkat CkCrypt2 component using AES-256 in CBC mode,
 * with hex text on the cipher side. The type given to the constructor is fixed for the object's
 * life and decides which key and IV getHexKey and getHex hand to each Encode or Decode call. Every
 * call builds and configures its own CkCrypt2 object, so instances keep no crypt state between
 * calls. If unlocking the component fails, the error is logged and an empty string is returned
 * instead of a result.
 */
package com.welbetor.foodcard.CommonClass;

import android.util.Log;

import com.elvatra.CkCrypt2;

public class Encryption {
    /**
     * Log tag used only when unlocking the component fails.
     */
    private final String TAG = "ENCRYPTION";

    /**
     * The two values the type switch recognises; any other type falls to the default branches of
     * getHexKey and getHex.
     */
    public static final int cPassword = 1;
    public static final int cQRCode = 2;

    private final int type;

    public Encryption(int type) {
        this.type = type;
    }

    static {
        // Runs once when the class is initialised, so the native library is loaded before any
        // CkCrypt2 object is created.
        System.loadLibrary("chilkat");
    }

    /**
     * Returns the hex-encoded ciphertext of password, or an empty string when the unlock step
     * fails.
     */
    public String Encode(String password){
        CkCrypt2 crypt = new CkCrypt2();
        boolean success = crypt.UnlockComponent("YOUR_CHILKAT_UNLOCK_CODE");
        if (success != true) {
            Log.i(TAG, crypt.lastErrorText());
            return "";
        }
        // These settings must stay identical in Decode, or text encrypted here will not decrypt
        // there.
        crypt.put_CryptAlgorithm("aes");
        crypt.put_CipherMode("cbc");
        crypt.put_KeyLength(256);
        crypt.put_PaddingScheme(0);
        crypt.put_EncodingMode("hex");

        // The IV and the key are both read as hex and both depend on type, so objects of different
        // types produce different ciphertext for the same input.
        crypt.SetEncodedIV(getHex(), "hex");

        crypt.SetEncodedKey(getHexKey(), "hex");
        String encrypted = crypt.encryptStringENC(password);

        return encrypted;
    }

    /**
     * Mirror of Encode: expects hex ciphertext, because of the hex encoding mode, and returns the
     * plain string.
     */
    public String Decode(String ciphertext){
        CkCrypt2 crypt = new CkCrypt2();
        boolean success = crypt.UnlockComponent("YOUR_CHILKAT_UNLOCK_CODE");
        if (success != true) {
            Log.i(TAG, crypt.lastErrorText());
            return "";
        }
        crypt.put_CryptAlgorithm("aes");
        crypt.put_CipherMode("cbc");
        crypt.put_KeyLength(256);
        crypt.put_PaddingScheme(0);
        crypt.put_EncodingMode("hex");

        crypt.SetEncodedIV(getHex(), "hex");

        crypt.SetEncodedKey(getHexKey(), "hex");
        String encrypted = crypt.decryptStringENC(ciphertext);

        return encrypted;
    }

    /**
     * Picks the key text for the current type; the default branch leaves the initial empty string.
     */
    private String getHexKey(){
        String hex_key = "";
        switch(type){
            case cPassword:
                hex_key = "YOUR_PASSWORD_KEY_HEX";
                break;
            case cQRCode:
                hex_key = "YOUR_QRCODE_KEY_HEX";
                break;
            default:
                break;
        }
        return hex_key;
    }

    /**
     * Picks the IV text for the current type in the same way as getHexKey.
     */
    private String getHex(){
        String hex = "";
        switch(type){
            case cPassword:
                hex = "000102030405060708090A0B0C0D0E0F000102030405060708090A0B0C0D0E0F";
                break;
            case cQRCode:
                hex = "RUENV86VVG2NB69DIL3P46CBQHCUTCOB073IISDSQ1R3F9MBOC7JHLL4HJALQ4LR60HJUDPFQI6MMCCFGHAJK6LXKTTV8JW8";
                break;
            default:
                break;
        }
        return hex;
    }
}
