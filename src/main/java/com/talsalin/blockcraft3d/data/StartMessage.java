/*
 * Holds the start message that Gson builds from remote-config JSON. The title, message and button
 * label build MainActivity's dialog. The primary and backup intent strings travel with the whole
 * object to the dialog's click listener. @Keep makes code shrinking retain the class and its
 * members, so Gson's field-name mapping keeps matching the JSON keys.
 */
package com.talsalin.blockcraft3d.data;

import androidx.annotation.Keep;

@Keep
public final class StartMessage {

    private String titleStr;

    private String messageStr;

    private String primaryIntentStr;

    private String backupIntentStr;

    /**
     * Null selects the platform OK label; a non-empty value also adds a cancel button.
     */
    private String buttonNameStr;

    public final String getTitleStr() {
        return this.titleStr;
    }

    public final void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public final String getMessageStr() {
        return this.messageStr;
    }

    public final void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public final String getPrimaryIntentStr() {
        return this.primaryIntentStr;
    }

    public final void setPrimaryIntentStr(String primaryIntentStr) {
        this.primaryIntentStr = primaryIntentStr;
    }

    public final String getBackupIntentStr() {
        return this.backupIntentStr;
    }

    public final void setBackupIntentStr(String backupIntentStr) {
        this.backupIntentStr = backupIntentStr;
    }

    public final String getButtonNameStr() {
        return this.buttonNameStr;
    }

    public final void setButtonNameStr(String buttonNameStr) {
        this.buttonNameStr = buttonNameStr;
    }
}
