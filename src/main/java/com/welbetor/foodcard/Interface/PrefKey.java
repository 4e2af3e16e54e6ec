/*
 * String constants used as storage keys for the token, current language, language XML, member code
 * and card number.
 */
package com.welbetor.foodcard.Interface;

public interface PrefKey {
    String Token = "TOKENID";
    String CurLang = "CURRENTLANGUAGE";
    String LangXML = "LANGUAGEXML";
    String CheckWrite = "CHECKMANAGEWRITESETTINGS";
    String MemCode = "MEMBERCODE";
    String CardNo = "CARDCODE";
}
