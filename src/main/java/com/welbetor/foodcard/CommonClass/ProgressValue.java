/*
 * Pairs a string key with an int status; ProgressKeyEnum names two status values, PROCESSING as 0
 * and FINISH as 1, but the constructor and setStatus accept any int.
 */
package com.welbetor.foodcard.CommonClass;

public class ProgressValue {

    private String strKey;
    private int intStatus;

    public ProgressValue(String key, int status) {
        this.strKey = key;
        this.intStatus = status;
    }

    public String getKey() {
        return this.strKey;
    }

    public void setKey(String key) {
        this.strKey = key;
    }

    public int getStatus() {
        return this.intStatus;
    }

    public void setStatus(int status) {
        this.intStatus = status;
    }

    public interface ProgressKeyEnum {
        int PROCESSING = 0;
        int FINISH = 1;
    }

}
