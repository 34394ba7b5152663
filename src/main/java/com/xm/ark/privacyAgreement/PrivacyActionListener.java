/*
 * Callbacks for accepting or rejecting the privacy agreement; a rejection carries an int source.
 */
package com.xm.ark.privacyAgreement;

public interface PrivacyActionListener {

    void onAccept();

    void onReject(int source);
}
