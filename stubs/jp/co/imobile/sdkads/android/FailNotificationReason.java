// Stand-in for the i-mobile SDK: only the members this extension calls; a started spot answers on
// the main looper and fails for an empty publisher, media or spot id.
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason
{
	PARAM
}
