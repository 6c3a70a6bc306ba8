/*
 * Holds one shared, mutable output device status that starts as UNKNOWN.
 */
package app.ads;

import com.iab.omid.library.mmadbridge.adsession.OutputDeviceStatus;

public class OutputDeviceState {
	public static OutputDeviceStatus state = OutputDeviceStatus.UNKNOWN;
}
