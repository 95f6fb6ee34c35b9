package com.gp.client.license;

/**
 * A licence key and its status. No key format is known here, so no text ever gives a valid
 * licence: an empty text is unlicensed and any other text is invalid.
 */
public class MxLicenseKey {
	private static final int UNLICENSED = 0;
	private static final int INVALID = 1;

	public final int status;

	private MxLicenseKey(int status_) {
		status = status_;
	}
	public static MxLicenseKey newServerLicense(String key_) {
		return new MxLicenseKey(key_ == null || key_.trim().length() == 0 ? UNLICENSED : INVALID);
	}
}
