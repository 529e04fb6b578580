/*
 * Holds path suffixes for LTI launch and logging endpoints, meant to follow a server base address,
 * plus one absolute app store listing address.
 */
package com.app.knimbusnewapp.util;

public interface WebConstant {
    String KNIMBUS_LTI_SERVICE_URL = "/ltiLauncher";
    String KNIMBUS_LTI_SERVICE_URL_CUSTOM = "/ltiLauncherCustom";
    String KNIMBUS_LTI_SERVICE_URL_GENERIC = "/ltiLauncherGeneric";
    String KNIMBUS_LTI_SERVICE_URL_EXT_CONTENT = "/launchCustomLtiExternalContent";
    String ADD_LOGGING_SERVICE_URL = "/addLogging";
    String MAGIC_BOX_APP_URL = "https://play.google.com/store/apps/details?id=com.magicbox.knimbus";

}
