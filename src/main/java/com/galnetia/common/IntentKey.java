/*
 * Collects string keys, each equal to its own name, plus one integer request code for a scan,
 * 0x06f or 111, shared as constants.
 */
package com.galnetia.common;

public interface IntentKey {

    String Email = "Email";

    String isCreate = "isCreate";

    String FILED_EMAIL = "FILED_EMAIL";

    String FILED_PASSWORD = "FILED_PASSWORD";

    String FILED_NOTIFICATION = "FILED_NOTIFICATION";

    String FILED_PUSH_URL = "FILED_PUSH_URL";

    String FILED_PUSH_TYPE = "FILED_PUSH_TYPE";

    String FILED_WEBVIEW_URL = "FILED_WEBVIEW_URL";

    String FILED_WEBVIEW_TITLE = "FILED_WEBVIEW_TITLE";

    int    REQUEST_CODE_SCAN = 0x06f;

}
