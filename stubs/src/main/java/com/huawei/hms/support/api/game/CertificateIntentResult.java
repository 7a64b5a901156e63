// Stand-in for the HMS SDK (sign-in and billing service, not served): only the members the game calls.
package com.huawei.hms.support.api.game;

import android.content.Intent;

public class CertificateIntentResult {
    private final Intent certificationIntent;

    public CertificateIntentResult(Intent certificationIntent) {
        this.certificationIntent = certificationIntent;
    }

    public Intent getCertificationIntent() {
        return certificationIntent;
    }
}
